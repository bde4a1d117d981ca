/*
 * Runs the phone sign-up screen, the first step of registration. The user picks an area code in
 * PickActivity, types a phone number that onTextChanged spaces out as it is typed, and asks for an
 * SMS code through RegisteredsPresenter; a reply to that request starts a 60-second resend
 * countdown. nexts checks the inputs and hands the Base64-encoded phone and area code to
 * SetPasswordActivity, and this screen closes itself when an EventMeager reports registration
 * success. Checks that fail show a PromptDialog that hides itself after two seconds.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.GetMsgBean;
import com.norvetra.charger.bean.RetrievePasswordBean;
import com.norvetra.charger.country.PickActivity;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IRegistered;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.RegisteredsPresenter;
import com.norvetra.charger.utils.Base64Util;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.utils.Utils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TextWatcher on itself so that edits to the phone field reach onTextChanged.
 */
public class RegisteredActivity extends BaseActivity implements IRegistered, TextWatcher {
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.codes)
    LinearLayout codes;
    @BindView(R.id.phoneNum)
    EditText phoneNum;
    @BindView(R.id.verification)
    EditText verification;
    @BindView(R.id.vcode)
    TextView vcode;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.read)
    LinearLayout read;
    @BindView(R.id.user)
    TextView user;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.agreement)
    View agreement;
    @BindView(R.id.delete)
    ImageView delete;
    private RegisteredsPresenter presenter;
    private PromptDialog promptDialog;
    /**
     * Handles message 1, which showDialog schedules, by dismissing the prompt and dropping it so
     * the next showDialog builds a fresh one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            }
        }
    };
    /**
     * Request code sent to PickActivity; onActivityResult also compares the result code to it.
     */
    private int CODE = 1;
    /**
     * Runs for 60000 ms and ticks each 1000 ms; showTime starts it and disables vcode, and
     * onFinish turns vcode back on.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onTick(long l) {
            vcode.setBackgroundResource(R.drawable.pins_background);
            vcode.setTextColor(Color.parseColor("#BABABA"));
            // Shows whole seconds left, e.g. l = 45000 gives 45 followed by the "second" string.
            vcode.setText(l / 1000 + getString(R.string.second) + " ");
        }

        @Override
        public void onFinish() {
            vcode.setEnabled(true);
            vcode.setBackgroundResource(R.drawable.pin_background);
            vcode.setTextColor(Color.parseColor("#FFFFFF"));
            vcode.setText(getResources().getString(R.string.Resend) + " ");
        }
    };
    /**
     * Code taken from the last SMS reply; it stays empty until a reply carries one, and nexts
     * compares against it only when it is set.
     */
    private String verificationcode = "";
    /**
     * Trimmed length of the phone text after the last change, which onTextChanged uses to tell
     * typing from deleting.
     */
    private int cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Registration is undone in onDestroy; handleEvents relies on it.
        EventBus.getDefault().register(this);
        presenter = new RegisteredsPresenter();
        presenter.attachView(this);
        title.setOnHeaderClickListener(view -> {
            finish();
        });
        // Measures the agreement link at its natural size and gives the agreement view the same
        // width.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        user.measure(w, h);
        int measuredWidth = user.getMeasuredWidth();
        Log.e("width", measuredWidth + "ppp");
        ViewGroup.LayoutParams layoutParams = agreement.getLayoutParams();
        layoutParams.width = measuredWidth;
        agreement.setLayoutParams(layoutParams);
        phoneNum.addTextChangedListener(this);
        initLang();
    }

    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        // Only "zh-CN" chooses Chinese with mode 2; an empty or any other stored value falls back
        // to "en-US" with mode 1.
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
        // Wraps the base context so the saved language is already applied when resources first
        // load.
        Context context = MultiLanguageUtil.attachBaseContext(newBase);
        super.attachBaseContext(context);
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager meager) {
        // Closes this screen once a later step posts the success event.
        if (meager != null && meager.isRegistrationSuccess()) finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stopping the countdown keeps onTick from writing to views after the activity is gone.
        if (timer != null) timer.cancel();
        if (promptDialog != null) promptDialog.dismiss();
        presenter.onDestroy();
    }

    @OnClick({R.id.codes, R.id.vcode, R.id.register, R.id.read, R.id.user, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.codes://地区
                // Each branch passes through Utils.isNotFastClick, which filters rapid repeat
                // taps.
                if (Utils.isNotFastClick()) {
                    startActivityForResult(new Intent(this, PickActivity.class), CODE);
                }
                break;
            case R.id.vcode://验证码
                if (Utils.isNotFastClick()) {
                    sendCode();

                }
                break;
            case R.id.register://注册
                if (Utils.isNotFastClick()) {
                    nexts();
                }
                break;
            case R.id.read://阅读
                if (Utils.isNotFastClick()) {
                    cb.setChecked(!cb.isChecked());
                }
                break;
            case R.id.user://用户协议
                if (Utils.isNotFastClick()) {
                    start(getString(R.string.UserAgreement));
                }
                break;
            case R.id.delete:
                if (Utils.isNotFastClick()) {
                    phoneNum.setText("");
                }
                break;
        }
    }

    private void start(String title) {
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void sendCode() {
        // Strips the spaces that onTextChanged inserted, so "1 3 8 " is sent as "138".
        String phone = phoneNum.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showDialog(getString(R.string.Enterphone), true);
            return;
        }
        String trim = code.getText().toString().trim();
        Log.e("sendCode", "sendCode: phone" + phone + "trim=" + trim);
        // Area code and phone go Base64-encoded; "1" is the same type value that nexts sends for
        // registration.
        presenter.sendSMS(Base64Util.encodeStrings(trim), Base64Util.encodeStrings(phone), "1", this);
    }

    private void nexts() {
        // Checks run in order (phone, code, agreement box, then the stored code), and only the
        // first failure is shown.
        String phone = phoneNum.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showDialog(getString(R.string.Enterphone), true);
            return;
        }
        String trim = verification.getText().toString();
        if (TextUtils.isEmpty(trim.trim())) {
            showDialog(getString(R.string.Enterverification), true);
            return;
        }
        if (!cb.isChecked()) {
            showDialog(getString(R.string.agreeUser), true);
            return;
        }
        // The server checks the code on register; a reply that still carries it is compared here too.
        if (!TextUtils.isEmpty(verificationcode) && !trim.trim().equals(verificationcode)) {
            showDialog(getString(R.string.Enterverifications), true);
            return;
        }
        // The entered code goes along plain while phone and area code are Base64-encoded; nothing
        // is sent to the server here, the next screen uses the bean.
        String fomart = code.getText().toString().trim();
        RetrievePasswordBean retrievePasswordBean = new RetrievePasswordBean();
        retrievePasswordBean.setType("1");
        retrievePasswordBean.setCode(trim.trim());
        retrievePasswordBean.setMobile(Base64Util.encodeStrings(phone));
        retrievePasswordBean.setFormat(Base64Util.encodeStrings(fomart));
        Intent intent = new Intent(this, SetPasswordActivity.class);
        intent.putExtra("type", "1");//注册
        intent.putExtra("bean", retrievePasswordBean);
        startActivity(intent);
    }

    @Override
    public void onVerificationSuccess(GetMsgBean bean) {
        // A null reply leaves any earlier code in place but still starts the countdown.
        if (bean != null) {
            String dtl_code = bean.getCode();
            verificationcode = dtl_code;
        }
        showTime();
    }

    private void showTime() {
        timer.start();
        vcode.setEnabled(false);
    }

    @Override
    public void showDialog(String email, boolean isSuccess) {
        // Skips the dialog when the activity is no longer alive.
        if (!isLiving(this)) return;
        if (promptDialog == null) promptDialog = new PromptDialog(this);
        promptDialog.setTvTip(email + "", isSuccess);
        promptDialog.show();
        // Dropping the pending message restarts the two-second window, so a second prompt gets its
        // full time.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("onActivityResult", "onActivityResult");
        // Only a picker result whose result code equals CODE updates the area code; an empty
        // "fomart" keeps the current one.
        if (resultCode == CODE) {
            String fomart = data.getStringExtra("fomart");
            if (!fomart.equals("")) {
                code.setText(String.valueOf(fomart));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // setText inside this method calls it again; the nested call sees a trailing space, skips
        // the rewrite and sets cursor, and the outer call then sets cursor again.
        try {
            String s1 = s.toString();
            if (TextUtils.isEmpty(s1)) {
                delete.setVisibility(View.INVISIBLE);
            } else {
                delete.setVisibility(View.VISIBLE);
            }
            String substring = "";
            Log.e("cursor", "s1.trim().length()" + s1.trim().length());
            Log.e("cursor", "cursor" + cursor);
            // Typing "1" into an empty field: cursor 0 < 1, so the text becomes "1 "; typing "2"
            // gives "1 2", 1 < 3, so it becomes "1 2 ".
            if (!s1.endsWith(" ")) {
                if (cursor < s1.trim().length()) {//输入
                    Log.e("cursor", "cursor<s1.trim().length()");
                    s1 += " ";
                    phoneNum.setText(s1);
                    phoneNum.setSelection(s1.length());
                } else {//删除
                    Log.e("cursor", "cursor>=s1.trim().length()");
                    int kk = s1.length() - 1;
                    Log.e("kk", kk + "kk");
                    if (kk >= 0) {
                        substring = s1.substring(0, kk);
                        phoneNum.setText(substring);
                        phoneNum.setSelection(substring.length());
                    }
                }
            }
            String trim = phoneNum.getText().toString().trim();
            // Saved for the next change so it can tell a longer text (typing) from one that is not
            // longer (deleting).
            cursor = trim.length();
            Log.e("kk", cursor + "cursor");
        } catch (Exception e) {
        }
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
}
