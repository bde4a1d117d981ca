/*
 * Binds BatteryActivity's title, grid, Popall and refresh views to its fields through ButterKnife
 * and routes Popall clicks to onViewClicked; unbind reverses both.
 */
package com.norvetra.charger.agent.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.view.TitleView;

public class BatteryActivity_ViewBinding implements Unbinder {
  private BatteryActivity target;

  /**
   * Keeps the Popall view so that unbind can remove the click listener set on it.
   */
  private View view7f08001b;

  public BatteryActivity_ViewBinding(BatteryActivity target) {
    // With only the activity given, lookups start from its window's decor view, so the content
    // view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BatteryActivity_ViewBinding(final BatteryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is missing
    // or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.batteryList = Utils.findRequiredViewAsType(source, R.id.batteryList, "field 'batteryList'", GridView.class);
    view = Utils.findRequiredView(source, R.id.Popall, "field 'Popall' and method 'onViewClicked'");
    target.Popall = Utils.castView(view, R.id.Popall, "field 'Popall'", TextView.class);
    view7f08001b = view;
    // The debouncing listener ignores taps that come right after one it has already accepted, so a
    // quick double tap opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.srp = Utils
            .findRequiredViewAsType(source, R.id.swipeLayout, "field 'srp'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BatteryActivity target = this.target;
    // A second unbind throws; otherwise the fields are nulled so the activity drops its views, and
    // the listener is removed so the view drops the activity.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.batteryList = null;
    target.Popall = null;
    target.srp = null;

    view7f08001b.setOnClickListener(null);
    view7f08001b = null;
  }
}
