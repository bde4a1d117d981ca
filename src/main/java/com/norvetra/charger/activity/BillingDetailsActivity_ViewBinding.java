/*
 * Wires BillingDetailsActivity to its layout. The constructor finds each required view under the
 * source root, casts it, stores it in the activity's package-visible fields, and routes copyView
 * clicks to onViewClicked. unbind reverses this by nulling every field and detaching the click
 * listener; a null target marks the bindings as already cleared.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.CopyView;
import com.norvetra.charger.view.TitleView;

public class BillingDetailsActivity_ViewBinding implements Unbinder {
  private BillingDetailsActivity target;

  /**
   * Keeps the copyView instance so unbind can remove its listener after the activity field is
   * nulled.
   */
  private View view7f080124;

  public BillingDetailsActivity_ViewBinding(BillingDetailsActivity target) {
    // With no root given, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BillingDetailsActivity_ViewBinding(final BillingDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.createDatetv = Utils.findRequiredViewAsType(source, R.id.createDatetv, "field 'createDatetv'", TextView.class);
    // findRequiredView fails with the quoted description when the id is missing. The found view is
    // stored both on the activity and in the field above.
    view = Utils.findRequiredView(source, R.id.copyView, "field 'copyView' and method 'onViewClicked'");
    target.copyView = Utils.castView(view, R.id.copyView, "field 'copyView'", CopyView.class);
    view7f080124 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.amounts = Utils.findRequiredViewAsType(source, R.id.amounts, "field 'amounts'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    target.tradeNo = Utils.findRequiredViewAsType(source, R.id.tradeNo, "field 'tradeNo'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.Rechargetime = Utils.findRequiredViewAsType(source, R.id.Rechargetime, "field 'Rechargetime'", TextView.class);
    target.RechargeMode = Utils.findRequiredViewAsType(source, R.id.RechargeMode, "field 'RechargeMode'", TextView.class);
  }

  @Override
  public void unbind() {
    BillingDetailsActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.createDatetv = null;
    target.copyView = null;
    target.amount = null;
    target.amounts = null;
    target.time = null;
    target.payType = null;
    target.tradeNo = null;
    target.balance = null;
    target.Rechargetime = null;
    target.RechargeMode = null;

    view7f080124.setOnClickListener(null);
    view7f080124 = null;
  }
}
