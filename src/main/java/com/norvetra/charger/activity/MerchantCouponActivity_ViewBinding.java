/*
 * Connects MerchantCouponActivity's fields to the views in its layout and sends taps on the three
 * header containers (recharge, withdrawals, expired) to onViewClicked. The constructor does all
 * the lookups and keeps each clickable view in its own field. unbind later clears the activity's
 * fields and removes those listeners. The constructor must run before unbind, and unbind may run
 * only once.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.NoPreloadViewPager;
import com.norvetra.charger.view.TitleView;

public class MerchantCouponActivity_ViewBinding implements Unbinder {
  private MerchantCouponActivity target;

  private View view7f0802ea;

  private View view7f080426;

  private View view7f080195;

  /**
   * Searches from the window's decor view, so the content view must already be set or the required
   * lookups throw.
   */
  public MerchantCouponActivity_ViewBinding(MerchantCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantCouponActivity_ViewBinding(final MerchantCouponActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoPreloadViewPager.class);
    target.Rechargerecord = Utils.findRequiredViewAsType(source, R.id.Rechargerecord, "field 'Rechargerecord'", TextView.class);
    // The underline fields are plain View, so the view is fetched without a type cast.
    target.RechargerecordView = Utils.findRequiredView(source, R.id.RechargerecordView, "field 'RechargerecordView'");
    // The header is fetched as a plain view, cast for the field, and kept in view7f0802ea so
    // unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", RelativeLayout.class);
    view7f0802ea = view;
    // All three headers share one debounced listener target, onViewClicked, which picks the page
    // from the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.WithdrawalsRecord = Utils.findRequiredViewAsType(source, R.id.WithdrawalsRecord, "field 'WithdrawalsRecord'", TextView.class);
    target.WithdrawalsRecordView = Utils.findRequiredView(source, R.id.WithdrawalsRecordView, "field 'WithdrawalsRecordView'");
    view = Utils.findRequiredView(source, R.id.withdrawals, "field 'withdrawals' and method 'onViewClicked'");
    target.withdrawals = Utils.castView(view, R.id.withdrawals, "field 'withdrawals'", RelativeLayout.class);
    view7f080426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.expiredTv = Utils.findRequiredViewAsType(source, R.id.expiredTv, "field 'expiredTv'", TextView.class);
    target.expiredView = Utils.findRequiredView(source, R.id.expiredView, "field 'expiredView'");
    view = Utils.findRequiredView(source, R.id.expired, "field 'expired' and method 'onViewClicked'");
    target.expired = Utils.castView(view, R.id.expired, "field 'expired'", RelativeLayout.class);
    view7f080195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantCouponActivity target = this.target;
    // Once target is cleared, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected once the activity ends.
    target.title = null;
    target.viewpager = null;
    target.Rechargerecord = null;
    target.RechargerecordView = null;
    target.recharge = null;
    target.WithdrawalsRecord = null;
    target.WithdrawalsRecordView = null;
    target.withdrawals = null;
    target.expiredTv = null;
    target.expiredView = null;
    target.expired = null;

    // The listeners capture target, so they are removed before the kept views are released;
    // otherwise those views would still reach the activity.
    view7f0802ea.setOnClickListener(null);
    view7f0802ea = null;
    view7f080426.setOnClickListener(null);
    view7f080426 = null;
    view7f080195.setOnClickListener(null);
    view7f080195 = null;
  }
}
