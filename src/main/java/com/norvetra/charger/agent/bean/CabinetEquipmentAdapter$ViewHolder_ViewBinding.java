/*
 * Attaches a CabinetEquipmentAdapter.ViewHolder to the child views of one inflated row and later
 * detaches it. The constructor finds each view in source by resource id and stores it in the
 * matching holder field. unbind sets those fields back to null so the holder no longer references
 * the row. ButterKnife.bind finds this class by the holder's binary name plus _ViewBinding, so
 * this class name must change whenever the holder's name changes.
 */
package com.norvetra.charger.agent.bean;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

public class CabinetEquipmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null once unbind runs, which is how a second unbind is
   * detected.
   */
  private CabinetEquipmentAdapter.ViewHolder target;

  public CabinetEquipmentAdapter$ViewHolder_ViewBinding(CabinetEquipmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field description, when an
    // id is missing from source or its view has a different type. A layout that lacks one of these
    // ids therefore fails at bind time.
    target.deviceID = Utils.findRequiredViewAsType(source, R.id.deviceID, "field 'deviceID'", TextView.class);
    target.deviceCB = Utils.findRequiredViewAsType(source, R.id.deviceCB, "field 'deviceCB'", CheckBox.class);
    target.merchants = Utils.findRequiredViewAsType(source, R.id.merchants, "field 'merchants'", TextView.class);
    target.canBorrow = Utils.findRequiredViewAsType(source, R.id.canBorrow, "field 'canBorrow'", TextView.class);
    target.canReturn = Utils.findRequiredViewAsType(source, R.id.canReturn, "field 'canReturn'", TextView.class);
    target.reboot = Utils.findRequiredViewAsType(source, R.id.reboot, "field 'reboot'", TextView.class);
    target.battery = Utils.findRequiredViewAsType(source, R.id.battery, "field 'battery'", TextView.class);
    target.cancelproxy = Utils.findRequiredViewAsType(source, R.id.cancelproxy, "field 'cancelproxy'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.llout = Utils.findRequiredViewAsType(source, R.id.llout, "field 'llout'", LinearLayout.class);
    target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and this.target is cleared before the fields are nulled, so
    // a repeated call throws instead of clearing the holder a second time.
    CabinetEquipmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceID = null;
    target.deviceCB = null;
    target.merchants = null;
    target.canBorrow = null;
    target.canReturn = null;
    target.reboot = null;
    target.battery = null;
    target.cancelproxy = null;
    target.detail = null;
    target.llout = null;
    target.shop = null;
  }
}
