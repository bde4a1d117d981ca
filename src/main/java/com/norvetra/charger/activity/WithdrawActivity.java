/*
 * Withdraw screen: shows the withdrawable balance, validates an amount typed by the user and
 * submits it through WithdrawPresenter, which answers through the IWithdraw callbacks. An "agent"
 * intent extra chooses the flow: without it the balance comes from initUserInfo and onPersonal and
 * submits go to withdraw; with it the balance comes from withdrawalAmount and submits go to
 * agentWithdrawal. Results appear in a PromptDialog, and a Handler runs the delayed follow-ups:
 * what 1 dismisses the dialog, 2 logs out to LoginActivity, 3 closes the screen. It sets the
 * language from the "lang" preference and closes on an EventMeager carrying a finish marker.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.UserInfoBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IWithdraw;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.WithdrawPresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseActivity implements IWithdraw {

    private WithdrawPresenter presenter;
    private PromptDialog promptDialog;
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.withdraw)
    EditText withdraw;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Balance last reported by the presenter; it starts at 0.0, so until a response arrives any
     * positive amount fails the tt <= accountMy check.
     */
    private double accountMy;
    /**
     * Non-null only when the launching intent carries "agent"; the code only tests it against
     * null.
     */
    private String agents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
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
        EventBus.getDefault().register(this);
        title.setOnHeaderClickListener(view -> finish());
        agents = getIntent().getStringExtra("agent");
        // Placeholder balance shown until onPersonal or withdrawalAmount replaces it.
        tip.setText(getString(R.string.Withdrawable)+getString(R.string.symbols)+"0.00");
        presenter = new WithdrawPresenter();
        // The view is attached before the first request so callbacks have a target;
        // presenter.onDestroy in onDestroy pairs with it.
        presenter.attachView(this);
        if (agents == null) {
            presenter.initUserInfo(this);
        } else {
            presenter.withdrawalAmount(this);
        }
        initLang();
    }

    /**
     * Same mapping as in TransactionDetailsActivity: only "zh-CN" selects language 2, and anything
     * else, empty included, selects "en-US" and language 1.
     */
    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        String lang = SPUtils.getString(this, "lang", "");
        Log.e("lang","lang="+lang);
        if(lang.equals("")){
            Constant.Language  = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }else if(lang.equals("zh-CN")){
            Constant.Language = "zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        }else{
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    public void onSuccess() {
        // Notifies other subscribers with a rechargeSuccessfully event, shows the message, then
        // closes the screen after 3 s via what 3; the dialog's own 2 s dismiss (what 1) runs
        // first.
        EventMeager meager = new EventMeager();
        meager.setRechargeSuccessfully(true);//rechargeSuccessfully
        EventBus.getDefault().post(meager);
        showDialog(getString(R.string.WithdrawalSuccessful), true);
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    @Override
    public void onFailure(String err) {
        showDialog(err, true);
    }

    @Override
    public void showDialog(String error, boolean isSuccess) {
        // Nothing is shown once isLiving reports the activity gone. The dialog is reused, and each
        // show replaces any pending dismiss with its own, 2 s later.
        if (!isLiving(this)) return;
        if (promptDialog == null) promptDialog = new PromptDialog(this);
        promptDialog.setTvTip(error + "", isSuccess);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2 * 1000);
    }

    @Override
    public void onPersonal(UserInfoBean userInfo) {
        // A null userInfo leaves both the stored balance and the tip text unchanged.
        if (userInfo != null) {
            accountMy = userInfo.getAccountMy();
            tip.setText(getString(R.string.Withdrawable)+getString(R.string.symbols)+userInfo.getAccountMy());
        }
    }

    @Override
    public void onErr() {
        // After 2 s, message what 2 clears the token and logs the user out.
        handler.sendEmptyMessageDelayed(2, 2 * 1000);
    }

    /**
     * Unlike onSuccess, this schedules no close, so the screen stays open after the dialog is
     * dismissed.
     */
    @Override//代理提现成功
    public void agentSuccess() {
        showDialog(getString(R.string.Successfulwithdrawal), true);
        EventMeager meager = new EventMeager();
        meager.setAgentWithdraw(true);
        EventBus.getDefault().post(meager);
    }

    @Override
    public void withdrawalAmount(double accountMy, String err) {
        tip.setText(getString(R.string.Withdrawable)+getString(R.string.symbols) + accountMy);
        this.accountMy = accountMy;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog is nulled after dismissal, so the next showDialog builds a fresh
            // PromptDialog.
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                // Clears the stored token, opens LoginActivity and broadcasts the finish event,
                // which closes this activity, TransactionDetailsActivity and any other subscriber
                // checking getFinishs.
                setToken("");
                startActivity(new Intent(WithdrawActivity.this, LoginActivity.class));
                EventMeager meager = new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);
            } else if (msg.what == 3) {
                finish();
            }
        }
    };

    @OnClick({R.id.all, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all:
                // Fills the field with the balance as Java prints a double, e.g. 12.5 gives "12.5"
                // and 100.0 gives "100.0", both of which pass isNumber.
                withdraw.setText(accountMy + "");
                break;
            case R.id.submit:
                withdrawPay();
                break;
        }
    }

    /**
     * Checks run in order: empty text, pattern, trailing dot, zero, then balance; each failure
     * shows a dialog and returns. With a balance of 50: "" asks for an amount, "05" and "1.234"
     * fail the pattern, "12." is rejected for its trailing dot, "0.00" parses to 0.0 and gets the
     * Greater message with isSuccess false, "60" exceeds the balance, and "20.5" is submitted.
     */
    private void withdrawPay() {
        String withdrawValue = withdraw.getText().toString();
        int n = withdrawValue.length();
        if (TextUtils.isEmpty(withdrawValue)) {
            showDialog(getString(R.string.inputWithdrawalAmount), true);
            return;
        } else if (isNumber(withdrawValue)) {
            // The pattern accepts a dot with no digits after it, so "12." has to be caught here.
            if (withdrawValue.substring(n - 1, n).equals(".")) {
                showDialog(getString(R.string.correctamount), true);
                return;
            }
            Double tt=Double.parseDouble(withdraw.getText().toString().trim());
            if(tt.equals(new Double(0))){
                showDialog(getString(R.string.Greater),false);
                return;
            }else if(tt <= accountMy){
            }else{
                showDialog(getString(R.string.correctamount), true);
                return;
            }
        } else {
            showDialog(getString(R.string.correctamount), true);
            return;
        }
        // agents picks the regular or the agent withdrawal call; both receive the same trimmed
        // text.
        if (agents == null) {
            presenter.withdraw(this, withdraw.getText().toString().trim());
        } else {
            presenter.agentWithdrawal(this, withdraw.getText().toString().trim());
        }
    }

    //正则验证输入两位小数
    public static boolean isNumber(String str) {
        String reg = "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$"; // 判断小数点后2位的数字的正则表达式
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    //登录过期
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager event) {
        // Also receives the finish event this class posts itself in message what 2, so the logout
        // closes this screen too.
        if (event != null && event.getFinishs() != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops pending what 1, 2 and 3 messages so no dismiss, logout or finish runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        presenter.onDestroy();
    }
}
