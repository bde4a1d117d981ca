/*
 * Connects MembershipCardDetailsActivity's fields to the views in its layout and sends taps on the
 * redeem and pay views to the activity's onViewClicked. The constructor does all the lookups at
 * once, and unbind later undoes them. The redeem and pay views are also kept in this object's own
 * fields so that unbind can remove their click listeners. The constructor must run before unbind,
 * and unbind may run only once.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.TitleView;
import com.gigamole.library.ShadowLayout;

public class MembershipCardDetailsActivity_ViewBinding implements Unbinder {
  private MembershipCardDetailsActivity target;

  private View view7f0802f1;

  private View view7f08029d;

  /**
   * Searches from the window's decor view, so the activity must already have its content view set;
   * otherwise the required lookups below fail.
   */
  public MembershipCardDetailsActivity_ViewBinding(MembershipCardDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MembershipCardDetailsActivity_ViewBinding(final MembershipCardDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is absent from the source tree or the
    // view is not of the given class; the quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.memberlogo = Utils.findRequiredViewAsType(source, R.id.memberlogo, "field 'memberlogo'", ImageView.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", ImageView.class);
    target.memberline = Utils.findRequiredViewAsType(source, R.id.memberline, "field 'memberline'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.see = Utils.findRequiredViewAsType(source, R.id.see, "field 'see'", RelativeLayout.class);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", ShadowLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // Redeem needs both a field and a listener, so the plain view is fetched first, cast for the
    // field, and kept in view7f0802f1 for unbind.
    view = Utils.findRequiredView(source, R.id.redeem, "field 'redeem' and method 'onViewClicked'");
    target.redeem = Utils.castView(view, R.id.redeem, "field 'redeem'", TextView.class);
    view7f0802f1 = view;
    // The debouncing listener ignores rapid repeat taps, and passing the clicked view lets
    // onViewClicked tell redeem from pay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view7f08029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.paying = Utils.findRequiredViewAsType(source, R.id.paying, "field 'paying'", LinearLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.shadows = Utils.findRequiredViewAsType(source, R.id.shadows, "field 'shadows'", ShadowLayout.class);
  }

  @Override
  public void unbind() {
    MembershipCardDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view tree be collected once the activity is gone.
    target.title = null;
    target.memberlogo = null;
    target.heading = null;
    target.content = null;
    target.badge = null;
    target.memberline = null;
    target.price = null;
    target.see = null;
    target.shadow = null;
    target.tip = null;
    target.redeem = null;
    target.pay = null;
    target.paying = null;
    target.tips = null;
    target.shadows = null;

    // The anonymous listeners hold target, so they are removed from the kept views; otherwise
    // those views would still reach the activity.
    view7f0802f1.setOnClickListener(null);
    view7f0802f1 = null;
    view7f08029d.setOnClickListener(null);
    view7f08029d = null;
  }
}
