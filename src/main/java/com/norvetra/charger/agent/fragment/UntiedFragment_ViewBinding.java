/*
 * Connects UntiedFragment to its layout. The constructor finds each required view by id, casts it
 * and stores it in the fragment's fields, and routes clicks on select and bindingAgent to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.norvetra.charger.agent.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.PullToRefreshListView;

public class UntiedFragment_ViewBinding implements Unbinder {
  private UntiedFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View selectView;
  private View bindingAgentView;

  public UntiedFragment_ViewBinding(final UntiedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    // The R.id.network layout is stored in the field nodata.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
    target.networks = Utils.findRequiredViewAsType(source, R.id.networks, "field 'networks'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshListView.class);
    target.srp = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srp'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.select, "field 'select' and method 'onViewClicked'");
    target.select = Utils.castView(view, R.id.select, "field 'select'", LinearLayout.class);
    selectView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bindingAgent, "field 'bindingAgent' and method 'onViewClicked'");
    target.bindingAgent = Utils.castView(view, R.id.bindingAgent, "field 'bindingAgent'", TextView.class);
    bindingAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UntiedFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiperr = null;
    target.nodata = null;
    target.refresh = null;
    target.networks = null;
    target.rvList = null;
    target.srp = null;
    target.select = null;
    target.all = null;
    target.bindingAgent = null;

    // The listeners are detached so the views stop referencing the fragment.
    selectView.setOnClickListener(null);
    selectView = null;
    bindingAgentView.setOnClickListener(null);
    bindingAgentView = null;
  }
}
