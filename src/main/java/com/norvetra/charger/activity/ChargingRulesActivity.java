/*
 * Runs the rental-rules screen for one device. It shows the rules text and the hourly price, then
 * offers balance payment when the balance covers the deposit, or card payment when it does not.
 * The rent button starts one of three paths: a balance order, an Adyen drop-in when no card is
 * saved, or a saved-card picker. Presenter callbacks record the order id, reset loop and call
 * getRules. Each getOrder reply schedules another query one second later until the twentieth,
 * which opens LeaseActivity. 3DS2 actions pass through certification and getRecharges, and
 * EventBus events carry finish signals, the pay type and Adyen card data.
 */
package com.norvetra.charger.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.AddCardBean;
import com.norvetra.charger.bean.AdvertisingBean;
import com.norvetra.charger.bean.AdyenBean;
import com.norvetra.charger.bean.AdyenRulesBean;
import com.norvetra.charger.bean.AdyensBean;
import com.norvetra.charger.bean.BalanceBean;
import com.norvetra.charger.bean.CardListBeanEntity;
import com.norvetra.charger.bean.CheckBean;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.PayActionBean;
import com.norvetra.charger.bean.PaymentBean;
import com.norvetra.charger.bean.PaymentsBean;
import com.norvetra.charger.bean.PaypalBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.ICharging;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.ChargingPresenter;
import com.norvetra.charger.service.YourDropInService;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.utils.Utils;
import com.norvetra.charger.view.DialogUtils;
import com.norvetra.charger.view.LoadingDialog;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TextFontView;
import com.norvetra.charger.view.TitleView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.paypal.android.sdk.payments.PayPalAuthorization;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalFuturePaymentActivity;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 租借详情规则
 */
