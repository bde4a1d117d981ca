/*
 * Connects the nine @BindView fields of PaymentMethodActivity to views found by id and clears them
 * again in unbind. The activity calls ButterKnife.bind in onCreate, which fills the fields before
 * initView uses them. findRequiredViewAsType fails when a view id is missing or has the wrong
 * type.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.TextFontView;
import com.norvetra.charger.view.TitleView;

public class PaymentMethodActivity_ViewBinding implements Unbinder {
  private PaymentMethodActivity target;

  /**
   * Uses the window's decor view as the root, so any view in the activity layout can be found.
   */
  public PaymentMethodActivity_ViewBinding(PaymentMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Field names are passed with each lookup so that a failure names the field it could not bind.
   */
  public PaymentMethodActivity_ViewBinding(PaymentMethodActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    target.notdata = Utils.findRequiredViewAsType(source, R.id.notdata, "field 'notdata'", TextView.class);
    target.addtv = Utils.findRequiredViewAsType(source, R.id.addtv, "field 'addtv'", TextView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
    target.llContentMain = Utils.findRequiredViewAsType(source, R.id.ll_content_main, "field 'llContentMain'", LinearLayout.class);
    target.addcards = Utils.findRequiredViewAsType(source, R.id.addcards, "field 'addcards'", TextFontView.class);
    target.addcard = Utils.findRequiredViewAsType(source, R.id.addcard, "field 'addcard'", RelativeLayout.class);
  }

  /**
   * Can run only once: the target is cleared first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    PaymentMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.lv = null;
    target.tiperr = null;
    target.notdata = null;
    target.addtv = null;
    target.nodata = null;
    target.llContentMain = null;
    target.addcards = null;
    target.addcard = null;
  }
}
