/*
 * Shows one account record, either a recharge or a rental charge, depending on which intent extra
 * arrives ("tradeNo" or "id"). initView asks BillingDetailsPresenter for the record, and the
 * presenter calls back Rechargedetails or Consumptiondetails, which fill the same set of bound
 * TextViews. Prompts go through showDialog, and a Handler hides them after 2000 ms. onErr
 * schedules handler message 2, which starts LoginActivity and posts a finish EventMeager;
 * handleEvents, registered on EventBus in initView, answers it by closing this screen. onDestroy
 * clears pending messages, the bus registration, the dialog and the presenter.
 */
package com.norvetra.charger.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.ConsumptionBean;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.RecahargeDetailBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IBillingDetails;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.BillingDetailsPresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.CopyView;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillingDetailsActivity extends BaseActivity implements IBillingDetails {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.createDatetv)
    TextView createDatetv;
    @BindView(R.id.copyView)
    CopyView copyView;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.amounts)
    TextView amounts;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.payType)
    TextView payType;
    @BindView(R.id.tradeNo)
    TextView tradeNo;
    @BindView(R.id.balance)
    TextView balance;
    /**
     * Like createDatetv, these label views get rental wording from Consumptiondetails, while the
     * recharge path leaves the layout's labels as they are.
     */
    @BindView(R.id.Rechargetime)
    TextView Rechargetime;
    @BindView(R.id.RechargeMode)
    TextView RechargeMode;
    private BillingDetailsPresenter presenter;
    /**
     * Created on the first showDialog and reused until handler message 1 dismisses it and sets it
     * back to null.
     */
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_details);
        // Binding must come before initView, which uses title and the other bound views.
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
        // Registered here and unregistered in onDestroy, so handleEvents only receives events
        // between the two calls.
        EventBus.getDefault().register(this);
        presenter = new BillingDetailsPresenter();
        presenter.attachView(this);
        title.setOnHeaderClickListener(view -> finish());
        String id = getIntent().getStringExtra("id");
        String tradeNo = getIntent().getStringExtra("tradeNo");
        // The two extras are checked independently, so when both are present two requests go out;
        // both callbacks write amount, amounts, time and tradeNo, and the later callback's values
        // remain.
        if (id != null) {
            presenter.consumption(this, id);
        }
        if (tradeNo != null) {
            presenter.recahargeDetail(this, tradeNo);
        }
        initLang();
    }

    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        String str = SPUtils.getString(this, "lang", "");
        Log.e("lang", "lang=" + str);
        // Only "zh-CN" selects language 2. An empty or any other stored value selects 1 and sets
        // the shared static Constant.Language to "en-US".
        if (str.equals("")) {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        } else if (str.equals("zh-CN")) {
            Constant.Language = "zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        } else {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(base));
    }

    @Override
    public void showDialog(String msg, boolean bool) {
        if (!isLiving(this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip("" + msg, bool);
        promptDialog.show();
        // Removing the pending hide before scheduling a new one restarts the timer: two prompts
        // shown 1 s apart stay up until 2 s after the second.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void Rechargedetails(RecahargeDetailBean bean) {
        if (bean != null) {
            amount.setText(getString(R.string.symbols) + bean.getAmount());
            amounts.setText(getString(R.string.symbols) + bean.getAmount());
            payType.setText(getString(R.string.adyen));
            time.setText("" + bean.getCreateDate());
            // tradeNo shows the record's id, and onViewClicked copies whatever text this view
            // holds.
            tradeNo.setText("" + bean.getId());
        }
    }

    @Override
    public void Consumptiondetails(ConsumptionBean bean) {
        if (bean != null) {
            // Before writing values, the consumption path replaces the header, time and mode
            // labels with rental wording.
            createDatetv.setText(getString(R.string.RentalAmount));
            Rechargetime.setText(getString(R.string.RentalTime));
            RechargeMode.setText(getString(R.string.RentalType));
            amount.setText("-" + getString(R.string.symbols) + bean.getChangeAmountStr());
            amounts.setText(getString(R.string.symbols) + bean.getChangeAmountStr());
            payType.setText(getString(R.string.RentalExpenditure));
            bean.getAccountChangeType();

            amount.setText(getString(R.string.symbols) + bean.getChangeAmount());
            amounts.setText(getString(R.string.symbols) + bean.getChangeAmount());
            time.setText("" + bean.getAddTime());
            tradeNo.setText("" + bean.getId());
            balance.setText(getString(R.string.symbols) + bean.getUserAmount());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager bean) {
        if (bean != null) {
            if (bean.getFinishs() != null) {
                finish();
            }
        }
    }

    @Override
    public void onErr() {
        // Uses the same 2000 ms delay as the prompt timeout. onDestroy's
        // removeCallbacksAndMessages drops the message if the activity is destroyed first.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing every pending message keeps messages 1 and 2 from running against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        presenter.onDestroy();
    }

    // 1: hide the prompt dialog; 2: clear the token and go back to login
    private Handler handler = new Handler() {
        // The handler was built with the no-argument constructor during field setup, so this runs
        // on the looper of the thread that constructed the activity.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                setToken("");
                startActivity(new Intent(BillingDetailsActivity.this, LoginActivity.class));
                // This event also reaches this activity's own handleEvents, so posting it is what
                // closes the screen once the login screen starts.
                EventMeager bean = new EventMeager();
                bean.setFinishs("finish");
                EventBus.getDefault().post(bean);
            }
        }
    };

    @OnClick(R.id.copyView)
    public void onViewClicked() {
        String trim = tradeNo.getText().toString().trim();
        // An empty or whitespace-only trade number shows the failure prompt and leaves the
        // clipboard untouched.
        if (TextUtils.isEmpty(trim)) {
            showDialog(getString(R.string.dataFailed), true);
        } else {
            showDialog(getString(R.string.CopySuccessfully), true);
            CopyToClipboard(this, isNull(trim));
        }
    }

    /**
     * A static helper that puts plain text on the system clipboard through
     * android.content.ClipboardManager.setText.
     */
    public static void CopyToClipboard(Context ctx, String strSource) {
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(strSource);
    }
}
