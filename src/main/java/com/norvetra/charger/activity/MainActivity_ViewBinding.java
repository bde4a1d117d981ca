/*
 * Connects MainActivity's fields to the views of its content and forwards clicks on seven of them
 * to target.onViewClicked, where the view id tells them apart. The constructor finds each view by
 * id and casts it into the target field. For clickable views, it also installs a debouncing
 * listener and keeps the view in a private field. unbind reverses this once: it nulls the target's
 * fields, then detaches and forgets each listener. A second unbind throws because target is
 * already null.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

/**
 * Binds the map screen's header and buttons. The click ids are the R.id names of the numbers in
 * MainActivity's @OnClick; heading is bound too, though onViewClicked has no case for it.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * Each click field holds the view the listener was set on, only so unbind can remove it.
   */
  private View backsClick;

  private View headingClick;

  private View scanClick;

  private View discountShopClick;

  private View couponClick;

  private View ageClick;

  private View shopNameClick;

  /**
   * Uses the window's decor view as the root, so setContentView must run before binding.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view contains the content view, so any id set by setContentView is reachable from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id must exist with the given type; otherwise Utils throws, naming the field.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The target is stored first, so unbind can later clear the same object.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backs, "field 'backs' and method 'onViewClicked'");
    target.backs = Utils.castView(view, R.id.backs, "field 'backs'", RelativeLayout.class);
    backsClick = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick, and
    // every bound view forwards to the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // heading gets a listener like the others, so a tap on it still calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.heading, "field 'heading' and method 'onViewClicked'");
    target.heading = Utils.castView(view, R.id.heading, "field 'heading'", RelativeLayout.class);
    headingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onViewClicked'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", ImageView.class);
    scanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discountShop, "field 'discountShop' and method 'onViewClicked'");
    target.discountShop = Utils.castView(view, R.id.discountShop, "field 'discountShop'", ImageView.class);
    discountShopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon, "field 'coupon' and method 'onViewClicked'");
    target.coupon = Utils.castView(view, R.id.coupon, "field 'coupon'", ImageView.class);
    couponClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.age, "field 'age' and method 'onViewClicked'");
    target.age = Utils.castView(view, R.id.age, "field 'age'", ImageView.class);
    ageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The map container is looked up without a listener, so it is the one bound view that does not
    // reach onViewClicked.
    target.rmap = Utils.findRequiredViewAsType(source, R.id.rmap, "field 'rmap'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shopName, "field 'shopName' and method 'onViewClicked'");
    target.shopName = Utils.castView(view, R.id.shopName, "field 'shopName'", RelativeLayout.class);
    shopNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is taken into a local and the field cleared first, so the clean-up below runs
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops the activity's references to these views.
    target.backs = null;
    target.heading = null;
    target.scan = null;
    target.discountShop = null;
    target.coupon = null;
    target.age = null;
    target.rmap = null;
    target.shopName = null;

    // Removing the listeners drops the views' references to the activity.
    backsClick.setOnClickListener(null);
    backsClick = null;
    headingClick.setOnClickListener(null);
    headingClick = null;
    scanClick.setOnClickListener(null);
    scanClick = null;
    discountShopClick.setOnClickListener(null);
    discountShopClick = null;
    couponClick.setOnClickListener(null);
    couponClick = null;
    ageClick.setOnClickListener(null);
    ageClick = null;
    shopNameClick.setOnClickListener(null);
    shopNameClick = null;
  }
}
