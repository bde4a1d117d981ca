/*
 * Binds the outlet details screen's title bar, banner and text view into its fields, from a given
 * root or from the window's decor view when none is given, and nulls them on unbind. A missing id
 * or a wrong view type makes the constructor throw, and calling unbind twice throws as well.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.TitleView;
import com.youth.banner.Banner;

/**
 * 优惠网点详情
 */
public class DiscountoutletdetailsActivity_ViewBinding implements Unbinder {
  private DiscountoutletdetailsActivity target;

  public DiscountoutletdetailsActivity_ViewBinding(DiscountoutletdetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscountoutletdetailsActivity_ViewBinding(DiscountoutletdetailsActivity target,
                                                          View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscountoutletdetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.banner = null;
    target.tv = null;
  }
}
