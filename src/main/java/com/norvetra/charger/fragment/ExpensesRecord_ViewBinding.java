/*
 * Generated ButterKnife binding that fills ExpensesRecord's four annotated view fields from the
 * inflated layout and clears them on unbind. The constructor fails if an id is missing or has the
 * wrong type. rentlist must be a PullToRefreshListView, and nodata comes from R.id.network.
 * unbind() nulls its target first, so calling it twice throws IllegalStateException.
 */
package com.norvetra.charger.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.PullToRefreshListView;

public class ExpensesRecord_ViewBinding implements Unbinder {
  private ExpensesRecord target;

  public ExpensesRecord_ViewBinding(ExpensesRecord target, View source) {
    this.target = target;

    target.rentlist = Utils.findRequiredViewAsType(source, R.id.rentlist, "field 'rentlist'", PullToRefreshListView.class);
    target.srp = Utils.findRequiredViewAsType(source, R.id.srp, "field 'srp'", SwipeRefreshLayout.class);
    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExpensesRecord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rentlist = null;
    target.srp = null;
    target.tiperr = null;
    target.nodata = null;
  }
}
