/*
 * Sells charging memberships: initData asks the presenter for the plans, Success turns each into a
 * NewMemberBean with price data, tip text and button label, and shows them in a horizontal list
 * whose taps open a purchase dialog. Dialog buttons come back to onPositiveButtonClick as status
 * codes that apply a coupon, pay from the account balance when it covers the price, or send the
 * payment to Adyen, either with a saved card or through the drop-in. The order id, amount and
 * payment method details are kept in fields that later callbacks reuse: the order status check,
 * its one-second retry through the handler, and the 3DS2 fingerprint or challenge step, which
 * forwards its result through getRecharges. EventBus events, some of which this activity posts to
 * itself, finish the screen, reload the plans, set the payment type or deliver the drop-in result.
 */
package com.norvetra.charger.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adyen.checkout.adyen3ds2.Adyen3DS2Component;
import com.adyen.checkout.base.ActionComponentData;
import com.adyen.checkout.base.model.PaymentMethodsApiResponse;
import com.adyen.checkout.base.model.payments.Amount;
import com.adyen.checkout.base.model.payments.response.Action;
import com.adyen.checkout.card.CardConfiguration;
import com.adyen.checkout.dropin.DropIn;
import com.adyen.checkout.dropin.DropInConfiguration;
import com.norvetra.charger.R;
import com.norvetra.charger.adapter.NewMemberShopAdapter;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.base.MyApplication;
import com.norvetra.charger.bean.AddCardBean;
import com.norvetra.charger.bean.AdyenBean;
import com.norvetra.charger.bean.AdyenCardBean;
import com.norvetra.charger.bean.AdyenRulesBean;
import com.norvetra.charger.bean.BuyCardBean;
import com.norvetra.charger.bean.CardList;
import com.norvetra.charger.bean.CardListBeanEntity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.MemCouponBean;
import com.norvetra.charger.bean.MemPayActionBean;
import com.norvetra.charger.bean.MembershipCardBean;
import com.norvetra.charger.bean.NewMemberBean;
import com.norvetra.charger.bean.PaymentBean;
import com.norvetra.charger.bean.PaymentsBean;
import com.norvetra.charger.bean.UserInfoBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.ImembershipCard;
import com.norvetra.charger.presenter.MembershipCardPresenter;
import com.norvetra.charger.service.YourDropInService;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.CustomTypefaceSpan;
import com.norvetra.charger.view.DialogUtils;
import com.norvetra.charger.view.LoadingDialog;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充电会员购买
 */
public class NewMemberTestActivity extends BaseActivity implements ImembershipCard, NewMemberShopAdapter.OnItemClickListener, DialogUtils.OnButtonClickListener {

    @BindView(R.id.title)
    TitleView title;//导航条
    @BindView(R.id.membershipList)
    RecyclerView membershipList;//卡列表

    /**
     * Created in initData. Every request in this class goes through it, including those made from
     * handler message 3 and the EventBus subscriber, so those paths rely on initData having run.
     */
    private MembershipCardPresenter presenter;
    /**
     * Cleared and rebuilt on each Success, then handed to a new adapter.
     */
    private ArrayList<NewMemberBean> cardlist = new ArrayList<>();//卡内容
    /**
     * Both are set by onItemClick. cardMoney is the price as text and is parsed again when a
     * coupon arrives. An empty cardId blocks the balance payment.
     */
    private String cardId = "", cardMoney = "";//会员卡id，价格
    private DialogUtils dialogUtils;
    /**
     * Starts as the plan price in onItemClick and is lowered by the coupon discount in received.
     * Status 9 compares it with the balance and refuses exactly zero.
     */
    private double newprice;//使用优惠券之后的新价格
    private int nums, paytype;//nums 3DS2回调计数，paytype 支付类型
    /**
     * Set once the 3DS2 component observer is registered, so later certification calls reuse that
     * single observer instead of adding another.
     */
    private boolean adyen3DS2Observed;
    private String cardtip;//优惠券折扣后的值
    private boolean status;//是否使用优惠券（true 使用优惠券，false 不使用优惠券）
    /**
     * Filled by upInformation. When it is non-empty, a balance shortfall offers these cards
     * instead of going straight to the drop-in.
     */
    private List<CardListBeanEntity> cardList = new ArrayList<>();//保存的卡列表
    /**
     * Set by onPersonal and compared with the two-decimal price. Until that callback arrives it
     * stays 0, so a purchase at any positive price takes the card path.
     */
    private double accountMy;//账户余额
    /**
     * Null means a new card through the drop-in. Status 4 sets it to the chosen saved card, and
     * buyAdyenSuccess then checks the payment directly with it.
     */
    private String bankCardId;//支付的卡id
    /**
     * Set from the balance order, the Adyen order or orderMessage, and sent with every status
     * check.
     */
    private String orderId;//验证卡使用
    private int paytypees;//3DS2验证类型 1指纹识别 2挑战验证
    private LoadingDialog loadingDialog;
    /**
     * Holds the payment methods JSON built in adyens; only that method writes and reads it.
     */
    private JSONObject jsonObject;
    /**
     * loop counts status-check retries and is reset to 0 before each new check sequence.
     * amountValue is the order amount from buyAdyenSuccess, sent as text with every Adyen check
     * and details call.
     */
    private int loop, amountValue;
    /**
     * Drop-in locale, chosen again from the saved "lang" preference each time adyens runs.
     */
    private Locale locale;
    /**
     * Shared prompt reused by showDialog and set back to null by handler message 1 when it is
     * dismissed.
     */
    private PromptDialog promptDialog;
    /**
     * Serialized payment method from the last drop-in result. When it is set, retries use
     * checkAdyenCard instead of checkCard; when it is null, the literal text "null" is sent in its
     * place.
     */
    private String methodDetails;

