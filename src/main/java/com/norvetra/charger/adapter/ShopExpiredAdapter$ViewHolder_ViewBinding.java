/*
 * Fills the view fields of ShopExpiredAdapter's ViewHolder from an inflated row and later releases
 * them. ButterKnife.bind in that holder's constructor leads here. The constructor resolves nine
 * ids against the source view, and unbind clears those fields, after which this binding object
 * cannot be unbound again.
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

public class ShopExpiredAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopExpiredAdapter.ViewHolder target;

  public ShopExpiredAdapter$ViewHolder_ViewBinding(ShopExpiredAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws, naming the quoted field, when source has no view with
    // the id or the view is not of the given class, so a layout missing any of these ids cannot be
    // bound.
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
    ShopExpiredAdapter.ViewHolder target = this.target;
    // A second unbind call ends here because the first one nulled target; the local copy lets the
    // fields below still be cleared after the member is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the holder's references lets the row's views be collected even if the holder object
    // itself stays reachable.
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
