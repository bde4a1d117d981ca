/*
 * Wires the views of one rental-record row into the fields of RentalAdapter.ViewHolder and later
 * releases them. The constructor finds eleven views in the inflated row by resource id and casts
 * each to the field's type. unbind() undoes that by nulling the same fields. The holder reference
 * is the only state the two methods share.
 */
package com.norvetra.charger.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.CopyView;

public class RentalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RentalAdapter.ViewHolder target;

  /**
   * Every lookup is required. If an id is missing from source, Utils.findRequiredViewAsType fails
   * with an exception that names the quoted field, so the row layout must contain all eleven ids.
   */
  public RentalAdapter$ViewHolder_ViewBinding(RentalAdapter.ViewHolder target, View source) {
    this.target = target;

    target.borrowState = Utils.findRequiredViewAsType(source, R.id.borrowState, "field 'borrowState'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'payPrice'", TextView.class);
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.orderSn, "field 'orderSn'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.borrowTime = Utils.findRequiredViewAsType(source, R.id.borrowTime, "field 'borrowTime'", TextView.class);
    target.timeLong = Utils.findRequiredViewAsType(source, R.id.timeLong, "field 'timeLong'", TextView.class);
    target.useTime = Utils.findRequiredViewAsType(source, R.id.useTime, "field 'useTime'", LinearLayout.class);
    target.batteryIds = Utils.findRequiredViewAsType(source, R.id.batteryIds, "field 'batteryIds'", LinearLayout.class);
    target.batteryId = Utils.findRequiredViewAsType(source, R.id.batteryId, "field 'batteryId'", TextView.class);
    target.copyView = Utils.findRequiredViewAsType(source, R.id.copyView, "field 'copyView'", CopyView.class);
    target.batteryIdtv = Utils.findRequiredViewAsType(source, R.id.batteryIdtv, "field 'batteryIdtv'", TextView.class);
  }

  @Override
  public void unbind() {
    RentalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes unbind single-use: a second call finds null and
    // throws instead of silently doing nothing.
    this.target = null;

    target.borrowState = null;
    target.payPrice = null;
    target.orderSn = null;
    target.shopName = null;
    target.borrowTime = null;
    target.timeLong = null;
    target.useTime = null;
    target.batteryIds = null;
    target.batteryId = null;
    target.copyView = null;
    target.batteryIdtv = null;
  }
}
