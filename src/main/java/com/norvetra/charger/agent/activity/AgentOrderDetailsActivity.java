/*
 * Shows the details of one agent order. initView reads the "orderSn" intent extra and passes it to
 * an AgentOrderDetailPresenter attached to this activity. agentOrderDetail then turns the numeric
 * borrow, user and payment state codes into localized labels, formats the used time and fills the
 * bound views. A Handler carries two delayed messages: showDialog schedules 1 to close the prompt
 * two seconds later, and onErr schedules 2 to clear the token, open LoginActivity and post a
 * finish event. The activity is subscribed to EventBus from initView until onDestroy, so that
 * event also closes it, and tapping the copy view puts the order id on the clipboard.
 */
package com.norvetra.charger.agent.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.agent.bean.AgentOrderDetailsBean;
import com.norvetra.charger.agent.inter.IAgentOrderDetail;
import com.norvetra.charger.agent.presenter.AgentOrderDetailPresenter;
import com.norvetra.charger.agent.view.MicrosoftTextViewBold;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.view.CopyView;
import com.norvetra.charger.view.PromptDialog;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgentOrderDetailsActivity extends BaseActivity implements IAgentOrderDetail {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.usernames)
    TextView usernames;
    @BindView(R.id.batteryId)
    TextView batteryId;
    @BindView(R.id.returnShopname)
    TextView returnShopname;
    @BindView(R.id.returnTime)
    TextView returnTime;
    @BindView(R.id.batteryIds)
    LinearLayout batteryIds;
    @BindView(R.id.useTime)
    LinearLayout useTime;
    @BindView(R.id.PayStyle)

    TextView PayStyle;
    @BindView(R.id.PayStyles)
    LinearLayout PayStyles;
    @BindView(R.id.scan)
    TextView scan;
    @BindView(R.id.deviceId)
    TextView deviceId;
    @BindView(R.id.deviceIds)
    LinearLayout deviceIds;
    @BindView(R.id.platform)
    TextView platform;
    @BindView(R.id.Provincial)
    TextView Provincial;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.ichiyo)
    TextView ichiyo;
    @BindView(R.id.borrowTime)
    TextView borrowTime;
    @BindView(R.id.distinguish)
    TextView distinguish;
    @BindView(R.id.PaymentStatus)
    TextView PaymentStatus;
    @BindView(R.id.payPrice)
    MicrosoftTextViewBold payPrice;
    @BindView(R.id.usedMinute)
    TextView usedMinute;
    @BindView(R.id.borrowState)
    TextView borrowState;
    @BindView(R.id.BusinessPoints)
    TextView BusinessPoints;
    @BindView(R.id.payPrices)
    TextView payPrices;
    @BindView(R.id.orderSn)
    TextView orderSn;
    @BindView(R.id.chargingRules)
    TextView chargingRules;
    @BindView(R.id.StorePoints)
    TextView StorePoints;
    @BindView(R.id.usertype)
    TextView usertype;
    @BindView(R.id.platformName)
    TextView platformName;
    @BindView(R.id.copyView)
    CopyView copyView;
    @BindView(R.id.returnShopnamelayout)
    LinearLayout returnShopnamelayout;
    @BindView(R.id.returnTimelayout)
    LinearLayout returnTimelayout;
    /**
     * Holds the order number from the launching intent. It is used only to request the details;
     * the on-screen order number comes from the detail's id.
     */
    private String orderSn1;
    /**
     * showDialog creates this lazily and reuses it. Message 1 and onDestroy dismiss it and set it
     * back to null, so the next showDialog builds a fresh one.
     */
    private PromptDialog promptDialog;
    private AgentOrderDetailPresenter presenter;
    /**
     * Id of the shown order as text, set by agentOrderDetail. It stays null until the details
     * arrive, and it is what the copy view copies.
     */
    private String orderid;
    /**
     * Two message codes share this Handler: 1 closes the prompt dialog and 2 sends the user back
     * to login. onDestroy removes both, so neither runs after the screen is gone.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                if (promptDialog!=null){
                    promptDialog.dismiss();
                    promptDialog=null;
                }
            }else if (msg.what==2){
//                清空token,跳转到登录页
                setToken("");
                startActivity(new Intent(AgentOrderDetailsActivity.this, LoginActivity.class));
                // The finish event reaches every registered subscriber, including this activity
                // through handleEvents, so the order screen closes once the login screen starts.
                EventMeager meager = new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it. initView must follow bind because it uses title.
        setContentView(R.layout.activity_agent_order_details);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @OnClick(R.id.copyView)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copyView:
                // The copied text is orderid, so a tap before agentOrderDetail has run passes null
                // to isNull. The confirmation is shown either way.
                CopyToClipboard(AgentOrderDetailsActivity.this, isNull(orderid));
                showDialog(getString(R.string.CopySuccessfully), true);
                break;
        }
    }

    /**
     * Replaces the clipboard's content with the given text, using the system ClipboardManager
     * obtained from the passed context.
     */
    public static void CopyToClipboard(Context c, String copy) {
        ClipboardManager clipboard = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(copy);
    }

    protected void initData() {

    }

    /**
     * Runs on the main thread whoever posts the event. It finishes on any EventMeager whose finish
     * value is non-null, whatever that value is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager eventMeager){
        if (eventMeager!=null&&eventMeager.getFinishs()!=null){
            finish();
        }
    }

    protected void initView() {
        //白底黑字
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // This registration pairs with the unregister in onDestroy. Without it, the finish event
        // posted by message 2 would not close this screen.
        EventBus.getDefault().register(this);
        title.setOnHeaderClickListener(view -> finish());
        // The presenter is a local variable, attached to this activity before the request so that
        // it has a view to report to.
        AgentOrderDetailPresenter presenter=new AgentOrderDetailPresenter();
        presenter.attachView(this);
        orderSn1=getIntent().getStringExtra("orderSn");
        // Without an "orderSn" extra no request is made, and every detail view keeps its layout
        // default.
        if (orderSn1!=null){
            presenter.orderDetails(AgentOrderDetailsActivity.this,orderSn1);
        }
    }

    @Override
    public void showDialog(String msg, boolean type) {
        // When isLiving reports the activity as not alive, nothing is shown and no close is
        // scheduled.
        if (!isLiving(this)) return;
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        // Appending an empty string turns a null msg into the text "null" rather than passing null
        // to the dialog.
        promptDialog.setTvTip(msg + "", type);
        promptDialog.show();
        // Each call replaces any pending close with its own, 2000 ms later.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1,2000);
    }

    @Override
    public void agentOrderDetail(AgentOrderDetailsBean agentOrderDetailsBean) {
        // Nothing is rendered unless both the bean and its order detail are present, so a partial
        // response leaves the screen untouched.
        if (agentOrderDetailsBean!=null&&agentOrderDetailsBean.getOrderDetail()!=null){
            // Each listed state sets a label and fills usedMinute through turnDayHourMinuteString,
            // which treats the number as minutes. A code outside the list, such as 7, leaves both
            // views as they were.
            int borrowStates = agentOrderDetailsBean.getOrderDetail().getBorrowState();
//                    借出状态 0=无用电 1=已借出(请求中)2=用电中 3=已撤销 4=钱包支付 5=已归还 6=拔出购买 8=超时退款 -1=已删除
            if (borrowStates ==0){
                borrowState.setText(getString(R.string.Notrented));
                usedMinute.setText("" + (turnDayHourMinuteString(agentOrderDetailsBean.getOrderDetail().getUsedMinute())));
            }else if (borrowStates==1){
                borrowState.setText(getString(R.string.Requesting));
                usedMinute.setText("" + (turnDayHourMinuteString(agentOrderDetailsBean.getOrderDetail().getUsedMinute())));
            }else if (borrowStates==2){
                borrowState.setText(getString(R.string.Onloan));
                // State 2 also reads usedMinute as minutes.
                String b=turnDayHourMinuteString(agentOrderDetailsBean.getOrderDetail().getUsedMinute());
                usedMinute.setText("" +b );
            }else if (borrowStates ==3){
                borrowState.setText(getString(R.string.Revoked));
                usedMinute.setText("" + (turnDayHourMinuteString(agentOrderDetailsBean.getOrderDetail().getUsedMinute())));
            }else if (borrowStates ==4){
                borrowState.setText(getString(R.string.ticket));
                usedMinute.setText("" + (turnDayHourMinuteString(agentOrderDetailsBean.getOrderDetail().getUsedMinute())));
            }else if (borrowStates ==5){
                usedMinute.setText("" + (turnDayHourMinuteString(agentOrderDetailsBean.getOrderDetail().getUsedMinute())));
                // Only state 5 makes the return shop and return time rows visible. The type check
                // at the end of this method can hide them again, and because it runs later it
                // wins.
                returnShopnamelayout.setVisibility(View.VISIBLE);
                returnTimelayout.setVisibility(View.VISIBLE);
                returnShopname.setText(isNull(agentOrderDetailsBean.getOrderDetail().getReturnShopname()));
                returnTime.setText(isNull(agentOrderDetailsBean.getOrderDetail().getReturnTime()));
                borrowState.setText(getString( R.string.Returned));
            }else if (borrowStates ==6){
                borrowState.setText(getString(R.string.Purchase));
                usedMinute.setText("" + (turnDayHourMinuteString(agentOrderDetailsBean.getOrderDetail().getUsedMinute())));
                // States 6 and 8 also set usedMinute's text color to #FF3944. No branch resets it,
                // so the color stays for the rest of the screen's life.
                usedMinute.setTextColor(Color.parseColor("#FF3944"));
            }else if (borrowStates ==8){
                borrowState.setText(getString(R.string.Timeout));
                usedMinute.setText("" + (turnDayHourMinuteString(agentOrderDetailsBean.getOrderDetail().getUsedMinute())));
                usedMinute.setTextColor(Color.parseColor("#FF3944"));
            } else if (borrowStates ==-1){
                borrowState.setText(getString(R.string.deleted));
                usedMinute.setText("" + (turnDayHourMinuteString(agentOrderDetailsBean.getOrderDetail().getUsedMinute())));
            }
            // Both orderid and the shown order number come from the detail's id, so the copy view
            // copies exactly what orderSn displays, not the intent's orderSn1.
            orderid=""+agentOrderDetailsBean.getOrderDetail().getId();
            orderSn.setText(isNull(""+agentOrderDetailsBean.getOrderDetail().getId()));
            // An unlisted user type code leaves usertype's layout text in place.
            int usertypes=agentOrderDetailsBean.getOrderDetail().getUserType();
//                    用户类型 1=账户登录 2=facebook 3=google 4=ios 5=微信 6=支付宝
            if (usertypes==1){
                usertype.setText(getString(R.string.Accountlogin));
            }else if (usertypes==2){
                usertype.setText(getString(R.string.facebook));
            }else if (usertypes==3){
                usertype.setText(getString(R.string.google));
            }else if (usertypes==4){
                usertype.setText(getString(R.string.ios));
            }else if (usertypes==5){
                usertype.setText(getString(R.string.wechats));
            }else if (usertypes==6){
                usertype.setText(getString(R.string.Alipay));
            }
            // Type 6 prefixes the price with the rmbmbols string and every other type with
            // symbols. Both price views get the same text: the prefix, a space, then the value
            // from getPayPrice.
            if (usertypes==6){
                //                    支付金额
                payPrice.setText(getString(R.string.rmbmbols) + " " + agentOrderDetailsBean.getOrderDetail().getPayPrice());
                payPrices.setText(getString(R.string.rmbmbols) + " " + agentOrderDetailsBean.getOrderDetail().getPayPrice());
            }else {
                //                    支付金额
                payPrice.setText(getString(R.string.symbols) + " " + agentOrderDetailsBean.getOrderDetail().getPayPrice());
                payPrices.setText(getString(R.string.symbols) + " " + agentOrderDetailsBean.getOrderDetail().getPayPrice());
            }


            //                    用户名
            usernames.setText(isNull(agentOrderDetailsBean.getOrderDetail().getUserName()));
            //                    设备号
            deviceId.setText(isNull(agentOrderDetailsBean.getOrderDetail().getDeviceId()));
            //                    电池名
            batteryId.setText(isNull(agentOrderDetailsBean.getOrderDetail().getBatteryId()));
            //                    门店
            shopName.setText(isNull(agentOrderDetailsBean.getOrderDetail().getShopName()));
            //                    借电时间
            borrowTime.setText(isNull(agentOrderDetailsBean.getOrderDetail().getBorrowTime()));
            //                    //支付状态 0=未付款 1=已付款 2=已授权 3=支付失败 4=钱包支付 5=部分退款 9=全部退款
            int payStates=agentOrderDetailsBean.getOrderDetail().getPayState();
            // Codes 1 and 4 use different strings (paid and Paid). Codes 6 to 8, like any other
            // unlisted code, leave PaymentStatus as it was.
            if (payStates == 0) {
                PaymentStatus.setText(getString(R.string.unpaid));
            } else if (payStates == 1) {
                PaymentStatus.setText(getString(R.string.paid));
            } else if (payStates == 2) {
                PaymentStatus.setText(getString(R.string.Authorized));
            } else if (payStates == 3) {
                PaymentStatus.setText(getString(R.string.FailedPurchase));
            } else if (payStates == 4) {
                PaymentStatus.setText(getString(R.string.Paid));
            } else if (payStates == 5) {
                PaymentStatus.setText(getString(R.string.PartialRefund));
            } else if (payStates == 9) {
                PaymentStatus.setText(getString(R.string.FullRefund));
            }
            chargingRules.setText(isNull(agentOrderDetailsBean.getOrderDetail().getChargingRules()));
            platformName.setText(getString(R.string.platform)+"（"+ (isNull(agentOrderDetailsBean.getShareName())+")"));
            // Each of the six share rows, from platform through StorePoints, shows the share
            // value's string form followed by the PercentSign string.
            platform.setText(agentOrderDetailsBean.getShare() + getString(R.string.PercentSign));
            Provincial.setText(agentOrderDetailsBean.getShare1() + getString(R.string.PercentSign));
            ichiyo.setText(agentOrderDetailsBean.getShare2() + getString(R.string.PercentSign));
            distinguish.setText(agentOrderDetailsBean.getShare3() + getString(R.string.PercentSign));
            BusinessPoints.setText(agentOrderDetailsBean.getShare4() + getString(R.string.PercentSign));
            StorePoints.setText(agentOrderDetailsBean.getShare5() + getString(R.string.PercentSign));

            //                    电池信息隐藏
            if (!getType().equals("1")) {
                // For any type other than "1", the battery row and both return rows are hidden,
                // even for a returned order. getType() must not return null here, since equals is
                // called on its result.
                batteryIds.setVisibility(View.GONE);
                returnShopnamelayout.setVisibility(View.GONE);
                returnTimelayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Formats a count of seconds as a day, hour, minute, second string, choosing zero padding per
     * branch, and spacing around the colons differs between branches. For example, 75 gives min 1
     * and ss 15, producing "00 :01: 15", while 600 gives "00: 10: 00".
     */
    public String turnDayHourString(int time) {
        String timeStr = null;
        int day = 0;
        int hour = 0;
        int min = 0;
        int ss = 0;
        if (time == 0) {
            return "00: 00: 00";
        } else if (time > 0 && time < 60) {
            if (time < 10) {
                timeStr = "00: 00: " + "0" + time;
            } else {
                timeStr = "00: 00: " + time;
            }
            return timeStr;
        } else if (60 <= time && time < 60 * 60) {
            ss = time % 60;
            if (ss == 0) {
                min = time / 60;
                if (min < 10) {
                    timeStr = "00: 0" + min + ": " + "00";
                } else {
                    timeStr = "00: " + min + ": " + "00";
                }
            } else {
                min = time / 60;
                if (min > 9 && ss > 9) {
                    timeStr = "00 :" + min + " :" + ss;
                } else if (min < 10 && ss > 9) {
                    timeStr = "00 :0" + min + ": " + ss;
                } else if (min < 10 && ss < 10) {
                    timeStr = "00: 0" + min + ": " + "0" + ss;
                } else {
                    timeStr = "00: " + min + ": " + "0" + ss;
                }
            }
            return timeStr;
        } else if (60 * 60 <= time && time <= 24 * 60 * 60) {
            hour = time / 60 / 60;
            min = (time - hour * 60 * 60) / 60;
            ss = ((time - hour * 60 * 60) - min * 60) % 60;
            if (hour > 0) {
                if (hour > 9) {
                    timeStr = hour + ": ";
                } else {
                    timeStr = "0" + hour + ": ";
                }
            } else {
                timeStr = "0" + hour + ": ";
            }
            if (min >= 1) {
                if (min > 9) {
                    timeStr = timeStr + min + ": ";
                } else {
                    timeStr = timeStr + "0" + min + ": ";
                }
            } else {
                timeStr = timeStr + "00" + ": ";
            }
            if (ss > 0) {
                if (ss > 9) {
                    timeStr = timeStr + ss;
                } else {
                    timeStr = timeStr + "0" + ss;
                }
            } else {
                timeStr = timeStr + "00";
            }
            return timeStr;
        } else if (time > 24 * 60 * 60) {
            // Above one day the day count comes first, followed by the day string. 90061 gives
            // "01", the day string, then ": 01: 01: 01", and negative input matches no branch and
            // returns an empty string.
            day = time / 60 / 60 / 24;
            hour = (time - day * 24 * 60 * 60) / 60 / 60;
            min = ((time - day * 24 * 60 * 60) - hour * 60 * 60) / 60;
            ss = ((time - day * 24 * 60 * 60) - hour * 60 * 60 - min * 60) % 60;
            // Logs the split parts at error level on every call in this range.
            Log.e("我要的时间", day + "," + "h=" + hour + "," + "mm=" + min + "," + "ss=" + ss);
            if (day > 0) {
                if (day > 9) {
                    timeStr = day + getString(R.string.day) + ": ";
                } else {
                    timeStr = "0" + day + getString(R.string.day) + ": ";
                }

            }
            if (hour > 0) {
                if (hour > 9) {
                    timeStr = timeStr + hour + ": ";
                } else {
                    timeStr = timeStr + "0" + hour + ": ";
                }
            } else {
                timeStr = timeStr + "0" + hour + ": ";
            }
            if (min >= 1) {
                if (min > 9) {
                    timeStr = timeStr + min + ": ";
                } else {
                    timeStr = timeStr + "0" + min + ": ";
                }
            } else {
                timeStr = timeStr + "00" + ": ";
            }
            if (ss > 0) {
                if (ss > 9) {
                    timeStr = timeStr + ss;
                } else {
                    timeStr = timeStr + "0" + ss;
                }
            } else {
                timeStr = timeStr + "00";
            }
            return timeStr;
        }
        return "";
    }

    @Override
    public void onErr() {
        // Message 2 runs 2000 ms later, and showDialog's removal of message 1 leaves it queued.
        // onDestroy clears it, though, so closing the screen within those two seconds skips the
        // token reset and the login redirect.
        handler.sendEmptyMessageDelayed(2,2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping all pending messages here stops message 1 from touching the dialog and message
        // 2 from starting LoginActivity after destruction.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);//反注册EventBus
        if (promptDialog!=null){
            promptDialog.dismiss();
            promptDialog = null;
        }
    }
    /**
     * Formats a count of minutes as a day, hour, minute string ending in a zero seconds slot.
     * Under one hour the minutes take the middle slot, so 5 gives "00: 05: 00" and 45 gives
     * "00:45: 00", and negative input returns an empty string.
     */
    public String turnDayHourMinuteString(int time) {
//分钟数格式化为时长字符串
        int h;
        int mm = 0;
        int d;
        String timeStr = null;
        if (time == 0) {
            return "00: 00: 00";
        } else if (time > 0 && time < 60) {
            if (time < 10) {
                timeStr = "00: 0" + time + ": 00";
            } else {
                timeStr = "00:" + time + ": 00";
            }
            return timeStr;
        } else if (60 <= time && time < 24 * 60) {
            // mm first holds the leftover minutes only to test for zero, then is reused as the
            // hour count. 125 gives " 02: 05 :00", while 120 gives " 02: 00 :00".
            mm = time % 60;
            if (mm == 0) {
                mm = time / 60;
                if (mm < 10) {
                    timeStr = " 0" + mm + ": 00 :00";

                } else {
                    timeStr = mm + ": 00" + " :00";
                }

            } else {
                mm = time / 60;
                if (mm > 9 && time % 60 > 9) {
                    timeStr = mm + ": " + time % 60 + " :00";
                } else if (mm < 10 && time % 60 > 9) {

                    timeStr = " 0" + mm + ": " + time % 60 + " :00";
                } else if (mm < 10 && time % 60 < 10) {

                    timeStr = " 0" + mm + ": 0" + time % 60 + " :00";
                } else {

                    timeStr = " " + mm + ": 0" + time % 60 + " :00";
                }
            }
            return timeStr;
        } else if (time >= 24 * 60) {
            // For example, 1505 splits into d=1, h=1 and mm=5, and gives "01" plus the day label
            // plus ": 01: 05 :00".
            d = time / 60 / 24;
            h = (time - d * 24 * 60) / 60;
            // mm is what remains after whole days and hours, so it is always below 60 here.
            mm = time - d * 24 * 60 - h * 60;
            Log.e("我要的数据", "d=" + d + "h=" + h + "m=" + mm);
            if (d > 0) {
                if (d > 9) {
                    timeStr = d + getString(R.string.day) + ": ";
                } else {
                    timeStr = "0" + d + getString(R.string.day) + ": ";
                }
            }

            if (h >= 1) {
                if (h > 9) {
                    timeStr = timeStr + h + ": ";
                } else {
                    timeStr = timeStr + "0" + h + ": ";
                }
            } else {
                timeStr = timeStr + "00" + ": ";
            }
            if (mm > 0) {
                if (mm > 9) {
                    timeStr = timeStr + mm + " :00";
                } else {
                    timeStr = timeStr + "0" + mm + " :00";
                }
            } else {
                // Zero leftover minutes end in "00:00 " with a trailing space. So 1440 gives "01",
                // the day string, then ": 00: 00:00 ".
                timeStr = timeStr + "00:00 ";
            }
            return timeStr;
        }
        return "";
    }
}
