/*
 * Looks up each view the account screen needs inside a given root view and stores it in the
 * matching MyAccountActivity field. It also hooks thirteen of those views to the activity's
 * onViewClicked through debouncing click listeners. The constructor does all of this at once, so
 * the layout must already be inflated under the root before it runs. unbind later reverses it,
 * clearing the activity's fields first and then removing the listeners. It reaches the clicked
 * views through this binding's own thirteen View fields, which survive the activity's fields being
 * cleared.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvetra.charger.R;
import com.norvetra.charger.view.TitleView;

public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private MyAccountActivity target;

  /**
   * Each ...Click field keeps the view a listener was attached to. It is held apart from the
   * activity's field so unbind can still detach the listener after the activity's fields are
   * nulled.
   */
  private View sdviewClick;

  private View faqClick;

  private View settingClick;

  private View aboutUsClick;

  private View orderListClick;

  private View couponsClick;

  private View membershipsClick;

  private View proxysClick;

  private View bankCardClick;

  private View offersClick;

  private View transactionsClick;

  private View meClick;

  private View inviteClick;

  /**
   * Binds against the activity's window decor view, which contains whatever setContentView
   * installed. If this runs before setContentView, the lookups find nothing and the first required
   * one throws.
   */
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is missing from source, or a view has a different class
   * than its field expects, Utils throws and construction stops partway, with earlier fields set
   * and later ones untouched. The quoted strings only name the field and method for that error
   * message.
   */
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view takes two steps: a plain lookup kept in view for the listener, then a cast
    // for the typed field. Plain fields use findRequiredViewAsType, which does both in one call.
    view = Utils.findRequiredView(source, R.id.sdview, "field 'sdview' and method 'onViewClicked'");
    target.sdview = Utils.castView(view, R.id.sdview, "field 'sdview'", SimpleDraweeView.class);
    sdviewClick = view;
    // DebouncingOnClickListener ignores a click that arrives before its re-enable runnable has run
    // on the main thread. That flag is shared by every instance, so quick taps on two different
    // bound views also collapse into a single doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures target, so while it stays on the view the activity remains
        // reachable; unbind removes it for that reason. The clicked view v is the only argument,
        // and all thirteen listeners call this same method.
        target.onViewClicked(v);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.accountMy = Utils.findRequiredViewAsType(source, R.id.accountMy, "field 'accountMy'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", LinearLayout.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.deposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'deposit'", LinearLayout.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", LinearLayout.class);
    target.membership = Utils.findRequiredViewAsType(source, R.id.membership, "field 'membership'", ImageView.class);
    target.helpcenter = Utils.findRequiredViewAsType(source, R.id.helpcenter, "field 'helpcenter'", ImageView.class);
    target.aboutus = Utils.findRequiredViewAsType(source, R.id.aboutus, "field 'aboutus'", ImageView.class);
    target.settings = Utils.findRequiredViewAsType(source, R.id.settings, "field 'settings'", ImageView.class);
    target.mypurse = Utils.findRequiredViewAsType(source, R.id.mypurse, "field 'mypurse'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.faq, "field 'faq' and method 'onViewClicked'");
    target.faq = Utils.castView(view, R.id.faq, "field 'faq'", RelativeLayout.class);
    faqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", RelativeLayout.class);
    settingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUs, "field 'aboutUs' and method 'onViewClicked'");
    target.aboutUs = Utils.castView(view, R.id.aboutUs, "field 'aboutUs'", RelativeLayout.class);
    aboutUsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderList, "field 'orderList' and method 'onViewClicked'");
    target.orderList = Utils.castView(view, R.id.orderList, "field 'orderList'", LinearLayout.class);
    orderListClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupons, "field 'coupons' and method 'onViewClicked'");
    target.coupons = Utils.castView(view, R.id.coupons, "field 'coupons'", LinearLayout.class);
    couponsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.memberships, "field 'memberships' and method 'onViewClicked'");
    target.memberships = Utils.castView(view, R.id.memberships, "field 'memberships'", RelativeLayout.class);
    membershipsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // proxy is looked up between clickable views. The order of lookups only decides which missing
    // id is reported first.
    target.proxy = Utils.findRequiredViewAsType(source, R.id.proxy, "field 'proxy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.proxys, "field 'proxys' and method 'onViewClicked'");
    target.proxys = Utils.castView(view, R.id.proxys, "field 'proxys'", RelativeLayout.class);
    proxysClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankCard, "field 'bankCard' and method 'onViewClicked'");
    target.bankCard = Utils.castView(view, R.id.bankCard, "field 'bankCard'", RelativeLayout.class);
    bankCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.offers, "field 'offers' and method 'onViewClicked'");
    target.offers = Utils.castView(view, R.id.offers, "field 'offers'", RelativeLayout.class);
    offersClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hold = Utils.findRequiredViewAsType(source, R.id.hold, "field 'hold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.transactions, "field 'transactions' and method 'onViewClicked'");
    target.transactions = Utils.castView(view, R.id.transactions, "field 'transactions'", RelativeLayout.class);
    transactionsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me, "field 'me' and method 'onViewClicked'");
    target.me = Utils.castView(view, R.id.me, "field 'me'", RelativeLayout.class);
    meClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.authorizedAmount = Utils.findRequiredViewAsType(source, R.id.authorizedAmount, "field 'authorizedAmount'", TextView.class);
    target.coupontv = Utils.findRequiredViewAsType(source, R.id.coupontv, "field 'coupontv'", TextView.class);
    target.ordertv = Utils.findRequiredViewAsType(source, R.id.ordertv, "field 'ordertv'", TextView.class);
    target.bankCards = Utils.findRequiredViewAsType(source, R.id.bankCards, "field 'bankCards'", ImageView.class);
    target.bankcardtv = Utils.findRequiredViewAsType(source, R.id.bankcardtv, "field 'bankcardtv'", TextView.class);
    target.membershipcardtv = Utils.findRequiredViewAsType(source, R.id.membershipcardtv, "field 'membershipcardtv'", TextView.class);
    target.offer = Utils.findRequiredViewAsType(source, R.id.offer, "field 'offer'", ImageView.class);
    target.shopCoupontv = Utils.findRequiredViewAsType(source, R.id.shopCoupontv, "field 'shopCoupontv'", TextView.class);
    target.Helpcentertv = Utils.findRequiredViewAsType(source, R.id.Helpcentertv, "field 'Helpcentertv'", TextView.class);
    target.aboutustv = Utils.findRequiredViewAsType(source, R.id.aboutustv, "field 'aboutustv'", TextView.class);
    target.settingstv = Utils.findRequiredViewAsType(source, R.id.settingstv, "field 'settingstv'", TextView.class);
    target.transaction = Utils.findRequiredViewAsType(source, R.id.transaction, "field 'transaction'", ImageView.class);
    target.transactiondetailstv = Utils.findRequiredViewAsType(source, R.id.transactiondetailstv, "field 'transactiondetailstv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite, "field 'invite' and method 'onViewClicked'");
    target.invite = Utils.castView(view, R.id.invite, "field 'invite'", RelativeLayout.class);
    inviteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyAccountActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the binding's own reference first means a failure in the clearing below still leaves
    // this binding counted as cleared.
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity stops holding views
    // after unbind. A field added to the constructor must also be added here, or it keeps its
    // view.
    target.sdview = null;
    target.userName = null;
    target.number = null;
    target.accountMy = null;
    target.balance = null;
    target.coupon = null;
    target.deposit = null;
    target.order = null;
    target.status = null;
    target.membership = null;
    target.helpcenter = null;
    target.aboutus = null;
    target.settings = null;
    target.mypurse = null;
    target.title = null;
    target.faq = null;
    target.setting = null;
    target.aboutUs = null;
    target.orderList = null;
    target.coupons = null;
    target.memberships = null;
    target.proxy = null;
    target.proxys = null;
    target.bankCard = null;
    target.offers = null;
    target.hold = null;
    target.transactions = null;
    target.me = null;
    target.authorizedAmount = null;
    target.coupontv = null;
    target.ordertv = null;
    target.bankCards = null;
    target.bankcardtv = null;
    target.membershipcardtv = null;
    target.offer = null;
    target.shopCoupontv = null;
    target.Helpcentertv = null;
    target.aboutustv = null;
    target.settingstv = null;
    target.transaction = null;
    target.transactiondetailstv = null;
    target.invite = null;

    // Listeners are removed through the stored views, because the activity's fields were just
    // nulled. Each listener holds target, so leaving one attached would keep the activity
    // reachable from the view tree.
    sdviewClick.setOnClickListener(null);
    sdviewClick = null;
    faqClick.setOnClickListener(null);
    faqClick = null;
    settingClick.setOnClickListener(null);
    settingClick = null;
    aboutUsClick.setOnClickListener(null);
    aboutUsClick = null;
    orderListClick.setOnClickListener(null);
    orderListClick = null;
    couponsClick.setOnClickListener(null);
    couponsClick = null;
    membershipsClick.setOnClickListener(null);
    membershipsClick = null;
    proxysClick.setOnClickListener(null);
    proxysClick = null;
    bankCardClick.setOnClickListener(null);
    bankCardClick = null;
    offersClick.setOnClickListener(null);
    offersClick = null;
    transactionsClick.setOnClickListener(null);
    transactionsClick = null;
    meClick.setOnClickListener(null);
    meClick = null;
    inviteClick.setOnClickListener(null);
    inviteClick = null;
  }
}
