/*
 * Looks up six views by id in the inflated layout and assigns them to a DivideIntoFragment's
 * package-visible fields through ButterKnife's Utils helpers. All of them are bound in the
 * constructor. unbind nulls each field so the fragment stops referencing views from a destroyed
 * layout.
 */
package com.norvetra.charger.agent.fragment;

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

public class DivideIntoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the fields were already cleared.
   */
  private DivideIntoFragment target;

  @UiThread
  public DivideIntoFragment_ViewBinding(DivideIntoFragment target, View source) {
    this.target = target;

    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    // nodata is taken from id network and networks from id networks; the fragment's code relies on
    // this pairing when it toggles the empty and offline panels.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
    target.networks = Utils.findRequiredViewAsType(source, R.id.networks, "field 'networks'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshListView.class);
    target.srp = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srp'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DivideIntoFragment target = this.target;
    // Calling unbind twice throws rather than doing nothing.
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
