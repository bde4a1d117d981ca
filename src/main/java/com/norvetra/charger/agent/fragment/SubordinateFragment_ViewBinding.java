/*
 * Connects SubordinateFragment's six @BindView fields to views under the inflated layout, and
 * unbind disconnects them through the Unbinder that ButterKnife.bind returns. The constructor
 * resolves each id under the source view and casts it to the field's type. findRequiredViewAsType
 * throws if an id is absent or mismatched, and the message names the field.
 */
package com.norvetra.charger.agent.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.PullToRefreshListView;

@SuppressLint("WrongConstant")
public class SubordinateFragment_ViewBinding implements Unbinder {
  private SubordinateFragment target;

  @UiThread
  public SubordinateFragment_ViewBinding(SubordinateFragment target, View source) {
    this.target = target;

    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    // The nodata field is filled from R.id.network, as its @BindView declares.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
    target.networks = Utils.findRequiredViewAsType(source, R.id.networks, "field 'networks'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshListView.class);
    target.srp = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srp'", SwipeRefreshLayout.class);
  }

  /**
   * Clears every bound field so the fragment no longer references its views; calling again throws,
   * since target was set to null on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    SubordinateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiperr = null;
    target.nodata = null;
    target.refresh = null;
    target.networks = null;
    target.rvList = null;
    target.srp = null;
  }
}
