/*
 * Wires BoundFragment's annotated fields to views in the inflated layout and routes clicks on the
 * select bar and the bindingAgent text to onViewClicked through debouncing listeners. unbind
 * reverses this, nulling the fields and detaching both listeners, and may be called only once.
 */
package com.norvetra.charger.agent.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.PullToRefreshListView;

public class BoundFragment_ViewBinding implements Unbinder {
  private BoundFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view7f08033b;

  private View view7f0800bf;

  @UiThread
  public BoundFragment_ViewBinding(final BoundFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the layout has no view with that id or it has another
    // type, naming the field in the message.
    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    // The layout id network is bound to the field nodata, matching the annotation in
    // BoundFragment.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
    target.networks = Utils.findRequiredViewAsType(source, R.id.networks, "field 'networks'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshListView.class);
    target.srp = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srp'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.select, "field 'select' and method 'onViewClicked'");
    target.select = Utils.castView(view, R.id.select, "field 'select'", LinearLayout.class);
    view7f08033b = view;
    // The debouncing listener drops rapid repeat clicks before passing the click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bindingAgent, "field 'bindingAgent' and method 'onViewClicked'");
    target.bindingAgent = Utils.castView(view, R.id.bindingAgent, "field 'bindingAgent'", TextView.class);
    view7f0800bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoundFragment target = this.target;
    // A second call throws because target was already cleared by the first.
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

    view7f08033b.setOnClickListener(null);
    view7f08033b = null;
    view7f0800bf.setOnClickListener(null);
    view7f0800bf = null;
  }
}
