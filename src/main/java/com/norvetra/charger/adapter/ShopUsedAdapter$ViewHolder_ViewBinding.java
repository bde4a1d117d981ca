/*
 * Fills the nine view fields of ShopUsedAdapter's ViewHolder from a row view and releases them on
 * unbind. ButterKnife.bind in that holder's constructor reaches this class. After one unbind, the
 * binding refuses a second.
 */
package com.norvetra.charger.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

public class ShopUsedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopUsedAdapter.ViewHolder target;

  public ShopUsedAdapter$ViewHolder_ViewBinding(ShopUsedAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source has no such id or the found view is
    // not of the requested class, so every id must exist in the inflated layout.
    target.shoplogo = Utils.findRequiredViewAsType(source, R.id.shoplogo, "field 'shoplogo'", FrameLayout.class);
    target.couponName = Utils.findRequiredViewAsType(source, R.id.couponName, "field 'couponName'", TextView.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'startDate'", TextView.class);
    target.couponValue = Utils.findRequiredViewAsType(source, R.id.couponValue, "field 'couponValue'", TextView.class);
    target.couponValueTv = Utils.findRequiredViewAsType(source, R.id.couponValueTv, "field 'couponValueTv'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", LinearLayout.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
    target.shopLogos = Utils.findRequiredViewAsType(source, R.id.shopLogos, "field 'shopLogos'", ImageView.class);
    target.expired = Utils.findRequiredViewAsType(source, R.id.expired, "field 'expired'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopUsedAdapter.ViewHolder target = this.target;
    // The first unbind nulled target, so a repeat call fails here. The local copy keeps the holder
    // reachable long enough for the fields below to be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's fields drops its references to the row's views even if the holder
    // itself is still referenced.
    target.shoplogo = null;
    target.couponName = null;
    target.startDate = null;
    target.couponValue = null;
    target.couponValueTv = null;
    target.discount = null;
    target.details = null;
    target.shopLogos = null;
    target.expired = null;
  }
}
