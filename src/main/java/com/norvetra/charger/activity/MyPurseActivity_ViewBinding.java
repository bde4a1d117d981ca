/*
 * Finds MyPurseActivity's eight views inside a root view and stores them in its fields. It then
 * hooks the recharge, withdraw and detail views to onViewClicked through debouncing listeners.
 * unbind clears the eight fields and then detaches those three listeners. It uses its own saved
 * references for that, because the activity's fields are already null by then. Each id must exist
 * with the expected class, or construction throws partway, and unbind may run only once.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.TitleView;

public class MyPurseActivity_ViewBinding implements Unbinder {
  private MyPurseActivity target;

  private View rechargeClick;

  private View withdrawClick;

  private View detailClick;

  public MyPurseActivity_ViewBinding(MyPurseActivity target) {
    // Uses the window's decor view, so setContentView must have run first, as it does in
    // MyPurseActivity.onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public MyPurseActivity_ViewBinding(final MyPurseActivity target, View source) {
    this.target = target;

    View view;
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.deposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'deposit'", ImageView.class);
    target.deposits = Utils.findRequiredViewAsType(source, R.id.deposits, "field 'deposits'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    // The view kept in rechargeClick is the same object cast into target.recharge. Once unbind
    // nulls the field, only this binding's copy is still reachable.
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", TextView.class);
    rechargeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'onViewClicked'");
    target.withdraw = Utils.castView(view, R.id.withdraw, "field 'withdraw'", TextView.class);
    withdrawClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail, "field 'detail' and method 'onViewClicked'");
    target.detail = Utils.castView(view, R.id.detail, "field 'detail'", RelativeLayout.class);
    detailClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyPurseActivity target = this.target;
    // Throws on a second call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balance = null;
    target.deposit = null;
    target.deposits = null;
    target.details = null;
    target.title = null;
    target.recharge = null;
    target.withdraw = null;
    target.detail = null;

    // Each listener captures target, so removing it stops these views from keeping the activity
    // reachable.
    rechargeClick.setOnClickListener(null);
    rechargeClick = null;
    withdrawClick.setOnClickListener(null);
    withdrawClick = null;
    detailClick.setOnClickListener(null);
    detailClick = null;
  }
}
