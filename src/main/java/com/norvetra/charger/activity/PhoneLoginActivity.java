/*
 * Lets a user sign in with a phone number, a password and a dial code chosen on a country picker
 * screen. Creating the screen binds the views, registers with EventBus, attaches a
 * PhoneLoginPresenter, masks the password and applies the saved language. A tap on register checks
 * the input, Base64-encodes the phone, password and code, and passes them to the presenter, which
 * answers through showDialog or loginSuccessful. On success the token and user id are stored,
 * MainActivity is started and a registration-success event is posted, which this screen also
 * receives and closes on. A text watcher on the phone field puts a space after every character
 * typed and removes a character together with its space on backspace.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.LoginBean;
import com.norvetra.charger.country.PickActivity;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IPhoneLogin;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.PhoneLoginPresenter;
import com.norvetra.charger.utils.Base64Util;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.utils.TextChangedListener;
import com.norvetra.charger.utils.Utils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//手机号密码登录
public class PhoneLoginActivity extends BaseActivity implements IPhoneLogin, TextWatcher {

    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.codes)
    LinearLayout codes;
    @BindView(R.id.phoneNum)
    EditText phoneNum;
    @BindView(R.id.agepassword)
    EditText agepassword;
    @BindView(R.id.verification)
    EditText verification;
    @BindView(R.id.vcode)
    TextView vcode;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.retrieve)
    TextView retrieve;
    @BindView(R.id.cipher)
    ImageView cipher;
    @BindView(R.id.agreement)
    View agreement;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.ciphers)
    RelativeLayout ciphers;
    /**
     * Used both as the request code when opening the country picker and as the result code
     * onActivityResult expects back.
     */
    private int CODE = 1;
    private PhoneLoginPresenter presenter;
    private PromptDialog promptDialog;
    /**
     * False while the password is masked; the ciphers click flips it along with the transformation
     * method and the eye icon.
     */
    private boolean showPwds;//默认隐藏密码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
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
                .statusBarDarkFont(true)
                .init();
        // Registration here is matched by the unregister in onDestroy; it is needed so that
        // handleEvent can close this screen.
        EventBus.getDefault().register(this);
        TextChangedListener.StringWatcher(agepassword);
        title.setOnHeaderClickListener(view -> finish());
        presenter = new PhoneLoginPresenter();
        presenter.attachView(this);
        // Starts the password masked, which matches the false default of showPwds.
        isHode(agepassword);
        initLang();
        // An UNSPECIFIED spec with size 0 lets the retrieve text measure its natural width without
        // a parent limit, and that width is then copied onto the agreement view.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        retrieve.measure(w, h);
         int width = retrieve.getMeasuredWidth();
         Log.e("width",width+"ppp");
        ViewGroup.LayoutParams layoutParams = agreement.getLayoutParams();
        layoutParams.width=width;
        agreement.setLayoutParams(layoutParams);
        // Attached after the other setup, so the empty starting text never reaches onTextChanged.
        phoneNum.addTextChangedListener(this);
    }

    /**
     * A saved "zh-CN" selects Chinese (index 2); an empty or any other value selects en-US (index
     * 1), and Constant.Language is set to match for later use.
     */
    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        String string = SPUtils.getString(this, "lang", "");
        Log.e("lang","lang="+string);
        if (string.equals("")){
            Constant.Language="en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }else {
            if (string.equals("zh-CN")){
                Constant.Language="zh-CN";
                MultiLanguageUtil.getInstance().updateLanguage(2);
            }else {
                Constant.Language="en-US";
                MultiLanguageUtil.getInstance().updateLanguage(1);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    /**
     * 显示隐藏的密码
     */
    private void isShow(EditText editText) {
        HideReturnsTransformationMethod method2 = HideReturnsTransformationMethod.getInstance();
        editText.setTransformationMethod(method2);
    }

    /**
     * 隐藏密码
     */
    private void isHode(EditText editText) {
        PasswordTransformationMethod method1 = PasswordTransformationMethod.getInstance();
        editText.setTransformationMethod(method1);
    }

    /**
     * All five bound click targets arrive here; the isNotFastClick guard ignores taps that come
     * too quickly after the previous one.
     */
    @OnClick({R.id.codes, R.id.retrieve, R.id.register, R.id.ciphers,R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete:
                phoneNum.setText("");
                break;
            case R.id.ciphers:
                if (Utils.isNotFastClick()) {
                    if (showPwds) {
                        isHode(agepassword);
                        cipher.setImageResource(R.mipmap.plaintext);
                        showPwds = false;
                    } else {
                        isShow(agepassword);
                        cipher.setImageResource(R.mipmap.ciphertext);
                        showPwds = true;
                    }
                }
                break;
            case R.id.register:
                if (Utils.isNotFastClick()) {
                    phoneLogin();
                }
                break;
            case R.id.retrieve://找回密码
                if (Utils.isNotFastClick())
                    startActivity(new Intent(this, RetrievePasswordActivity.class));
                break;
            case R.id.codes:
                if (Utils.isNotFastClick())
                    startActivityForResult(new Intent(this, PickActivity.class), CODE);
                break;
        }
    }


    /**
     * 手机号登录
     */
    private void phoneLogin() {
        // Spaces are removed because the phone text watcher puts a space after each digit, so "1 3
        // 8 " is sent as "138".
        String phone = phoneNum.getText().toString().replaceAll(" ", "");
        String password = agepassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showDialog(getString(R.string.Enterphone), true);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showDialog(getString(R.string.passwordTip), true);
            return;
        }
        // Passwords of 6 to 18 characters are accepted: a 5-character one stops here with moreSix,
        // and a 19-character one stops at the next check.
        if (password.length() < 6) {
            showDialog(getString(R.string.moreSix), true);
            return;
        }
        if (password.length() > 18) {
            showDialog(getString(R.string.moreEighteen), true);
            return;
        }
        // The dial code comes from the code TextView, which onActivityResult fills from the
        // picker.
        String s = code.getText().toString().trim();
        presenter.googleLogin(this, Base64Util.encodeStrings(phone), Base64Util.encodeStrings(password), Base64Util.encodeStrings(s));
    }

    /**
     * Message 1 dismisses the prompt dialog and drops it, so the next showDialog builds a new one.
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


    @Override
    public void showDialog(String message, boolean isError) {
        // isLiving guards against showing a dialog on a screen that is no longer running.
        if (!isLiving(this))
            return;
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip("" + message, isError);
        promptDialog.show();
        // Removing any pending message 1 before sending a new one restarts the 2-second timer, so
        // a second prompt shown 1.5 s after the first still stays up a full 2 s.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);

    }

    /**
     * 登录成功
     */
    @Override
    public void loginSuccessful(LoginBean loginBean) {
        if (loginBean != null) {
            setToken(loginBean.getToken());
            setUserId(loginBean.getOpenId());
            Constant.TOKEN = loginBean.getToken();
            startActivity(new Intent(this, MainActivity.class));
            // Posting the registration-success event reaches handleEvent on this screen as well,
            // so the login screen closes once MainActivity has started.
            EventMeager eventMeager = new EventMeager();
            eventMeager.setRegistrationSuccess(true);
            EventBus.getDefault().post(eventMeager);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("onActivityResult", "onActivityResult");
        // Only the result code is checked, and it must equal CODE (1); the picker has to return
        // that code with a "fomart" extra, and an empty extra leaves the current dial code
        // unchanged.
        if (resultCode == CODE) {
            String fomart = data.getStringExtra("fomart");
            if (!fomart.equals(""))
                code.setText(String.valueOf(fomart));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, dismisses any open dialog and lets the presenter release its
        // view.
        EventBus.getDefault().unregister(this);
        if (promptDialog != null)
            promptDialog.dismiss();
        presenter.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager event) {
        if (event != null) {
            if (event.isRegistrationSuccess()) {   //注册成功
                finish();
            }
        }
    }


    private int cursor;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            String s1 = s.toString();
            if (TextUtils.isEmpty(s1)) {
                // The clear icon is hidden while the field is empty and shown as soon as it has
                // text.
                delete.setVisibility(View.INVISIBLE);
            } else {
                delete.setVisibility(View.VISIBLE);
            }
            if (!s1.endsWith(" ")) {
                if (cursor < s1.trim().length()) {
                    Log.e("cursor", "cursor<s1.trim().length()");
                    String format = s1 + " ";
                    // setText fires this method again; that nested call sees a trailing space,
                    // skips the change and sets cursor, so the recursion stops after one level.
                    phoneNum.setText(format);
                    // Puts the caret back at the end, because setText would otherwise place it at
                    // the start.
                    phoneNum.setSelection(format.length());
                } else {
                    Log.e("cursor", "cursor>=s1.trim().length()");
                    int kk = s1.length() - 1;
                    Log.e("kk", kk + "kk");
                    if (kk >= 0) {
                        String format = s1.substring(0, kk);
                        phoneNum.setText(format);
                        phoneNum.setSelection(format.length());
                    }
                }
            }
            cursor = phoneNum.getText().toString().trim().length();
            Log.e("kk", cursor + "cursor");
        } catch (Exception ex) {

        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
