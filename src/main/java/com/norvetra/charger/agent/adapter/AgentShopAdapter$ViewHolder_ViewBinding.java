/*
 * Assigns the twelve views of an AgentShopAdapter.ViewHolder from an inflated row and sets them
 * back to null on unbind. Each lookup is required and throws, naming the field, when the id is
 * absent. The typed lookups also throw when the found view has a different class. The target is
 * cleared before the fields, so a second unbind throws IllegalStateException.
 */
package com.norvetra.charger.agent.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

public class AgentShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AgentShopAdapter.ViewHolder target;

  public AgentShopAdapter$ViewHolder_ViewBinding(AgentShopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.shoplist = Utils.findRequiredViewAsType(source, R.id.shoplist, "field 'shoplist'", FrameLayout.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.dailyIncome = Utils.findRequiredViewAsType(source, R.id.dailyIncome, "field 'dailyIncome'", TextView.class);
    target.monthlyIncome = Utils.findRequiredViewAsType(source, R.id.monthlyIncome, "field 'monthlyIncome'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.shopdata = Utils.findRequiredViewAsType(source, R.id.shopdata, "field 'shopdata'", RelativeLayout.class);
    // The field is a plain View, so this lookup only checks that the view exists and does not cast
    // it.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.equipment = Utils.findRequiredViewAsType(source, R.id.equipment, "field 'equipment'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.TiedDevice = Utils.findRequiredViewAsType(source, R.id.TiedDevice, "field 'TiedDevice'", TextView.class);
    target.shoplogo = Utils.findRequiredViewAsType(source, R.id.shoplogo, "field 'shoplogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    AgentShopAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.shoplist = null;
    target.shopName = null;
    target.dailyIncome = null;
    target.monthlyIncome = null;
    target.totalMoney = null;
    target.count = null;
    target.shopdata = null;
    target.view = null;
    target.equipment = null;
    target.edit = null;
    target.TiedDevice = null;
    target.shoplogo = null;
  }
}
