/*
 * Shows the user's saved cards, adds a card through the Adyen drop-in flow, and deletes a card
 * from a bottom popup. CardListPresenter carries every request: the list comes back in
 * upInformation, and add or delete completion comes back in upData or deleteUpData, which both
 * reload the list. Adding starts with cardAdyenAdd. Its response reaches adyen(), which posts pay
 * type 5 on EventBus and launches DropIn. The card details later arrive as an EventMeager adyen
 * string, and adyenLease passes them to addCardPayment. A 3DS2 action from certification goes to a
 * single Adyen3DS2Component, whose observer feeds getRecharges; getRecharges uses paytypees, nums
 * and bean to submit either the fingerprint result or the challenge result.
 */
package com.norvetra.charger.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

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
import com.norvetra.charger.adapter.PaymentListAdapter;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.AdyenBeans;
import com.norvetra.charger.bean.AdyenRulesBean;
import com.norvetra.charger.bean.CardAdyenAddBean;
import com.norvetra.charger.bean.CardList;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.PayActionBean;
import com.norvetra.charger.bean.PaymentBean;
import com.norvetra.charger.bean.PaymentsBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.ICardList;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.CardListPresenter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the ICardList view for CardListPresenter, the click listener for its own buttons and
 * for the popup, and the DialogUtils positive-button callback.
 */
