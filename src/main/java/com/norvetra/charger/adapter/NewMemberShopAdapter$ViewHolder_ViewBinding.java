/*
 * Connects each of the six fields of NewMemberShopAdapter.ViewHolder to its view in the row by id
 * and clears them again through ButterKnife's Unbinder contract.
 */
package com.norvetra.charger.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.TextFontView;

public class NewMemberShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewMemberShopAdapter.ViewHolder target;

  public NewMemberShopAdapter$ViewHolder_ViewBinding(NewMemberShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row or the view has
    // another type, so the row layout must contain all six.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextFontView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextFontView.class);
    target.buttontv = Utils.findRequiredViewAsType(source, R.id.buttontv, "field 'buttontv'", TextFontView.class);
    target.discounttip = Utils.findRequiredViewAsType(source, R.id.discounttip, "field 'discounttip'", TextFontView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", TextFontView.class);
    target.buttonPrice = Utils.findRequiredViewAsType(source, R.id.buttonPrice, "field 'buttonPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewMemberShopAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently; target is cleared first, so any later
    // call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.type = null;
    target.tip = null;
    target.buttontv = null;
    target.discounttip = null;
    target.button = null;
    target.buttonPrice = null;
  }
}
