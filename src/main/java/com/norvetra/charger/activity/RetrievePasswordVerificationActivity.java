/*
 * Sends an SMS code through the presenter as soon as the screen opens. After the presenter reports
 * success, it runs a 60-second countdown on the resend button, then forwards the entered code to
 * SetPasswordActivity. The RetrievePasswordBean and the type string come from the intent, and only
 * the code is added before both are passed on. Results return through the IRetrievePasswor
 * callbacks onVerificationSuccess and showDialog. The screen closes itself when an EventMeager
 * event reports registration success or a password change.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.norvetra.charger.bean.GetMsgBean;
import com.norvetra.charger.bean.RetrievePasswordBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IRetrievePasswor;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.RetrievePassworPresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.utils.Utils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RetrievePasswordVerificationActivity extends BaseActivity implements IRetrievePasswor {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.verification)
    EditText verification;
    @BindView(R.id.vcode)
    TextView vcode;
    @BindView(R.id.next)
    TextView next;
    /**
     * Supplies the mobile number and format for the SMS request, and receives the typed code
     * before it is forwarded.
     */
    private RetrievePasswordBean bean;
    /**
     * Message 1 closes and forgets the current prompt; showDialog schedules it 2000 ms after each
     * prompt it shows.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            }
        }
    };
    private RetrievePassworPresenter presenter;
    private PromptDialog promptDialog;
    /**
     * Passed unchanged to presenter.sendSMS and to SetPasswordActivity, which picks between
     * register and password change from it.
     */
    private String type;

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password_verification);
        // Binding must follow setContentView because views are looked up in the window content,
        // and initView then relies on the bound fields.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).init();
        // Registered here and unregistered in onDestroy; handleEvent receives the events on the
        // main thread.
        EventBus.getDefault().register(RetrievePasswordVerificationActivity.this);
        presenter = new RetrievePassworPresenter();
        presenter.attachView(this);

        title.setOnHeaderClickListener(view -> finish());
        // Either extra may be missing. A null bean makes sendCode show the dataFailed prompt
        // instead of requesting an SMS.
        bean = (RetrievePasswordBean) getIntent().getSerializableExtra("bean");
        type = getIntent().getStringExtra("type");
        initLang();
        // The first code is requested automatically, without a tap on vcode.
        sendCode();
    }

    private void initLang() {
        MultiLanguageUtil.attachBaseContext(RetrievePasswordVerificationActivity.this);
        String lang = SPUtils.getString(RetrievePasswordVerificationActivity.this, "lang", "");
        Log.e("lang", "lang=" + lang);
        // Only the stored value "zh-CN" selects Chinese (updateLanguage(2)). An empty or any other
        // value falls back to en-US (updateLanguage(1)), and Constant.Language is set to match.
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
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(context));
    }

    @OnClick({R.id.next, R.id.vcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next:
                nexts();
                break;
            case R.id.vcode:
                // vcode is disabled while the countdown runs, so a resend is possible only after
                // onFinish, and only when Utils.isNotFastClick() returns true.
                if (Utils.isNotFastClick()) {
                    sendCode();
                }
                break;
        }
    }

    @Override
    public void onRegisteredSuccess() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager event) {
        // SetPasswordActivity posts a change-password event after a successful update, so this
        // screen closes behind it.
        if (event != null) {
            if (event.isRegistrationSuccess()) {
                finish();
            } else if (event.isChangePassword()) {
                finish();
            }
        }
    }

    /**
     * Stays empty until the presenter returns a GetMsgBean, and while empty nexts skips the local
     * comparison.
     */
    private String verificationcode = "";

    private void nexts() {
        String string = verification.getText().toString();
        // Whitespace-only input counts as empty; the trimmed text is what gets compared and
        // stored.
        if (TextUtils.isEmpty(string.trim())) {
            showDialog(getString(R.string.Enterverification), false);
            return;
        }
        // The server checks the code on the password change; a reply that still carries it is
        // compared here too.
        if (!TextUtils.isEmpty(verificationcode) && !string.trim().equals(verificationcode)) {
            showDialog(getString(R.string.Enterverifications), false);
            return;
        }
        bean.setCode(string.trim());
        Intent intent = new Intent(this, SetPasswordActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void sendCode() {
        if (bean != null) {
            String mobile = bean.getMobile();
            presenter.sendSMS(bean.getFormat(), mobile, type, RetrievePasswordVerificationActivity.this);
        } else {
            showDialog(getString(R.string.dataFailed), false);
        }
    }


    @Override
    public void onVerificationSuccess(GetMsgBean list) {
        if (list != null) {
            verificationcode = list.getCode();
        }
        // The countdown starts even when list is null, as long as the presenter reported success.
        showTime();
    }

    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        /**
         * 计时过程
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onTick(long l) {
            vcode.setBackgroundResource(R.drawable.pins_background);
            vcode.setTextColor(Color.parseColor("#BABABA"));
            // Whole seconds left come from integer division; for example, l = 42500 gives 42
            // followed by the localized unit.
            vcode.setText(l / 1000 + getString(R.string.second) + " ");
        }

        /**
         * 计时完毕时触发
         */
        @Override
        public void onFinish() {
            vcode.setEnabled(true);
            vcode.setBackgroundResource(R.drawable.pin_background);
            vcode.setTextColor(Color.parseColor("#FFFFFF"));
            vcode.setText(getResources().getString(R.string.Resend) + " ");
        }
    };

    private void showTime() {
        timer.start();
        vcode.setEnabled(false);
    }

    @Override
    public void showDialog(String message, boolean isSuc) {
        if (!isLiving(this)) {
            return;
        }

        // One PromptDialog is reused. Removing any pending message 1 before posting a new one
        // restarts the 2000 ms timer, so a second prompt shown 1500 ms after the first still stays
        // up a full 2000 ms.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip("" + message, isSuc);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(RetrievePasswordVerificationActivity.this);
        if (timer != null) {
            // Cancelling keeps onTick and onFinish from touching vcode after the activity is
            // destroyed.
            timer.cancel();
        }
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        presenter.onDestroy();
    }
}
