/*
 * Connects HomeActivity's view fields to the views in its layout, wires the submit tap to
 * onViewClicked, and undoes both in unbind. Each lookup is required: a missing view, or one of
 * another type, raises an error whose message uses the quoted field description. The submit view
 * is also kept in view7f080384 so unbind can detach its listener after the fields are cleared.
 */
package com.norvetra.charger.agent.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.gigamole.library.ShadowLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View view7f080384;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", LinearLayout.class);
    // submit is found untyped first because the same view also receives the click listener, then
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f080384 = view;
    // DebouncingOnClickListener filters repeated taps before handing the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cashamount = Utils.findRequiredViewAsType(source, R.id.cashamount, "field 'cashamount'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rltypec = Utils.findRequiredViewAsType(source, R.id.rltypec, "field 'rltypec'", RelativeLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", ShadowLayout.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", GridView.class);
    target.sameDayAmount = Utils.findRequiredViewAsType(source, R.id.sameDayAmount, "field 'sameDayAmount'", TextView.class);
    target.shareAmount = Utils.findRequiredViewAsType(source, R.id.shareAmount, "field 'shareAmount'", TextView.class);
    target.sureWithdrawnAmount = Utils.findRequiredViewAsType(source, R.id.sureWithdrawnAmount, "field 'sureWithdrawnAmount'", TextView.class);
    target.toBeReviewedAmount = Utils.findRequiredViewAsType(source, R.id.toBeReviewedAmount, "field 'toBeReviewedAmount'", TextView.class);
    target.failedAmount = Utils.findRequiredViewAsType(source, R.id.failedAmount, "field 'failedAmount'", TextView.class);
    target.completeWithdrawnAmount = Utils.findRequiredViewAsType(source, R.id.completeWithdrawnAmount, "field 'completeWithdrawnAmount'", TextView.class);
    target.sameDayAmountGBP = Utils.findRequiredViewAsType(source, R.id.sameDayAmountGBP, "field 'sameDayAmountGBP'", TextView.class);
    target.shareAmountGBP = Utils.findRequiredViewAsType(source, R.id.shareAmountGBP, "field 'shareAmountGBP'", TextView.class);
    target.gcb = Utils.findRequiredViewAsType(source, R.id.gcb, "field 'gcb'", ImageView.class);
    target.currency = Utils.findRequiredViewAsType(source, R.id.currency, "field 'currency'", TextView.class);
    target.currencys = Utils.findRequiredViewAsType(source, R.id.currencys, "field 'currencys'", TextView.class);
    target.homepage = Utils.findRequiredViewAsType(source, R.id.homepage, "field 'homepage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.balance = null;
    target.submit = null;
    target.cashamount = null;
    target.view = null;
    target.rltypec = null;
    target.money = null;
    target.menu = null;
    target.sameDayAmount = null;
    target.shareAmount = null;
    target.sureWithdrawnAmount = null;
    target.toBeReviewedAmount = null;
    target.failedAmount = null;
    target.completeWithdrawnAmount = null;
    target.sameDayAmountGBP = null;
    target.shareAmountGBP = null;
    target.gcb = null;
    target.currency = null;
    target.currencys = null;
    target.homepage = null;

    view7f080384.setOnClickListener(null);
    view7f080384 = null;
  }
}
