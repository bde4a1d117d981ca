/*
 * Tops up the user's account balance. The screen loads the allowed amounts from the presenter into
 * a grid. Paying sends the selected amount to the presenter, which answers through the IRechaege
 * callbacks: adyenSuccess opens the Adyen Drop-in, Drop-in results come back as EventBus events
 * into adyenLease, 3DS2 actions arrive in certification and their results go through getRecharges.
 * A PayPal path (aliPaySuccess, then onActivityResult) also ends in rechargeFinish polling. The
 * handler runs all delayed work. When a required balance ("recharge") is passed in, a successful
 * top-up goes on to a balance lease and polls getRules. rechargeId, moneyNum, loop and the
 * pay-stage fields are shared across these callbacks.
 */
package com.norvetra.charger.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adyen.checkout.adyen3ds2.Adyen3DS2Component;
import com.adyen.checkout.base.ActionComponentData;
import com.adyen.checkout.base.model.PaymentMethodsApiResponse;
import com.adyen.checkout.base.model.payments.Amount;
import com.adyen.checkout.base.model.payments.response.Action;
import com.adyen.checkout.card.CardConfiguration;
import com.adyen.checkout.dropin.DropIn;
import com.adyen.checkout.dropin.DropInConfiguration;
import com.norvetra.charger.R;
import com.norvetra.charger.adapter.RechargeAdapter;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.AdyenRechargeBean;
import com.norvetra.charger.bean.AdyenRulesBean;
import com.norvetra.charger.bean.BalanceBean;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.PayActionBean;
import com.norvetra.charger.bean.PayNumBean;
import com.norvetra.charger.bean.PaymentBean;
import com.norvetra.charger.bean.PaymentMethodsBeans;
import com.norvetra.charger.bean.PaymentsBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IRechaege;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.RechaegePresenter;
import com.norvetra.charger.service.YourDropInService;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.LoadingDialog;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.paypal.android.sdk.payments.PayPalAuthorization;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity implements IRechaege {



    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.pay)
    TextView pay;
    private RechargeAdapter rechargeAdapter;
    /**
     * Amounts shown in the grid; after upCardList or a tap, exactly one entry has type true and is
     * the selected amount.
     */
    private ArrayList<PayNumBean> arrayList;
    private RechaegePresenter presenter;
    /**
     * Selected amount as text; it stays empty until an amount is chosen, and rechargeBalance
     * refuses to pay while it is empty.
     */
    private String moneyNum = "";
    /**
     * Order id of the current top-up, set by aliPaySuccess or by adyenSuccess from getOredsn;
     * rechargeFinish polling and every Adyen payment call use it.
     */
    private String rechargeId = "";
    private PromptDialog promptDialog;
    private LoadingDialog loadingDialog;
    /**
     * Poll counter, reset to 0 before each polling series and raised by handler messages 4 and 5;
     * payPalRequest stops at 40 and getOrder stops at 20.
     */
    private int loop;
    /**
     * Only the value 2 lets Adyen JSON events reach adyenLease; adyenSuccess sets it by posting
     * payType 2 to EventBus, which this activity also receives.
     */
    private int paytype;
    /**
     * Counts 3DS2 actions in one payment attempt; it is reset to 0 on each pay tap and is only
     * written to the log.
     */
    private int nums;
    /**
     * Keeps the 3DS2 observer to a single registration, so that each component result reaches
     * getRecharges once and not once per action handled.
     */
    private boolean adyen3DS2Observed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The PayPal service is started with the same config used later for each PaymentActivity
        // launch. The presenter is attached before getAmountList so that its callbacks find this
        // view.
        ImmersionBar.with(this).init();
        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra(PaymentActivity.EXTRA_PAYPAL_CONFIGURATION, config);
        startService(intent);
        EventBus.getDefault().register(this);
        presenter = new RechaegePresenter();
        presenter.attachView(this);
        presenter.getAmountList(this);
        title.setOnHeaderClickListener(view -> finish());

        // recharge is the balance needed for a lease: when present, smaller amounts are hidden and
        // a successful top-up continues into a lease for deviceCode.
        recharge = getIntent().getStringExtra("recharge");
        deviceCode = getIntent().getStringExtra("deviceCode");
        initLang();
    }

    /**
     * Maps the stored "lang" to Constant.Language and a language index: "zh-CN" gives 2, and an
     * empty or any other value falls back to en-US with index 1.
     */
    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);

        String lang = SPUtils.getString(this, "lang", "");
        Log.e("lang", "lang=" + lang);
        if (lang.equals("")) {
            //英文
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        } else if (lang.equals("zh-CN")) {
            //简体中文
            Constant.Language = "zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        } else {
            //英文
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that resources resolve in the chosen language before any view
        // is inflated.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    /**
     * 提示弹窗
     *
     * @param des
     * @param type
     */
    @Override
    public void showDialog(String des, boolean type) {
        // Shows a prompt only while the activity is alive and reuses one PromptDialog. Removing a
        // pending message 1 first gives each new prompt its full 2 seconds; otherwise an older
        // timer would close the newer prompt early.
        if (isLiving(this)) {
            if (promptDialog == null) {
                promptDialog = new PromptDialog(RechargeActivity.this);
            }
            promptDialog.setTvTip(des + "", type);
            promptDialog.show();
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 2000);
        }

    }

    @Override
    public void onErr() {
        // After 2 seconds, message 3 clears the token, opens the login screen and broadcasts a
        // finish event.
        handler.sendEmptyMessageDelayed(3, 2000);
    }

    /**
     * Message codes: 1 closes the prompt, 2 finishes the screen, 3 goes to login, 4 polls
     * rechargeFinish and 5 polls getRules. Both polls raise loop before calling the presenter, so
     * the limit checks in payPalRequest and getOrder see the updated count.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {//关闭弹窗
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {//关闭当前页

                finish();
            } else if (msg.what == 3) {
                //跳转到登录页
                setToken("");
                Intent intent = new Intent(RechargeActivity.this, LoginActivity.class);
                startActivity(intent);
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                // This activity is itself subscribed, so this event also reaches handleEvents and
                // finishes this screen along with other subscribers.
                EventBus.getDefault().post(eventMeager);

            } else if (msg.what == 4) {

                loop++;
                presenter.rechargeFinish(rechargeId);
            } else if (msg.what == 5) {
                loop++;

                presenter.getRules(orderId);
            }
        }
    };
    private String recharge;//余额
    private String deviceCode;

    /**
     * 订阅方法
     *
     * @param eventMeager
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager eventMeager) {
        // The branch order matters: an event matches only its first non-empty field, so payType is
        // read only when no finish, lease or Adyen data is set. Adyen JSON is ignored unless
        // paytype is already 2.
        if (eventMeager != null) {
            if (eventMeager.getFinishs() != null) {
                finish();
            } else if (eventMeager.isLeaseSuccessfully()) {

                finish();
            } else if (eventMeager.getAdyen() != null) {
                if (paytype == 2) {
                    String json = eventMeager.getAdyen();
                    adyenLease(json);
                }


            } else if (eventMeager.getPayType() != 0) {
                paytype = eventMeager.getPayType();
            }
        }
    }

    private boolean storePaymentMethod;

    /**
     * adyen 租赁支付
     *
     * @param json
     */
    private void adyenLease(String json) {

        // Parses the Drop-in JSON and sends its payment method's nameValuePairs back to the
        // presenter, re-serialized. The storePaymentMethod flag is kept in a field because
        // getRecharges sends it again on each 3DS2 detail call.
        AdyenRulesBean bean = new Gson().fromJson(json, AdyenRulesBean.class);
        //paymentMethod  nameValuePairs
        AdyenRulesBean.NameValuePairsBeanXX.PaymentMethodBean.NameValuePairsBean paymentMethod = bean.getNameValuePairs().getPaymentMethod().getNameValuePairs();
        storePaymentMethod = bean.getNameValuePairs().isStorePaymentMethod();
        Log.e("nameValuePairs", new Gson().toJson(paymentMethod));
        presenter.adyenMakePayment(this, moneyNum, new Gson().toJson(paymentMethod), rechargeId, storePaymentMethod + "");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages stops a pending poll from calling the presenter after
        // presenter.onDestroy.
        handler.removeCallbacksAndMessages(null);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        dismissLoading();
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Builds the amount grid from a comma-separated list. With no recharge, every amount is shown
     * and the first is selected. Otherwise only amounts at least recharge are kept, and the first
     * kept one is selected: "5,10,20" with recharge "8" shows 10 and 20, with moneyNum "10". If
     * nothing qualifies, moneyNum keeps its old value.
     */
    @Override
    public void upCardList(String cardList) {
        if (cardList != null) {
            arrayList = new ArrayList<>();
            String[] split = cardList.split(",");
            if (recharge == null) {

                for (int i = 0; i < split.length; i++) {
                    PayNumBean payNumBean = new PayNumBean();
                    payNumBean.pay = split[i];
                    if (i == 0) {
                        payNumBean.type = true;
                        moneyNum = split[i];
                    }
                    arrayList.add(payNumBean);
                }
            } else {
                double rechaeged = Double.parseDouble(recharge);
                for (int i = 0; i < split.length; i++) {
                    if (Double.parseDouble(split[i]) >= rechaeged) {
                        PayNumBean payNumBean = new PayNumBean();
                        payNumBean.pay = split[i];
                        if (arrayList.size() == 0) {
                            payNumBean.type = true;
                            moneyNum = split[i];
                        }
                        arrayList.add(payNumBean);
                    }
                }
            }

            rechargeAdapter = new RechargeAdapter(RechargeActivity.this, arrayList);
            gv.setAdapter(rechargeAdapter);
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position check ignores taps past the list. Every flag is cleared, then
                    // the tapped slot is replaced by a new bean marked selected, and moneyNum
                    // follows it.
                    if (position < arrayList.size()) {
                        for (PayNumBean payNumBean : arrayList) {
                            payNumBean.type = false;
                        }

                        PayNumBean payNumBean = new PayNumBean();
                        payNumBean.pay = arrayList.get(position).pay;
                        moneyNum = arrayList.get(position).pay;
                        payNumBean.type = true;
                        arrayList.set(position, payNumBean);
                        if (rechargeAdapter != null) {
                            rechargeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(RechargeActivity.this);
        }
        // Not cancelable, so the spinner stays up while a payment or its status poll is in
        // progress.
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
     * Starts the PayPal flow for this order: the item is named "recharge_" plus the order id, and
     * loop restarts for the status polling that follows.
     */
    @Override
    public void aliPaySuccess(String rechargeId, double priceTotal) {

        this.rechargeId = rechargeId;
        loop = 0;
        onBuyPressed("recharge_" + rechargeId, priceTotal);
    }


    private static final String TAG = "paymentExample";


    /**
     * Sandbox environment; the same config object is used for the service start and for each
     * payment screen.
     */
    private static final String CONFIG_ENVIRONMENT = PayPalConfiguration.ENVIRONMENT_SANDBOX;

    //测试环境
    public String CONFIG_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";

    private static final int REQUEST_CODE_PAYMENT = 1;
    private static final int REQUEST_CODE_FUTURE_PAYMENT = 2;
    private static final int REQUEST_CODE_PROFILE_SHARING = 3;


    private PayPalConfiguration config = new PayPalConfiguration()
            .environment(CONFIG_ENVIRONMENT)
            .clientId(CONFIG_CLIENT_ID);
    private JSONObject jsonObject;


    /**
     * PayPal支付方式
     *
     * @param money
     */
    private void onBuyPressed(String partName, double money) {
        /*
         * PAYMENT_INTENT_SALE will cause the payment to complete immediately.
         */
        PayPalPayment thingToBuy = getThingToBuy(PayPalPayment.PAYMENT_INTENT_SALE, partName, money);

        Intent intent = new Intent(RechargeActivity.this, PaymentActivity.class);

        // send the same configuration for restart resiliency
        intent.putExtra(PaymentActivity.EXTRA_PAYPAL_CONFIGURATION, config);

        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, thingToBuy);

        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /**
     * The amount goes through its decimal text (10.5 becomes "10.5") into BigDecimal. The currency
     * is always GBP and the intent is the one passed in.
     */
    private PayPalPayment getThingToBuy(String paymentIntent, String partName, double money) {
        return new PayPalPayment(new BigDecimal("" + money), "GBP", partName, paymentIntent);
    }

    /**
     * Only REQUEST_CODE_PAYMENT leads to further work; the other request codes only log. An
     * approved payment with a confirmation starts rechargeFinish under the loading dialog, and a
     * null rechargeId shows dataFailed instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PAYMENT) {
            Log.e("我进来了", "我进来了");
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm =
                        data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    try {
                        Log.i(TAG, confirm.toJSONObject().toString());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rechargeId == null) {
                                    showDialog(getResources().getString(R.string.dataFailed), false);
                                } else {
                                    showLoading();
                                    presenter.rechargeFinish(rechargeId);
                                }
                            }
                        });

                    } catch (Exception e) {
                        Log.e(TAG, "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i(TAG, "The user canceled.");
            } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                Log.i(
                        TAG,
                        "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }
        } else if (requestCode == REQUEST_CODE_FUTURE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                PayPalAuthorization auth =
                        data.getParcelableExtra("com.paypal.android.sdk.authorization");
                if (auth != null) {
                    try {
                        Log.e("FuturePaymentExample", auth.toJSONObject().toString(4));

                        Log.e("FuturePaymentExample", auth.getAuthorizationCode());

                    } catch (JSONException e) {
                        Log.e("FuturePaymentExample", "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("FuturePaymentExample", "The user canceled.");
            } else if (resultCode == 2) {
                Log.i(
                        "FuturePaymentExample",
                        "Probably the attempt to previously start the PayPalService had an invalid PayPalConfiguration. Please see the docs.");
            }
        } else if (requestCode == REQUEST_CODE_PROFILE_SHARING) {
            if (resultCode == Activity.RESULT_OK) {
                PayPalAuthorization auth =
                        data.getParcelableExtra("com.paypal.android.sdk.authorization");
                if (auth != null) {
                    try {
                        Log.i("ProfileSharingExample", auth.toJSONObject().toString(4));

                        Log.i("ProfileSharingExample", auth.getAuthorizationCode());

                    } catch (JSONException e) {
                        Log.e("ProfileSharingExample", "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("ProfileSharingExample", "The user canceled.");
            } else if (resultCode == 2) {
                Log.i(
                        "ProfileSharingExample",
                        "Probably the attempt to previously start the PayPalService had an invalid PayPalConfiguration. Please see the docs.");
            }
        }
    }

    @Override
    public void onFailure() {
        // Presenter failure: shows the recharge-failed prompt, which message 1 closes after 2
        // seconds.
        showDialog(getString(R.string.Rechargefaileds), true);
    }

    /**
     * The top-up is confirmed and rechargeSuccessfully is broadcast in both branches. Without
     * recharge, a success prompt shows and message 2 finishes the screen 3 seconds later, after
     * message 1 has closed the prompt at 2 seconds. With recharge, the flow goes on to a balance
     * lease for deviceCode, which answers in balance.
     */
    @Override
    public void payPalFinish() {
        if (recharge == null) {
            dismissLoading();
            EventMeager eventMeager = new EventMeager();
            eventMeager.setRechargeSuccessfully(true);
            EventBus.getDefault().post(eventMeager);
            showDialog(getString(R.string.Rechargesuccessful), true);
            handler.sendEmptyMessageDelayed(2, 3000);
        } else {
            EventMeager eventMeager = new EventMeager();
            eventMeager.setRechargeSuccessfully(true);
            EventBus.getDefault().post(eventMeager);
            //支付成功，继续租借余额支付
            presenter.getBalanceBorrow(null, deviceCode, "9");

        }


    }

    /**
     * The payment is not final yet: message 4 retries rechargeFinish every 3 seconds. The 40th
     * retry that still fails shows the failure prompt, about 120 seconds in all.
     */
    @Override
    public void payPalRequest() {
        if (loop == 40) {
            dismissLoading();
            showDialog(getString(R.string.Rechargefailed), true);
        } else {
            handler.sendEmptyMessageDelayed(4, 3000);
        }
    }

    private String orderId = "";

    /**
     * Keeps the lease order id and restarts loop before the first getRules poll; a null entity
     * leaves the flow stopped.
     */
    @Override
    public void balance(BalanceBean entity) {
        if (entity != null) {
            orderId = entity.getOrderId();
            loop = 0;
            presenter.getRules(orderId);
        }
    }

    /**
     * The leaseSuccessfully event also reaches this activity, whose handleEvents finishes it;
     * LeaseActivity opens with the returned num.
     */
    @Override
    public void Success(String num) {
        EventMeager eventMeager = new EventMeager();
        eventMeager.setLeaseSuccessfully(true);
        EventBus.getDefault().post(eventMeager);

        Intent intent = new Intent(RechargeActivity.this, LeaseActivity.class);
        intent.putExtra("num", num + "");
        startActivity(intent);
    }

    /**
     * Rules are not ready yet: message 5 retries getRules every second. At loop 20, about 20
     * seconds, LeaseActivity opens without a num and this screen closes.
     */
    @Override
    public void getOrder() {
        if (loop == 20) {
            Intent intent = new Intent(RechargeActivity.this, LeaseActivity.class);
            startActivity(intent);
            finish();
        } else {
            handler.sendEmptyMessageDelayed(5, 1000);
        }
    }

    /**
     * A lease failure opens LeaseActivity without a num and closes this screen.
     */
    @Override
    public void Failure() {
        Intent intent = new Intent(RechargeActivity.this, LeaseActivity.class);
        startActivity(intent);
        finish();
    }

    private String amountCurrency;
    private int amountValue;
    private String countryCode;
    private String shopperLocale;
    private PaymentMethodsBeans paymentMethodsBeans;

    /**
     * Stores the amount, currency and order id from the response, then posts payType 2 so that
     * later Drop-in events are accepted. Drop-in gets the same groups but only the first payment
     * method. Any exception, for example an empty method list, is logged and Drop-in does not
     * start.
     */
    @Override
    public void adyenSuccess(AdyenRechargeBean entity) {
        if (entity != null) {
            Log.e("paymentMethodsBeans", new Gson().toJson(paymentMethodsBeans));
            try {
                amountCurrency = entity.getMethodParam().getAmountCurrency();
                amountValue = entity.getMethodParam().getAmountValue();
                countryCode = entity.getMethodParam().getCountryCode();
                rechargeId = entity.getMethodParam().getOredsn();
                shopperLocale = entity.getMethodParam().getShopperLocale();
                EventMeager eventMeager = new EventMeager();
                eventMeager.setPayType(2);
                EventBus.getDefault().post(eventMeager);

                PaymentMethodsBeans paymentMethodsBeans1 = new PaymentMethodsBeans();
                paymentMethodsBeans = new Gson().fromJson((String) entity.getResponse(), PaymentMethodsBeans.class);
                paymentMethodsBeans1.setGroups(paymentMethodsBeans.getGroups());
                PaymentMethodsBeans.PaymentMethodsBean paymentMethodsBean = paymentMethodsBeans.getPaymentMethods().get(0);
                List<PaymentMethodsBeans.PaymentMethodsBean> payBeans = new ArrayList<>();
                payBeans.add(paymentMethodsBean);
                paymentMethodsBeans1.setPaymentMethods(payBeans);
                adyens(amountCurrency, amountValue, paymentMethodsBeans1);
            } catch (Exception e) {
                Log.e("bean", e.getMessage() + "VV");
            }


        }
    }

    /*
     * 加载loading
     * */
    @Override
    public void adyenRecharge() {
        showLoading();
        loop = 0;
        presenter.rechargeFinish(rechargeId);
    }

    private Locale locale;
    private int paytypees;//支付方式

    /**
     * A response containing IDENTIFYSHOPPER is the fingerprint stage (paytypees 1) and restarts
     * nums at 1; anything else is the challenge stage (2). Example: a fingerprint action leaves
     * nums at 1, and a following challenge raises it to 2. The upper-case action tokens are
     * rewritten to mixed case before parsing into PayActionBean.
     */
    @Override
    public void certification(String actions) {
        Adyen3DS2Component adyen3DS2Component =
                Adyen3DS2Component.PROVIDER.get(RechargeActivity.this);
        if (nums != 0) {
            nums = nums + 1;
        }
        if (actions.contains("IDENTIFYSHOPPER")) {
            paytypees = 1;
            nums = 1;
        } else {
            paytypees = 2;
        }
        String pay = actions.replaceAll("IDENTIFYSHOPPER", "IdentifyShopper");
        String pay1 = pay.replaceAll("THREEDS2FINGERPRINT", "threeDS2Fingerprint");
        String pay2 = pay1.replaceAll("THREEDS2CHALLENGE", "threeDS2Challenge");
        PayActionBean payBean = new Gson().fromJson(pay2, PayActionBean.class);

        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(payBean.getAction()));
            adyen3DS2Component.handleAction(RechargeActivity.this, Action.SERIALIZER.deserialize(jsonObject));
            // The single observer reads paytypees when a result arrives, so each result is handled
            // as the stage set by the latest certification call.
            if (!adyen3DS2Observed) {
                adyen3DS2Observed = true;
                adyen3DS2Component.
                        observe(RechargeActivity.this, new Observer<ActionComponentData>() {
                            @Override
                            public void onChanged(ActionComponentData actionComponentData) {

                                Log.e("actionComponentData", "______________________________>num=" + nums);
                                getRecharges(new Gson().toJson(actionComponentData));

                            }
                        });
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("actionComponentData", e.getMessage() + "bb");
        }


    }

    /**
     * Stage-1 result, kept so that the stage-2 call can reuse its paymentData.
     */
    private PaymentBean bean;

    /**
     * Stage 2 reuses paymentData from the bean stored in stage 1; a challenge with no earlier
     * fingerprint in this screen takes the paymentData that comes with its own result.
     */
    private void getRecharges(String json) {
        // Stage 1 sends the fingerprint detail and stage 2 the challenge result, each with the
        // stage number as text and the stored storePaymentMethod flag.
        if (paytypees == 1) {
            //第一次回调
            bean = new Gson().fromJson(json, PaymentBean.class);
            String details = bean.getDetails().getNameValuePairs().get_$Threeds2Fingerprint71();
            String paymentdata = bean.getPaymentData();
            showLoading();
            presenter.adyenPaymentDetails(null, moneyNum, details, rechargeId, paymentdata, paytypees + "", storePaymentMethod + "");

        } else if (paytypees == 2) {
            //第二次回调
            showLoading();
            PaymentsBean paymentsBean = new Gson().fromJson(json, PaymentsBean.class);
            String result = paymentsBean.getDetails().getNameValuePairs().get_$Threeds2ChallengeResult7();
            String paymentData = (bean != null ? bean : new Gson().fromJson(json, PaymentBean.class)).getPaymentData();
            presenter.adyenPaymentDetails(null,
                    moneyNum, result, rechargeId, paymentData, paytypees + "", storePaymentMethod + "");

        }


    }

    /**
     * Writes long text in 4000-character chunks tagged "msg" plus the offset: 9000 characters log
     * as msg0, msg4000 and msg8000, the last holding 1000 characters.
     */
    private void getLog(String value) {

        if (value.length() > 4000) {
            for (int i = 0; i < value.length(); i += 4000) {
                if (i + 4000 < value.length()) Log.e("msg" + i, value.substring(i, i + 4000));
                else Log.e("msg" + i, value.substring(i, value.length()));
            }
        } else {
            Log.e("msg", value);
        }


    }

    /**
     * Chooses the Chinese locale only for the stored "zh-CN" and English otherwise. It builds the
     * card and Drop-in configuration, with ResultActivity as the return screen and
     * YourDropInService handling calls. The methods are turned into a JSONObject through Gson
     * because the Drop-in serializer reads org.json; a JSONException is logged and Drop-in does
     * not start.
     */
    private void adyens(String amountCurrency, int amountValue, PaymentMethodsBeans paymentMethodsBeans) {
        if (SPUtils.getString(this, "lang", "").equals("zh-CN")) {
            locale = Locale.CHINESE;
        } else {
            locale = Locale.ENGLISH;
        }
        String key = Constant.adyenKey;


        CardConfiguration cardConfiguration = new CardConfiguration.Builder(this, key).setShopperLocale(locale).build();
        Amount amount = new Amount();

        amount.setCurrency(amountCurrency);
        amount.setValue(amountValue);
        Intent shopperReturnIntent = new Intent(this, ResultActivity.class);
        Log.e("Respons", new Gson().toJson(paymentMethodsBeans));
        DropInConfiguration dropInConfiguration =
                new DropInConfiguration.Builder(this, shopperReturnIntent, YourDropInService.class)
                        .setAmount(amount).setEnvironment(Constant.environment).setShopperLocale(locale).addCardConfiguration(cardConfiguration).build();
        try {
            PaymentMethodsBeans paymentMethodsBeans1 = new Gson().fromJson(new Gson().toJson(paymentMethodsBeans), PaymentMethodsBeans.class);
            jsonObject = new JSONObject(new Gson().toJson(paymentMethodsBeans1));
            Log.e("jsonObjectbbb", new Gson().toJson(jsonObject));
            DropIn.startPayment(this,
                    PaymentMethodsApiResponse.SERIALIZER.deserialize(jsonObject),
                    dropInConfiguration);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("jsonObject", "" + e.getMessage());
        }
    }

    @OnClick(R.id.pay)
    public void onViewClicked() {
        // nums restarts for each payment attempt so that the 3DS2 count covers only this attempt.
        nums = 0;
        rechargeBalance();
    }

    /**
     * 调端口余额充值
     */
    private void rechargeBalance() {
        // An empty selection shows the selectRecharge prompt. With recharge "8" and moneyNum "5",
        // the prompt shows lessthan, symbols and 8.0, and nothing is sent. Otherwise the presenter
        // starts the Adyen top-up with the selected amount.
        if (!moneyNum.equals("")) {
            if (recharge != null) {
                double rechaeged = Double.parseDouble(recharge);
                if (rechaeged > Double.parseDouble(moneyNum)) {
                    showDialog(getString(R.string.lessthan) + getString(R.string.symbols) + rechaeged, true);
                } else {
                    presenter.rechargeAdyen(RechargeActivity.this, "14", moneyNum);
                }

            } else {
                presenter.rechargeAdyen(RechargeActivity.this, "14", moneyNum);
            }
        } else {
            showDialog(getString(R.string.selectRecharge), true);
        }
    }



}
