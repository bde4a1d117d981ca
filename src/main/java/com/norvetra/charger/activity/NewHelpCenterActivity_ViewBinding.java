/*
 * Binds the help-center activity's views from a root view into that activity's fields, and sends
 * clicks on the three row layouts (recharge, withdrawals, expired) to its single onViewClicked
 * handler. Each row is looked up once and used both as a field and as a click source. The row
 * views are also kept in this binding's own fields. That way unbind can still detach their
 * listeners after it has nulled the activity's fields. The constructor must run before the
 * activity touches any bound field; unbind must run at most once.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.NoPreloadViewPager;
import com.norvetra.charger.view.TextFontView;
import com.norvetra.charger.view.TitleView;

public class NewHelpCenterActivity_ViewBinding implements Unbinder {
  private NewHelpCenterActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View view7f090160;

  private View view7f090352;

  private View view7f09006d;

  /**
   * Uses the window's decor view as the search root, so the layout must already be inflated into
   * the window or the required lookups fail.
   */
  public NewHelpCenterActivity_ViewBinding(NewHelpCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewHelpCenterActivity_ViewBinding(NewHelpCenterActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.Rechargerecord = Utils.findRequiredViewAsType(source, R.id.Rechargerecord, "field 'Rechargerecord'", TextFontView.class);
    target.RechargerecordView = Utils.findRequiredView(source, R.id.RechargerecordView, "field 'RechargerecordView'");
    // One lookup serves both the field and the click handler; the text names both so a missing-id
    // error points at each use.
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", RelativeLayout.class);
    view7f090160 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call the handler
    // twice. All three rows share onViewClicked, so the handler must tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.WithdrawalsRecord = Utils.findRequiredViewAsType(source, R.id.WithdrawalsRecord, "field 'WithdrawalsRecord'", TextFontView.class);
    target.WithdrawalsRecordView = Utils.findRequiredView(source, R.id.WithdrawalsRecordView, "field 'WithdrawalsRecordView'");
    view = Utils.findRequiredView(source, R.id.withdrawals, "field 'withdrawals' and method 'onViewClicked'");
    target.withdrawals = Utils.castView(view, R.id.withdrawals, "field 'withdrawals'", RelativeLayout.class);
    view7f090352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.expiredTv = Utils.findRequiredViewAsType(source, R.id.expiredTv, "field 'expiredTv'", TextFontView.class);
    target.expiredView = Utils.findRequiredView(source, R.id.expiredView, "field 'expiredView'");
    view = Utils.findRequiredView(source, R.id.expired, "field 'expired' and method 'onViewClicked'");
    target.expired = Utils.castView(view, R.id.expired, "field 'expired'", RelativeLayout.class);
    view7f09006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up last and has no listener, so unbind only nulls it.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoPreloadViewPager.class);
  }

  @Override
  public void unbind() {
    NewHelpCenterActivity target = this.target;
    // Nulling target first makes a second unbind call fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.Rechargerecord = null;
    target.RechargerecordView = null;
    target.recharge = null;
    target.WithdrawalsRecord = null;
    target.WithdrawalsRecordView = null;
    target.withdrawals = null;
    target.expiredTv = null;
    target.expiredView = null;
    target.expired = null;
    target.viewpager = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    view7f090160.setOnClickListener(null);
    view7f090160 = null;
    view7f090352.setOnClickListener(null);
    view7f090352 = null;
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;
  }
}
