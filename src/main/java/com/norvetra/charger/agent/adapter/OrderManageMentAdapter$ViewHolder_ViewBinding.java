/*
 * Binds the ten views of an OrderManageMentAdapter row holder and clears them again on unbind. The
 * binder is created when the holder's constructor calls ButterKnife.bind, so every field is set
 * before that constructor reads timeLong.
 */
package com.norvetra.charger.agent.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.view.MicrosoftTextViewBold;
import com.norvetra.charger.view.CopyView;

public class OrderManageMentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderManageMentAdapter.ViewHolder target;

  public OrderManageMentAdapter$ViewHolder_ViewBinding(OrderManageMentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row layout or if the view is not of the
    // given class. For example, payPrice must be a MicrosoftTextViewBold and copyView a CopyView.
    target.borrowState = Utils.findRequiredViewAsType(source, R.id.borrowState, "field 'borrowState'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'payPrice'", MicrosoftTextViewBold.class);
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.orderSn, "field 'orderSn'", TextView.class);
    target.copyView = Utils.findRequiredViewAsType(source, R.id.copyView, "field 'copyView'", CopyView.class);
    target.batteryId = Utils.findRequiredViewAsType(source, R.id.batteryId, "field 'batteryId'", TextView.class);
    target.batteryIds = Utils.findRequiredViewAsType(source, R.id.batteryIds, "field 'batteryIds'", LinearLayout.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.borrowTime = Utils.findRequiredViewAsType(source, R.id.borrowTime, "field 'borrowTime'", TextView.class);
    target.timeLong = Utils.findRequiredViewAsType(source, R.id.timeLong, "field 'timeLong'", TextView.class);
    target.useTime = Utils.findRequiredViewAsType(source, R.id.useTime, "field 'useTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderManageMentAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds, because later calls see the null target and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // timeLongColors is not a bound field, so unbind leaves it as it is.
    target.borrowState = null;
    target.payPrice = null;
    target.orderSn = null;
    target.copyView = null;
    target.batteryId = null;
    target.batteryIds = null;
    target.shopName = null;
    target.borrowTime = null;
    target.timeLong = null;
    target.useTime = null;
  }
}
