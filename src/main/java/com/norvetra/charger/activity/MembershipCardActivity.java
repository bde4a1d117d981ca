/*
 * Lists membership card plans, lets the user pick one, and buys it either from the account balance
 * or by bank card through the Adyen Drop-in and 3DS2 components. The presenter returns plans to
 * Success, which then asks for saved cards; upInformation in turn asks for user info, whose
 * balance arrives in onPersonal. The purchase dialogs report button presses to
 * onPositiveButtonClick as numbered positions, and card results come back through EventBus events
 * and the certification/getRecharges pair. Shared fields hold the selected plan, price, coupon and
 * order, and handler message 3 polls the order status.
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
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.norvetra.charger.adapter.MembershipCardAdapter;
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
import com.norvetra.charger.bean.MembershipCardListBean;
import com.norvetra.charger.bean.PaymentBean;
import com.norvetra.charger.bean.PaymentsBean;
import com.norvetra.charger.bean.UserInfoBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.ImembershipCard;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.MembershipCardPresenter;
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

public class MembershipCardActivity extends BaseActivity implements ImembershipCard, DialogUtils.OnButtonClickListener {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.redeem)
    TextView redeem;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.tiperr)
    TextView tiperr;
    @BindView(R.id.network)
    LinearLayout network;
    @BindView(R.id.paying)
    LinearLayout paying;
    @BindView(R.id.shadow)
    ShadowLayout shadow;
    /**
     * Created and attached in initView; each request made through it answers through the
     * ImembershipCard callbacks below.
     */
    private MembershipCardPresenter presenter;
    private MembershipCardAdapter adapter;
    /**
     * Rows behind the adapter, rebuilt on every Success; when a plan is already bought, that
     * plan's row is first.
     */
    private ArrayList<MembershipCardListBean> mlist;
    /**
     * Id of the selected plan as text; an empty string means nothing is selected, and the balance
     * path stops with an error prompt then.
     */
    private String cardId = "";
    /**
     * List price in GBP as text; coupon discounts are taken from it, and each pay click resets
     * newprice from it.
     */
    private String cardMoney = "";
    /**
     * True once Success finds a bought plan; passed to the adapter.
     */
    private boolean type;
    private PromptDialog promptDialog;
    private PopupWindow popupWindow;
    private View vPopupWindow;
    private EditText cardnumbers;
    private EditText expiration;
    private EditText code;
    private String month;
    private String year;
    /**
     * Index in the server list of the bought plan, or -1 when none is bought.
     */
    private int intex = -1;
    private String cardtip;
    /**
     * Set by received; it stays an empty string while no valid coupon is applied, and it is sent
     * with every buy request.
     */
    private String couponId = "";
    private String couponCode;
    private DialogUtils dialogUtils;
    private List<CardListBeanEntity> cardList = new ArrayList<>();
    /**
     * Price after any coupon, compared with accountMy to choose between balance and card payment.
     */
    private double newprice;
    /**
     * Balance from onPersonal; it stays 0 until that callback runs, so a purchase made before then
     * takes the card path.
     */
    private double accountMy;
    private boolean status;
    /**
     * Parsed in the fingerprint step of getRecharges and reused for paymentData in the challenge
     * step.
     */
    private PaymentBean bean;
    /**
     * 1 when the 3DS2 action names IdentifyShopper, otherwise 2; this picks the branch in
     * getRecharges and is sent as the payment type.
     */
    private int paytypees;
    private AlertDialog dialogs;
    private JSONObject jsonObject;
    private String tips = "";
    private LoadingDialog loadingDialog;
    private String orderId;
    /**
     * Last non-zero pay type seen on EventBus; Drop-in results are handled only while it is 3,
     * which Adyen() posts before buying.
     */
    private int paytype;
    /**
     * Saved card chosen at position 4; null means a new card entered through Drop-in, and
     * buyAdyenSuccess branches on this.
     */
    private String bankCardId;
    /**
     * Count of status re-checks; it is reset to 0 before each new check sequence, and getOrder
     * gives up once it reaches 20.
     */
    private int loop;
    private int nums;
    private boolean storePaymentMethod;
    /**
     * Set in adyenLease; once it is non-null, polling uses checkAdyenCard instead of checkCard.
     */
    private String methodDetails;
    private String methodDetail;
    private int amountValue;
    private  Locale locale;
    /**
     * Makes the 3DS2 observer get registered only once, even when certification runs for several
     * actions.
     */
    private boolean observing;

    /**
     * Created on the main thread, so every message runs on the UI thread: 1 hides the prompt, 2
     * logs out, and 3 runs one order-status check.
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
                // Clears the token and opens login, then the posted finish event reaches
                // handleEvent here and in other subscribers and closes this screen.
                setToken("");
                Intent intent = new Intent(MembershipCardActivity.this, LoginActivity.class);
                startActivity(intent);
                EventMeager eventMeager= new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            } else if (msg.what == 3) {
                // Counted before the request, so after the first check plus 20 re-checks getOrder
                // sees 20 and shows the failure prompt instead of scheduling more.
                loop++;
                // methodDetails is non-null only after a Drop-in result was handled, so card
                // payments repeat the card check with the same parameters while other orders use
                // checkCard.
                if (methodDetails!=null){
                    presenter.checkAdyenCard(MembershipCardActivity.this, orderId, "GBP", "" + amountValue, "ANDROID", "GB", methodDetails, orderId, "en-US", bankCardId, "" + storePaymentMethod);
                }else {
                    presenter.checkCard(MembershipCardActivity.this, orderId);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_card);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).init();
        // Registered here and unregistered in onDestroy; events arrive in handleEvent.
        EventBus.getDefault().register(this);
        //添加语言选择
        initLang();
        title.setOnHeaderClickListener(view -> finish());

        presenter = new MembershipCardPresenter();
        // Attached before the first request, because the results call back into this view.
        presenter.attachView(this);
        presenter.memberlist(MembershipCardActivity.this);
        // The empty-state view shows until Success fills the list.
        tiperr.setText(R.string.NoDataYet);
        setinitView();
        // The row position indexes mlist directly; the tapped plan becomes the purchase target,
        // and its flag becomes the only selected one.
        list.setOnItemClickListener((adapterView, view, i, l) -> {
            cardId = mlist.get(i).id + "";
            newprice = mlist.get(i).priceGbp;
            cardMoney = mlist.get(i).priceGbp + "";
            for (MembershipCardListBean bean : mlist) {
                bean.selected = false;
            }
            mlist.get(i).selected = true;
            adapter.notifyDataSetChanged();
        });
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        // setNull belongs to DialogUtils, whose code is not shown; it runs once per screen
        // creation.
        dialogUtils.setNull();
    }

    /**
     * 国际化
     **/
    private void initLang() {
        // Sets Constant.Language, which received checks: an empty stored value and any value other
        // than zh-CN select English (language 1), and zh-CN selects language 2.
        MultiLanguageUtil.attachBaseContext(this);
        String lang = SPUtils.getString(this,"lang","");
        Log.e("lang","lang="+lang);
        if (lang.equals("")){
            Constant.Language="en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
            return;
        }
        //根据存储的语言，来转换语言
        if (lang.equals("zh-CN")){
            Constant.Language="zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        }else {
            Constant.Language="en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so resources resolve in the stored language from the first
        // inflation on.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }



    @Override
    public void showDialog(String s, boolean tipType) {
        // Returns without showing anything when isLiving reports false for this activity.
        if (!isLiving(MembershipCardActivity.this))
            return;
        if (promptDialog == null) {
            promptDialog = new PromptDialog(MembershipCardActivity.this);
        }
        promptDialog.setTvTip(s + "", tipType);
        promptDialog.show();
        // Dropping the pending hide restarts the 2 s timer, so each new message stays visible for
        // the full time.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void Success(List<MembershipCardBean> list) {
        // State is reset and the saved cards are requested even when the list is null or empty.
        intex = -1;
        type = false;
        presenter.getCardList(MembershipCardActivity.this);

        if (list != null) {
            //表示有数据
            if (list.size() != 0) {
                network.setVisibility(View.GONE);
                this.list.setVisibility(View.VISIBLE);
                //如果有购买，显示购买
                intex = -1;
                // Every plan with isBuy 1 overwrites intex and the tip, so the last bought plan in
                // the list wins.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getIsBuy() == 1) {
                        intex = i;
                        shadow.setVisibility(View.VISIBLE);
                        // Uses the part of the expiration time before the first space, with its
                        // hyphens turned into dots, drawn in the highlight colour.
                        String[] ss = list.get(intex).getExpirationTime().split(" ");
                        String lang = SPUtils.getString(this,"lang","");
                        if (list.get(i).getType()  == 1) {
                            // The Chinese order puts the date before the maturity label, and other
                            // languages put it after; types outside 1 to 4 leave the tip
                            // unchanged.
                            if (lang.equals("zh-CN")){
                                tips = getString(R.string.weeklycardss) + "(<font color='#F3B116'>" + ss[0].replaceAll("-", ".") + "</font>" + getString(R.string.maturity) + ")";
                            }else {
                                tips = getString(R.string.weeklycardss) + "(" + getString(R.string.maturity) + " <font color='#F3B116'>" + ss[0].replaceAll("-", ".") + "</font>)";
                            }
                            tip.setText(Html.fromHtml(tips));
                        } else if (list.get(i).getType()== 2) {
                            if (lang.equals("zh-CN")){
                                tips = getString(R.string.Monthlycardss) + "(<font color='#F3B116'>" + ss[0].replaceAll("-", ".") + "</font>" + getString(R.string.maturity) + ")";
                            }else {
                                tips = getString(R.string.Monthlycardss) + "(" + getString(R.string.maturity) + " <font color='#F3B116'>" + ss[0].replaceAll("-", ".") + "</font>)";
                            }
                            tip.setText(Html.fromHtml(tips));
                        } else if (list.get(i).getType() == 3) {
                            if (lang.equals("zh-CN")){
                                tips = getString(R.string.Seasonalcardss) + "(<font color='#F3B116'>" + ss[0].replaceAll("-", ".") + "</font>" + getString(R.string.maturity) + ")";
                            }else{
                                tips = getString(R.string.Seasonalcardss) + "(" + getString(R.string.maturity) + " <font color='#F3B116'>" + ss[0].replaceAll("-", ".") + "</font>)";
                            }
                            tip.setText(Html.fromHtml(tips));
                        } else if (list.get(i).getType() == 4) {
                                if (lang.equals("zh-CN")){
                                tips = getString(R.string.Annualcards) + "(<font color='#F3B116'>" + ss[0].replaceAll("-", ".") + "</font>" + getString(R.string.maturity) + ")";
                            }else {
                                tips = getString(R.string.Annualcards) + "(" + getString(R.string.maturity) + " <font color='#F3B116'>" + ss[0].replaceAll("-", ".") + "</font>)";
                            }
                            tip.setText(Html.fromHtml(tips));
                        }
                    }
                }
                //反之没有购买
                if (intex == -1) {
                    // With nothing bought, the first plan is preselected and every row stays
                    // clickable.
                    redeem.setVisibility(View.INVISIBLE);
                    pay.setText(getString(R.string.pay));
                    pay.setBackgroundResource(R.drawable.login_determine);
                    pay.setEnabled(true);
                    mlist = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        //默认选中第一个
                        if (i == 0) {
                            cardId = list.get(i).getId() + "";
                            newprice = list.get(i).getPriceGbp();
                            cardMoney = list.get(i).getPriceGbp() + "";
                            addCardList(list, true, i, mlist, true);
                        } else {
                            addCardList(list, false, i, mlist, true);
                        }
                    }

                } else {
                    // The pay button is disabled and shows the purchased label.
                    type = true;
                    redeem.setVisibility(View.INVISIBLE);
                    pay.setText(getString(R.string.PurchasedMembers));
                    pay.setBackgroundResource(R.drawable.login_determines);
                    pay.setEnabled(false);
                    mlist = new ArrayList<>();
                    cardId = list.get(intex).getId() + "";
                    newprice = list.get(intex).getPriceGbp();
                    cardMoney = list.get(intex).getPriceGbp() + "";
                    // The bought plan goes in first as selected, and its removal from the server
                    // list means the rest are added once with click false; for example, with the
                    // bought plan at index 2 of 4, the row order is 2, 0, 1, 3.
                    addCardList(list, true, intex, mlist, true);
                    list.remove(intex);
                    for (int i = 0; i < list.size(); i++) {
                        addCardList(list, false, i, mlist, false);
                    }
                }
                // A new adapter is built on every load, so the earlier rows and their selection
                // are dropped.
                adapter = new MembershipCardAdapter(MembershipCardActivity.this, mlist);
                adapter.setType(type);
                adapter.setTips(tips);
                this.list.setAdapter(adapter);
            } else {
                setinitView();
            }
        } else {
            setinitView();
        }
    }

    @Override
    public void buySuccess(BuyCardBean bean) {
        if (bean != null) {
            // Starts a new polling sequence for the order that was just created.
            loop = 0;
            orderId = bean.getOrderId();
            presenter.checkCard(MembershipCardActivity.this, orderId);
        }
    }

    @Override
    public void buySuccess() {
        // This activity also receives the event, and handleEvent reloads the plan list so the
        // bought plan shows.
        EventMeager eventMeager = new EventMeager();
        eventMeager.setCardBuy(true);
        EventBus.getDefault().post(eventMeager);

    }

    @Override
    public void buyFailure() {


    }

    @Override
    public void Inquire() {

    }

    /**
     * Copies a server plan into a row: isBuy is always 0 in the row, the expiration keeps only its
     * date part, and typed sets whether the row can be clicked.
     */
    private void addCardList(List<MembershipCardBean> list, boolean selected, int i, ArrayList<MembershipCardListBean> list2, boolean typed) {
        MembershipCardListBean membershipCardListBean = new MembershipCardListBean();
        membershipCardListBean.id = list.get(i).getId() + "";
        membershipCardListBean.description = list.get(i).getDescription();
        membershipCardListBean.freeTime = list.get(i).getFreeTime();
        membershipCardListBean.isBuy = 0;
        membershipCardListBean.priceCny = list.get(i).getPriceCny();
        membershipCardListBean.priceGbp = list.get(i).getPriceGbp();
        membershipCardListBean.remark = list.get(i).getRemark();
        membershipCardListBean.type = list.get(i).getType();
        membershipCardListBean.selected = selected;
        membershipCardListBean.click = typed;
        membershipCardListBean.expirationTime = list.get(i).getExpirationTime().split(" ")[0];
        list2.add(membershipCardListBean);
    }

    private void setinitView() {
        network.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);

    }

    @Override
    public void onErr() {
        // After 2 s, message 2 logs the user out.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void upInformation(List<CardList> list) {
        // Chains the balance request after the card list, and cardList is replaced rather than
        // appended to.
        presenter.initUserInfo(null);
        // Its size decides, at position 9, between the saved-card dialog and a new Drop-in
        // payment.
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
    public void upData(AddCardBean addCardBean) {
        // The add-card popup is closed even when no card came back.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        if (addCardBean != null) {
            // Pay type "4" buys with the card just added.
            presenter.buyCard(MembershipCardActivity.this, cardId, "4", addCardBean.getId(), couponId, couponCode);
        }

    }

    @Override
    public void getOrder() {
        // Stops after the 20th re-check; otherwise the next check runs 1 s later through message
        // 3.
        if (loop == 20) {
            showDialog(getString(R.string.FailedPurchases), false);
            return;
        }
        handler.sendEmptyMessageDelayed(3, 1000);

    }

    @Override
    public void received(MemCouponBean bean) {
        if (bean != null) {
            status = true;
            couponId = bean.getId() + "";
            // The discounted price is taken off the list price; for example, "9.99" with 2 off
            // gives newprice 7.99.
            newprice = Double.parseDouble(cardMoney) - bean.getDiscountedPrice();
            Log.e("newprice", newprice + "bb");
            if (dialogUtils == null) {
                dialogUtils = new DialogUtils();
            }
            dialogUtils.setOnButtonClickListener(this);
            if (Constant.Language.equals("zh-CN")){
                cardtip = getString(R.string.symbols) + bean.getDiscountedPrice() + " (" + bean.getDiscountGbp() + " " + getString(R.string.off) + ")";
            }else{
                // Outside Chinese, the discount is turned into a percentage off; for example, a
                // discountGbp of 8 gives 100 - 80 = 20, and the int cast truncates, so 8.5 gives
                // 15.
                int cardt = (int)(100-bean.getDiscountGbp()*10);
                cardtip = getString(R.string.symbols) + bean.getDiscountedPrice() + " (" + cardt + "% " + getString(R.string.off) + ")";
            }

            dialogUtils.showBuyCouponMemBer(MembershipCardActivity.this, true, cardtip, status);

        }


    }

    @Override
    public void onPersonal(UserInfoBean bean) {
        if (bean != null) {
            accountMy = bean.getAccountMy();
        }

    }

    @Override
    public void buyAdyenSuccess(AdyenCardBean bean) {
        if (bean != null) {
            // The amount and order id are kept for the later status checks and payment details.
            amountValue = bean.getMethodParam().getAmountValue();
            orderId = bean.getMethodParam().getOredsn();
            // With a saved card chosen, the card is checked at once; "null" is sent as text when
            // no method details exist yet.
            if (bankCardId!=null){
                loop = 0;
                presenter.checkAdyenCard(MembershipCardActivity.this, orderId, "GBP", "" + amountValue, "ANDROID", "GB", methodDetails != null ? methodDetails : "null", orderId, "en-US", bankCardId, "" + storePaymentMethod);
            }else {
                //只保留第一种支付方式，交给Drop-in
                AdyenCardBean.ResponseBean responsesBean = bean.getResponse();
                // Expects at least one payment method, because get(0) is read; groups are copied
                // unchanged.
                AdyenCardBean.ResponseBean responseBean = new AdyenCardBean.ResponseBean();
                responseBean.setGroups(responsesBean.getGroups());
                List list = new ArrayList<>();
                list.add(responsesBean.getPaymentMethods().get(0));
                responseBean.setPaymentMethods(list);
                adyens(bean.getMethodParam().getAmountCurrency(), bean.getMethodParam().getAmountValue(), responseBean);
            }
        }

    }

    @Override
    public void payPalFinish() {
        loop = 0;
        // Restarts polling for the current order with the stored card parameters.
        presenter.checkAdyenCard(MembershipCardActivity.this, orderId, "GBP", "" + amountValue, "ANDROID", "GB", methodDetails != null ? methodDetails : "null", orderId, "en-US", bankCardId, "" + storePaymentMethod);
    }

    @Override
    public void certification(String s) {
        Log.e("jsons", s);
        Adyen3DS2Component adyen3DS2Component = Adyen3DS2Component.PROVIDER.get(this);
        getLog(s);
        // Both spellings of IdentifyShopper mean a fingerprint step; nums is reset to 1 for each
        // action, so the challenge gate in getRecharges fires once per action.
        if (s.contains("IdentifyShopper") || s.contains("IDENTIFYSHOPPER")) {
            paytypees = 1;
            nums=1;
        } else {
            paytypees = 2;
            nums=1;
        }
        //先全部替换
        s = s.replaceAll("IDENTIFYSHOPPER", "IdentifyShopper").replaceAll("THREEDS2FINGERPRINT", "threeDS2Fingerprint")
                .replaceAll("THREEDS2CHALLENGE", "threeDS2Challenge");
        // The type names are rewritten before parsing, so the deserialized action carries the
        // mixed-case spellings.
        MemPayActionBean payActionBean = new Gson().fromJson(s, MemPayActionBean.class);
        Log.e("payActionBean---->",new Gson().toJson(payActionBean));

        try {
            if (payActionBean!=null){
                // Round-trips the action through Gson text into a JSONObject, because the SDK
                // serializer reads org.json objects.
                String jsonss = new Gson().toJson(payActionBean.getAction());
                JSONObject jsonObject = new JSONObject(jsonss);
                Action action = Action.SERIALIZER.deserialize(jsonObject);
                Log.e("deserialize", new Gson().toJson(action));
                adyen3DS2Component.handleAction(this, action);
                ///LiveData
                if (!observing) {
                    observing = true;
                    // The observer is tied to this activity's lifecycle; each result it gets goes
                    // to getRecharges.
                    adyen3DS2Component.observe(this, new Observer<ActionComponentData>() {
                        @Override
                        public void onChanged(ActionComponentData actionComponentData) {
                            Log.e("actionComponentData","______________________________>num="+nums);
                            getRecharges(new Gson().toJson(actionComponentData));
                        }
                    });
                }
            }else {
                Log.e("actionComponentData","payActionBean==null");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("actionComponentData",e.getMessage()+"bb");
        }
    }

    private void getLog(String text) {
        // Log entries are split into 4000-character pieces because logcat cuts long entries; 9000
        // characters log under msg0, msg4000 and msg8000, the last holding 1000 characters.
        if (text.length() > 4000) {
            for (int i = 0; i < text.length(); i += 4000) {
                if (i + 4000 < text.length()) {
                    Log.e("msg" + i, text.substring(i, i + 4000));
                } else {
                    Log.e("msg" + i, text.substring(i, text.length()));
                }
            }
        } else {
            Log.e("msg", text);
        }
    }

    @Override
    public void orderMessage(String orderId) {
            // Later status checks and payment details use this order id.
            this.orderId=orderId;
    }

    @Override
    public void receivedFailure() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        dialogUtils.setOnButtonClickListener(this);
        // Shows the coupon dialog again with the invalid-coupon text and status false.
        dialogUtils.showBuyCouponMemBer(MembershipCardActivity.this, true, getString(R.string.Invalidcoupon), false);

    }

    @Override
    public void expirationReminder(String str) {
        // Uses a local DialogUtils, separate from the shared one.
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.setOnButtonClickListener(this);
        dialogUtils.showLogOuts(MembershipCardActivity.this,str);

    }

    private void getRecharges(String s) {
        // The payment method details are sent only when the card is to be stored.
        if (storePaymentMethod) {
            methodDetail = methodDetails;
        } else {
            methodDetail = null;
        }
        if (paytypees==1){
            // Fingerprint result: its paymentData and fingerprint value go to the payment details
            // request at once.
            bean = new Gson().fromJson(s, PaymentBean.class);
            String actionResult71 = bean.getDetails().getNameValuePairs().get_$Threeds2Fingerprint71();
            String paymentData = bean.getPaymentData();
            presenter.adyenPaymentDetails(null, "" + amountValue, actionResult71, orderId, paymentData, "" + paytypees, methodDetail, "" + storePaymentMethod);
        }else if(paytypees==2){
            nums++;
            // The details request goes out only when nums reaches exactly 2. Each action leaves
            // nums at 1, so the one observer's first notification in challenge mode sends it.
            // Later notifications push nums past 2 and are ignored.
            if (nums==2){
                PaymentsBean payment = new Gson().fromJson(s, PaymentsBean.class);
                String actionResult7 = payment.getDetails().getNameValuePairs().get_$Threeds2ChallengeResult7();
                // paymentData is read from the bean parsed in the fingerprint step; a challenge
                // with no fingerprint step before it in this activity reads its own.
                String paymentData = (bean != null ? bean : new Gson().fromJson(s, PaymentBean.class)).getPaymentData();
                presenter.adyenPaymentDetails(null, "" + amountValue, actionResult7, orderId, paymentData, "" + paytypees, methodDetail, "" + storePaymentMethod);
            }
        }

    }

    private void adyens(String amountCurrency, int amountValue, AdyenCardBean.ResponseBean responsesBean) {
        // The stored language chooses a Chinese or English shopper locale for both configurations.
        String lang = SPUtils.getString(this,"lang","");
        if (lang.equals("zh-CN")){
            locale= Locale.CHINESE;
        }else{
            locale=Locale.ENGLISH;
        }
        String clientKey = Constant.adyenKey;
        CardConfiguration cardConfiguration = new CardConfiguration.Builder(this, clientKey)
                .setShopperLocale(locale)
                .build();
        Amount amount = new Amount();
        amount.setCurrency(amountCurrency);
        amount.setValue(amountValue);
        // The Drop-in result goes to ResultActivity, and YourDropInService handles the service
        // calls.
        Intent intent = new Intent(this, ResultActivity.class);
        Log.e("Respons", new Gson().toJson(responsesBean));
        DropInConfiguration dropInConfiguration = new DropInConfiguration.Builder(this, intent, YourDropInService.class)
                .setAmount(amount)
                .setEnvironment(Constant.environment)
                .setShopperLocale(locale)
                .addCardConfiguration(cardConfiguration)
                .build();
        try {
            // Converts the response bean to AdyenBean, then to a JSONObject, so the SDK serializer
            // can read the payment methods; on a JSONException the error is logged and Drop-in
            // does not start.
            AdyenBean adyenBean = new Gson().fromJson(new Gson().toJson(responsesBean), AdyenBean.class);
            jsonObject = new JSONObject(new Gson().toJson(adyenBean));
            Log.e("jsonObjectbbb",new Gson().toJson(jsonObject));
            PaymentMethodsApiResponse paymentMethodsApiResponse = PaymentMethodsApiResponse.SERIALIZER.deserialize(jsonObject);
            DropIn.startPayment(this, paymentMethodsApiResponse, dropInConfiguration);

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("jsonObject",e.getMessage()+"");
        }

    }

    @OnClick({R.id.redeem, R.id.pay, R.id.paying})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.redeem:
                // The coupon screen is started with request code 1; result code 3 reopens the
                // purchase dialog in onActivityResult.
                Intent intent = new Intent(this, GetCouponsActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 1);
                break;
            case R.id.pay:
                //可以购买
                if (Utils.isNotFastClick()) {
                    couponCode = null;
                    bankCardId = null;
                    status = false;
                    couponId = "";
                    if (!TextUtils.isEmpty(cardMoney)) {
                        newprice = Double.parseDouble(cardMoney);
                    }
                    payCard();
                }
                break;
        }
    }

    private void payCard() {
            if (dialogUtils == null) {
                dialogUtils = new DialogUtils();
            }
            // The dialog's buttons come back to onPositiveButtonClick.
            dialogUtils.showBuyMemBer(MembershipCardActivity.this,getString(R.string.buy));
            dialogUtils.setOnButtonClickListener(this);
        }


    @Override
    public void onPositiveButtonClick(int postion, String id, AlertDialog dialog) {
        // Position 9 is the balance purchase; id is passed on to buyCard, or to the card path.
        if (postion == 9) {
            if (cardId.equals("")) {
                showDialog(getString(R.string.dataFailed), true);
                return;
            }
            if (newprice ==0){
                showDialog(getString(R.string.dataFailed), true);
                return;
            }
            //新价格
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            String format = df.format(newprice);
            Log.e("accountMy","accountMy="+accountMy+",newprice="+Double.parseDouble(format));
            // When the balance is too low, the saved-card list is shown if there are saved cards;
            // otherwise a Drop-in payment starts with id.
            if (accountMy >= Double.parseDouble(format)) {
                //余额足够
                presenter.buyCard(MembershipCardActivity.this, cardId, "9", id, couponId, couponCode);
            } else {
                //余额不足
                if (cardList.size()!=0){
                    showCardList();
                }else {
                    Adyen(id);
                }

            }
        } else if (postion == 2) {
            //添加卡信息
            showPOpAddCard();
        } else if (postion == 4) {
            //银行卡选择支付
            bankCardId=id;
            Adyen("");
        } else if (postion == 5) {
            // Positions 5 and 1 clear the saved card, so Drop-in collects a new one.
            bankCardId=null;
            Adyen("");
        } else if (postion == 3) {
            if (dialogUtils == null) {
                dialogUtils = new DialogUtils();
            }
            // Position 3 opens the coupon entry dialog with the current status.
            dialogUtils.showBuyCouponMemBer(MembershipCardActivity.this, false, "", status);
            dialogUtils.setOnButtonClickListener(this);
        } else if (postion == 6) {
            // Position 6 validates the entered code against the list price; the result arrives in
            // received or receivedFailure.
            couponCode = id;
            Log.e("666", "666");
            presenter.getCoupons(null, cardMoney, id);
        } else if (postion == 7) {
            payCard();
        } else if (postion == 8) {
            // Position 8 shows the text passed as id.
            showDialog(id, true);
        }else if (postion==1){
            bankCardId=null;
            Adyen("");
        }
    }

    private void Adyen(String id) {
        EventMeager eventMeager= new EventMeager();
        // Posted before the buy request, so handleEvent sets paytype to 3 and the later Drop-in
        // result event is accepted; "14" is the pay type for card purchases.
        eventMeager.setPayType(3);
        EventBus.getDefault().post(eventMeager);
        presenter.buyAdyenCard(MembershipCardActivity.this, cardId, "14", id, couponId, couponCode);
    }

    private void showPOpAddCard() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        //PopupWindow整体布局
        View addCard = layoutInflater.inflate(R.layout.add_payment_method_view, null, false);
        //delect
        TextView delect = addCard.findViewById(R.id.delect);
        //确定点击事件
        delect.setOnClickListener(view -> {
            // Validates and collects the entered card.
            upDatas();
        });
        //输入卡号
        cardnumbers = addCard.findViewById(R.id.cardnumbers);
        //有效期
        expiration = addCard.findViewById(R.id.expiration);
        //close
        ImageView close = addCard.findViewById(R.id.close);
        //自定义关闭图标点击事件
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // The watcher adds the slash between month and year.
        expiration.addTextChangedListener(new TextWatcher() {
            /**
             * @param s     变化前的全部字符串
             * @param start 光标开始位置
             * @param count 当前变化的字符串长度
             * @param after 变化后的字符串长度  一般after - count 可以拿到增加或减少的长度
             */

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            /**
             * @param s      变化后的字符创
             * @param start  变化开始的位置
             * @param before 被替换的旧字符串长度
             * @param count  新增的字符串长度  注意，这个count和上个方法 after参数的值是一样的
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int textlength = s.toString().replace(" ", "").length();
                Log.e("我要的数据", "start=" + start + ",before=" + before + ",count=" + count);
                // 每输入两个字符后输入一个斜杠
                if (before == 0 && textlength == 2) {
                    expiration.setText(s + "/");
                    expiration.setSelection(expiration.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        //输入安全码
        code = addCard.findViewById(R.id.code);
        cardnumbers.setEnabled(true);
        expiration.setEnabled(true);
        code.setEnabled(true);
        delect.setText(getResources().getString(R.string.AddCard));
        //设置高度
        popupWindow = new PopupWindow(addCard, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置背景颜色
        addBackground();
        //设置动画效果
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        //必须设置 弹出软件盘不遮挡编辑框
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_start_up, null);
        //在底部显示
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    private void addBackground() {
        //设置背景颜色
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the screen to 0.7 while the popup is open; the dismiss listener restores full
        // opacity on every path that closes it.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        //设置弹出窗体消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager eventMeager) {
        //判断是否为空
        if (eventMeager!=null){
            // The else-if chain means an event acts only on the first field that is set, in this
            // order: finish, card bought, Drop-in result, pay type.
            if (eventMeager.getFinishs()!=null){
                finish();
                return;
            }else if (eventMeager.isCardBuy()){
                //重新请求接口
                presenter.memberlist(MembershipCardActivity.this);
                return;
            }else if (eventMeager.getAdyen()!=null){
                // Drop-in results are ignored unless this screen started the payment.
                if (paytype==3){
                    adyenLease(eventMeager.getAdyen());
                }
            }else if (eventMeager.getPayType()!=0){
                paytype=eventMeager.getPayType();
            }
        }
    }

    private void adyenLease(String adyen) {
        // Takes the payment method and the store flag from the Drop-in result and keeps them for
        // later polls.
        AdyenRulesBean adyenRulesBean = new Gson().fromJson(adyen, AdyenRulesBean.class);
        AdyenRulesBean.NameValuePairsBeanXX.PaymentMethodBean.NameValuePairsBean paymentMethodBean = adyenRulesBean.getNameValuePairs().getPaymentMethod().getNameValuePairs();
        Log.e("nameValuePairs", new Gson().toJson(paymentMethodBean));
        methodDetails = new Gson().toJson(paymentMethodBean);
        storePaymentMethod = adyenRulesBean.getNameValuePairs().isStorePaymentMethod();
        loop = 0;
        // Restarts polling with the fresh method details.
        presenter.checkAdyenCard(MembershipCardActivity.this, orderId, "GBP", "" + amountValue, "ANDROID", "GB", new Gson().toJson(paymentMethodBean), orderId, "en-US", bankCardId, "" + storePaymentMethod);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending hides, logouts and polls so none run after destroy.
        handler.removeCallbacksAndMessages(null);
        dismissLoading();
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    private void upDatas() {
        // Fields are checked in order, and only the first empty one is reported.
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
        String[] splitss = expiration.getText().toString().split("/");
        // Expects MM/YY; input without exactly one slash leaves month and year at their earlier
        // values, which are null the first time.
        if (splitss.length == 2) {
            Log.e("我要的数据", splitss[0] + "," + splitss[1]);
            if (TextUtils.isEmpty(splitss[0]) | TextUtils.isEmpty(splitss[1])) {
                showDialog(getResources().getString(R.string.validityTypeTip), true);
                return;
            }
            month = splitss[0];
            year = splitss[1];
        }
        showLoading();
        //将每个参数用HashMap集合保存，key为参数的名称，值为参数的内容
        Map<String, String> params = new HashMap<>();
        Log.e("我要的数据", "exp_month=" + month + ",exp_year=" + year);
        params.put("number", cardnumbers.getText().toString());
        params.put("exp_month", month);
        params.put("exp_year", year);
        params.put("cvc", code.getText().toString());
        HashMap<String, Object> newHashMap = new HashMap<>();
        newHashMap.put("card", params);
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
        // Cannot be dismissed by the user; it closes only through dismissLoading.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }


    private void showCardList() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        dialogUtils.setOnButtonClickListener(this);
        // The chosen card returns as position 4.
        dialogUtils.showSelectBankCard(this, cardList);
    }

    private void showAddCard() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        dialogUtils.setOnButtonClickListener(this);
        dialogUtils.showAddCard(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 from the coupon screen reopens the purchase dialog.
        if (requestCode == 1) {
            if (resultCode == 3) {
                payCard();
            }
        }

    }
}
