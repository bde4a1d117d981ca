/*
 * Binds and releases the four TextViews of TransactionDetailsAdapters' nested ViewHolder by id.
 * ButterKnife.bind reaches this class when that nested holder type is constructed, and unbind then
 * clears the fields once.
 */
package com.norvetra.charger.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

public class TransactionDetailsAdapters$ViewHolder_ViewBinding implements Unbinder {
  private TransactionDetailsAdapters.ViewHolder target;

  public TransactionDetailsAdapters$ViewHolder_ViewBinding(
      TransactionDetailsAdapters.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView makes the lookup throw, with the quoted field
    // name in the message.
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionDetailsAdapters.ViewHolder target = this.target;
    // The first unbind sets target to null, so any later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payType = null;
    target.time = null;
    target.amount = null;
    target.balance = null;
  }
}
