/*
 * Fills the user fragment's six view fields from its layout when ButterKnife binds, and nulls them
 * on unbind. Every lookup is required and type-checked, so a renamed id or changed view class
 * breaks binding at runtime.
 */
package com.norvetra.charger.agent.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.PullToRefreshListView;

public class AllUsersFragment_ViewBinding implements Unbinder {
  private AllUsersFragment target;

  public AllUsersFragment_ViewBinding(AllUsersFragment target, View source) {
    this.target = target;

    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    // The field nodata takes R.id.network, and networks takes R.id.networks.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
    target.networks = Utils.findRequiredViewAsType(source, R.id.networks, "field 'networks'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshListView.class);
    target.srp = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srp'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllUsersFragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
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
