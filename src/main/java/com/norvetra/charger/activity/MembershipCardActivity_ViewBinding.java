/*
 * Connects MembershipCardActivity's fields to its views. Nine fields are assigned, and three of
 * them, redeem, pay and paying, also forward clicks to target.onViewClicked through a debouncing
 * listener. The clickable views are kept in private fields so unbind can detach their listeners
 * after clearing the target's fields. unbind works once; calling it again throws because target is
 * already null.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.TitleView;
import com.gigamole.library.ShadowLayout;

/**
 * Binds the membership card screen; redeem, pay and paying route clicks to onViewClicked.
 */
public class MembershipCardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings are already gone.
   */
  private MembershipCardActivity target;

  private View redeemClick;

  private View payClick;

  private View payingClick;

  /**
   * Uses the window's decor view as the root, so setContentView must run before binding.
   */
  public MembershipCardActivity_ViewBinding(MembershipCardActivity target) {
    // The decor view contains the content view, so the ids set by setContentView are reachable
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id must exist with the given type; otherwise Utils throws, naming the field.
   */
  public MembershipCardActivity_ViewBinding(final MembershipCardActivity target, View source) {
    this.target = target;

    View view;
    // Views bound with findRequiredViewAsType get no listener; only their field is set.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.redeem, "field 'redeem' and method 'onViewClicked'");
    target.redeem = Utils.castView(view, R.id.redeem, "field 'redeem'", TextView.class);
    redeemClick = view;
    // Each listener hands the clicked view to the shared onViewClicked, which has to tell redeem,
    // pay and paying apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    payClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    target.network = Utils.findRequiredViewAsType(source, R.id.network, "field 'network'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.paying, "field 'paying' and method 'onViewClicked'");
    target.paying = Utils.castView(view, R.id.paying, "field 'paying'", LinearLayout.class);
    payingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ShadowLayout comes from the gigamole library and is bound the same way as the platform
    // views.
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", ShadowLayout.class);
  }

  @Override
  public void unbind() {
    MembershipCardActivity target = this.target;
    // Reading target into a local before nulling it lets the rest of unbind use it while blocking
    // a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.list = null;
    target.redeem = null;
    target.pay = null;
    target.tip = null;
    target.tiperr = null;
    target.network = null;
    target.paying = null;
    target.shadow = null;

    // Removing the listeners drops the views' references to the activity.
    redeemClick.setOnClickListener(null);
    // After its listener is removed, the stored view is dropped, so this binding no longer holds
    // it.
    redeemClick = null;
    payClick.setOnClickListener(null);
    payClick = null;
    payingClick.setOnClickListener(null);
    payingClick = null;
  }
}
