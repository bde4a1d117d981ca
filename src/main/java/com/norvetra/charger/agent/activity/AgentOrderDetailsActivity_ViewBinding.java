/*
 * Connects an order-details screen's fields to the views in its layout and routes taps on the copy
 * view to the screen's onViewClicked. The constructor looks up every view by id under a root view,
 * casts it to the field's declared type and stores it in the target, so all fields are filled
 * before the constructor returns. Only the copy view gets a click listener, and that view is also
 * held here. unbind() reverses the work once: it nulls every field, detaches the listener and
 * drops the target, which marks the binding as used up.
 */
package com.norvetra.charger.agent.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.view.MicrosoftTextViewBold;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.view.CopyView;

public class AgentOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound screen; unbind() sets it to null, and the null then marks the binding as already
   * released.
   */
  private AgentOrderDetailsActivity target;

  /**
   * Held only so unbind() can detach the click listener it installed, since target.copyView is
   * nulled first.
   */
  private View copyViewClickView;

  /**
   * Binds against the window's decor view, so every id is searched for across the whole window
   * content.
   */
  public AgentOrderDetailsActivity_ViewBinding(AgentOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or the view has another type, so a layout
   * missing any of these views fails here rather than later.
   */
  public AgentOrderDetailsActivity_ViewBinding(final AgentOrderDetailsActivity target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.borrowState = Utils.findRequiredViewAsType(source, R.id.borrowState, "field 'borrowState'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'payPrice'", MicrosoftTextViewBold.class);
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.orderSn, "field 'orderSn'", TextView.class);
    View view;
    // One lookup serves both as the stored field and as the click target, so the field and the
    // listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.copyView, "field 'copyView' and method 'onViewClicked'");
    target.copyView = Utils.castView(view, R.id.copyView, "field 'copyView'", CopyView.class);
    copyViewClickView = view;
    // The debouncing listener drops a rapid repeat tap, so onViewClicked is not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The tapped view is passed on, so the screen can tell it apart by id.
        target.onViewClicked(p0);
      }
    });
    target.usertype = Utils.findRequiredViewAsType(source, R.id.usertype, "field 'usertype'", TextView.class);
    target.usernames = Utils.findRequiredViewAsType(source, R.id.usernames, "field 'usernames'", TextView.class);
    target.deviceId = Utils.findRequiredViewAsType(source, R.id.deviceId, "field 'deviceId'", TextView.class);
    target.deviceIds = Utils.findRequiredViewAsType(source, R.id.deviceIds, "field 'deviceIds'", LinearLayout.class);
    target.batteryId = Utils.findRequiredViewAsType(source, R.id.batteryId, "field 'batteryId'", TextView.class);
    target.batteryIds = Utils.findRequiredViewAsType(source, R.id.batteryIds, "field 'batteryIds'", LinearLayout.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.borrowTime = Utils.findRequiredViewAsType(source, R.id.borrowTime, "field 'borrowTime'", TextView.class);
    target.returnShopname = Utils.findRequiredViewAsType(source, R.id.returnShopname, "field 'returnShopname'", TextView.class);
    target.returnShopnamelayout = Utils.findRequiredViewAsType(source, R.id.returnShopnamelayout, "field 'returnShopnamelayout'", LinearLayout.class);
    target.returnTime = Utils.findRequiredViewAsType(source, R.id.returnTime, "field 'returnTime'", TextView.class);
    target.returnTimelayout = Utils.findRequiredViewAsType(source, R.id.returnTimelayout, "field 'returnTimelayout'", LinearLayout.class);
    target.PayStyle = Utils.findRequiredViewAsType(source, R.id.PayStyle, "field 'PayStyle'", TextView.class);
    target.PayStyles = Utils.findRequiredViewAsType(source, R.id.PayStyles, "field 'PayStyles'", LinearLayout.class);
    target.usedMinute = Utils.findRequiredViewAsType(source, R.id.usedMinute, "field 'usedMinute'", TextView.class);
    target.useTime = Utils.findRequiredViewAsType(source, R.id.useTime, "field 'useTime'", LinearLayout.class);
    target.payPrices = Utils.findRequiredViewAsType(source, R.id.payPrices, "field 'payPrices'", TextView.class);
    target.chargingRules = Utils.findRequiredViewAsType(source, R.id.chargingRules, "field 'chargingRules'", TextView.class);
    target.platform = Utils.findRequiredViewAsType(source, R.id.platform, "field 'platform'", TextView.class);
    target.Provincial = Utils.findRequiredViewAsType(source, R.id.Provincial, "field 'Provincial'", TextView.class);
    target.ichiyo = Utils.findRequiredViewAsType(source, R.id.ichiyo, "field 'ichiyo'", TextView.class);
    target.distinguish = Utils.findRequiredViewAsType(source, R.id.distinguish, "field 'distinguish'", TextView.class);
    target.BusinessPoints = Utils.findRequiredViewAsType(source, R.id.BusinessPoints, "field 'BusinessPoints'", TextView.class);
    target.StorePoints = Utils.findRequiredViewAsType(source, R.id.StorePoints, "field 'StorePoints'", TextView.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", TextView.class);
    target.PaymentStatus = Utils.findRequiredViewAsType(source, R.id.PaymentStatus, "field 'PaymentStatus'", TextView.class);
    target.platformName = Utils.findRequiredViewAsType(source, R.id.platformName, "field 'platformName'", TextView.class);
  }

  @Override
  public void unbind() {
    AgentOrderDetailsActivity target = this.target;
    // A second unbind() reaches this line with a null target and throws instead of quietly
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even though the nulling below
    // comes after it.
    this.target = null;

    target.title = null;
    target.borrowState = null;
    target.payPrice = null;
    target.orderSn = null;
    target.copyView = null;
    target.usertype = null;
    target.usernames = null;
    target.deviceId = null;
    target.deviceIds = null;
    target.batteryId = null;
    target.batteryIds = null;
    target.shopName = null;
    target.borrowTime = null;
    target.returnShopname = null;
    target.returnShopnamelayout = null;
    target.returnTime = null;
    target.returnTimelayout = null;
    target.PayStyle = null;
    target.PayStyles = null;
    target.usedMinute = null;
    target.useTime = null;
    target.payPrices = null;
    target.chargingRules = null;
    target.platform = null;
    target.Provincial = null;
    target.ichiyo = null;
    target.distinguish = null;
    target.BusinessPoints = null;
    target.StorePoints = null;
    target.scan = null;
    target.PaymentStatus = null;
    target.platformName = null;

    // Removing the listener drops the anonymous listener's reference to the screen, so the view no
    // longer keeps the activity reachable.
    copyViewClickView.setOnClickListener(null);
    copyViewClickView = null;
  }
}
