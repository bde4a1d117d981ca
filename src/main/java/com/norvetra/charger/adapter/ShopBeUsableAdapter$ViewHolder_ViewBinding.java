/*
 * Fills a ShopBeUsableAdapter.ViewHolder's eight view fields from a row view by id, and sets them
 * back to null on unbind.
 */
package com.norvetra.charger.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

public class ShopBeUsableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopBeUsableAdapter.ViewHolder target;

  @UiThread
  public ShopBeUsableAdapter$ViewHolder_ViewBinding(ShopBeUsableAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.shoplogo = Utils.findRequiredViewAsType(source, R.id.shoplogo, "field 'shoplogo'", FrameLayout.class);
    target.couponName = Utils.findRequiredViewAsType(source, R.id.couponName, "field 'couponName'", TextView.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'startDate'", TextView.class);
    target.couponValue = Utils.findRequiredViewAsType(source, R.id.couponValue, "field 'couponValue'", TextView.class);
    target.couponValueTv = Utils.findRequiredViewAsType(source, R.id.couponValueTv, "field 'couponValueTv'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", LinearLayout.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
    target.shopLogos = Utils.findRequiredViewAsType(source, R.id.shopLogos, "field 'shopLogos'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once: the first call releases the holder and every view it was given,
    // and a second call finds target null and throws IllegalStateException.
    ShopBeUsableAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoplogo = null;
    target.couponName = null;
    target.startDate = null;
    target.couponValue = null;
    target.couponValueTv = null;
    target.discount = null;
    target.details = null;
    target.shopLogos = null;
  }
}
