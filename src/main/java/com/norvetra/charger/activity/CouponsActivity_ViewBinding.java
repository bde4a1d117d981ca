/*
 * Finds the activity's views under a root view, stores them in the activity's fields, and sends
 * clicks on the three RelativeLayouts (recharge, withdrawals, expired) to the activity's one
 * onViewClicked method through a debouncing listener. The one-argument constructor uses the
 * activity window's decor view as that root. unbind undoes all of it: it nulls every field it set,
 * removes the three click listeners, and can run only once.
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

public class CouponsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private CouponsActivity target;

  /**
   * Keeps the view that has the recharge listener, so unbind can detach it after the activity's
   * own field has been nulled.
   */
  private View view7f0802ea;

  private View view7f080426;

  private View view7f080195;

  public CouponsActivity_ViewBinding(CouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView fails when an id is not under source, so the layout must contain every id
   * used here. The local view carries each clickable view through lookup, cast and listener setup.
   */
  public CouponsActivity_ViewBinding(final CouponsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoPreloadViewPager.class);
    target.Rechargerecord = Utils.findRequiredViewAsType(source, R.id.Rechargerecord, "field 'Rechargerecord'", TextView.class);
    target.RechargerecordView = Utils.findRequiredView(source, R.id.RechargerecordView, "field 'RechargerecordView'");
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", RelativeLayout.class);
    view7f0802ea = view;
    // All three clickable layouts call the same onViewClicked, which has to tell them apart by the
    // view it receives. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.WithdrawalsRecord = Utils.findRequiredViewAsType(source, R.id.WithdrawalsRecord, "field 'WithdrawalsRecord'", TextView.class);
    target.WithdrawalsRecordView = Utils.findRequiredView(source, R.id.WithdrawalsRecordView, "field 'WithdrawalsRecordView'");
    view = Utils.findRequiredView(source, R.id.withdrawals, "field 'withdrawals' and method 'onViewClicked'");
    target.withdrawals = Utils.castView(view, R.id.withdrawals, "field 'withdrawals'", RelativeLayout.class);
    view7f080426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expiredTv = Utils.findRequiredViewAsType(source, R.id.expiredTv, "field 'expiredTv'", TextView.class);
    target.expiredView = Utils.findRequiredView(source, R.id.expiredView, "field 'expiredView'");
    view = Utils.findRequiredView(source, R.id.expired, "field 'expired' and method 'onViewClicked'");
    target.expired = Utils.castView(view, R.id.expired, "field 'expired'", RelativeLayout.class);
    view7f080195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is copied and then nulled first, so a second unbind throws instead of clearing
    // again.
    CouponsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed through the saved views, not through target, because target's fields
    // were nulled above.
    view7f0802ea.setOnClickListener(null);
    view7f0802ea = null;
    view7f080426.setOnClickListener(null);
    view7f080426 = null;
    view7f080195.setOnClickListener(null);
    view7f080195 = null;
  }
}
