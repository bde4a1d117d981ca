/*
 * Fills every view field of a BeUsableAdapter.ViewHolder from one inflated row view, and later
 * sets those fields back to null. The constructor looks up each id in the source view and casts
 * the result to the field's type. unbind then drops the same seven references, and it can run only
 * once for each binding object.
 */
package com.norvetra.charger.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

public class BeUsableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BeUsableAdapter.ViewHolder target;

  /**
   * Each lookup is a required one, so a row layout that lacks any of these ids, or holds a view of
   * another type, fails here instead of leaving a null field behind.
   */
  public BeUsableAdapter$ViewHolder_ViewBinding(BeUsableAdapter.ViewHolder target, View source) {
    this.target = target;

    target.shoplogo = Utils.findRequiredViewAsType(source, R.id.shoplogo, "field 'shoplogo'", FrameLayout.class);
    target.couponName = Utils.findRequiredViewAsType(source, R.id.couponName, "field 'couponName'", TextView.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'startDate'", TextView.class);
    target.couponValue = Utils.findRequiredViewAsType(source, R.id.couponValue, "field 'couponValue'", TextView.class);
    target.couponValueTv = Utils.findRequiredViewAsType(source, R.id.couponValueTv, "field 'couponValueTv'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", LinearLayout.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
  }

  @Override
  public void unbind() {
    BeUsableAdapter.ViewHolder target = this.target;
    // The target is read and then cleared before the fields are nulled, so a second call finds
    // null and throws instead of clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoplogo = null;
    target.couponName = null;
    target.startDate = null;
    target.couponValue = null;
    target.couponValueTv = null;
    target.discount = null;
    target.details = null;
  }
}