    /**
     * Copy of methodDetails sent with the 3DS2 details only when storePaymentMethod is true,
     * otherwise null.
     */
    private String methodDetail;

    /**
     * Store-card flag taken from the drop-in result and sent to the presenter as the text "true"
     * or "false".
     */
    private boolean storePaymentMethod;

    private String couponCode;//优惠券码

    /**
     * Id of the accepted coupon as text, empty when none. It is sent with both balance and Adyen
     * purchases.
     */
    private String couponId = "";

    /**
     * Fingerprint-step response, kept so a following challenge step can reuse its payment data.
     */
    private PaymentBean bean;

    private int intex;

    /**
     * Binding has to come before initView, which uses the bound title view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_member_test);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Registered here and unregistered in onDestroy. The activity also receives the events it
        // posts itself.
        EventBus.getDefault().register(this);
        title.setOnHeaderClickListener(titleView -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        // The view is attached before the first request so that the plan list can come back
        // through Success.
        presenter = new MembershipCardPresenter();
        presenter.attachView(this);
        presenter.memberlist(NewMemberTestActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending prompt dismissals, logout redirects and status retries so that none of
        // them run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created as a field on the main thread and uses three message codes: 1 closes the prompt, 2
     * logs the user out, and 3 repeats the order status check.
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
                // Message 2 clears the token, opens the login screen and posts a finish event,
                // which this activity's own subscriber also receives and acts on by finishing.
                setToken("");
                Intent intent = new Intent(NewMemberTestActivity.this, LoginActivity.class);
                startActivity(intent);
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            } else if (msg.what == 3) {
                // Each retry increments loop; getOrder stops scheduling retries once loop reaches
                // 20.
                loop++;
                // With stored method details, the Adyen check is repeated with them; without them,
                // the plain checkCard runs, as it does for balance orders.
                if (methodDetails != null) {
                    presenter.checkAdyenCard(NewMemberTestActivity.this, orderId, "GBP", amountValue + "",
                            "ANDROID", "GB", methodDetails, orderId, "en-US", bankCardId, storePaymentMethod + "");
                } else {
                    presenter.checkCard(NewMemberTestActivity.this, orderId);
                }
            }
        }
    };

    /**
     * Acts only on the first non-empty field of the event, checked in this order: finish, card
     * bought, Adyen result, payment type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager event) {
        if (event != null) {
            if (event.getFinishs() != null) {
                finish();
            } else if (event.isCardBuy()) {
                presenter.memberlist(NewMemberTestActivity.this);
            } else if (event.getAdyen() != null) {
                // The drop-in result is used only after Adyen() has posted pay type 3, which this
                // subscriber stores in paytype.
                if (paytype == 3) {
                    adyenLease(event.getAdyen());
                }
            } else if (event.getPayType() != 0) {
                paytype = event.getPayType();
            }
        }
    }

    /**
     * Parses the drop-in result and keeps its payment method as JSON in methodDetails, together
     * with the store-card flag, for later retries and 3DS2 details. It then resets the retry count
     * and checks the Adyen payment for the current order, amount and saved card.
     */
    private void adyenLease(String adyen) {
        AdyenRulesBean adyenRulesBean = new Gson().fromJson(adyen, AdyenRulesBean.class);
        AdyenRulesBean.NameValuePairsBeanXX.PaymentMethodBean.NameValuePairsBean nameValuePairsBeanXX = adyenRulesBean.getNameValuePairs().getPaymentMethod().getNameValuePairs();
        methodDetails = new Gson().toJson(nameValuePairsBeanXX);
        storePaymentMethod = adyenRulesBean.getNameValuePairs().isStorePaymentMethod();
        loop = 0;

        presenter.checkAdyenCard(NewMemberTestActivity.this, orderId, "GBP", amountValue + "",
                "ANDROID", "GB", new Gson().toJson(nameValuePairsBeanXX), orderId, "en-US", bankCardId, storePaymentMethod + "");

    }