public class PaymentMethodActivity extends BaseActivity implements View.OnClickListener, DialogUtils.OnButtonClickListener
        , ICardList, AdapterView.OnItemClickListener {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tiperr)
    TextView tiperr;
    @BindView(R.id.notdata)
    TextView notdata;
    /**
     * Created and attached in initView, and released in onDestroy; every network call goes through
     * it.
     */
    private CardListPresenter presenter;
    @BindView(R.id.addtv)
    TextView addtv;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    @BindView(R.id.ll_content_main)
    LinearLayout llContentMain;
    private DialogUtils dialogUtils;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);
        ButterKnife.bind(this);
        initView();
        initCode();
    }
    /**
     * One prompt is shared by all messages. Handler message 1 dismisses it and sets it to null, so
     * the next shows() creates a fresh one.
     */
    private PromptDialog promptDialog;
    @Override
    public void showDialog(String tip, boolean isError) {
        shows(tip, isError);
    }

    /**
     * Does nothing once the activity is no longer alive. Removing the pending message 1 before
     * queuing it again gives each prompt its full two seconds: prompts at 0 s and 1.5 s close at
     * 3.5 s, not at 2 s.
     */
    public void shows(String msg, boolean isError) {
        if (!isLiving(PaymentMethodActivity.this)) return;
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip("" + msg, isError);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }
    /**
     * Message 1 closes the prompt. Message 2 logs out: it clears the token, opens LoginActivity
     * and posts a finish event, which this registered activity also receives in handleEvent and
     * answers by finishing.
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
                setToken("");
                startActivity(new Intent(PaymentMethodActivity.this, LoginActivity.class));
                EventMeager meager = new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);
            }
        }

    };

    /**
     * The branches are checked in order, so a finish event wins over everything else. An adyen
     * string is acted on only after adyen() has set paytype to 5 through its own event; any other
     * nonzero pay type makes later adyen strings be ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager event) {
        if (event.getFinishs() != null) {
            finish();
        } else if (event.getPayType() != 0) {
            paytype = event.getPayType();
        } else if (event.getAdyen() != null) {
            if (paytype == 5) adyenLease(event.getAdyen());
        }
    }

    /**
     * If the parsed result does not ask to store the payment method, only the saveCard prompt is
     * shown and no request is sent. Otherwise the serialised paymentMethod pairs are kept in
     * methodDetails, because getRecharges sends them again with each 3DS2 result.
     */
    private void adyenLease(String s) {
        AdyenRulesBean adyenRulesBean = new Gson().fromJson(s, AdyenRulesBean.class);
        AdyenRulesBean.NameValuePairsBeanXX.PaymentMethodBean.NameValuePairsBean nameValuePairsBean = adyenRulesBean.getNameValuePairs().getPaymentMethod().getNameValuePairs();
        Log.e("nameValuePairs", new Gson().toJson(nameValuePairsBean));
        AdyenRulesBean.NameValuePairsBeanXX nameValuePairsBeanXX = adyenRulesBean.getNameValuePairs();
        boolean storePaymentMethod = nameValuePairsBeanXX.isStorePaymentMethod();
        if (!storePaymentMethod) {
            showDialog(getString(R.string.saveCard), false);
            return;
        }
        methodDetails = new Gson().toJson(nameValuePairsBean);
        presenter.addCardPayment(PaymentMethodActivity.this, methodDetails);
    }

    /**
     * EventBus is registered here, before any request can lead to events.
     */
    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        EventBus.getDefault().register(this);
        addtv.setOnClickListener(PaymentMethodActivity.this);
        title.setOnHeaderClickListener(view -> finish());
        presenter = new CardListPresenter();
        presenter.attachView(PaymentMethodActivity.this);
        // Loads the saved cards; the result arrives in upInformation.
        presenter.getCardList(PaymentMethodActivity.this);
        initFoot();
        lv.setOnItemClickListener(this);
        initLang();
    }

    /**
     * Only "zh-CN" selects Chinese (language code 2). An empty value or any other value falls back
     * to en-US (code 1). Constant.Language is set to match.
     */
    private void initLang() {
        MultiLanguageUtil.attachBaseContext(PaymentMethodActivity.this);
        String lang = SPUtils.getString(PaymentMethodActivity.this, "lang", "");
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

    /**
     * Wraps the base context so that resources load in the language chosen through
     * MultiLanguageUtil.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    private void initFoot() {
        addcards.setOnClickListener(this);
    }

    @BindView(R.id.addcards)
    TextFontView addcards;
    @BindView(R.id.addcard)
    RelativeLayout addcard;
    private String methodDetails;

    @Override
    protected void initData() {

    }

    /**
     * Called after a card is added; closes the popup if one is open and reloads the list.
     */
    @Override
    public void upData() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        presenter.getCardList(PaymentMethodActivity.this);
    }

    /**
     * Same steps as upData, called after a card is deleted.
     */
    @Override
    public void deleteUpData() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        presenter.getCardList(PaymentMethodActivity.this);
    }

    /**
     * Queues the logout in message 2 after two seconds. onDestroy removes that message, so an
     * activity that is destroyed first never logs out.
     */
    @Override
    public void onErr() {
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    /**
     * Pending handler messages are removed so that neither the prompt dismissal nor the logout
     * runs after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        handler.removeMessages(1);
        handler.removeMessages(2);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        if (dialogs != null) dialogs.dismiss();
        if (popupWindow != null) popupWindow.dismiss();
    }

    @Override
    public void upInformation(List<CardList> cardlists) {
        // cardlist is a copy in the same order as the list given to the adapter, so onItemClick
        // can index it by list position.
        cardlist = new ArrayList<>();
        if (cardlists != null) {
            cardlist.addAll(cardlists);
        }
        // A null list and an empty list both show the empty view; in those cases the visibility of
        // the add-card row is left as it was.
        if (cardlists == null) {
            nodata.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        } else {
            if (cardlists.size() == 0) {
                nodata.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
            } else {
                nodata.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
                PaymentListAdapter adapter = new PaymentListAdapter(this, cardlists);
                lv.setAdapter(adapter);
                // The add-card row is hidden only at exactly three cards; any other nonzero count
                // shows it.
                if (cardlists.size() == 3) {
                    if (addcard != null) {
                        addcard.setVisibility(View.GONE);
                    }
                } else {
                    addcard.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private String orderIds;
    /**
     * paytype is set by EventMeager pay-type events; paytypees is 1 for a fingerprint action and 2
     * for a challenge action.
     */
    private int paytype;
    private int paytypees;

    /**
     * The pay-type event is posted before DropIn starts, so paytype is already 5 when the adyen
     * string arrives.
     */
    @Override
    public void adyen(CardAdyenAddBean response) {
        EventMeager meager = new EventMeager();
        meager.setPayType(5);
        EventBus.getDefault().post(meager);
        adyens(response);
    }

    @Override
    public void certification(String response) {
        // Each call fetches the component for this activity from the provider; observe() is wired
        // only the first time.
        Adyen3DS2Component adyen3DS2Component = Adyen3DS2Component.PROVIDER.get(PaymentMethodActivity.this);
        // The action type must be read before the replacements below, because afterwards the
        // upper-case marker is gone. Each action restarts nums at 1, so a challenge with or
        // without a fingerprint step before it is submitted once.
        if (response.contains("IDENTIFYSHOPPER")) {
            paytypees = 1;
            nums = 1;
        } else {
            paytypees = 2;
            nums = 1;
        }
        // Turns the upper-case action type names into mixed-case spellings before parsing.
        response = response.replaceAll("IDENTIFYSHOPPER", "IdentifyShopper");
        response = response.replaceAll("THREEDS2FINGERPRINT", "threeDS2Fingerprint");
        response = response.replaceAll("THREEDS2CHALLENGE", "threeDS2Challenge");
        PayActionBean payActionBean = new Gson().fromJson(response, PayActionBean.class);
        try {
            // The action is turned back into JSON through Gson so that Action.SERIALIZER can build
            // the Adyen Action object from a JSONObject.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(payActionBean.getAction()));
            adyen3DS2Component.handleAction(PaymentMethodActivity.this, Action.SERIALIZER.deserialize(jsonObject));
            // Because the observer is registered only once, each action result reaches
            // getRecharges once and not once per earlier action, which the nums counting relies
            // on.
            if (!adyen3DS2Observed) {
                adyen3DS2Observed = true;
                adyen3DS2Component.observe(PaymentMethodActivity.this, new Observer<ActionComponentData>() {
                    @Override
                    public void onChanged(ActionComponentData actionComponentData) {
                        Log.e("actionComponentData", new Gson().toJson(actionComponentData));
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
     * Holds the fingerprint result, whose paymentData the later challenge submission reuses.
     */
    private PaymentBean bean;
    private boolean adyen3DS2Observed;

    /**
     * Submits a 3DS2 result based on the action type that certification recorded. A fingerprint
     * result (paytypees 1) is sent straight away with step "1", along with its paymentData and
     * methodDetails.
     */
    private void getRecharges(String s) {
        if (paytypees == 1) {
            bean = new Gson().fromJson(s, PaymentBean.class);
            String threeds2Fingerprint71 = bean.getDetails().getNameValuePairs().get_$Threeds2Fingerprint71();
            String result = bean.getPaymentData();
            Log.e("threeds2Fingerprint71", "111" + threeds2Fingerprint71);
            presenter.adyenPaymentDetails(null, threeds2Fingerprint71, methodDetails, result, "1");
        } else if (paytypees == 2) {
            // The challenge result is submitted when the counter reaches exactly 2: nums is 1
            // when the challenge action arrives, and the one observer's first challenge callback
            // brings it to 2.
            nums = nums + 1;
            if (nums == 2) {
                PaymentsBean paymentsBean = new Gson().fromJson(s, PaymentsBean.class);
                String threeds2ChallengeResult7 = paymentsBean.getDetails().getNameValuePairs().get_$Threeds2ChallengeResult7();
                Log.e("threeds2Fingerprint71", "2222" + threeds2ChallengeResult7);
                // Reuses paymentData from the bean stored during the fingerprint step; with no
                // such step, the challenge result's own paymentData.
                String result = (bean != null ? bean : new Gson().fromJson(s, PaymentBean.class)).getPaymentData();
                presenter.adyenPaymentDetails(null, threeds2ChallengeResult7, methodDetails, result, "2");
            }
        }
    }

    /**
     * Counts challenge callbacks since the last action; see getRecharges.
     */
    private int nums;
    private Locale locale;

    /**
     * The shopper locale is Chinese only when the stored language is "zh-CN", otherwise English.
     * The same locale goes to both the card and the drop-in configuration.
     */
    private void adyens(CardAdyenAddBean response) {
        if (SPUtils.getString(PaymentMethodActivity.this, "lang", "").equals("zh-CN")) {
            locale = Locale.CHINESE;
        } else {
            locale = Locale.ENGLISH;
        }

        String adyenKey = Constant.adyenKey;
        CardConfiguration cardConfiguration = new CardConfiguration.Builder(PaymentMethodActivity.this, adyenKey)
                .setShopperLocale(locale)
                .build();

        // The drop-in is set up with an amount of 0 in GBP, and ResultActivity is the intent for
        // its result.
        Amount amount = new Amount();
        amount.setCurrency("GBP");
        amount.setValue(0);
        Intent intent = new Intent(PaymentMethodActivity.this, ResultActivity.class);
        Log.e("Respons", new Gson().toJson(response));
        DropInConfiguration dropInConfiguration = new DropInConfiguration.Builder(this, intent, YourDropInService.class)
                .setAmount(amount)
                .setEnvironment(Constant.environment)
                .setShopperLocale(locale)
                .addCardConfiguration(cardConfiguration)
                .build();
        try {
            // The drop-in receives a fixed payment-methods description with only a card scheme for
            // visa, mc and amex, not a list fetched from the server.
            String aa = "{\"paymentMethodsResponse\":{\"groups\":[{\"name\":\"Credit Card\",\"types\":[\"visa\",\"mc\",\"amex\"]}],\"paymentMethods\":[{\"brands\":[\"visa\",\"mc\",\"amex\"],\"name\":\"Credit Card\",\"type\":\"scheme\"}]}}";
            AdyenBeans adyenBeans = new Gson().fromJson(aa, AdyenBeans.class);
            // Goes through AdyenBeans only to pull out the inner paymentMethodsResponse as a
            // JSONObject, the input that PaymentMethodsApiResponse.SERIALIZER takes.
            jsonObject = new JSONObject(new Gson().toJson(adyenBeans.getPaymentMethodsResponse()));
            Log.e("jsonObjectbbb", new Gson().toJson(jsonObject));
            DropIn.startPayment(this, PaymentMethodsApiResponse.SERIALIZER.deserialize(jsonObject), dropInConfiguration);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("jsonObject", "" + e.getMessage());
        }
    }

    /**
     * Holds the last payment-methods JSON that adyens passed to the drop-in.
     */
    private JSONObject jsonObject;

    @Override
    public void onClick(View view) {
        // delect and close come from the popup view; addtv and addcards share the add path.
        switch (view.getId()) {
            case R.id.delect:
                upDatas();
                break;
            case R.id.close:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.addtv:
            case R.id.addcards:
                // Filters out quick repeat taps so that cardAdyenAdd is not requested twice.
                if (Utils.isNotFastClick()) {
                    presenter.cardAdyenAdd(PaymentMethodActivity.this);
                }
                break;
        }
    }

    /**
     * type is set by showPOpAddCard. In delete mode (1) the stored cardId is required, and if it
     * is missing the failedData prompt appears. In add mode the three fields are checked in order,
     * and the first empty one stops with its own prompt.
     */
    private void upDatas() {
        if (type == 1) {
            if (cardId != null) {
                presenter.deleteCardList(PaymentMethodActivity.this, cardId);
            } else {
                showDialog(getResources().getString(R.string.failedData), false);
            }
        } else {
            if (TextUtils.isEmpty(cardnumbers.getText().toString())) {
                Log.e("delect", "" + type);
                showDialog(getResources().getString(R.string.cardNumberTip), true);
                return;
            }
            if (TextUtils.isEmpty(expiration.getText().toString())) {
                showDialog(getResources().getString(R.string.validityTip), true);
                return;
            }
            if (TextUtils.isEmpty(code.getText().toString())) {
                showDialog(getResources().getString(R.string.securityTip), true);
                return;
            }
            // "08/27" gives month "08" and year "27". Text without a slash gives one part, so
            // month and year keep their earlier values, which start out as "".
            String[] times = expiration.getText().toString().split("/");
            if (times.length == 2) {
                Log.e("我要的数据", times[0] + "," + times[1]);
                if (TextUtils.isEmpty(times[0]) | TextUtils.isEmpty(times[1])) {
                    showDialog(getResources().getString(R.string.validityTypeTip), true);
                    return;
                }
                month = times[0];
                year = times[1];
            }
            showLoading();
            HashMap<String, Object> ss = new HashMap<>();
            HashMap<String, Object> cards = new HashMap<>();
            Log.e("我要的数据", "exp_month=" + month + ",exp_year=" + year);
            cards.put("number", cardnumbers.getText().toString());
            cards.put("exp_month", month);
            cards.put("exp_year", year);
            cards.put("cvc", code.getText().toString());
            ss.put("card", cards);
        }

    }

    /**
     * Reassigned each time the popup is inflated, so they always point at the current popup's
     * fields.
     */
    private EditText cardnumbers, expiration, code;
    private ArrayList<CardList> cardlist;
    private int type = 0;//0是添加，1是删除。
    private PopupWindow popupWindow;
    private String cardType;
    /**
     * Set only when an existing card is opened in the popup; it is what the delete path sends.
     */
    private String cardId;
    private String month = "", year = "";
    private AlertDialog dialogs;
    private String deviceCode;
    private int loop;

    /**
     * Created on first use and made non-cancelable, so the user cannot dismiss it by tapping back.
     */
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

    private void initCode() {

    }


    /**
     * A null bean opens an editable add form (type 0). A card opens a read-only view (type 1)
     * showing its last four digits and expiry, and the button reads Delete.
     */
    private void showPOpAddCard(CardList bean) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.add_payment_method_view, null, false);
        TextView delect = view.findViewById(R.id.delect);
        delect.setOnClickListener(this);
        cardnumbers = view.findViewById(R.id.cardnumbers);
        expiration = view.findViewById(R.id.expiration);
        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(this);
        expiration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newstr = s.toString().replace(" ", "");
                Log.e("我要的数据", "start=" + start + ",before=" + before + ",count=" + count);
                // Acts only on insertions, where before is 0. Typing "0" then "8" gives "08/" with
                // the cursor at the end. The setText that follows reports before as 2, so it does
                // not add a second slash, and deleting the slash reports before as 1, so it is not
                // put back.
                if (before == 0) {
                    if (newstr.length() == 2) {
                        expiration.setText(s + "/");
                        expiration.setSelection(expiration.getText().length());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        code = view.findViewById(R.id.code);
        if (bean == null) {
            cardnumbers.setEnabled(true);
            expiration.setEnabled(true);
            code.setEnabled(true);
            type = 0;
            delect.setText(getResources().getString(R.string.AddCard));
        } else {
            cardId = bean.getId();
            cardnumbers.setText("**** **** **** " + bean.getCardLast4());
            expiration.setText(bean.getCardExpMonth() + "/" + bean.getCardExpYear());
            code.setHint("");
            cardnumbers.setEnabled(false);
            expiration.setEnabled(false);
            code.setEnabled(false);
            type = 1;
            delect.setText(getResources().getString(R.string.Delete));
        }
        // The popup is focusable so that its fields can take keyboard input; addBackground must
        // run after this line because it attaches the dismiss listener to this instance.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        //添加背景透明蒙板
        addBackground();
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LayoutInflater inflaters = LayoutInflater.from(this);
        View layout = inflaters.inflate(R.layout.activity_start_up, null, false);
        //设置pop展示的位置
        popupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Dims the activity to 0.7 opacity while the popup is shown. The dismiss listener restores 1.0
     * however the popup closes: by the close button, after an update, or in onDestroy.
     */
    private void addBackground() {
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getWindow().getAttributes();
        layoutParams.alpha = 0.7f;
        getWindow().setAttributes(layoutParams);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParam = (WindowManager.LayoutParams) getWindow().getAttributes();
                layoutParam.alpha = 1f;
                getWindow().setAttributes(layoutParam);
            }
        });
    }

    /**
     * The dialog is kept so that onDestroy can dismiss it. The logout in message 2 runs 50 ms
     * later.
     */
    @Override
    public void onPositiveButtonClick(int type, String result, AlertDialog dialog) {
        dialogs = dialog;
        dialogs.dismiss();
        handler.sendEmptyMessageDelayed(2, 50);
    }

    /**
     * Opens the selected card in the popup in delete mode; position indexes cardlist, which has
     * the same order as the adapter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CardList bean = cardlist.get(position);
        showPOpAddCard(bean);
    }
}
