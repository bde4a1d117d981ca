/*
 * Assigns ShareDetailsActivity's bound view fields from its layout and clears them again on
 * unbind. Each field is looked up by its resource id under the source view and cast to the field's
 * class. The lookup throws, naming the field, when the id is missing or the view has another
 * class. Fields are cleared in the same order they are bound, and the binder can be unbound once.
 */
package com.norvetra.charger.agent.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.view.MicrosoftTextViewBold;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.view.CopyView;

@SuppressWarnings("ALL")
public class ShareDetailsActivity_ViewBinding implements Unbinder {
  private ShareDetailsActivity target;

  public ShareDetailsActivity_ViewBinding(ShareDetailsActivity target) {
    // Starts the search at the activity window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShareDetailsActivity_ViewBinding(ShareDetailsActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.sourceType = Utils.findRequiredViewAsType(source, R.id.sourceType, "field 'sourceType'", TextView.class);
    // The amount view in the layout must be a MicrosoftTextViewBold or a subclass of it, or the
    // typed lookup throws.
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", MicrosoftTextViewBold.class);
    target.buyAmount = Utils.findRequiredViewAsType(source, R.id.buyAmount, "field 'buyAmount'", TextView.class);
    target.buys = Utils.findRequiredViewAsType(source, R.id.buys, "field 'buys'", TextView.class);
    target.buylout = Utils.findRequiredViewAsType(source, R.id.buylout, "field 'buylout'", LinearLayout.class);
    target.transactionNumber = Utils.findRequiredViewAsType(source, R.id.transactionNumber, "field 'transactionNumber'", TextView.class);
    // copyView must be a CopyView, which the activity uses as the click target for copying the
    // order id.
    target.copyView = Utils.findRequiredViewAsType(source, R.id.copyView, "field 'copyView'", CopyView.class);
    target.createDatetv = Utils.findRequiredViewAsType(source, R.id.createDatetv, "field 'createDatetv'", TextView.class);
    target.createDate = Utils.findRequiredViewAsType(source, R.id.createDate, "field 'createDate'", TextView.class);
    target.rechargemethod = Utils.findRequiredViewAsType(source, R.id.rechargemethod, "field 'rechargemethod'", TextView.class);
    target.rechargemethodtv = Utils.findRequiredViewAsType(source, R.id.rechargemethodtv, "field 'rechargemethodtv'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.tradingstatus = Utils.findRequiredViewAsType(source, R.id.tradingstatus, "field 'tradingstatus'", TextView.class);
    target.dividedBatteries = Utils.findRequiredViewAsType(source, R.id.dividedBatteries, "field 'dividedBatteries'", TextView.class);
    target.graded = Utils.findRequiredViewAsType(source, R.id.graded, "field 'graded'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", TextView.class);
    target.dividedTime = Utils.findRequiredViewAsType(source, R.id.dividedTime, "field 'dividedTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareDetailsActivity target = this.target;
    // A null target means unbind already ran; the repeat call fails rather than touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there must also be added
    // here.
    target.title = null;
    target.sourceType = null;
    target.amount = null;
    target.buyAmount = null;
    target.buys = null;
    target.buylout = null;
    target.transactionNumber = null;
    target.copyView = null;
    target.createDatetv = null;
    target.createDate = null;
    target.rechargemethod = null;
    target.rechargemethodtv = null;
    target.status = null;
    target.tradingstatus = null;
    target.dividedBatteries = null;
    target.graded = null;
    target.divider = null;
    target.dividedTime = null;
  }
}
