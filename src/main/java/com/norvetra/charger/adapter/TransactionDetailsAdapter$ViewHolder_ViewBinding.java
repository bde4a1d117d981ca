/*
 * Binds and later releases the four TextViews of TransactionDetailsAdapter's ViewHolder.
 * ButterKnife.bind in that holder's constructor reaches this class, and
 * TransactionDetailsAdapters' rows go through it too because they build the same holder.
 */
package com.norvetra.charger.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

public class TransactionDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransactionDetailsAdapter.ViewHolder target;

  public TransactionDetailsAdapter$ViewHolder_ViewBinding(
      TransactionDetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source lacks the id or the view there is not
    // a TextView.
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionDetailsAdapter.ViewHolder target = this.target;
    // Because the first unbind nulls target, a repeated call fails fast here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payType = null;
    target.time = null;
    target.amount = null;
    target.balance = null;
  }
}
