/*
 * Builds the account screen and keeps it in step with the logged-in user. onCreate binds views
 * with ButterKnife, then initView sets fonts and language, registers for EventBus and asks the
 * presenter for user info. Presenter callbacks fill the screen: onPersonal writes the profile
 * fields and asks for the membership list, and Success sets or clears a badge beside the name. A
 * Handler shares the promptDialog field with showDialog and also runs the delayed error path.
 * onDestroy undoes the registrations made in initView.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvetra.charger.R;
import com.norvetra.charger.agent.activity.HomeActivity;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.base.MyApplication;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.MembershipCardBean;
import com.norvetra.charger.bean.UserInfoBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IPersonalCenter;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.PersonalCenterPresenter;
import com.norvetra.charger.utils.Base64Util;
import com.norvetra.charger.utils.FontUtils;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.utils.Utils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAccountActivity extends BaseActivity implements IPersonalCenter {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.sdview)
    SimpleDraweeView sdview;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.accountMy)
    TextView accountMy;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.mypurse)
    LinearLayout mypurse;
    @BindView(R.id.offer)
    ImageView offer;
    @BindView(R.id.coupontv)
    TextView coupontv;
    @BindView(R.id.coupons)
    LinearLayout coupons;
    @BindView(R.id.bankCards)
    ImageView bankCards;
    @BindView(R.id.bankcardtv)
    TextView bankcardtv;
    @BindView(R.id.bankCard)
    RelativeLayout bankCard;
    @BindView(R.id.balance)
    LinearLayout balance;
    @BindView(R.id.orderList)
    LinearLayout orderList;
    @BindView(R.id.status)
    LinearLayout status;
    @BindView(R.id.ordertv)
    TextView ordertv;
    @BindView(R.id.me)
    RelativeLayout me;
    @BindView(R.id.deposit)
    LinearLayout deposit;
    @BindView(R.id.proxys)
    RelativeLayout proxys;
    @BindView(R.id.membership)
    ImageView membership;
    @BindView(R.id.membershipcardtv)
    TextView membershipcardtv;
    @BindView(R.id.memberships)
    RelativeLayout memberships;
    @BindView(R.id.authorizedAmount)
    TextView authorizedAmount;
    @BindView(R.id.hold)
    TextView hold;
    @BindView(R.id.proxy)
    ImageView proxy;
    @BindView(R.id.invite)
    RelativeLayout invite;
    @BindView(R.id.shopCoupontv)
    TextView shopCoupontv;
    @BindView(R.id.offers)
    RelativeLayout offers;
    @BindView(R.id.aboutus)
    ImageView aboutus;
    @BindView(R.id.aboutustv)
    TextView aboutustv;
    @BindView(R.id.aboutUs)
    RelativeLayout aboutUs;
    @BindView(R.id.helpcenter)
    ImageView helpcenter;
    @BindView(R.id.Helpcentertv)
    TextView Helpcentertv;
    @BindView(R.id.faq)
    RelativeLayout faq;
    @BindView(R.id.settings)
    ImageView settings;
    @BindView(R.id.settingstv)
    TextView settingstv;
    @BindView(R.id.setting)
    RelativeLayout setting;
    @BindView(R.id.transaction)
    ImageView transaction;
    @BindView(R.id.transactiondetailstv)
    TextView transactiondetailstv;
    @BindView(R.id.transactions)
    RelativeLayout transactions;
    /**
     * Kept non-null only while a prompt is showing; the handler's message 1 dismisses it and sets
     * it back to null so the next showDialog builds a new one.
     */
    private PromptDialog promptDialog;
    private PersonalCenterPresenter presenter;
    private Typeface gilroymedium;
    private Typeface helveticaboldoblique;
    private Typeface gilroybold;
    /**
     * Set to 1 by Success when any membership card in the list reports getIsBuy() == 1, otherwise
     * reset to 0 at the start of each Success call.
     */
    private int isBuy = 0;
    private String cardTip = "";
    private Typeface typeFace;//字体
    /**
     * Message 1 closes the prompt dialog two seconds after showDialog; message 2 is queued by
     * onErr and runs the logout path.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                // Clears the stored token, opens LoginActivity, then posts a finish event; because
                // this activity is itself subscribed, the same event also reaches handleEvents,
                // and any other subscriber may close as well.
                setToken("");
                startActivity(new Intent(MyAccountActivity.this, LoginActivity.class));
                finish();
                EventMeager meager = new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        // Binding must come before initView, which reads the bound title, mypurse and text views.
        ButterKnife.bind(this);
        initData();
        initView();


    }


    @Override
    protected void initData() {


    }


    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initFonts();
        EventBus.getDefault().register(this);
        // The view is attached before initUserInfo so the presenter has a target for onPersonal,
        // showDialog and onErr.
        presenter = new PersonalCenterPresenter();
        presenter.attachView(this);
        presenter.initUserInfo(null);
        title.setOnHeaderClickListener(textView -> finish());
        mypurse.setOnClickListener(v -> startActivity(new Intent(this, MyPurseActivity.class)));
        initLang();
    }

    /**
     * Creates the typeface from the asset on the first call only and returns the cached instance
     * afterwards.
     */
    private Typeface getTextFace() {
        if (typeFace == null) {
            typeFace = Typeface.createFromAsset(getAssets(), "fonts/helveticaboldoblique.ttf");
        }
        return typeFace;
    }

    /**
     * Headline values (name, balance, coupon and order counts) get the application's bold-oblique
     * face through setFontBoldUtils; labels and secondary texts get the Gilroy medium face through
     * setFontUtils.
     */
    private void initFonts() {
        ArrayList<TextView> list = new ArrayList<>();
        list.add(userName);
        list.add(accountMy);
        list.add(coupon);
        list.add(order);
        MyApplication application = (MyApplication) getApplication();
        Typeface text_face = application.getHelveticaBoldOblique();
        FontUtils fontUtils = new FontUtils();
        fontUtils.setFontBoldUtils(list, text_face);
        ArrayList<TextView> list2 = new ArrayList<>();
        list2.add(number);
        list2.add(authorizedAmount);
        list2.add(coupontv);
        list2.add(ordertv);
        list2.add(bankcardtv);
        list2.add(membershipcardtv);
        list2.add(shopCoupontv);
        list2.add(Helpcentertv);
        list2.add(aboutustv);
        list2.add(settingstv);
        list2.add(transactiondetailstv);
        Typeface text_face3 = application.getGilroyMedium();
        FontUtils fontUtils2 = new FontUtils();
        fontUtils2.setFontUtils(list2, text_face3);

    }

    /**
     * Maps the stored "lang" preference to Constant.Language and a language code: only "zh-CN"
     * selects code 2; an empty value or any other string, for example "fr", falls back to "en-US"
     * and code 1.
     */
    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        String string = SPUtils.getString(this, "lang", "");
        Log.e("lang", "lang=" + string);
        if (string.equals("")) {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        } else if (string.equals("zh-CN")) {
            Constant.Language = "zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        } else {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so resources resolve in the language chosen through
        // MultiLanguageUtil before any view is inflated.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    /**
     * A non-null getFinishs() always wins and closes the screen; otherwise a lease, recharge,
     * avatar or card-purchase flag reloads user info, which in turn refreshes the membership badge
     * through onPersonal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager meager) {
        if (meager != null) {
            if (meager.getFinishs() != null) {
                finish();
            } else if (meager.isLeaseSuccessfully()) {
                presenter.initUserInfo(null);
            } else if (meager.isRechargeSuccessfully()) {
                presenter.initUserInfo(null);
            } else if (meager.isAvatar()) {
                presenter.initUserInfo(null);
            } else if (meager.isCardBuy()) {
                presenter.initUserInfo(null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so a queued message 2 cannot open LoginActivity after this screen
        // is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        // The presenter is torn down last, after EventBus unregistration, so no event can call
        // initUserInfo on a destroyed presenter.
        presenter.onDestroy();

    }

    @Override
    public void onPersonal(UserInfoBean bean) {
        // A null bean leaves every field unchanged and skips the membership request.
        if (bean != null) {
            // The first name is stored Base64-encoded and is decoded before display; isNull guards
            // the raw value first.
            userName.setText(Base64Util.decodeString(isNull(bean.getFirstName())) + " ");
            number.setText(getResources().getString(R.string.ID) + bean.getNumber());
            accountMy.setText(getString(R.string.money) + bean.getDeposit());
            coupon.setText(bean.getCouponNumber() + "");
            order.setText(bean.getOrderNumber() + "");
            sdview.setImageURI(isNull(bean.getPic()));
            // The partner entry is only ever made visible here, never hidden, so it stays shown
            // for the life of the screen once an agent profile arrives.
            if (bean.getIsAgent() == 1) {
                proxys.setVisibility(View.VISIBLE);
            }
            // Membership data is fetched only after a profile loads; Success is the callback that
            // receives the card list.
            presenter.memberlist(null);
        }
    }

    @Override
    public void showDialog(String msg, boolean flag) {
        // Returns early when isLiving reports the activity is no longer usable, so no dialog is
        // attached to a finishing window.
        if (!isLiving(this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip(msg + "", flag);
        promptDialog.show();
        // Removing the pending message restarts the two-second timer, so repeated prompts each
        // stay visible for a full two seconds after the latest call.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void onErr() {
        // The logout in message 2 runs two seconds later, leaving time for a prompt from
        // showDialog to be read.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void Success(List<MembershipCardBean> list) {
        // Both fields are reset first so a card bought earlier and since lapsed does not keep the
        // badge.
        isBuy = 0;
        cardTip = "";
        // An empty list resets isBuy but leaves the current badge drawable as it was.
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                // This local shadows the field, hence the MyAccountActivity.this qualifier below.
                // For cards with getIsBuy() values 0, 1, 0, the field ends as 1 and the badge is
                // shown.
                int isBuy = list.get(i).getIsBuy();

                if (isBuy == 1) {
                    MyAccountActivity.this.isBuy = 1;
                }
            }
            if (MyAccountActivity.this.isBuy == 1) {
                Drawable drawable = getResources().getDrawable(R.mipmap.prime);
                // Compound drawables need explicit bounds; using the intrinsic minimum size draws
                // the prime icon at its natural size to the right of the name.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                userName.setCompoundDrawables(null, null, drawable, null);
            } else {
                userName.setCompoundDrawables(null, null, null, null);
            }
        }
    }


    /**
     * Every branch acts only when Utils.isNotFastClick() returns true; otherwise the tap is
     * ignored.
     */
    @OnClick({R.id.aboutUs, R.id.faq, R.id.setting, R.id.sdview, R.id.coupons, R.id.bankCard, R.id.transactions, R.id.orderList, R.id.invite,
            R.id.memberships, R.id.me, R.id.proxys, R.id.offers})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sdview:
            case R.id.me://我的账户
                if (Utils.isNotFastClick()) {
                    // When getToken() returns an empty string, the login screen opens and the
                    // posted finish event also closes this screen through handleEvents; any other
                    // token opens PersonalInformationActivity.
                    if (getToken().equals("")) {
                        startActivity(new Intent(this, LoginActivity.class));
                        EventMeager meager = new EventMeager();
                        meager.setFinishs("finish");
                        EventBus.getDefault().post(meager);
                    } else {
                        startActivity(new Intent(this, PersonalInformationActivity.class));
                    }

                }
                break;
            case R.id.coupons: //优惠券
                if (Utils.isNotFastClick()) {
                    startActivity(new Intent(this, CouponsActivity.class));
                }
                break;
            case R.id.bankCard: //绑卡
                if (Utils.isNotFastClick()) {
                    startActivity(new Intent(this, PaymentMethodActivity.class));
                }
                break;
            case R.id.orderList: //充电记录
                if (Utils.isNotFastClick()) {
                    startActivity(new Intent(this, RentalRecordActivity.class));
                }
                break;
            case R.id.memberships: //会员
                if (Utils.isNotFastClick()) {
                    startActivity(new Intent(this, NewMemberTestActivity.class));
                }
                break;
            case R.id.transactions: //交易明细
                if (Utils.isNotFastClick()) {
                    startActivity(new Intent(this, TransactionDetailsActivity.class));
                }
                break;
            case R.id.proxys:  //合伙人复用户端的代理
                if (Utils.isNotFastClick()) {
                    // The agent HomeActivity is started with extra "id" set to "1", and
                    // setType("1") is called before the start.
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("id", "1");
                    setType("1");
                    startActivity(intent);
                }
                break;
            case R.id.offers: //周边优惠券
                if (Utils.isNotFastClick()) {
                    startActivity(new Intent(this, MerchantCouponActivity.class));
                }
                break;
            case R.id.invite: //邀请码
                if (Utils.isNotFastClick()) {
                    startActivity(new Intent(this, InvitationCodeActivity.class));
                }
                break;
            case R.id.aboutUs: //关于我们
                if (Utils.isNotFastClick()) {
                    startActivity(new Intent(this, AboutUsActivity.class));
                }
                break;
            case R.id.faq: //帮助中心
                if (Utils.isNotFastClick()) {
                    startActivity(new Intent(this, NewHelpCenterActivity.class));
                }
                break;
            case R.id.setting: //设置
                if (Utils.isNotFastClick()) {
                    startActivity(new Intent(this, SettingActivity.class));
                }
                break;

        }
    }


}
