/*
 * Shows one membership card's details and runs its purchase, from the buy dialog through a
 * balance, saved-card or Adyen drop-in payment to order polling and 3DS2 authentication. Intent
 * extras fill in the header, price and purchased state. The presenter loads saved cards, the
 * user's balance and the bought-card list, and answers through the IMembershipCardDetails
 * callbacks. Every DialogUtils button comes back to onPositiveButtonClick as a numeric code that
 * picks the payment route, and coupon and card choices are reset on each pay tap. Drop-in results
 * arrive through EventBus in handleEvent and through the 3DS2 component observer, and the handler
 * re-checks order status until the presenter reports a result or the retry limit is reached.
 */
package com.norvetra.charger.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.norvetra.charger.bean.PaymentBean;
import com.norvetra.charger.bean.PaymentsBean;
import com.norvetra.charger.bean.UserInfoBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IMembershipCardDetails;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.MembershipCardDetailsPresenter;
import com.norvetra.charger.service.YourDropInService;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.utils.Utils;
import com.norvetra.charger.view.DialogUtils;
import com.norvetra.charger.view.LoadingDialog;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.gigamole.library.ShadowLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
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

public class MembershipCardDetailsActivity extends BaseActivity implements IMembershipCardDetails, DialogUtils.OnButtonClickListener {
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.memberline)
    ImageView memberline;
    @BindView(R.id.redeem)
    TextView redeem;
    @BindView(R.id.badge)
    ImageView badge;
    @BindView(R.id.memberlogo)
    ImageView memberlogo;
    private LoadingDialog loadingDialog;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.paying)
    LinearLayout paying;
    @BindView(R.id.tip)
    TextView tip;
    /**
     * Attached to this view in initView; every network request on this screen goes through it, and
     * its results return through the interface callbacks.
     */
    private MembershipCardDetailsPresenter presenter;
    private PopupWindow popupWindow;
    private EditText cardnumbers, expiration, code;
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.heading)
    TextView heading;

    @BindView(R.id.price)
    TextView price;
    private PromptDialog promptDialog;
    /**
     * Counts order-status re-checks. It is reset to 0 before each new check sequence, and getOrder
     * gives up once it reaches 20.
     */
    private int loop;
    @BindView(R.id.tips)
    TextView tips;
    private String month;
    private String year;
    private String couponCode;
    private DialogUtils dialogUtils;
    /**
     * Saved cards, rebuilt in upInformation. When it is empty, button 9 goes straight to the
     * drop-in instead of showing the card list.
     */
    private List<CardListBeanEntity> cardList = new ArrayList<CardListBeanEntity>();
    /**
     * Membership card id from the intent. Button 9 refuses to buy while it is empty.
     */
    private String cardId = "";
    /**
     * An empty string means no coupon. It is set in received and cleared on each pay tap.
     */
    private String couponId = "";
    /**
     * Account balance, set in onPersonal and compared with the rounded price in button 9.
     */
    private double accountMy;
    private String cardMoney = "";
    /**
     * Price still to pay. It starts as cardMoney and is lowered when a coupon is accepted.
     */
    private double newprice;
    /**
     * True once a coupon has been accepted, and passed to the coupon dialog so it can show that
     * state.
     */
    private boolean status;
    private String tipss;
    @BindView(R.id.see)
    RelativeLayout see;
    @BindView(R.id.shadows)
    ShadowLayout shadows;
    @BindView(R.id.shadow)
    ShadowLayout shadow;
    private String cardtip;
    private String orderId;
    /**
     * Minor-unit amount from buyAdyenSuccess, sent as a string in every checkAdyenCard call.
     */
    private int amountValue;
    /**
     * Saved card id chosen with button 4. It is null for a new card (buttons 1 and 5) and on each
     * pay tap, and a non-null value makes buyAdyenSuccess skip the drop-in.
     */
    private String bankCardId;
    private JSONObject jsonObject;
    private Locale locale;
    private String cardType;
    /**
     * JSON of the drop-in payment method, set in adyenLease. Once it is non-null, handler message
     * 3 polls with checkAdyenCard instead of checkCard.
     */
    private String methodDetails;
    private boolean storePaymentMethod;
    /**
     * Last non-zero payType seen on EventBus. Only the value 4, which Adyen posts, lets a drop-in
     * result reach adyenLease.
     */
    private int paytype;
    private int nums;
    /**
     * Guards against adding more than one observer to the 3DS2 component, which would submit each
     * result several times.
     */
    private boolean adyen3DS2Observed;
    /**
     * 1 means the 3DS2 fingerprint step and 2 the challenge step, as chosen in certification and
     * read in getRecharges.
     */
    private int paytypees;
    /**
     * Fingerprint-step response, kept so the challenge step can reuse its paymentData.
     */
    private PaymentBean bean;
    private String methodDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_card_details);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .init();
        // Needed for handleEvent to receive events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initLang();
        presenter = new MembershipCardDetailsPresenter();
        presenter.attachView(this);
        // Saved cards are requested first; upInformation then requests user info, which fills in
        // the balance.
        presenter.getCardList(this);
        title.setOnHeaderClickListener(view -> finish());
        String type = getIntent().getStringExtra("type");
        String headingText = getIntent().getStringExtra("heading");
        String contentText = getIntent().getStringExtra("content");
        String priceText = getIntent().getStringExtra("price");
        cardType = getIntent().getStringExtra("cardType");

        // The extra "true" marks a card that is already bought and disables the pay button. A
        // missing extra or any other value leaves the button active.
        if (type!=null&&type.equals("true")){
                pay.setEnabled(false);
                pay.setText(getString(R.string.PurchasedMembers));
                pay.setBackgroundResource(R.drawable.login_determines);
        }
        if (headingText != null) {
            heading.setText(headingText);
        }
        if (contentText != null && !contentText.equals("")) {
            shadows.setVisibility(View.VISIBLE);
            this.tips.setText(Html.fromHtml(contentText));
        }
        if (priceText != null) {
            MembershipCardDetailsActivity.this.price.setText(priceText);
            // Adds a period suffix by card type: "1" week, "2" month, "3" season, "4" year. For
            // example, price "9.99" with type "2" shows "9.99" followed by the monthss string. Any
            // other type leaves tip unchanged.
            if (cardType!=null){
                if (cardType.equals("2")){
                    tip.setText(priceText+getString(R.string.monthss));
                }else if (cardType.equals("1")){
                    tip.setText(priceText+getString(R.string.week));
                }else if (cardType.equals("3")){
                    tip.setText(priceText+getString(R.string.season));
                }else if(cardType.equals("4")){
                    tip.setText(priceText+getString(R.string.years));
                }
            }
        }
        cardId = getIntent().getStringExtra("cardId");
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        dialogUtils.setNull();
        // Parsed here and again on each pay tap. A non-numeric value throws NumberFormatException.
        cardMoney = getIntent().getStringExtra("cardMoney");
        if (cardMoney != null) {
            newprice = Double.parseDouble(cardMoney);
        }

    }
    /**
     * Only "zh-CN" selects Chinese (updateLanguage(2)); an empty or any other stored value falls
     * back to en-US (1). Constant.Language set here later decides the discount text format in
     * received.
     */
    private void initLang(){
        MultiLanguageUtil.attachBaseContext(this);
        String lang= SPUtils.getString(this,"lang","");
        Log.e("lang","lang="+lang);
        if (lang.equals("")){
            Constant.Language="en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }else if (lang.equals("zh-CN")){
            Constant.Language="zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        }else {
            Constant.Language="en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }
    }
    @Override
    protected void attachBaseContext(Context newBase)
    {
        // 绑定语言
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @OnClick({R.id.pay, R.id.redeem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay:
               // Debounces repeated taps so only one buy dialog opens.
               if (Utils.isNotFastClick()){
                   // Clears any coupon and card choice from an earlier attempt and restores
                   // newprice to the full cardMoney, so a new purchase starts without a leftover
                   // discount.
                   status=false;
                   couponCode=null;
                   couponId="";
                   bankCardId=null;
                   if (cardMoney != null) {
                       newprice = Double.parseDouble(cardMoney);
                   }
                   payCard();
               }
                break;
            case R.id.redeem:
                // Opens the coupon list with type "1" under request code 1.
                Intent intent = new Intent(this, GetCouponsActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void payCard() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        dialogUtils.showBuyMemBer(this, getString(R.string.buy));
        // The listener is set on every show so the buy dialog's buttons land in
        // onPositiveButtonClick.
        dialogUtils.setOnButtonClickListener(this);
    }

    @Override
    public void showDialog(String info, boolean type) {
        // Skips showing a dialog on an activity that is no longer alive.
        if (!isLiving(MembershipCardDetailsActivity.this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip("" + info, type);
        promptDialog.show();
        // Removing the pending message restarts the 2-second timer, so a new prompt gets its full
        // time. Message 1 then dismisses the dialog and nulls it, and the next call builds a fresh
        // one.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void receivedFailure() {

    }

    /**
     * Only entries with isBuy 1 change the screen. If several are bought, the last one sets the
     * heading and tips. An empty list leaves the state taken from the intent.
     */
    @Override
    public void Success(List<MembershipCardBean> memList) {
        if (memList.size() != 0) {
            for (int i = 0; i < memList.size(); i++) {
                if (memList.get(i).getIsBuy() == 1) {
                    pay.setEnabled(false);
                    pay.setText(getString(R.string.PurchasedMembers));
                    pay.setBackgroundResource(R.drawable.login_determines);
                    String time=memList.get(i).getExpirationTime();
                    // The date shown is the part of expirationTime before the first space, with
                    // every '-' turned into '.'. In Chinese the maturity word follows the date; in
                    // other languages it comes before it.
                    String[] times=time.split(" ");
                    shadows.setVisibility(View.VISIBLE);
                    String lang= SPUtils.getString(this,"lang","");
                    if (memList.get(i).getType() == 1) {
                        heading.setText(getString(R.string.weeklycard));
                        if (lang.equals("zh-CN")){
                            tipss = getString(R.string.weeklycardss)+"(<font color='#F3B116'>" +times[0].replaceAll("-",".")+"</font>"+getString(R.string.maturity)+")";
                        }else {
                            tipss = getString(R.string.weeklycardss)+"("+getString(R.string.maturity)+" <font color='#F3B116'>" +times[0].replaceAll("-",".")+"</font>)";
                        }

                        tips.setText(Html.fromHtml(tipss));
                    } else if (memList.get(i).getType() == 2) {
                        heading.setText(getString(R.string.Monthlycard));
                        if (lang.equals("zh-CN")){
                            tipss = getString(R.string.Monthlycardss)+"(<font color='#F3B116'>" +times[0].replaceAll("-",".")+"</font>"+getString(R.string.maturity)+")";
                        }else {
                            tipss = getString(R.string.Monthlycardss)+"("+getString(R.string.maturity)+" <font color='#F3B116'>" +times[0].replaceAll("-",".")+"</font>)";
                        }
                        tips.setText(Html.fromHtml(tipss));
                    } else if (memList.get(i).getType() == 3) {
                        heading.setText(getString(R.string.Seasonalcard));
                        if (lang.equals("zh-CN")){
                            tipss = getString(R.string.Seasonalcardss)+"(<font color='#F3B116'>" +times[0].replaceAll("-",".")+"</font>"+getString(R.string.maturity)+")";
                        }else {
                            tipss = getString(R.string.Seasonalcardss)+"("+getString(R.string.maturity)+" <font color='#F3B116'>" +times[0].replaceAll("-",".")+"</font>)";
                        }

                        tips.setText(Html.fromHtml(tipss));
                    } else if (memList.get(i).getType() == 4) {
                        heading.setText(getString(R.string.Annualcard));
                        if (lang.equals("zh-CN")){
                            tipss = getString(R.string.Annualcards)+"(<font color='#F3B116'>" +times[0].replaceAll("-",".")+"</font>"+getString(R.string.maturity)+")";
                        }else {
                            tipss = getString(R.string.Annualcards)+"("+getString(R.string.maturity)+" <font color='#F3B116'>" +times[0].replaceAll("-",".")+"</font>)";
                        }

                        tips.setText(Html.fromHtml(tipss));
                    }
                }
            }
        }
    }

    /**
     * Starts a new polling sequence from 0 for the returned order through checkCard.
     */
    @Override
    public void buySuccess(BuyCardBean buyCardBean) {
        if (buyCardBean!=null){
            loop = 0;
            orderId = buyCardBean.getOrderId();
            presenter.checkCard(this, orderId);
        }
    }

    /**
     * Tells other subscribers a card was bought, then reloads the member list so Success shows the
     * purchased state.
     */
    @Override
    public void buySuccess() {
        EventMeager meager = new EventMeager();
        meager.setCardBuy(true);
        EventBus.getDefault().post(meager);
        presenter.memberlist(this);
    }

    /**
     * Two seconds later, handler message 2 clears the token and sends the user to the login
     * screen.
     */
    @Override
    public void onErr() {
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    /**
     * Refreshing user info here keeps accountMy current for button 9. The list is cleared first so
     * repeated loads don't add duplicate cards.
     */
    @Override
    public void upInformation(List<CardList> cardListBeans) {
        presenter.initUserInfo(null);
        cardList.clear();
        for (int i = 0; i < cardListBeans.size(); i++) {
            CardListBeanEntity entity = new CardListBeanEntity();
            entity.setCardExpYear(cardListBeans.get(i).getCardExpYear());
            entity.setCardExpMonth(cardListBeans.get(i).getCardExpMonth());
            entity.setCardType(cardListBeans.get(i).getCardType());
            entity.setId(cardListBeans.get(i).getId());
            entity.setCardBrand(cardListBeans.get(i).getCardBrand());
            entity.setCardLast4(cardListBeans.get(i).getCardLast4());
            cardList.add(entity);
        }
    }

    @Override
    public void upData(AddCardBean addCardBean) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (addCardBean != null) {
            // The newly added card pays directly with payment type "4", together with the current
            // coupon.
            presenter.buyCard(this, cardId, "4", addCardBean.getId(), couponId, couponCode);
        }
    }

    /**
     * Each call below the limit schedules message 3 one second later, which increments loop and
     * checks again. Starting from 0, that gives 20 re-checks about a second apart before the
     * failure prompt.
     */
    @Override
    public void getOrder() {
        if (loop == 20) {
            showDialog(getString(R.string.FailedPurchases), false);
            return;
        }
        handler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public void received(MemCouponBean memCouponIist) {
        if (memCouponIist!=null){
            status=true;
            couponId = ""+memCouponIist.getId();
            // For example, cardMoney "10" with a discounted price of 2 gives newprice 8.
            newprice=Double.parseDouble(cardMoney)-memCouponIist.getDiscountedPrice();
            if (dialogUtils == null) {
                dialogUtils = new DialogUtils();
            }
            dialogUtils.setOnButtonClickListener(this);
            if (Constant.Language.equals("zh-CN")){
                cardtip = getString(R.string.symbols)+ memCouponIist.getDiscountedPrice() + " (" + memCouponIist.getDiscountGbp() + " "+getString(R.string.off) + ")";
            }else{
                // In non-Chinese text the discount shows as a percentage off. For example, a
                // discountGbp of 8 gives (int)(100 - 80) = 20, shown as "20% off". Chinese text
                // shows discountGbp itself.
                int discount=(int) (100.0-memCouponIist.getDiscountGbp()*10.0);
                cardtip = getString(R.string.symbols)+ memCouponIist.getDiscountedPrice() + " (" + discount + "% "+getString(R.string.off) + ")";
            }
            dialogUtils.showBuyCouponMemBer(this,true,cardtip,status);
        }
    }

    @Override
    public void onPersonal(UserInfoBean userInfoBean) {
        if (userInfoBean!=null){
           accountMy = userInfoBean.getAccountMy();
        }
    }

    @Override
    public void buyAdyenSuccess(AdyenCardBean adyenCardBean) {
       // With a saved card chosen, polling starts right away. Otherwise a response holding the
       // groups and only the first payment method opens the drop-in, so the list must have at
       // least one entry. A null methodDetails is sent as the literal string "null".
       if (adyenCardBean != null) {
           amountValue = adyenCardBean.getMethodParam().getAmountValue();
           orderId = adyenCardBean.getMethodParam().getOredsn();
           if (bankCardId!=null){
               loop = 0;
               presenter.checkAdyenCard(this, orderId, "GBP", "" + amountValue, "ANDROID", "GB", methodDetails != null ? methodDetails : "null", orderId, "en-US", bankCardId, "" + storePaymentMethod);
           }else{
               AdyenCardBean.ResponseBean cardBean = adyenCardBean.getResponse();
               AdyenCardBean.ResponseBean responseBean = new AdyenCardBean.ResponseBean();
               responseBean.setGroups(cardBean.getGroups());
               List mList = new ArrayList<>();
               mList.add(cardBean.getPaymentMethods().get(0));
               responseBean.setPaymentMethods(mList);
               adyens(adyenCardBean.getMethodParam().getAmountCurrency(), adyenCardBean.getMethodParam().getAmountValue(), responseBean);
           }
       }
    }

    @Override
    public void certification(String jsonString) {
        Adyen3DS2Component component = Adyen3DS2Component.PROVIDER.get(this);
        // The check runs on the unmodified string, before the rewrites below, so both the mixed-case
        // and the upper-case "IdentifyShopper" select the fingerprint step. Any other response is
        // handled as the challenge step.
        if (jsonString.contains("IdentifyShopper") || jsonString.contains("IDENTIFYSHOPPER")){
            paytypees=1;
            nums=1;
        }else{
            paytypees=2;
            nums=1;
        }
        // Rewrites the upper-case type names into their mixed-case forms before parsing, so the
        // parsed action carries those spellings.
        String s = jsonString.replaceAll("IDENTIFYSHOPPER", "IdentifyShopper").replaceAll("THREEDS2FINGERPRINT","threeDS2Fingerprint").replaceAll("THREEDS2CHALLENGE","threeDS2Challenge");
        MemPayActionBean bean = new Gson().fromJson(s,MemPayActionBean.class);
        if (bean != null){
            try {
                // The action is re-serialized to a JSONObject because Action.SERIALIZER
                // deserializes from JSONObject, not from the Gson bean.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(bean.getAction()));
                component.handleAction(this, Action.SERIALIZER.deserialize(jsonObject));
                // One observer is added, on the first call only, and each emitted result goes
                // through getRecharges.
                if (!adyen3DS2Observed) {
                    adyen3DS2Observed = true;
                    component.observe(this, new Observer<ActionComponentData>() {
                        @Override
                        public void onChanged(ActionComponentData actionComponentData) {
                            Log.e("actionComponentData","______________________________>num="+nums);
                            getRecharges(new Gson().toJson(actionComponentData));
                        }
                    });
                }
            } catch (JSONException e) {
                // A malformed action is only logged; no payment details are sent and the flow
                // stops here.
                e.printStackTrace();
                Log.e("actionComponentData",e.getMessage()+"bb");
            }
        }
    }
    private void getRecharges(String jsonString){
        // The payment method JSON is forwarded only when the shopper chose to store the card;
        // otherwise null is sent.
        if (storePaymentMethod){
            methodDetail = methodDetails;
        }else {
            methodDetail=null;
        }
        // Only the fingerprint step stores the parsed response in the bean field. The challenge
        // step below reuses its paymentData, or reads its own when no fingerprint came first.
        if (paytypees==1) {
             bean = new Gson().fromJson(jsonString, PaymentBean.class);
            String details = bean.getDetails().getNameValuePairs().get_$Threeds2Fingerprint71();
            String paymentData = bean.getPaymentData();
            presenter.adyenPaymentDetails(null,amountValue+"",details,orderId,paymentData,paytypees+"",methodDetail,storePaymentMethod+"");
        }else if (paytypees==2){
            // nums is set to 1 when each action arrives. Only the callback that brings it to
            // exactly 2, the one observer's first in challenge mode, submits the challenge
            // result, and later callbacks are ignored.
            nums++;
            if (nums==2) {
                PaymentsBean paymentsBean = new Gson().fromJson(jsonString, PaymentsBean.class);
                String details = paymentsBean.getDetails().getNameValuePairs().get_$Threeds2ChallengeResult7();
                String paymentData = (bean != null ? bean : new Gson().fromJson(jsonString, PaymentBean.class)).getPaymentData();
                presenter.adyenPaymentDetails(null, amountValue + "", details, orderId, paymentData, paytypees+"",methodDetail,storePaymentMethod+"");
            }
        }
    }

    @Override
    public void payPalFinish() {
        loop = 0;
        presenter.checkAdyenCard(this, orderId, "GBP", "" + amountValue, "ANDROID", "GB", methodDetails != null ? methodDetails : "null", orderId, "en-US", bankCardId, "" + storePaymentMethod);
    }

    @Override
    public void orderMessage(String orderId) {
        this.orderId=orderId;
    }

    @Override
    public void expirationReminder(String content) {
        // Uses its own DialogUtils instance, separate from the buy-flow dialogUtils field.
        DialogUtils dialogUtils=new DialogUtils();
        dialogUtils.setOnButtonClickListener(this);
        dialogUtils.showLogOuts(this,content);
    }

    /**
     * Message codes: 1 dismisses the prompt, 2 logs the user out, 3 re-checks order status.
     * Created as a field, it is bound to the main thread's looper.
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
                // The finish event posted after starting login also reaches this activity's
                // handleEvent, which calls finish().
                setToken("");
                startActivity(new Intent(MembershipCardDetailsActivity.this, LoginActivity.class));
                EventMeager meager = new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);
            } else if (msg.what == 3) {
                loop++;
                // After a drop-in result, methodDetails is set and polling goes through Adyen;
                // before that it uses the plain card check.
                if (methodDetails != null) {
                    presenter.checkAdyenCard(MembershipCardDetailsActivity.this, orderId, "GBP", "" + amountValue, "ANDROID", "GB", methodDetails, orderId, "en-US", bankCardId, "" + storePaymentMethod);
                } else {
                    presenter.checkCard(MembershipCardDetailsActivity.this, orderId);
                }
            }
        }
    };

    @Override
    public void onPositiveButtonClick(int btnName, String msg, AlertDialog dialog) {
        if (btnName == 9) {
            if (cardId.equals("")) {
                showDialog(getString(R.string.dataFailed), true);
                return;
            }
            // A newprice of 0 does nothing on confirm.
            if (newprice != 0) {
                // Locale.US keeps '.' as the separator so parseDouble accepts the result, and
                // "#.00" rounds to cents. For example, 9.999 becomes "10.00" and then 10.0, and
                // 0.5 becomes ".50" and then 0.5.
                String s = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(newprice);
                Log.e("accountMy","accountMy="+accountMy+",newprice="+Double.parseDouble(s));
                // A balance at least equal to the rounded price pays from the account with type
                // "9". Otherwise the saved card list is shown, or with no saved cards the drop-in
                // opens.
                if (accountMy >= Double.parseDouble(s)) {
                    presenter.buyCard(this, cardId, "9", msg, couponId,couponCode);
                }else if (cardList.size() != 0) {
                    showCardList();
                } else {
                    Adyen(msg);
                }
            }
        } else if (btnName == 2) {
            showPOpAddCard();
        } else if (btnName == 4) {
            // A non-null bankCardId makes buyAdyenSuccess poll with this card instead of opening
            // the drop-in.
            bankCardId=msg;
            Adyen("");
        } else if (btnName==5) {
            bankCardId=null;
            Adyen("");
        }else if(btnName == 3) {
            if (dialogUtils == null) {
                dialogUtils = new DialogUtils();
            }
            dialogUtils.showBuyCouponMemBer(this,false, "",status);
            dialogUtils.setOnButtonClickListener(this);
        }else if(btnName==6){
            // The code is kept for the later buyCard or buyAdyenCard call and sent with cardMoney
            // to validate it.
            couponCode=msg;
            presenter.getCoupons(null,cardMoney,msg);
        }else if(btnName==7){
            payCard();
        }else if (btnName==8){
            showDialog(msg,true);
        }else if (btnName==1){
            bankCardId=null;
            Adyen("");
        }
    }

    /**
     * Posting payType 4 first lets handleEvent accept the later drop-in result. The parameter
     * shadows the cardId field, so the membership card id is read through the qualified this, and
     * "14" is passed as the payment type.
     */
    private void Adyen(String cardId) {
        EventMeager meager = new EventMeager();
        meager.setPayType(4);
        EventBus.getDefault().post(meager);
        presenter.buyAdyenCard(this, MembershipCardDetailsActivity.this.cardId, "14", cardId, couponId, couponCode);
    }

    //密钥配置
    private void adyens(String currenc, int value, AdyenCardBean.ResponseBean response) {
        // Chinese when the stored language is "zh-CN", English otherwise; the same locale goes to
        // both the card and drop-in configurations.
        if (SPUtils.getString(this,"lang","").equals("zh-CN")){
            locale = Locale.CHINESE;
        }else{
            locale = Locale.ENGLISH;
        }
        final String clientKey = Constant.adyenKey;
        CardConfiguration cardConfiguration = new CardConfiguration.Builder(this, clientKey)
                .setShopperLocale(locale)
                .build();
        Amount amount = new Amount();
        amount.setCurrency(currenc);
        amount.setValue(value);
        // ResultActivity is the intent the drop-in is given along with YourDropInService.
        Intent intent = new Intent(this, ResultActivity.class);
        Log.e("Respons",new Gson().toJson(response));
        DropInConfiguration dropInConfiguration = new DropInConfiguration.Builder(this, intent, YourDropInService.class)
                .setAmount(amount)
                .setEnvironment(Constant.environment)
                .setShopperLocale(locale)
                .addCardConfiguration(cardConfiguration)
                .build();
        try {
            // The response is round-tripped through Gson into the AdyenBean shape and then a
            // JSONObject, which is the input PaymentMethodsApiResponse.SERIALIZER takes. A
            // JSONException is only logged and the drop-in is not started.
            AdyenBean adyenBean = new Gson().fromJson(new Gson().toJson(response), AdyenBean.class);
            jsonObject = new JSONObject(new Gson().toJson(adyenBean));
            Log.e("jsonObjectbbb",new Gson().toJson(jsonObject));
            DropIn.startPayment(this, PaymentMethodsApiResponse.SERIALIZER.deserialize(jsonObject),dropInConfiguration);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("jsonObject",""+e.getMessage());
        }
    }
    /**
     * Each call inflates a new view and rebinds the cardnumbers, expiration and code fields to it.
     * The delect button runs upDatas.
     */
    private void showPOpAddCard() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.add_payment_method_view, null, false);
        TextView delect = contentView.findViewById(R.id.delect);
        delect.setOnClickListener(v -> upDatas());
        cardnumbers = contentView.findViewById(R.id.cardnumbers);

       expiration = contentView.findViewById(R.id.expiration);
        ImageView close = contentView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        expiration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String toString = s.toString();
                toString = toString.replace(" ", "");
                Log.e("我要的数据", "start=" + start + ",before=" + before + ",count=" + count);
                // Adds "/" after two typed characters: typing "1" then "2" gives "12", which
                // becomes "12/". Deleting (before != 0) never re-adds it. The setText call fires
                // this method again with "12/", whose length 3 returns at once.
                if (before != 0 || toString.length() != 2) {
                    return;
                }
                expiration.setText(s + "/");
                expiration.setSelection(expiration.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        code =contentView.findViewById(R.id.code);

        cardnumbers.setEnabled(true);
        expiration.setEnabled(true);
        code.setEnabled(true);
        delect.setText(getResources().getString(R.string.AddCard));
        // Focusable, so the popup's EditTexts can take the soft keyboard.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addBackground();
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_start_up, null);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void upDatas() {
        // Fields are checked in order (number, expiry, code), and the first empty one shows its
        // prompt and stops.
        if (TextUtils.isEmpty(cardnumbers.getText().toString())) {
            showDialog(getResources().getString(R.string.cardNumberTip), true);
            return;
        } else if (TextUtils.isEmpty(expiration.getText().toString())) {
            showDialog(getResources().getString(R.string.validityTip), true);
            return;
        } else if (TextUtils.isEmpty(code.getText().toString())) {
            showDialog(getResources().getString(R.string.securityTip), true);
            return;
        }
        String[] split = expiration.getText().toString().split("/");
        // "/26" splits into ["", "26"] and fails the check below. "12/" splits into ["12"] because
        // trailing empty strings are dropped, so this block is skipped.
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
        Map<String, String> map = new HashMap<>();
        Log.e("我要的数据", "exp_month=" + month + ",exp_year=" + year);
        map.put("number", cardnumbers.getText().toString());
        map.put("exp_month", month);
        map.put("exp_year", year);
        map.put("cvc", code.getText().toString());
        Map<String, Map<String, String>> cardMap = new HashMap<>();
        cardMap.put("card", map);
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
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

    private void addBackground() {
        //添加页面背景
        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.7f;
        getWindow().setAttributes(layoutParams);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                getWindow().setAttributes(layoutParams);
            }
        });
    }

    private void showCardList() {
        // A fresh DialogUtils is used; a choice comes back through onPositiveButtonClick.
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.setOnButtonClickListener(this);
        dialogUtils.showSelectBankCard(this, cardList);
    }

    private void showAddCard() {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.setOnButtonClickListener(this);
        dialogUtils.showAddCard(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager meager) {
        if (meager != null) {
            if (meager.getFinishs() != null) {
                finish();
            }else if (meager.getAdyen() != null) {
                if (paytype == 4) {
                    adyenLease(meager.getAdyen());
                }
            }  else if (meager.getPayType() != 0) {
                paytype = meager.getPayType();
            }
        }
    }
    private void adyenLease(String content) {
        // Stores the chosen method's JSON and the store-card flag, which switches handler polling
        // to checkAdyenCard, then starts checking from loop 0.
        AdyenRulesBean bean = new Gson().fromJson(content,AdyenRulesBean.class);
        AdyenRulesBean.NameValuePairsBeanXX.PaymentMethodBean.NameValuePairsBean nameValuePairs = bean.getNameValuePairs().getPaymentMethod().getNameValuePairs();
        Log.e("nameValuePairs",new Gson().toJson(nameValuePairs));
        methodDetails = new Gson().toJson(nameValuePairs);
        storePaymentMethod=bean.getNameValuePairs().isStorePaymentMethod();
        loop = 0;
        presenter.checkAdyenCard(this, orderId, "GBP", "" + amountValue, "ANDROID", "GB", new Gson().toJson(nameValuePairs), orderId, "en-US", bankCardId, ""+storePaymentMethod);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages keeps polling, logout or prompt dismissal from running after
        // the activity is gone. The EventBus unregister matches the register in initView.
        handler.removeCallbacksAndMessages(null);
        dismissLoading();
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }
}