    @Override
    public void showDialog(String msg, boolean isFailure) {
        // Does nothing when isLiving reports the activity gone, so no dialog is attached to a
        // finishing window.
        if (!isLiving(NewMemberTestActivity.this)) {
            return;
        }
        // The single prompt is reused, so a second message replaces the text instead of stacking
        // dialogs.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(NewMemberTestActivity.this);
        }
        promptDialog.setTvTip(msg + "", isFailure);
        promptDialog.show();

        // Each call replaces any pending dismiss with its own, so the shared prompt closes 2 seconds
        // after the latest call.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Requests the saved cards before anything else, so they load even when the plan list is
     * empty.
     */
    @Override
    public void Success(List<MembershipCardBean> membership) {
        presenter.getCardList(NewMemberTestActivity.this);

        cardlist.clear();

        // A null or empty list leaves cardlist cleared and returns before the adapter is replaced.
        if (membership == null || membership.size() == 0) {
            return;
        }

        Log.e("cardlist", new Gson().toJson(membership));

        for (int i = 0; i < membership.size(); i++) {
            NewMemberBean newMemberBean = new NewMemberBean();
            newMemberBean.setId(membership.get(i).getId());
            newMemberBean.setPriceGbp(membership.get(i).getPriceGbp());
            // A failure in the price calculation is logged, and the bean is still added with
            // whatever fields were set so far.
            try {
                setMemBerPriceData(membership.get(i), membership.get(i).getType(), newMemberBean);
            } catch (Exception e) {
                Log.e("setMemBerPriceData", e.getMessage());
            }
            // Types 1 to 4 set the label, tip, highlighted tail and button text. A bean of any
            // other type keeps only its id and prices.
            if (membership.get(i).getType() == 1) {
                newMemberBean.setType(getString(R.string.Lite));
                String s = String.format(getString(R.string.newMemberTip), "7");
                newMemberBean.setTip(s);

                MyApplication myApplication = (MyApplication) getApplication();
                SpannableString spannableString = new SpannableString(s);
                if (Constant.Language.equals("en-US")) {
                    // The bold, coloured span covers the last 10 characters of the tip for en-US
                    // and the last 3 otherwise, so these counts depend on the wording of the
                    // string resource. A tip shorter than the count makes setSpan throw outside
                    // the try.
                    spannableString.setSpan(new CustomTypefaceSpan("", myApplication.getGilroyBold()), s.length() - 10, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#633F19")), s.length() - 10, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new CustomTypefaceSpan("", myApplication.getGilroyBold()), s.length() - 3, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#633F19")), s.length() - 3, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                newMemberBean.setSpannableString(spannableString);
                // Type 1 shows the price followed by the pound sign and the weekly label; the
                // other types put the pound sign first.
                newMemberBean.setButtontv(membership.get(i).getPriceGbp() + "￡/" + getString(R.string.weeklyscard));
            } else if (membership.get(i).getType() == 2) {
                newMemberBean.setType(getString(R.string.Lite));
                // Same pattern, with 30 as the format argument and tails of 11 characters for
                // en-US or 4 otherwise. Storing the tip after building the span changes nothing.
                String s = String.format(getString(R.string.newMemberTip), "30");

                MyApplication myApplication = (MyApplication) getApplication();
                SpannableString spannableString = new SpannableString(s);
                if (Constant.Language.equals("en-US")) {
                    spannableString.setSpan(new CustomTypefaceSpan("", myApplication.getGilroyBold()), s.length() - 11, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#633F19")), s.length() - 11, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new CustomTypefaceSpan("", myApplication.getGilroyBold()), s.length() - 4, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#633F19")), s.length() - 4, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                newMemberBean.setSpannableString(spannableString);

                newMemberBean.setTip(s);
                newMemberBean.setButtontv("￡" + membership.get(i).getPriceGbp());
            } else if (membership.get(i).getType() == 3) {
                newMemberBean.setType(getString(R.string.Advance));
                // Type 3 formats the three-month string with 3 and highlights the last 12
                // characters for en-US or the last 4 otherwise.
                String s = String.format(getString(R.string.ThreeMonths), "3");
                newMemberBean.setTip(s);

                MyApplication myApplication = (MyApplication) getApplication();
                SpannableString spannableString = new SpannableString(s);
                if (Constant.Language.equals("en-US")) {
                    spannableString.setSpan(new CustomTypefaceSpan("", myApplication.getGilroyBold()), s.length() - 12, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#633F19")), s.length() - 12, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new CustomTypefaceSpan("", myApplication.getGilroyBold()), s.length() - 4, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#633F19")), s.length() - 4, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                newMemberBean.setSpannableString(spannableString);

                newMemberBean.setButtontv("￡" + membership.get(i).getPriceGbp());
            } else if (membership.get(i).getType() == 4) {
                newMemberBean.setType(getString(R.string.Premium));
                // Type 4 uses the year string unformatted, with tails of 10 characters for en-US
                // or 2 otherwise.
                String s = getString(R.string.AYear);
                newMemberBean.setTip(s);
                newMemberBean.setButtontv("￡" + membership.get(i).getPriceGbp());

                MyApplication myApplication = (MyApplication) getApplication();
                SpannableString spannableString = new SpannableString(s);
                if (Constant.Language.equals("en-US")) {
                    spannableString.setSpan(new CustomTypefaceSpan("", myApplication.getGilroyBold()), s.length() - 10, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#633F19")), s.length() - 10, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new CustomTypefaceSpan("", myApplication.getGilroyBold()), s.length() - 2, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#633F19")), s.length() - 2, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                newMemberBean.setSpannableString(spannableString);
            }
            cardlist.add(newMemberBean);
        }
        // A new horizontal layout manager and adapter are created on every call, so a reload
        // replaces the list rather than updating it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);//创建布局管理
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        membershipList.setLayoutManager(layoutManager);

        Log.e("membershipList", new Gson().toJson(cardlist));

        NewMemberShopAdapter newMemberShopAdapter = new NewMemberShopAdapter(cardlist, NewMemberTestActivity.this);
        newMemberShopAdapter.setOnItemClickListener(this);
        membershipList.setAdapter(newMemberShopAdapter);

    }

    @Override
    public void buyFailure() {

    }

    /**
     * A balance purchase returns an order id. The retry count is reset, and the first status check
     * starts the polling.
     */
    @Override
    public void buySuccess(BuyCardBean entity) {
        if (entity != null) {
            orderId = entity.getOrderId();
            loop = 0;
            presenter.checkCard(NewMemberTestActivity.this, orderId);
        }
    }

    /**
     * Posts a card-bought event, which this activity's subscriber receives and answers by
     * reloading the plans.
     */
    @Override
    public void buySuccess() {
        EventMeager meager = new EventMeager();
        meager.setCardBuy(true);
        EventBus.getDefault().post(meager);
    }

    /**
     * Schedules the logout of message 2 after 2 seconds; onDestroy cancels it if the activity goes
     * first.
     */
    @Override
    public void onErr() {
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void upData(AddCardBean entity) {

    }

    /**
     * Asks the presenter for user info, then replaces cardList with a copy of each saved card's
     * expiry, type, id, brand and last four digits, as used by the selection dialog.
     */
    @Override
    public void upInformation(List<CardList> list) {
        presenter.initUserInfo(null);

        cardList.clear();
        for (int i = 0; i < list.size(); i++) {
            CardListBeanEntity cardListBeanEntity = new CardListBeanEntity();
            cardListBeanEntity.setCardExpYear(list.get(i).getCardExpYear());
            cardListBeanEntity.setCardExpMonth(list.get(i).getCardExpMonth());
            cardListBeanEntity.setCardType(list.get(i).getCardType());
            cardListBeanEntity.setId(list.get(i).getId());
            cardListBeanEntity.setCardBrand(list.get(i).getCardBrand());
            cardListBeanEntity.setCardLast4(list.get(i).getCardLast4());
            cardList.add(cardListBeanEntity);
        }
    }

    @Override
    public void Inquire() {

    }

    /**
     * Each call schedules another check one second later until loop equals 20. Because loop starts
     * at 0 and grows only in message 3, at most 20 retries follow the first check before the
     * failure prompt appears.
     */
    @Override
    public void getOrder() {
        if (loop == 20) {
            showDialog(getString(R.string.FailedPurchases), false);
        } else {
            handler.sendEmptyMessageDelayed(3, 1000);
        }
    }

    /**
     * Marks the coupon as used and lowers the price by the coupon's discounted amount. For
     * example, a 10.0 plan with a discounted price of 2.0 leaves newprice at 8.0.
     */
    @Override
    public void received(MemCouponBean entity) {
        if (entity != null) {
            status = true;//使用
            couponId = entity.getId() + "";

            newprice = Double.parseDouble(cardMoney) - entity.getDiscountedPrice();

            Log.e("newprice", newprice + "bb");

            if (dialogUtils == null) {
                dialogUtils = new DialogUtils();
            }
            dialogUtils.setOnButtonClickListener(this);
            if (Constant.Language.equals("zh-CN")) {
                cardtip = getString(R.string.symbols) + entity.getDiscountedPrice() + " (" + entity.getDiscountGbp() + " " + getString(R.string.off) + ")";
            } else {
                // Outside zh-CN the discount is shown as a percentage off: a discountGbp of 8
                // gives 100 - 80 = 20, and the int cast drops any fraction, so 8.25 gives 17.
                int roundedValue = (int) (100 - (entity.getDiscountGbp() * 10));
                cardtip = getString(R.string.symbols) + entity.getDiscountedPrice() + " (" + roundedValue + "% " + getString(R.string.off) + ")";
            }
            // Reopens the coupon dialog showing the discount text, with the coupon marked as in
            // use.
            dialogUtils.showBuyCouponMemBer(NewMemberTestActivity.this, true, cardtip, status);
        }
    }

    @Override
    public void onPersonal(UserInfoBean entity) {
        if (entity != null) {
            accountMy = entity.getAccountMy();
        }
    }

    /**
     * Stores the amount and order id used by every later check and 3DS2 details call.
     */
    @Override
    public void buyAdyenSuccess(AdyenCardBean entity) {
        if (entity != null) {
            amountValue = entity.getMethodParam().getAmountValue();
            orderId = entity.getMethodParam().getOredsn();

            // With a saved card chosen, the drop-in is skipped and the payment is checked at once.
            // methodDetails falls back to the text "null" when there is no drop-in result.
            if (bankCardId != null) {
                loop = 0;
                presenter.checkAdyenCard(NewMemberTestActivity.this, orderId, "GBP", amountValue + "",
                        "ANDROID", "GB", methodDetails != null ? methodDetails : "null", orderId, "en-US", bankCardId, storePaymentMethod + "");
            } else {
                AdyenCardBean.ResponseBean responseBean = entity.getResponse();

                // Rebuilds the response with the groups and only the first payment method, so the
                // drop-in offers a single method; an empty method list would throw here.
                AdyenCardBean.ResponseBean responseBeans = new AdyenCardBean.ResponseBean();
                responseBeans.setGroups(responseBean.getGroups());

                List paymentMethodsBeanList = new ArrayList<>();
                paymentMethodsBeanList.add(responseBean.getPaymentMethods().get(0));

                responseBeans.setPaymentMethods(paymentMethodsBeanList);

                adyens(entity.getMethodParam().getAmountCurrency(), entity.getMethodParam().getAmountValue(), responseBeans);
            }

        }
    }


    /**
     * Builds a card configuration and an amount, passes an intent for ResultActivity as the
     * drop-in's result intent, and starts the drop-in with the payment methods converted to the
     * Adyen SDK's format.
     */
    private void adyens(String currency, int price, AdyenCardBean.ResponseBean responseBean) {
        //根据保存的语言设置选择地区
        if (SPUtils.getString(NewMemberTestActivity.this, "lang", "").equals("zh-CN")) {
            locale = Locale.CHINESE;
        } else {
            locale = Locale.ENGLISH;
        }

        String adyenKey = Constant.adyenKey;
        //银行卡支付
        CardConfiguration cardConfiguration = new CardConfiguration.Builder(NewMemberTestActivity.this, adyenKey)
                .setShopperLocale(locale)
                .build();

        //支付金额
        Amount amount = new Amount();
        amount.setCurrency(currency);
        amount.setValue(price);
        Intent intent = new Intent(NewMemberTestActivity.this, ResultActivity.class);

        Log.e("Respons", new Gson().toJson(responseBean));
        DropInConfiguration dropInConfiguration = new DropInConfiguration.Builder(this, intent, YourDropInService.class)
                .setAmount(amount)
                .setEnvironment(Constant.environment)
                .setShopperLocale(locale)
                .addCardConfiguration(cardConfiguration)
                .build();

        try {
            // The response goes to JSON, is read into AdyenBean and is written back as a
            // JSONObject for the SDK serializer to parse. On a JSONException the error is logged
            // and the payment is not started.
            AdyenBean adyenBean = new Gson().fromJson(new Gson().toJson(responseBean), AdyenBean.class);
            jsonObject = new JSONObject(new Gson().toJson(adyenBean));
            Log.e("jsonObjectbbb", new Gson().toJson(jsonObject));
            DropIn.startPayment(this, PaymentMethodsApiResponse.SERIALIZER.deserialize(jsonObject), dropInConfiguration);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("jsonObject", e.getMessage() + "");
        }
    }

    /**
     * Made non-cancellable so back presses do not close it; only dismissLoading closes it here.
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(NewMemberTestActivity.this);
        }
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Restarts the Adyen status check from retry 0 with the stored order, amount and method
     * details.
     */
    @Override
    public void payPalFinish() {
        loop = 0;
        presenter.checkAdyenCard(NewMemberTestActivity.this, orderId, "GBP", amountValue + "",
                "ANDROID", "GB", methodDetails != null ? methodDetails : "null", orderId, "en-US", bankCardId, storePaymentMethod + "");
    }

    /**
     * Takes the 3DS2 action JSON, decides whether it is a fingerprint or a challenge, and hands
     * the parsed Action to the Adyen 3DS2 component, whose results reach getRecharges.
     */
    @Override
    public void certification(String resultCode) {
        Log.e("jsons", resultCode);
        Adyen3DS2Component adyen3Ds2Component = Adyen3DS2Component.PROVIDER.get(this);

        getLog(resultCode);

        // The check runs on the raw payload, before the upper-case names are rewritten below, so
        // both the mixed-case and the upper-case "IdentifyShopper" select the fingerprint path; any other
        // payload takes the challenge path.
        if (resultCode.contains("IdentifyShopper") || resultCode.contains("IDENTIFYSHOPPER")) {
            paytypees = 1;
            nums = 1;
        } else {
            paytypees = 2;
            nums = 1;
        }
        // Upper-case action names are rewritten to the mixed-case spelling before Gson parses the
        // payload.
        resultCode = resultCode.replaceAll("IDENTIFYSHOPPER", "IdentifyShopper");
        resultCode = resultCode.replaceAll("THREEDS2FINGERPRINT", "threeDS2Fingerprint");
        resultCode = resultCode.replaceAll("THREEDS2CHALLENGE", "threeDS2Challenge");

        MemPayActionBean payActionBean = new Gson().fromJson(resultCode, MemPayActionBean.class);
        Log.e("payActionBean---->", new Gson().toJson(payActionBean));

        try {
            if (payActionBean != null) {
                // The action part is turned back into an org.json object, because
                // Action.SERIALIZER reads a JSONObject rather than a Gson bean.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(payActionBean.getAction()));
                Action action = Action.SERIALIZER.deserialize(jsonObject);

                Log.e("deserialize", new Gson().toJson(action));

                adyen3Ds2Component.handleAction(this, action);
                // Registered once per activity instance; later actions reuse it, and each result
                // it emits goes to getRecharges.
                if (!adyen3DS2Observed) {
                    adyen3DS2Observed = true;
                    adyen3Ds2Component.observe(this, new Observer<ActionComponentData>() {
                        @Override
                        public void onChanged(ActionComponentData actionComponentData) {
                            // Check your payment result
                            Log.e("actionComponentData", "______________________________>" + "num=" + nums);

                            getRecharges(new Gson().toJson(actionComponentData));
                        }
                    });
                }
            } else {
                Log.e("actionComponentData", "payActionBean==null");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("actionComponentData", e.getMessage() + "bb");
        }
    }

    /**
     * Sends the 3DS2 result to the presenter. A fingerprint is sent at once; a challenge is sent
     * only on the counted callback. The method details go along only when the card is to be
     * stored.
     */
    private void getRecharges(String s) {

        if (storePaymentMethod) {
            methodDetail = methodDetails;
        } else {
            methodDetail = null;
        }

        if (paytypees == 1) {
            // The fingerprint response is kept in bean so that a following challenge can read its
            // payment data.
            bean = new Gson().fromJson(s, PaymentBean.class);
            String value = bean.getDetails().getNameValuePairs().get_$Threeds2Fingerprint71();
            String paymentData = bean.getPaymentData();
            presenter.adyenPaymentDetails(null, amountValue + "", value, orderId, paymentData, paytypees + "", methodDetail, storePaymentMethod + "");
        } else if (paytypees == 2) {
            nums++;
            // Challenge details are sent only when the counter reaches 2. The counter is set to 1
            // when each action arrives and grows by one per callback of the one observer here.
            if (nums == 2) {
                PaymentsBean paymentsBean = new Gson().fromJson(s, PaymentsBean.class);
                String value = paymentsBean.getDetails().getNameValuePairs().get_$Threeds2ChallengeResult7();
                // The payment data is read from the bean kept by the earlier fingerprint step; only
                // with no such step is it read from this challenge response.
                String paymentData = (bean != null ? bean : new Gson().fromJson(s, PaymentBean.class)).getPaymentData();
                presenter.adyenPaymentDetails(null, amountValue + "", value, orderId, paymentData, paytypees + "", methodDetail, storePaymentMethod + "");
            }
        }
    }

    /**
     * Splits long payloads into 4000-character pieces tagged by offset, since Logcat cuts long
     * entries. A 9000-character text is logged as msg0, msg4000 and msg8000, the last holding 1000
     * characters.
     */
    private void getLog(String resultCode) {
        //打印log
        if (resultCode.length() > 4000) {
            for (int i = 0; i < resultCode.length(); i += 4000) {
                if (i + 4000 < resultCode.length()) {
                    Log.e("msg" + i, resultCode.substring(i, i + 4000));
                } else {
                    Log.e("msg" + i, resultCode.substring(i, resultCode.length()));
                }
            }
        } else {
            Log.e("msg", resultCode);
        }
    }

    /**
     * Replaces the order id used by every later status check and 3DS2 details call.
     */
    @Override
    public void orderMessage(String orderId) {//订单号
        this.orderId = orderId;
    }

    /**
     * Reopens the coupon dialog with the invalid-coupon text and the coupon marked as unused;
     * status, couponId and newprice are left as they were.
     */
    @Override
    public void receivedFailure() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        dialogUtils.setOnButtonClickListener(this);
        dialogUtils.showBuyCouponMemBer(NewMemberTestActivity.this, true, getString(R.string.Invalidcoupon), false);
    }

    /**
     * Uses its own DialogUtils instead of the shared one, but its buttons still report to
     * onPositiveButtonClick.
     */
    @Override
    public void expirationReminder(String expiration) {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.setOnButtonClickListener(this);
        dialogUtils.showLogOuts(NewMemberTestActivity.this, expiration);
    }

    /**
     * Sets the price for the tapped plan and clears the coupon and saved-card choices, so nothing
     * chosen for an earlier plan carries into this purchase.
     */
    @Override
    public void onItemClick(NewMemberBean data) {
        cardId = data.getId() + "";
        newprice = data.getPriceGbp();
        cardMoney = data.getPriceGbp() + "";
        couponCode = null;
        bankCardId = null;
        status = false;//不使用优惠卷
        couponId = "";

        payCard();
    }

    /**
     * Opens the buy dialog through the shared DialogUtils, whose buttons report back to
     * onPositiveButtonClick.
     */
    private void payCard() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        dialogUtils.showBuyMemBer(NewMemberTestActivity.this, getString(R.string.buy));
        dialogUtils.setOnButtonClickListener(this);
    }

    /**
     * The first chain handles these status codes: 3 opens coupon entry, 7 reopens the buy dialog,
     * 6 submits message as a coupon code for the current price, and 8 shows message as a failure
     * prompt.
     */
    @Override
    public void onPositiveButtonClick(int status, String message, AlertDialog alertDialog) {
        if (status == 3) {
            if (dialogUtils == null) {
                dialogUtils = new DialogUtils();
            }
            dialogUtils.showBuyCouponMemBer(NewMemberTestActivity.this, false, "", this.status);
            dialogUtils.setOnButtonClickListener(this);
        } else if (status == 7) {
            payCard();
        } else if (status == 6) {
            couponCode = message;
            presenter.getCoupons(null, cardMoney, message);
        } else if (status == 8) {
            showDialog(message, true);
        }

        // This chain is separate from the one above; 9, 4, 1 and 5 reach only this one. The parameter
        // status shadows the coupon flag this.status.
        if (status == 9) {//9 用余额/保存银行卡支付 会员购买
            // Payment needs a chosen plan, so an empty cardId is refused before any request is
            // made.
            if (cardId.equals("")) {
                showDialog(getString(R.string.dataFailed), true);
                return;
            }
            // A price of exactly 0 is refused as well, including one that a coupon has brought
            // down to nothing.
            if (newprice == 0) {
                showDialog(getString(R.string.dataFailed), true);
                return;
            }

            // 创建 DecimalFormat 对象，设置格式模式
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            // Formats to two decimals with a dot separator whatever the device locale, so parsing
            // the text back works. For example, 7.5 becomes "7.50" and 0.5 becomes ".50", which
            // still parses as 0.5.
            String formattedNumber = df.format(newprice);
            Log.e("accountMy","accountMy="+accountMy+",newprice="+Double.parseDouble(formattedNumber));
            // Pays from the balance (type "9") when it covers the rounded price. Otherwise saved
            // cards are offered if any exist, and only when there are none does the drop-in start,
            // with message passed along.
            if (accountMy >= Double.parseDouble(formattedNumber)) {
                presenter.buyCard(NewMemberTestActivity.this, cardId, "9", message, couponId, couponCode);
            } else {
                if (cardList.size() != 0) {
                    showCardList();
                } else {
                    Adyen(message);
                }
            }
        } else if (status == 4) {
            // Status 4 carries the chosen saved card id in message, so buyAdyenSuccess will skip
            // the drop-in.
            bankCardId = message;
            Adyen("");
        } else if (status == 1 || status == 5) {
            // Statuses 1 and 5 clear the saved card, so buyAdyenSuccess opens the drop-in.
            bankCardId = null;
            Adyen("");
        }
    }

    /**
     * Posts pay type 3 first so the subscriber will accept the drop-in result, then requests an
     * Adyen order (type "14") for the plan with the coupon details.
     */
    private void Adyen(String message) {
        EventMeager meager = new EventMeager();
        meager.setPayType(3);
        EventBus.getDefault().post(meager);

        presenter.buyAdyenCard(NewMemberTestActivity.this, cardId, "14", message, couponId, couponCode);
    }

    /**
     * Passes the cardList filled by upInformation to the bank card selection dialog.
     */
    private void showCardList() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        dialogUtils.setOnButtonClickListener(this);
        dialogUtils.showSelectBankCard(NewMemberTestActivity.this, cardList);
    }

    /**
     * 计算会员价格、折扣及按天数均摊的金额
     */
    private NewMemberBean setMemBerPriceData(MembershipCardBean membershipCardBean, int type, NewMemberBean memberBean) {
        // Fills the price fields on memberBean. With no discount, or a discount of 0, the per-day
        // amount is the price divided by 7, 30, 90 or 365 days for types 1 to 4, rounded half up
        // to two places; for example, 9.99 over 7 days gives 1.43.
        if (membershipCardBean.getDiscount() != null) {
            if (membershipCardBean.getDiscount() == 0) {
                memberBean.setPrice(membershipCardBean.getPriceGbp());
                BigDecimal price = new BigDecimal(membershipCardBean.getPriceGbp());
                if (type == 1) {
                    memberBean.setMonthlyAmount(price.divide(new BigDecimal(7), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
                } else if (type == 2) {
                    memberBean.setMonthlyAmount(price.divide(new BigDecimal(30), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
                } else if (type == 3) {
                    memberBean.setMonthlyAmount(price.divide(new BigDecimal(90), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
                } else if (type == 4) {
                    memberBean.setMonthlyAmount(price.divide(new BigDecimal(365), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            } else {
                // A non-zero discount is the fraction paid. For example, price 30 with discount
                // 0.8 gives a preferential price of 24.00, a discount of 20.0 per cent off, a dis
                // of 8.0 and, for type 2, a per-day amount of 24 / 30 = 0.80.
                double price = membershipCardBean.getPriceGbp();
                memberBean.setPrice(price);
                double discounts = 1 - membershipCardBean.getDiscount();
                BigDecimal p = new BigDecimal(price);
                // BigDecimal(double) keeps the exact binary value of the double, so the setScale
                // rounding is what turns a product such as 24.0000000000000004 into 24.00.
                BigDecimal cash = new BigDecimal(membershipCardBean.getDiscount()).multiply(p);
                memberBean.setPreferentialPrice(cash.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                BigDecimal hundred = new BigDecimal(100);
                memberBean.setDiscount(new BigDecimal(discounts).multiply(hundred).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
                BigDecimal ten = new BigDecimal(10);
                memberBean.setDis(new BigDecimal(membershipCardBean.getDiscount()).multiply(ten).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
                if (type == 1) {
                    memberBean.setMonthlyAmount(cash.divide(new BigDecimal(7), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
                } else if (type == 2) {
                    memberBean.setMonthlyAmount(cash.divide(new BigDecimal(30), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
                } else if (type == 3) {
                    memberBean.setMonthlyAmount(cash.divide(new BigDecimal(90), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
                } else if (type == 4) {
                    memberBean.setMonthlyAmount(cash.divide(new BigDecimal(365), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            }
        } else {
            memberBean.setPrice(membershipCardBean.getPriceGbp());
            BigDecimal price = new BigDecimal(membershipCardBean.getPriceGbp());
            if (type == 1) {
                memberBean.setMonthlyAmount(price.divide(new BigDecimal(7), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
            } else if (type == 2) {
                memberBean.setMonthlyAmount(price.divide(new BigDecimal(30), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
            } else if (type == 3) {
                memberBean.setMonthlyAmount(price.divide(new BigDecimal(90), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
            } else if (type == 4) {
                memberBean.setMonthlyAmount(price.divide(new BigDecimal(365), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
            }
        }

        return memberBean;
    }
}
