/*
 * Fills ExpiredFragment's four view fields from the inflated layout and clears them again on
 * unbind. Each lookup needs the id to exist with the given type, otherwise binding fails at once.
 * The nodata field is bound to the view with id network.
 */
package com.norvetra.charger.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

public class ExpiredFragment_ViewBinding implements Unbinder {
  private ExpiredFragment target;

  public ExpiredFragment_ViewBinding(ExpiredFragment target, View source) {
    this.target = target;

    target.rentlist = Utils.findRequiredViewAsType(source, R.id.rentlist, "field 'rentlist'", ListView.class);
    target.srp = Utils.findRequiredViewAsType(source, R.id.srp, "field 'srp'", SwipeRefreshLayout.class);
    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExpiredFragment target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rentlist = null;
    target.srp = null;
    target.tiperr = null;
    target.nodata = null;
  }
}
