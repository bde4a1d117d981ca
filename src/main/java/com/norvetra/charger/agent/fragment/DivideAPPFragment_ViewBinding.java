/*
 * Looks up each view that DivideAPPFragment marks with @BindView in the inflated layout and stores
 * it in the matching field, and unbind sets those fields back to null. findRequiredViewAsType
 * throws, naming the field, when an id is missing or has the wrong view type. unbind may run only
 * once: it drops the target first, and a second call throws IllegalStateException.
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

public class DivideAPPFragment_ViewBinding implements Unbinder {
  private DivideAPPFragment target;

  @UiThread
  public DivideAPPFragment_ViewBinding(DivideAPPFragment target, View source) {
    this.target = target;

    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    // The id network is bound to nodata, the empty-list panel. networks holds the offline panel.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
    target.networks = Utils.findRequiredViewAsType(source, R.id.networks, "field 'networks'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshListView.class);
    target.srp = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srp'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DivideAPPFragment target = this.target;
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