public class ChargingRulesActivity extends BaseActivity implements ICharging
        , DialogUtils.OnButtonClickListener {

    /**
     * Log tag used for the PayPal payment results in onActivityResult.
     */
    private static final String TAG = "paymentExample";
    /**
     * 关闭对话框
     */
    private static final int DIALOG_DISS = 1;
    /**
     * 查询用户是否有订单
     */
    private static final int Inquire = 3;
    /**
     * 退出登录
     */
    private static final int LOGOUT = 4;
    /**
     * 沙箱测试
     */
    private static final String CONFIG_ENVIRONMENT = "sandbox";

    /**
     * Instance field read by config's initializer. Java runs instance initializers top to bottom,
     * so it must stay above config; moved below, config would receive null.
     */
    public String CONFIG_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";
    /**
     * 请求码
     */
    private static final int REQUEST_CODE_PAYMENT = 1;

    /**
     * Request code for the PayPal future-payment authorization result, matched in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_FUTURE_PAYMENT = 2;

    /**
     * Request code for the profile-sharing result, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_PROFILE_SHARING = 3;


    /**
     * PayPal settings built once per activity instance and attached as an extra to every PayPal
     * activity this screen starts.
     */
    private PayPalConfiguration config
            = new PayPalConfiguration()
            .environment(CONFIG_ENVIRONMENT)
            .clientId(CONFIG_CLIENT_ID)
            .merchantName("Example Merchant")
            .merchantPrivacyPolicyUri(
                    Uri.parse("https://www.example.com/privacy"))
            .merchantUserAgreementUri(
                    Uri.parse("https://www.example.com/legal"));

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call, so nothing may
     * touch them earlier.
     */
    @butterknife.BindView(R.id.title)
    TitleView title;
    @butterknife.BindView(R.id.banner)
    ImageView banner;
    @butterknife.BindView(R.id.price)
    TextView price;
    @butterknife.BindView(R.id.prices)
    TextFontView prices;
    @butterknife.BindView(R.id.balance)
    TextView balance;
    /**
     * The rent button; its click goes through onViewClicked to rendPay.
     */
    @butterknife.BindView(R.id.rend)
    TextView rend;
    @butterknife.BindView(R.id.wechatpay)
    ImageView wechatpay;
    @butterknife.BindView(R.id.visa)
    ImageView visa;
    /**
     * Balance-payment row, hidden in initView when the balance is below the deposit.
     */
    @butterknife.BindView(R.id.balancelaout)
    RelativeLayout balancelaout;
    @butterknife.BindView(R.id.cb)
    CheckBox cb;
    /**
     * Alternative payment row, shown in place of the balance row when the balance is too low.
     */
    @butterknife.BindView(R.id.wechat)
    RelativeLayout wechat;
    @butterknife.BindView(R.id.wechatcb)
    CheckBox wechatcb;
    @butterknife.BindView(R.id.payPoints)
    LinearLayout payPoints;
    /**
     * Payment-methods JSON last built by adyens and handed to the drop-in.
     */
    private JSONObject jsonObject;
    /**
     * 租借押金
     */
    private double yajin;
    /**
     * 我的余额
     */
    private double userAccoutMy;
    /**
     * PaymentBean parsed in the fingerprint step. The challenge step reuses its paymentData when
     * it is set.
     */
    private PaymentBean bean;
    /**
     * Data passed in the intent extra "bean". When it is null, rendPay only shows the dataFailed
     * tip.
     */
    private CheckBean person;
    private int type;
    /**
     * Saved card chosen in the picker. Null means adyen() opens the drop-in; non-null means
     * adyen() pays with this card directly. rendPay clears it on every tap.
     */
    private String bankCardId;//卡号id
    /**
     * Saved cards copied from person in initView and shown by showCardList.
     */
    private List<CardListBeanEntity> cardList = new ArrayList<>();


    /**
     * Pay type received over EventBus. adyenLease runs only while it is 1, which adyen() posts
     * just before opening the drop-in.
     */
    private int paytype;
    /**
     * 9 selects balance payment and 13 the card path. initView sets it whenever person is present.
     */
    private int payType = 9;

    /**
     * The four Adyen values below come from the last adyen() response and are reused by adyenLease
     * and getRecharges.
     */
    private String amountCurrency;
    private int amountValue;
    private String countryCode;
    private String shopperLocale;
    /**
     * Starts empty. Replaced by balance, paypal, adyen and orderMessage, and read by every
     * getRules poll.
     */
    private String orderId = "";
    /**
     * Challenge emission counter, reset to 1 by certification and advanced by getRecharges.
     */
    private int nums;
    /**
     * Stops certification from attaching a second observer to the 3DS2 component.
     */
    private boolean adyen3DS2Observed;
    private ChargingPresenter presenter;
    private String deviceCode;// 设备id
    private PopupWindow popupWindow;
    private AlertDialog dialogs;
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * activity, the main thread. onDestroy removes every pending message.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //隐藏
                    if (promptDialog != null) {
                        promptDialog.dismiss();
                        promptDialog = null;
                    }
                    break;
                case 3:  // 查询用户是否订单是否结束
                    // Counts the query before sending it, so getOrder sees how many re-queries
                    // have already gone out.
                    loop = loop + 1;
                    presenter.getRules(orderId);
                    break;
                case 4://退出登录
                    // Clears the stored token, opens the login screen and posts a finish event,
                    // which handleEvents here also receives and finishes on.
                    setToken("");
                    startActivity(new Intent(ChargingRulesActivity.this, LoginActivity.class));
                    EventMeager eventMeager = new EventMeager();
                    eventMeager.setFinishs("finish");
                    EventBus.getDefault().post(eventMeager);
                    break;
            }
        }
    };
    private PromptDialog promptDialog;//提示器
    private LoadingDialog loadingDialog;//加载中
    private String json = "";
    private String imgUrl = "";
    private String jumpUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_rules);
        // Must run before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Registers for EventBus; onDestroy unregisters to match.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        EventBus.getDefault().register(this);
        presenter = new ChargingPresenter();
        presenter.attachView(this);
        // 设置展示数据
        person = (CheckBean) getIntent().getSerializableExtra("bean");
        if (person != null) {
            String sty_verify = isNull(person.getBriefIntroduction());
            price.setText(sty_verify);
            double price_per_hour = person.getPrice();
            prices.setText(getString(R.string.money) + price_per_hour + getString(R.string.hour));
            yajin = person.getYajin();
            userAccoutMy = person.getUserAccoutMy();
            // With balance 10.0 and deposit 5.0, payType becomes 9 and the balance row shows the
            // remaining amount. With balance 3.0, payType becomes 13, the balance row hides and
            // the other row appears.
            if (userAccoutMy >= yajin) {//余额支付
                payType = 9;
                balance.setText(getString(R.string.balancepayment) + "(" + getString(R.string.remaining)
                        +getString(R.string.symbols)+" " + person.getUserAccoutMy() + ")");
            } else {
                payType = 13;
                balancelaout.setVisibility(View.GONE);
                wechat.setVisibility(View.VISIBLE);
            }

            // Copies each card into CardListBeanEntity, the type the card picker dialog takes.
            List<CheckBean.CardListEntity> list = person.getCardList();
            for (int i = 0; i < list.size(); i++) {
                CardListBeanEntity c = new CardListBeanEntity();
                c.setCardExpYear(list.get(i).getCardExpYear());
                c.setCardExpMonth(list.get(i).getCardExpMonth());
                c.setCardType(list.get(i).getCardType());
                c.setId(list.get(i).getId());
                c.setCardBrand(list.get(i).getCardBrand());
                c.setCardLast4(list.get(i).getCardLast4());
                cardList.add(c);
            }
        }
        // Requested whether or not person is present; the reply arrives in advertising.
        presenter.advertising();

        title.setOnHeaderClickListener(view -> {
            finish();
        });
        deviceCode = getIntent().getStringExtra("deviceCode");
        json = getIntent().getStringExtra("json");

        // Defaults to empty so the presenter calls in rendPay and onPositiveButtonClick never
        // receive a null device code.
        if (deviceCode == null) {
            deviceCode = "";
        }
        Log.e("json", json + "VV");

        initLang();
    }
    /**
     * Maps the stored "lang" preference: exactly "zh-CN" selects Chinese (updateLanguage 2). Empty
     * or any other value selects English (1), and Constant.Language is set to match.
     */
    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        String lang = SPUtils.getString(this, "lang", "");
        Log.e("lang", "lang=" + lang);
        if (lang.equals("")) {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        } else if (lang.equals("zh-CN")) {
            Constant.Language = "zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        } else {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));

    }

    /**
     * Banner taps open the advertised page only when advertising stored a jump URL and
     * Utils.isNotFastClick allows the tap.
     */
    @OnClick({2131231775, R.id.rend, R.id.banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.banner:
                if (Utils.isNotFastClick()) {
                    if (!jumpUrl.equals("")) {
                        Intent intent = new Intent(this, SupportActivity.class);
                        intent.putExtra("titles", getString(R.string.advertising));
                        intent.putExtra("url", jumpUrl);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rend:
                rendPay();
                break;
        }
    }

    /**
     * Chooses the payment path from payType and the saved cards. bankCardId is reset first so a
     * card chosen on an earlier tap cannot leak into this order.
     */
    private void rendPay() {
        if (person != null) {
            bankCardId = null;
            if (payType == 9) {//余额支付
                // Balance order with type "9". The reply arrives in balance, which starts the
                // polling.
                presenter.getPaypalBorrow(this, deviceCode, "" + payType, "");
            } else if (cardList.size() == 0) {
                // No saved card: requests Adyen parameters with type "14". With bankCardId null,
                // adyen() then opens the drop-in.
                presenter.getAdyens(this, deviceCode, "14");
            } else {
                // The picker's buttons come back through onPositiveButtonClick.
                showCardList();
            }
        } else {
            showDialog(getString(R.string.dataFailed), true);
        }
    }


    private void showAddCard() {
        DialogUtils dialog = new DialogUtils();
        dialog.setOnButtonClickListener(this);
        dialog.showAddCard(this);
    }

    private void showRecharge() {
        DialogUtils dialog = new DialogUtils();
        dialog.setOnButtonClickListener(this);
        dialog.showLogOut(ChargingRulesActivity.this, getString(R.string.rechargeRent));
    }

    private void paypalAuthorization() {
        Intent intent = new Intent(this, PayPalFuturePaymentActivity.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", config);
        startActivityForResult(intent, REQUEST_CODE_FUTURE_PAYMENT);
    }

    /**
     * 提示器
     *
     * @param tip     提示内容
     * @param isWrong 对错
     */
    @Override
    public void showDialog(String tip, boolean isWrong) {
        // Skips the dialog when isLiving reports that the activity can no longer show windows.
        if (!isLiving(this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip("" + tip, isWrong);
        promptDialog.show();
        // The dismiss message also nulls promptDialog, so the next tip builds a fresh dialog. Each
        // call replaces any pending dismiss, so every tip stays for its own two seconds.
        mHandler.removeMessages(DIALOG_DISS);
        mHandler.sendEmptyMessageDelayed(DIALOG_DISS, 2000);
    }

    /**
     * Logs out two seconds later through the LOGOUT message.
     */
    @Override
    public void onErr() {
        mHandler.sendEmptyMessageDelayed(LOGOUT, 2000);
    }

    /**
     * The lease-success event also reaches this activity's handleEvents, which finishes it. The
     * data argument is forwarded as "num".
     */
    @Override
    public void Success(String data, String num) {
        EventMeager eventMeager = new EventMeager();
        eventMeager.setLeaseSuccessfully(true);
        EventBus.getDefault().post(eventMeager);
        Intent intent = new Intent(ChargingRulesActivity.this, LeaseActivity.class);
        intent.putExtra("bean", person);
        intent.putExtra("num", "" + data);
        intent.putExtra("json", json);
        startActivity(intent);
    }

    /**
     * Opens the lease screen without a "num" extra and closes this one.
     */
    @Override
    public void Failure() {
        Intent intent = new Intent(ChargingRulesActivity.this, LeaseActivity.class);
        intent.putExtra("bean", person);
        intent.putExtra("json", json);
        startActivity(intent);
        finish();
    }

    /**
     * Re-query count for the current order. The callbacks that set a new order reset it to 0.
     */
    private int loop;

    @Override
    public void getOrder() {
        // Polling bound: after balance sets loop to 0, each getOrder schedules a query one second
        // later and case 3 raises loop. The twentieth re-query's getOrder reply gives up waiting
        // and opens LeaseActivity, about twenty seconds in.
        if (loop == 20) {
            Intent intent = new Intent(ChargingRulesActivity.this, LeaseActivity.class);
            intent.putExtra("bean", person);
            intent.putExtra("json", json);
            startActivity(intent);
            finish();
        } else {
            mHandler.sendEmptyMessageDelayed(Inquire, 1000);
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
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
     * A null reply starts no polling.
     */
    @Override
    public void balance(BalanceBean bean) {
        if (bean != null) {
            orderId = bean.getOrderId();
            loop = 0;
            presenter.getRules(orderId);
        }
    }

    /**
     * Same as balance, but shows the loading dialog before polling.
     */
    @Override
    public void paypal(PaypalBean bean) {
        if (bean != null) {
            orderId = bean.getOrderId();
            loop = 0;
            showLoading();
            presenter.getRules(orderId);
        }
    }

    @Override
    public void upData(AddCardBean bean) {
        // Closes the add-card popup when one has been shown.
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    /**
     * Keeps the last entry of type 2. For types [1, 2, 2] the third entry wins. With no type-2
     * entry, imgUrl stays empty and the banner keeps its layout image.
     */
    @Override
    public void advertising(List<AdvertisingBean> list) {
        imgUrl = "";
        jumpUrl = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == 2) {
                imgUrl = list.get(i).getImgUrl();
                jumpUrl = list.get(i).getJumpUrl();
            }
        }
        if (!imgUrl.equals("")) {
            // The error image also serves as the placeholder while the banner loads.
            Picasso.with(this).load(isNulls(imgUrl)).error(R.mipmap.error).
                    placeholder(R.mipmap.error).into(banner);
        }
    }

    //adyen卡支付
    @Override
    public void adyen(AdyensBean bean) {
        // Stores the order and amount parameters that adyenLease and getRecharges later reuse.
        if (bean != null) {
            amountCurrency = bean.getMethodParam().getAmountCurrency();
            amountValue = bean.getMethodParam().getAmountValue();
            countryCode = bean.getMethodParam().getCountryCode();
            orderId = bean.getMethodParam().getOredsn();
            shopperLocale = bean.getMethodParam().getShopperLocale();

            if (bankCardId != null) {
                // Saved-card path: pays with bankCardId directly, without opening the drop-in.
                presenter.adyenMakePayments(this, amountCurrency, amountValue, countryCode, "",
                        orderId, shopperLocale, bankCardId);
            } else {
                // Posts pay type 1, so handleEvents sets paytype and later Adyen card events reach
                // adyenLease.
                EventMeager eventMeager = new EventMeager();
                eventMeager.setPayType(1);
                EventBus.getDefault().post(eventMeager);

                // Builds a new response with the same groups and only the first payment method, so
                // the drop-in receives a single method.
                AdyensBean.ResponseBean responseBean = bean.getResponse();
                AdyensBean.ResponseBean responseBeans = new AdyensBean.ResponseBean();
                responseBeans.setGroups(responseBean.getGroups());
                List paymentMethods = new ArrayList<>();
                paymentMethods.add(responseBean.getPaymentMethods().get(0));
                responseBeans.setPaymentMethods(paymentMethods);
                adyens(bean.getMethodParam().getAmountCurrency(), bean.getMethodParam().getAmountValue(),
                        responseBeans);
            }
        }
    }

    @Override
    public void adyenFishin() {
        loop = 0;
        presenter.getRules(orderId);
    }

    /**
     * 1 for the fingerprint step and 2 for the challenge step. It picks the getRecharges branch
     * and is also sent as a string.
     */
    private int paytypees;

    @Override
    public void certification(String data) {
        Adyen3DS2Component actionComponent = Adyen3DS2Component.PROVIDER.get(this);
        // The action text picks the step. An identify-shopper action starts the fingerprint step
        // (paytypees 1). Any other action is handled as the challenge step (paytypees 2). Both
        // restart the challenge counter at 1.
        if (data.contains("IDENTIFYSHOPPER")) {
            paytypees = 1;
            nums = 1;
        } else {
            paytypees = 2;
            nums = 1;
        }
        // Rewrites the uppercase action-type tokens into their mixed-case forms before the text is
        // parsed as an action.
        final String ActionComponentData1 = data.replaceAll("IDENTIFYSHOPPER",
                "IdentifyShopper").replaceAll("THREEDS2FINGERPRINT", "threeDS2Fingerprint")
                .replaceAll("THREEDS2CHALLENGE",
                        "threeDS2Challenge");
        PayActionBean action = new Gson().fromJson(ActionComponentData1, PayActionBean.class);

        try {
            // Converts the action back to an org.json object, because Action.SERIALIZER reads
            // org.json rather than Gson types.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(action.getAction()));
            final Action actions = Action.SERIALIZER.deserialize(jsonObject);
            actionComponent.handleAction(this, actions);
            // One observer is attached, on the first call only. Every emission goes through
            // getRecharges, which decides from paytypees and nums whether to send details.
            if (!adyen3DS2Observed) {
                adyen3DS2Observed = true;
                actionComponent.observe(this, new Observer<ActionComponentData>() {
                    @Override
                    public void onChanged(ActionComponentData actionComponentData) {
                        Log.e("actionComponentData", new Gson().toJson(actionComponentData));
                        getRecharges(new Gson().toJson(actionComponentData));
                    }
                });
            }
        } catch (JSONException e) {
            // A parse failure is only logged, and no 3DS2 step starts for this action.
            e.printStackTrace();
            Log.e("actionComponentData", e.getMessage() + "bb");
        }
    }

    private void getLog(String data) {
        if (data.length() > 4000) {
            for (int i = 0; i < data.length(); i += 4000) {
                if (i + 4000 < data.length()) {
                    Log.e("msg" + i, data.substring(i, i + 4000));
                } else {
                    Log.e("msg" + i, data.substring(i, data.length()));
                }
            }
        } else {
            Log.e("msg", data);
        }
    }

    @Override
    public void payPalFinish() {
        loop = 0;
        presenter.getRules(orderId);
    }

    @Override
    public void orderMessage(String data) {
        // Replaces the order id that later getRules polls use.
        this.orderId = data;
    }

    @Override
    public void expirationReminder(String pop) {
        DialogUtils dialog = new DialogUtils();
        dialog.setOnButtonClickListener(this);
        dialog.showLogOuts(ChargingRulesActivity.this, pop);
    }

    /**
     * Fingerprint branch: stores the parsed PaymentBean in this.bean, then sends the fingerprint
     * result with the amount, order id, step number and the store-card choice from adyenLease.
     */
    private void getRecharges(String json) {
        if (paytypees == 1) {
            bean = new Gson().fromJson(json, PaymentBean.class);
            String paymentData = bean.getDetails().getNameValuePairs().get_$Threeds2Fingerprint71();
            String paymentDta = bean.getPaymentData();
            presenter.adyenPaymentDetails(null, "" + amountValue, paymentData, orderId,
                    paymentDta, "" + paytypees, "" + storePaymentMethod, methodDetails);
        } else if (paytypees == 2) {
            // Challenge-phase emissions are counted from 1, the value set when the action
            // arrived. Details are sent only on the emission that brings
            // nums to 2, the one observer's first (1 → 2). Later emissions pass 2 and send nothing.
            nums++;
            if (nums == 2) {
                PaymentsBean bean = new Gson().fromJson(json, PaymentsBean.class);
                String paymentData = bean.getDetails().getNameValuePairs().get_$Threeds2ChallengeResult7();
                // Reuses paymentData from the PaymentBean stored during the fingerprint step; with
                // no such step in this activity, the challenge result's own.
                String paymentDta = (this.bean != null ? this.bean : new Gson().fromJson(json, PaymentBean.class)).getPaymentData();
                presenter.adyenPaymentDetails(null, "" + amountValue, paymentData, orderId,
                        paymentDta, "" + paytypees, "" + storePaymentMethod, methodDetails);
            }
        }
    }

    Locale locale;

    /**
     * Opens the Adyen drop-in. The locale is Chinese only when the stored language is exactly
     * "zh-CN" and English otherwise. Drop-in results go to ResultActivity, and YourDropInService
     * handles the drop-in calls.
     */
    private void adyens(String amountCurrency, int amountValue, AdyensBean.ResponseBean data) {
        String language = SPUtils.getString(this, "lang", "");
        if (language.equals("zh-CN")) {
            locale = Locale.CHINESE;
        } else {
            locale = Locale.ENGLISH;
        }
        String siteKeys = Constant.adyenKey;
        CardConfiguration cardConfiguration = new CardConfiguration.Builder(this, siteKeys)
                .setShopperLocale(locale)
                .build();
        // The integer value goes into the Adyen amount unchanged, next to the currency code.
        Amount amount = new Amount();
        amount.setCurrency(amountCurrency);
        amount.setValue(amountValue);
        Intent intent = new Intent(this, ResultActivity.class);

        Log.e("Respons", new Gson().toJson(data));
        DropInConfiguration dropInConfiguration = new DropInConfiguration.Builder(this, intent, YourDropInService.class)
                .setAmount(amount)
                .setEnvironment(Constant.environment)
                .setShopperLocale(locale)
                .addCardConfiguration(cardConfiguration)
                .build();

        try {
            // Round-trips the response through Gson into AdyenBean and then into an org.json
            // object, the input PaymentMethodsApiResponse.SERIALIZER takes.
            AdyenBean adyenBean = new Gson().fromJson(new Gson().toJson(data), AdyenBean.class);
            jsonObject = new JSONObject(new Gson().toJson(adyenBean));
            Log.e("jsonObjectbbb", new Gson().toJson(jsonObject));
            DropIn.startPayment(this, PaymentMethodsApiResponse.SERIALIZER.deserialize(jsonObject),
                    dropInConfiguration);
        } catch (JSONException e) {
            // A JSON failure is only logged, and no drop-in opens.
            e.printStackTrace();
            Log.e("jsonObject", "" + e.getMessage());
        }
    }

    private void onBuyPressed(String orderId, double total, String paytype) {
        PayPalPayment thingToBuy = getThingToBuy("sale", orderId, total);
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", config);
        intent.putExtra("com.paypal.android.sdk.payment", thingToBuy);
        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    private PayPalPayment getThingToBuy(String paymentIntent, String orderId, double total) {
        String currency = "GBP";
        return new PayPalPayment(new BigDecimal(total + ""), currency, orderId,
                paymentIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PAYMENT) {
            Log.e("我进来了", "我进来了");
            if (resultCode == RESULT_OK) {
                // data is read only after RESULT_OK.
                PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    try {
                        Log.i(TAG, confirm.toJSONObject().toString());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (orderId == null) {
                                    showDialog(getResources().getString(R.string.acquisitionFailed), false);
                                }
                            }
                        });

                    } catch (Exception e) {
                        Log.e(TAG, "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                Log.i(TAG, "The user canceled.");
            } else if (resultCode == 2) {
                Log.i(TAG, "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }
        } else if (requestCode == REQUEST_CODE_FUTURE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                PayPalAuthorization auth = data.getParcelableExtra("com.paypal.android.sdk.authorization");
                if (auth != null) {
                    try {
                        Log.e("FuturePaymentExample", auth.toJSONObject().toString(4));
                    } catch (JSONException e) {
                        Log.e("FuturePaymentExample", "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                Log.i("FuturePaymentExample", "The user canceled.");
            } else if (resultCode == 2) {
                Log.i("FuturePaymentExample", "Probably the attempt to previously start the PayPalService had an invalid PayPalConfiguration. Please see the docs.");
            }
        } else if (requestCode == REQUEST_CODE_PROFILE_SHARING) {
            if (resultCode == RESULT_OK) {
                PayPalAuthorization auth = data.getParcelableExtra("com.paypal.android.sdk.authorization");
                if (auth != null) {
                    try {
                        Log.i("ProfileSharingExample", auth.toJSONObject().toString(4));
                    } catch (JSONException e) {
                        Log.e("ProfileSharingExample", "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                Log.i("ProfileSharingExample", "The user canceled.");
            } else if (resultCode == 2) {
                Log.i("ProfileSharingExample", "Probably the attempt to previously start the PayPalService had an invalid PayPalConfiguration. Please see the docs.");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager event) {
        if (event != null) {
            if (event.getFinishs() != null) {
                finish();
            } else if (event.isLeaseSuccessfully()) {
                finish();
            } else if (event.getAdyen() != null) {
                // Adyen data arriving before adyen() has posted pay type 1 is dropped.
                if (paytype == 1) {
                    adyenLease(event.getAdyen());
                }
            } else if (event.getPayType() != 0) {
                paytype = event.getPayType();
            }
        }
    }

    /**
     * Reads the card details and the store-card flag from the Adyen event data. methodDetails
     * keeps the card JSON only when storing is requested, and getRecharges sends both later.
     */
    private void adyenLease(String adyen) {
        AdyenRulesBean rulesBean = new Gson().fromJson(adyen, AdyenRulesBean.class);

        AdyenRulesBean.NameValuePairsBeanXX.PaymentMethodBean.NameValuePairsBean nameValuePairsBeans
                = rulesBean.getNameValuePairs().getPaymentMethod().getNameValuePairs();
        Log.e("nameValuePairs", new Gson().toJson(nameValuePairsBeans));
        storePaymentMethod = rulesBean.getNameValuePairs().isStorePaymentMethod();
        if (storePaymentMethod) {
            methodDetails = new Gson().toJson(nameValuePairsBeans);
        } else {
            methodDetails = null;
        }
        // Sends the card payment for the order and amount stored by adyen(). The boolean goes as
        // "true" or "false".
        presenter.adyenMakePayment(this, amountCurrency, amountValue, countryCode,
                new Gson().toJson(nameValuePairsBeans), orderId, shopperLocale,
                storePaymentMethod + "");
    }

    private boolean storePaymentMethod;
    private String methodDetails;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        dismissLoading();
        if (dialogs != null) {
            dialogs.dismiss();
        }
        mHandler.removeCallbacksAndMessages(null);
        presenter.onDestroy();
    }

    @Override
    public void onPositiveButtonClick(int dialogType, String bankCardId, AlertDialog dialog) {
        if (dialogType == 2) {
            showPOpAddCard();
        } else if (dialogType == 4) {
            this.bankCardId = bankCardId;
            presenter.getAdyens(this, deviceCode, "14");
        } else if (dialogType == 5) {
            this.bankCardId = null;
            presenter.getAdyens(this, deviceCode, "14");
        } else if (dialogType == 1) {
            this.bankCardId = null;
            presenter.getAdyens(this, deviceCode, "14");
        }
    }

    /**
     * Form fields assigned by showPOpAddCard and read by upDatas; they are null until the popup
     * has been built.
     */
    private EditText cardnumbers;//卡号
    private EditText expiration;//日期
    private EditText code;//密码
    /**
     * Filled by upDatas from the expiry text. With no single slash they keep their previous
     * values.
     */
    private String month;
    private String year;

    /**
     * Inflates the card form as a bottom popup. The add button runs upDatas and the close icon
     * dismisses the popup.
     */
    private void showPOpAddCard() {
        //创建popupWindow
        LayoutInflater window = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menuView = window.inflate(R.layout.add_payment_method_view, null, false);//加载布局
        TextView delect = menuView.findViewById(R.id.delect);
        delect.setOnClickListener(view1 -> {
            upDatas();
        });
        //卡号
        cardnumbers = (EditText) menuView.findViewById(R.id.cardnumbers);
        //日期
        expiration = menuView.findViewById(R.id.expiration);
        // 关闭
        ImageView close = menuView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });
        // 输入两位月份后自动补上 /
        expiration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strings = s.toString().replace(" ", "");
                Log.e("我要的数据", "start=" + start + ",before=" + before + ",count=" + count);
                // before == 0 means text was inserted. When the spaceless text reaches two
                // characters, typing "1" then "2" yields "12/" with the cursor at the end. setText
                // fires this watcher again, but then before equals the replaced length, so the
                // slash is not added twice, and deleting it does not bring it back.
                if (before == 0) {
                    if (strings.length() == 2) {
                        expiration.setText(s + "/");
                        expiration.setSelection(expiration.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //安全码
        code = menuView.findViewById(R.id.code);

            cardnumbers.setEnabled(true);
            expiration.setEnabled(true);
            code.setEnabled(true);
            delect.setText(getResources().getString(R.string.AddCard));

        //实例化个popUpWindow
        popupWindow = new PopupWindow(menuView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);//可获取焦点

        //给PopUpWindow设置背景
        addBackground();
        //动画效果
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // Resizes the popup when the keyboard opens, so the fields stay reachable.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 随意设置undle，此处无意义
        View view = LayoutInflater.from(this).inflate(R.layout.activity_start_up, null);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }


    private void upDatas() {
        // Checks card number, expiry and security code in that order and stops with a tip at the
        // first empty one.
        if (TextUtils.isEmpty(cardnumbers.getText().toString())) {
            Log.e("delect", "" + type);
                showDialog(getResources().getString(R.string.cardNumberTip), true);
                return;
        }
            // 日期
            if (TextUtils.isEmpty(expiration.getText().toString())) {
                showDialog(getResources().getString(R.string.validityTip), true);
                return;
            }
            // 安全码
            if (TextUtils.isEmpty(code.getText().toString())) {
                showDialog(getResources().getString(R.string.securityTip), true);
                return;
            }
            // "12/25" splits into month "12" and year "25". "12/" splits to length 1 and skips
            // this block, while "/25" gives an empty month and shows validityTypeTip.
            String[] split = expiration.getText().toString().split("/");
            if (split.length == 2) {
                Log.e("我要的数据", split[0] + "," + split[1]);
                if (TextUtils.isEmpty(split[0]) | TextUtils.isEmpty(split[1])) {
                    showDialog(getResources().getString(R.string.validityTypeTip), true);
                    return;
                }
                month = split[0];
                year = split[1];
            }

            showLoading();
            // Nests the fields under "card": number, exp_month, exp_year and cvc.
            Map<String, String> map = new HashMap<>();
            Log.e("我要的数据", "exp_month=" + month + ",exp_year=" + year);
            map.put("number", cardnumbers.getText().toString());
            map.put("exp_month", month);
            map.put("exp_year", year);
            map.put("cvc", code.getText().toString());
            Map<String, Map<String, String>> maps = new HashMap<>();
            maps.put("card", map);
        }

    /**
     * 改变activity 透明度
     */

    private void addBackground() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();//创建当前界面的一个对象
        lp.alpha = 0.7f;//0.0f完全透明，1.0f完全不透明
        getWindow().setAttributes(lp);//设置当前Activity界面属性
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    // 选择卡号
    private void showCardList() {
        // The picker reports its choice through onPositiveButtonClick with dialog type 4 and the
        // card id.
        DialogUtils dialog = new DialogUtils();
        dialog.setOnButtonClickListener(this);
        dialog.showSelectBankCard(ChargingRulesActivity.this, cardList);
    }
}
