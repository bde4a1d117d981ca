/*
 * Binds ChargingRulesActivity's fields to views under a root view and connects three of them,
 * wechat, rend and banner, to the activity's single onViewClicked(View). Each clickable view is
 * also kept in a private field so unbind can detach its listener. Plain lookups and click hookups
 * are interleaved in declaration order, and each required lookup fails at once when its id is
 * missing. unbind nulls the activity fields, then removes the listeners, and throws if called
 * twice.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.TextFontView;
import com.norvetra.charger.view.TitleView;

public class ChargingRulesActivity_ViewBinding implements Unbinder {
  private ChargingRulesActivity target;

  /**
   * One field per clickable view, kept only so unbind can clear its listener.
   */
  private View view7f08041f;

  private View view7f0802f8;

  private View view7f0800ac;

  public ChargingRulesActivity_ViewBinding(ChargingRulesActivity target) {
    // Uses the decor view as the search root, which requires setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  public ChargingRulesActivity_ViewBinding(final ChargingRulesActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.visa = Utils.findRequiredViewAsType(source, R.id.visa, "field 'visa'", ImageView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.balancelaout = Utils.findRequiredViewAsType(source, R.id.balancelaout, "field 'balancelaout'", RelativeLayout.class);
    target.wechatpay = Utils.findRequiredViewAsType(source, R.id.wechatpay, "field 'wechatpay'", ImageView.class);
    target.wechatcb = Utils.findRequiredViewAsType(source, R.id.wechatcb, "field 'wechatcb'", CheckBox.class);
    // The lookup and the cast happen in two steps so the raw view can also be saved for unbind.
    view = Utils.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'onViewClicked'");
    target.wechat = Utils.castView(view, R.id.wechat, "field 'wechat'", RelativeLayout.class);
    view7f08041f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view, so onViewClicked must branch on its id to
        // tell which one was tapped.
        target.onViewClicked(p0);
      }
    });
    // payPoints and prices are bound, but no click handling is attached to them here.
    target.payPoints = Utils.findRequiredViewAsType(source, R.id.payPoints, "field 'payPoints'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rend, "field 'rend' and method 'onViewClicked'");
    target.rend = Utils.castView(view, R.id.rend, "field 'rend'", TextView.class);
    view7f0802f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner, "field 'banner' and method 'onViewClicked'");
    target.banner = Utils.castView(view, R.id.banner, "field 'banner'", ImageView.class);
    view7f0800ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.prices = Utils.findRequiredViewAsType(source, R.id.prices, "field 'prices'", TextFontView.class);
  }

  @Override
  public void unbind() {
    ChargingRulesActivity target = this.target;
    // Throws on a second call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.price = null;
    target.visa = null;
    target.balance = null;
    target.cb = null;
    target.balancelaout = null;
    target.wechatpay = null;
    target.wechatcb = null;
    target.wechat = null;
    target.payPoints = null;
    target.rend = null;
    target.banner = null;
    target.prices = null;

    // Listeners are detached through the saved views, which stay reachable here even after the
    // activity fields above are nulled.
    view7f08041f.setOnClickListener(null);
    view7f08041f = null;
    view7f0802f8.setOnClickListener(null);
    view7f0802f8 = null;
    view7f0800ac.setOnClickListener(null);
    view7f0800ac = null;
  }
}
