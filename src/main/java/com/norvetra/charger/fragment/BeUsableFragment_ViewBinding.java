/*
 * Generated ButterKnife binding that fills BeUsableFragment's four annotated view fields from the
 * inflated layout and clears them again. The constructor fails if any id is missing or has the
 * wrong view type. nodata is taken from R.id.network. unbind() nulls its target before clearing,
 * so a second call throws IllegalStateException.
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

public class BeUsableFragment_ViewBinding implements Unbinder {
  private BeUsableFragment target;

  public BeUsableFragment_ViewBinding(BeUsableFragment target, View source) {
    this.target = target;

    target.rentlist = Utils.findRequiredViewAsType(source, R.id.rentlist, "field 'rentlist'", ListView.class);
    target.srp = Utils.findRequiredViewAsType(source, R.id.srp, "field 'srp'", SwipeRefreshLayout.class);
    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BeUsableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rentlist = null;
    target.srp = null;
    target.tiperr = null;
    target.nodata = null;
  }
}
