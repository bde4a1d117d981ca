/*
 * Binds the twelve views of an OnlineAdapter row holder to the views in an inflated row, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor creates this binder,
 * which fills every holder field from the row; unbind then drops each reference and may succeed
 * only once.
 */
package com.norvetra.charger.agent.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.gigamole.library.ShadowLayout;

public class OnlineAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OnlineAdapter.ViewHolder target;

  public OnlineAdapter$ViewHolder_ViewBinding(OnlineAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. A missing
    // view, or a view of another type, makes it throw with the quoted field name, so the row
    // layout must contain all twelve ids.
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
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", ShadowLayout.class);
    target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OnlineAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder fields lets the row views be released even while the holder itself stays
    // reachable.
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
    target.shadow = null;
    target.shop = null;
  }
}
