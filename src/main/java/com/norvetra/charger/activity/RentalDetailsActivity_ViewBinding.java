/*
 * Connects RentalDetailsActivity's annotated fields to the views in its layout and wires up the
 * copy button. The two-argument constructor looks up each view by id under a source view and
 * assigns it to the activity. Each lookup fails if the view is missing or has the wrong type. The
 * one-argument form uses the activity window's decor view as that source. unbind reverses the
 * work: it nulls every field, removes the click listener, and may succeed only once.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.CopyView;
import com.norvetra.charger.view.TitleView;

public class RentalDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats a null value as proof of an earlier
   * unbind.
   */
  private RentalDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener the constructor attaches.
   */
  private View copyViewClickView;

  public RentalDetailsActivity_ViewBinding(RentalDetailsActivity target) {
    // Needs the activity's content to be set already, because every lookup searches under the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RentalDetailsActivity_ViewBinding(final RentalDetailsActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.borrowState = Utils.findRequiredViewAsType(source, R.id.borrowState, "field 'borrowState'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'payPrice'", TextView.class);
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.orderSn, "field 'orderSn'", TextView.class);
    // copyView is found once as a plain View. That same instance is cast into the field and given
    // the click listener, and the error text names both uses.
    View view = Utils.findRequiredView(source, R.id.copyView, "field 'copyView' and method 'onViewClicked'");
    target.copyView = Utils.castView(view, R.id.copyView, "field 'copyView'", CopyView.class);
    copyViewClickView = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a quick double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.deviceId = Utils.findRequiredViewAsType(source, R.id.deviceId, "field 'deviceId'", TextView.class);
    target.deviceIds = Utils.findRequiredViewAsType(source, R.id.deviceIds, "field 'deviceIds'", LinearLayout.class);
    target.batteryId = Utils.findRequiredViewAsType(source, R.id.batteryId, "field 'batteryId'", TextView.class);
    target.batteryIds = Utils.findRequiredViewAsType(source, R.id.batteryIds, "field 'batteryIds'", LinearLayout.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.borrowTime = Utils.findRequiredViewAsType(source, R.id.borrowTime, "field 'borrowTime'", TextView.class);
    target.returnShopname = Utils.findRequiredViewAsType(source, R.id.returnShopname, "field 'returnShopname'", TextView.class);
    target.returnShopnamelayout = Utils.findRequiredViewAsType(source, R.id.returnShopnamelayout, "field 'returnShopnamelayout'", LinearLayout.class);
    target.returnTime = Utils.findRequiredViewAsType(source, R.id.returnTime, "field 'returnTime'", TextView.class);
    target.returnTimelayout = Utils.findRequiredViewAsType(source, R.id.returnTimelayout, "field 'returnTimelayout'", LinearLayout.class);
    target.PayStyle = Utils.findRequiredViewAsType(source, R.id.PayStyle, "field 'PayStyle'", TextView.class);
    target.PayStyles = Utils.findRequiredViewAsType(source, R.id.PayStyles, "field 'PayStyles'", LinearLayout.class);
    target.usedMinute = Utils.findRequiredViewAsType(source, R.id.usedMinute, "field 'usedMinute'", TextView.class);
    target.useTime = Utils.findRequiredViewAsType(source, R.id.useTime, "field 'useTime'", LinearLayout.class);
    target.payPrices = Utils.findRequiredViewAsType(source, R.id.payPrices, "field 'payPrices'", TextView.class);
    target.chargingRules = Utils.findRequiredViewAsType(source, R.id.chargingRules, "field 'chargingRules'", TextView.class);
    target.Offer = Utils.findRequiredViewAsType(source, R.id.Offer, "field 'Offer'", TextView.class);
    target.Offerduration = Utils.findRequiredViewAsType(source, R.id.Offerduration, "field 'Offerduration'", LinearLayout.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.Discountedprice = Utils.findRequiredViewAsType(source, R.id.Discountedprice, "field 'Discountedprice'", LinearLayout.class);
    target.paids = Utils.findRequiredViewAsType(source, R.id.paids, "field 'paids'", TextView.class);
    target.paid = Utils.findRequiredViewAsType(source, R.id.paid, "field 'paid'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RentalDetailsActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.borrowState = null;
    target.payPrice = null;
    target.orderSn = null;
    target.copyView = null;
    target.deviceId = null;
    target.deviceIds = null;
    target.batteryId = null;
    target.batteryIds = null;
    target.shopName = null;
    target.borrowTime = null;
    target.returnShopname = null;
    target.returnShopnamelayout = null;
    target.returnTime = null;
    target.returnTimelayout = null;
    target.PayStyle = null;
    target.PayStyles = null;
    target.usedMinute = null;
    target.useTime = null;
    target.payPrices = null;
    target.chargingRules = null;
    target.Offer = null;
    target.Offerduration = null;
    target.discount = null;
    target.Discountedprice = null;
    target.paids = null;
    target.paid = null;

    // copyViewClickView is non-null here because the constructor always assigns it before unbind
    // can run.
    copyViewClickView.setOnClickListener(null);
    copyViewClickView = null;
  }
}
