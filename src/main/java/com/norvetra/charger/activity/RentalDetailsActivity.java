/*
 * Shows the details of one rental order. initView reads an order number and an optional page type
 * from the launching Intent, attaches a RentalDetailsPresenter and asks it for that order. The
 * presenter answers through rentalDetail or onErr. rentalDetail picks which rows to show from the
 * borrow state, then fills the rows every state shares. One Handler runs two delayed jobs: it
 * closes the prompt dialog two seconds after showDialog, and after onErr it sends the user to
 * login and posts a finish event, which handleEvents here also receives.
 */
package com.norvetra.charger.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.RentalDetailsBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IRentalDetail;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.RentalDetailsPresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.CopyView;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RentalDetailsActivity extends BaseActivity implements IRentalDetail {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.borrowState)
    TextView borrowState;
    @BindView(R.id.payPrice)
    TextView payPrice;
    @BindView(R.id.orderSn)
    TextView orderSn;
    @BindView(R.id.copyView)
    CopyView copyView;
    @BindView(R.id.deviceId)
    TextView deviceId;
    @BindView(R.id.deviceIds)
    LinearLayout deviceIds;
    @BindView(R.id.batteryId)
    TextView batteryId;
    @BindView(R.id.batteryIds)
    LinearLayout batteryIds;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.borrowTime)
    TextView borrowTime;
    @BindView(R.id.returnShopname)
    TextView returnShopname;
    @BindView(R.id.returnShopnamelayout)
    LinearLayout returnShopnamelayout;
    @BindView(R.id.returnTime)
    TextView returnTime;
    @BindView(R.id.returnTimelayout)
    LinearLayout returnTimelayout;
    @BindView(R.id.PayStyle)
    TextView PayStyle;
    @BindView(R.id.PayStyles)
    LinearLayout PayStyles;
    @BindView(R.id.usedMinute)
    TextView usedMinute;
    @BindView(R.id.useTime)
    LinearLayout useTime;
    @BindView(R.id.payPrices)
    TextView payPrices;
    @BindView(R.id.chargingRules)
    TextView chargingRules;
    @BindView(R.id.Offer)
    TextView Offer;
    @BindView(R.id.Offerduration)
    LinearLayout Offerduration;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.Discountedprice)
    LinearLayout Discountedprice;
    @BindView(R.id.paids)
    TextView paids;
    @BindView(R.id.paid)
    LinearLayout paid;
    /**
     * Created and attached in initView and released in onDestroy.
     */
    private RentalDetailsPresenter presenter;
    /**
     * Order number from the "orderSn" extra. When it is absent, no details are requested and the
     * views keep their layout contents.
     */
    private String orderSns;
    /**
     * Any non-null "pageType" extra, whatever its value, hides the return shop and return time
     * rows after each detail update.
     */
    private String pageType;
    /**
     * Created lazily by showDialog and set back to null by the handler when it closes, so the next
     * prompt builds a new dialog.
     */
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_details);
        // Binding must follow setContentView so the annotated fields can find their views. It must
        // come before initView, which uses title.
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
        // Registered here and unregistered in onDestroy. handleEvents receives finish events only
        // while registered.
        EventBus.getDefault().register(this);
        presenter = new RentalDetailsPresenter();
        // The view is attached before the request is sent, so the presenter's later call to
        // rentalDetail or onErr has a target.
        presenter.attachView(this);
        orderSns = getIntent().getStringExtra("orderSn");
        pageType = getIntent().getStringExtra("pageType");
        if (orderSns != null) {
            presenter.recahargeDetail(this, orderSns);
        }
        title.setOnHeaderClickListener(view -> finish());
        initLang();
    }

    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        // Only the stored value "zh-CN" selects updateLanguage(2) and sets Constant.Language to
        // zh-CN. An empty or any other value falls back to en-US and updateLanguage(1).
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
        // The superclass receives the context that MultiLanguageUtil.attachBaseContext returns in
        // place of the one the system passed in.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    public void showDialog(String data, boolean isTrue) {
        // Returns without showing anything when isLiving returns false for this activity.
        if (!isLiving(this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        // Concatenating with "" turns a null message into the text "null" rather than failing.
        promptDialog.setTvTip("" + data, isTrue);
        promptDialog.show();
        // Clearing any pending close message first restarts the timer, so a second prompt also
        // stays up for a full two seconds.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void rentalDetail(RentalDetailsBean error) {
        // A null bean leaves the screen unchanged. Each branch sets the state label and the rows
        // tied to that state. Rows shared by all states are filled after the branches. A state
        // other than 0 to 6, 8 or -1 gets only those shared rows.
        if (error != null) {
            RentalDetailsBean rentalDetailsBean = error;
            int borrowStates = rentalDetailsBean.getBorrowState();
            // State 0 hides the used-time, device and battery rows and leaves the pay-method row
            // as it is.
            if (borrowStates == 0) {
                borrowState.setText(getString(R.string.Notrented));
                useTime.setVisibility(View.GONE);
                deviceIds.setVisibility(View.GONE);
                batteryIds.setVisibility(View.GONE);
            } else if (borrowStates == 1) {
                borrowState.setText(getString(R.string.Requesting));
                useTime.setVisibility(View.GONE);
                deviceIds.setVisibility(View.GONE);
                batteryIds.setVisibility(View.GONE);
                PayStyles.setVisibility(View.VISIBLE);
                // Pay types 12 and 13 share one label, and any other value shows a second label.
                // Every branch except 0 and -1 repeats this same test.
                if (error.getPayType() == 12) {
                    PayStyle.setText(getString(R.string.paypals));
                } else if (error.getPayType() == 13) {
                    PayStyle.setText(getString(R.string.paypals));
                } else {
                    PayStyle.setText(getString(R.string.adyen));
                }
            } else if (borrowStates == 2) {
                borrowState.setText(getString(R.string.Onloan));
                // Like the other states, state 2 formats getUsedMinute with
                // turnDayHourMinuteString, which reads minutes.
                String timeString = turnDayHourMinuteString(error.getUsedMinute());
                deviceIds.setVisibility(View.VISIBLE);
                // The battery row appears only for order type 1. Any other type hides it.
                if (error.getOrderType() == 1) {
                    batteryIds.setVisibility(View.VISIBLE);
                } else {
                    batteryIds.setVisibility(View.GONE);
                }
                deviceId.setText(isNull(rentalDetailsBean.getDeviceId()));
                batteryId.setText(isNull(rentalDetailsBean.getBatteryId()));
                usedMinute.setText(timeString + "");
                PayStyles.setVisibility(View.VISIBLE);
                if (error.getPayType() == 12) {
                    PayStyle.setText(getString(R.string.paypals));
                } else if (error.getPayType() == 13) {
                    PayStyle.setText(getString(R.string.paypals));
                } else {
                    PayStyle.setText(getString(R.string.adyen));
                }
            } else if (borrowStates == 3) {
                deviceIds.setVisibility(View.GONE);
                batteryIds.setVisibility(View.GONE);
                borrowState.setText(getString(R.string.Revoked));
                useTime.setVisibility(View.GONE);
                PayStyles.setVisibility(View.VISIBLE);
                if (error.getPayType() == 12) {
                    PayStyle.setText(getString(R.string.paypals));
                } else if (error.getPayType() == 13) {
                    PayStyle.setText(getString(R.string.paypals));
                } else {
                    PayStyle.setText(getString(R.string.adyen));
                }
            } else if (borrowStates == 4) {
                deviceIds.setVisibility(View.GONE);
                batteryIds.setVisibility(View.GONE);
                borrowState.setText(getString(R.string.ticket));
                useTime.setVisibility(View.GONE);
                PayStyles.setVisibility(View.VISIBLE);
                if (error.getPayType() == 12) {
                    PayStyle.setText(getString(R.string.paypals));
                } else if (error.getPayType() == 13) {
                    PayStyle.setText(getString(R.string.paypals));
                } else {
                    PayStyle.setText(getString(R.string.adyen));
                }

            } else if (borrowStates == 5) {
                // Coupon rows appear only when isCoupon is 1. The offer line formats original
                // minus used minutes: for example, 90 original and 30 used gives 60, shown as "
                // 01: 00 :00".
                if (error.getIsCoupon() == 1) {
                    Offerduration.setVisibility(View.VISIBLE);
                    int offid = error.getOriginalUseMinutie() - error.getUsedMinute();
                    String timeStringoff = turnDayHourMinuteString(offid);
                    Offer.setText(timeStringoff);
                    Discountedprice.setVisibility(View.VISIBLE);
                    // Discount is the exact decimal difference appended to the currency symbol. For
                    // example, 5.0 - 3.0 shows as symbol + "2.0".
                    BigDecimal dis = new BigDecimal(String.valueOf(error.getOriginalPrice()))
                            .subtract(new BigDecimal(String.valueOf(error.getPayPrice())));
                    discount.setText(getString(R.string.symbols) + dis);
                    paid.setVisibility(View.VISIBLE);
                    // The paid amount is the symbol followed directly by getPayPrice.
                    paids.setText("" + getString(R.string.symbols) + error.getPayPrice());
                }
                // The device row is hidden here and set visible again further down. The later call
                // decides, so in state 5 the device row ends up visible.
                deviceIds.setVisibility(View.GONE);
                returnShopnamelayout.setVisibility(View.VISIBLE);
                returnTimelayout.setVisibility(View.VISIBLE);
                borrowState.setText(getString(R.string.Returned));
                String timeString = turnDayHourMinuteString(error.getUsedMinute());
                usedMinute.setText(timeString + "");
                returnShopname.setText(isNull(rentalDetailsBean.getReturnShopname()));
                returnTime.setText(isNull(rentalDetailsBean.getReturnTime()));
                deviceIds.setVisibility(View.VISIBLE);
                // Without order type 1, the battery row keeps whatever visibility it had before
                // this call.
                if (error.getOrderType() == 1) {
                    batteryIds.setVisibility(View.VISIBLE);
                }
                deviceId.setText(isNull(rentalDetailsBean.getDeviceId()));
                batteryId.setText(isNull(rentalDetailsBean.getBatteryId()));
                PayStyles.setVisibility(View.VISIBLE);
                if (error.getPayType() == 12) {
                    PayStyle.setText(getString(R.string.paypals));
                } else if (error.getPayType() == 13) {
                    PayStyle.setText(getString(R.string.paypals));
                } else {
                    PayStyle.setText(getString(R.string.adyen));
                }
            } else if (borrowStates == 6) {
                deviceIds.setVisibility(View.GONE);
                if (error.getOrderType() == 1) {
                    batteryIds.setVisibility(View.VISIBLE);
                } else {
                    batteryIds.setVisibility(View.GONE);
                }
                // Only state 6 changes the colour of the used-time text. It uses one fixed colour.
                usedMinute.setTextColor(Color.parseColor("#E0672D"));
                borrowState.setText(getString(R.string.Purchase));
                String timeString = turnDayHourMinuteString(error.getUsedMinute());
                usedMinute.setText(timeString + "");
                PayStyles.setVisibility(View.VISIBLE);
                if (error.getPayType() == 12) {
                    PayStyle.setText(getString(R.string.paypals));
                } else if (error.getPayType() == 13) {
                    PayStyle.setText(getString(R.string.paypals));
                } else {
                    PayStyle.setText(getString(R.string.adyen));
                }
            } else if (borrowStates == 8) {
                deviceIds.setVisibility(View.VISIBLE);
                if (error.getOrderType() == 1) {
                    batteryIds.setVisibility(View.VISIBLE);
                } else {
                    batteryIds.setVisibility(View.GONE);
                }
                deviceId.setText(isNull(rentalDetailsBean.getDeviceId()));
                batteryId.setText(isNull(rentalDetailsBean.getBatteryId()));
                borrowState.setText(getString(R.string.Timeout));
                String timeString = turnDayHourMinuteString(error.getUsedMinute());
                usedMinute.setText(timeString + "");
                PayStyles.setVisibility(View.VISIBLE);
                if (error.getPayType() == 12) {
                    PayStyle.setText(getString(R.string.paypals));
                } else if (error.getPayType() == 13) {
                    PayStyle.setText(getString(R.string.paypals));
                } else {
                    PayStyle.setText(getString(R.string.adyen));
                }
            } else if (borrowStates == -1) {
                // State -1 hides the device, battery and used-time rows and never sets the
                // pay-method row.
                deviceIds.setVisibility(View.GONE);
                batteryIds.setVisibility(View.GONE);
                borrowState.setText(getString(R.string.deleted));
                useTime.setVisibility(View.GONE);

            }

            // The header price has a space after the currency symbol. The summary price on the
            // next line does not.
            payPrice.setText(getString(R.string.symbols) + " " + error.getPayPrice());
            payPrices.setText(getString(R.string.symbols) + error.getPayPrice());
            // The value shown here is getId, and onViewClicked later copies this text.
            orderSn.setText(error.getId() + "");
            shopName.setText(isNull(rentalDetailsBean.getShopName()));
            borrowTime.setText(isNull(rentalDetailsBean.getBorrowTime()));
            // This runs after the state branches, so it also hides the return rows that state 5
            // made visible.
            if (pageType != null) {
                returnShopnamelayout.setVisibility(View.GONE);
                returnTimelayout.setVisibility(View.GONE);
            }
            // The charging rules, passed through isNull, have every ￥ sign replaced by ￡ before
            // display.
            String str = isNull(rentalDetailsBean.getChargingRules()).replaceAll("￥", "￡");
            chargingRules.setText(str);

        }
    }


    @Override
    public void onErr() {
        // Only schedules message 2. The handler does the logout work two seconds later, unless
        // onDestroy removes the message first.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    /**
     * Formats a count of seconds as hours, minutes and seconds, with a day prefix above 86400. For
     * example, 125 takes the second branch with ss=5 and m=2, giving "00: 02: 05". Likewise, 3725
     * gives h=1, mm=2, ss=5 and "01: 02: 05". Exactly 86400 falls in the third branch and gives
     * "24: 00: 00".
     */
    public String turnDayHourString(int dayHour) {
        String time = "";
        //*****************转换成时分秒

        if (dayHour == 0) {
            return "00: 00: 00";

        } else if (dayHour > 0 && dayHour < 60) {
            if (dayHour < 10) {
                return "00: 00: 0" + dayHour;
            } else {
                return "00: 00: " + dayHour;
            }

        } else if (60 <= dayHour && dayHour < 3600) {
            int ss = dayHour % 60;
            if (ss == 0) {
                int m = dayHour / 60;
                if (m < 10) {
                    return "00: 0" + m + ": 00";
                } else {
                    return "00: " + m + ": 00";
                }
            } else {
                int m = dayHour / 60;
                if (m > 9 && ss > 9) {
                    return "00 :" + m + " :" + ss;
                } else if (m < 10 && ss > 9) {
                    return "00 :0" + m + ": " + ss;
                } else if (m < 10 && ss < 10) {
                    return "00: 0" + m + ": 0" + ss;
                } else {
                    return "00: " + m + ": 0" + ss;
                }
            }

        } else if (3600 <= dayHour && dayHour <= 86400) {

            //时
            int h = dayHour / 60 / 60;
            //分
            int mm = (dayHour - h * 3600) / 60;
            //秒
            int ss = ((dayHour - h * 3600) - mm * 60) % 60;
            if (h > 0) {
                if (h > 9) {
                    time += (h + ": ");
                } else {
                    time += ("0" + h + ": ");
                }
            } else {
                time += ("0" + h + ": ");
            }
            if (mm >= 1) {
                if (mm > 9) {
                    time += (mm + ": ");
                } else {
                    time += ("0" + mm + ": ");
                }
            } else {
                time += "00: ";
            }
            if (ss > 0) {
                if (ss > 9) {
                    time += (ss);
                } else {
                    time += ("0" + ss);
                }
            } else {
                time += "00";
            }

        } else if (dayHour > 86400) {
            // Above one day, 90061 splits into d=1, h=1, mm=1, ss=1 and gives "01" plus the day
            // label plus ": 01: 01: 01". Here d is at least 1, so the day prefix always appears.
            int d = dayHour / 60 / 60 / 24;
            int h = (dayHour - d * 86400) / 60 / 60;
            int mm = (dayHour - d * 86400 - h * 3600) / 60;
            int ss = ((dayHour - d * 86400 - h * 3600) - mm * 60) % 60;

            Log.e("我要的时间", "" + d + ",h=" + h + ",mm=" + mm + ",ss=" + ss);


            if (d > 0) {
                if (d > 9) {
                    time += (d + getString(R.string.day) + ": ");
                } else {
                    time += ("0" + d + getString(R.string.day) + ": ");
                }
            }
            if (h > 0) {
                if (h > 9) {
                    time += (h + ": ");
                } else {
                    time += ("0" + h + ": ");
                }
            } else {
                time += ("0" + h + ": ");
            }
            if (mm >= 1) {
                if (mm > 9) {
                    time += (mm + ": ");
                } else {
                    time += ("0" + mm + ": ");
                }
            } else {
                time += "00: ";
            }
            if (ss > 0) {
                if (ss > 9) {
                    time += (ss);
                } else {
                    time += ("0" + ss);
                }
            } else {
                time += "00";
            }
        }

        return time;
    }

    /**
     * Formats a count of minutes as hours and minutes, followed by a seconds field fixed at 00,
     * with a day prefix from 1440 on. Below 60, the value goes in the middle field: for example, 5
     * gives "00: 05: 00".
     */
    public String turnDayHourMinuteString(int dayHour) {
        String time = "";
        //*****************转换成时分秒

        if (dayHour == 0) {
            return "00: 00: 00";

        } else if (dayHour > 0 && dayHour < 60) {
            if (dayHour < 10) {
                return "00: 0" + dayHour + ": 00";
            } else {
                return "00:" + dayHour + ": 00";
            }

        } else if (60 <= dayHour && dayHour < 1440) {

            // In this branch ss holds the leftover minutes and m holds the whole hours. For
            // example, 90 gives m=1, ss=30 and " 01: 30 :00". Exactly 120 gives " 02: 00 :00".
            int ss = dayHour % 60;
            if (ss == 0) {
                int m = dayHour / 60;
                if (m < 10) {
                    return " 0" + m + ": 00 :00";
                } else {
                    return m + ": 00 :00";
                }
            } else {
                int m = dayHour / 60;
                if (m > 9 && ss > 9) {
                    return m + ": " + ss + " :00";
                } else if (m < 10 && ss > 9) {
                    return " 0" + m + ": " + ss + " :00";
                } else if (m < 10 && ss < 10) {
                    return " 0" + m + ": 0" + ss + " :00";
                } else {
                    return " " + m + ": 0" + ss + " :00";
                }
            }

        } else if (dayHour >= 1440) {

            //天
            int h = dayHour / 60 / 24;

            // dd is the minutes left over after whole days. For example, 1505 gives h=1 day,
            // dd=65, h2=1, mm=5, so "01" plus the day label plus ": 01: 05 :00".
            int dd = dayHour - h * 24 * 60;

            int h2 = dd / 60;

            int mm = dd - h2 * 60;
            Log.e("我要的数据", "d=" + h + "h=" + h2 + "m=" + mm);
            if (h > 0) {
                if (h > 9) {
                    time += (h + getString(R.string.day) + ": ");
                } else {
                    time += ("0" + h + getString(R.string.day) + ": ");
                }
            }
            if (h2 >= 1) {
                if (h2 > 9) {
                    time += (h2 + ": ");
                } else {
                    time += ("0" + h2 + ": ");
                }
            } else {
                time += "00: ";
            }
            if (mm > 0) {
                if (mm > 9) {
                    time += mm + " :00";
                } else {
                    time += "0" + mm + " :00";
                }
            } else {
                // With no leftover minutes the tail changes shape: 1440 gives "01" plus the day
                // label plus ": 00: 00:00 ".
                time += "00:00 ";
            }
        }

        return time;
    }

    /**
     * Runs on the main thread. Any EventMeager whose finishs is non-null closes this screen,
     * including the event this activity posts itself after onErr.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager event) {
        if (event != null) {
            if (event.getFinishs() != null) {
                finish();
            }

        }
    }


    @OnClick(R.id.copyView)
    public void onViewClicked() {
        // Copies whatever the order number view currently shows. Blank text gives the failure
        // prompt and copies nothing.
        String orderSnString = orderSn.getText().toString().trim();
        if (TextUtils.isEmpty(orderSnString)) {
            showDialog(getString(R.string.dataFailed), true);
        } else {
            // The success prompt is shown before the copy is made.
            showDialog(getString(R.string.CopySuccessfully), true);
            CopyToClipboard(this, isNull(orderSnString));
        }
    }

    /**
     * Static, so it needs a Context passed in to reach the platform clipboard service. It places
     * copyStr there as plain text.
     */
    public static void CopyToClipboard(Context context, String copyStr) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(copyStr);
    }


    /**
     * Created without a Looper argument, so it is tied to the thread that builds the activity.
     * Message 1 is queued by showDialog and message 2 by onErr.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closes the prompt and drops the reference, so showDialog creates a fresh dialog next
            // time.
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                // Calls setToken with an empty string, opens LoginActivity, then posts a finish
                // event that handleEvents in this activity receives.
                setToken("");
                startActivity(new Intent(RentalDetailsActivity.this, LoginActivity.class));
                EventMeager event = new EventMeager();
                event.setFinishs("finish");
                EventBus.getDefault().post(event);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending message keeps a queued close or logout from running after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        // Released last, after the dialog and event subscriptions are gone.
        presenter.onDestroy();
    }
}
