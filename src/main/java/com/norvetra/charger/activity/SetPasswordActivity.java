/*
 * Validates two password fields and stores the encoded password in the incoming
 * RetrievePasswordBean. It then serialises the bean to JSON with Gson and hands it to
 * RegisteredPresenter: type "1" registers, and any other non-null type changes the password. After
 * a registration, it saves the returned token and opens an invitation-code dialog whose two
 * buttons lead to getCoupon or straight to MainActivity. After a password change, it shows a
 * prompt, then posts a change-password EventMeager and finishes.
 */
package com.norvetra.charger.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.LoginBean;
import com.norvetra.charger.bean.RetrievePasswordBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IRegisteredView;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.RegisteredPresenter;
import com.norvetra.charger.utils.Base64Util;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.utils.TextChangedListener;
import com.norvetra.charger.utils.Utils;
import com.norvetra.charger.view.DialogUtils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetPasswordActivity extends BaseActivity implements IRegisteredView, DialogUtils.OnButtonClickListener {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.agepassword)
    EditText agepassword;
    @BindView(R.id.cipher)
    ImageView cipher;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.ciphers)
    ImageView ciphers;
    private RetrievePasswordBean bean;
    private String type;
    /**
     * Tracks whether password is shown as plain text, as showPwds does for agepassword. Both start
     * false, so the first tap on an eye icon reveals the text.
     */
    private boolean showPwd;
    /**
     * Message 1 dismisses the prompt scheduled by showDialog. Message 2, sent 3000 ms after a
     * successful update, announces the password change and closes the screen.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                EventMeager eventMeager = new EventMeager();
                eventMeager.setChangePassword(true);
                // Both this activity and RetrievePasswordVerificationActivity finish on this
                // event, so the verification screen behind this one closes as well.
                EventBus.getDefault().post(eventMeager);
                finish();
            }
        }
    };
    private RegisteredPresenter presenter;
    private PromptDialog promptDialog;
    /**
     * Holds the JSON of the bean from the last sendReq. If bean is null it keeps its earlier
     * value, which starts as an empty string.
     */
    private String json = "";
    private boolean showPwds;
    /**
     * The invitation-code dialog returned by DialogUtils.showShareCode; the button handler
     * dismisses it.
     */
    private AlertDialog alertDialog;

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        EventBus.getDefault().register(SetPasswordActivity.this);
        initLang();
        presenter = new RegisteredPresenter();
        presenter.attachView(this);
        TextChangedListener.StringWatcher(password);
        TextChangedListener.StringWatcher(agepassword);
        bean = (RetrievePasswordBean) getIntent().getSerializableExtra("bean");
        type = getIntent().getStringExtra("type");
        // Type "2" only relabels the button; the request chosen in sendReq still depends on
        // whether type equals "1".
        if (type != null) {
            if (type.equals("2")) {
                register.setText(getString(R.string.Confirmpassword));
            }
        }
        title.setOnHeaderClickListener(view -> finish());
        // Both fields start masked, and the two eye icons in onViewClicked toggle each field
        // independently.
        PasswordTransformationMethod transformationMethod = PasswordTransformationMethod.getInstance();
        //以密码形式显示
        password.setTransformationMethod(transformationMethod);
        //以密码形式显示
        agepassword.setTransformationMethod(transformationMethod);
    }

    private void initLang() {
        MultiLanguageUtil.attachBaseContext(SetPasswordActivity.this);
        String lang = SPUtils.getString(SetPasswordActivity.this, "lang", "");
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
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(context));
    }

    @OnClick({R.id.cipher, R.id.ciphers, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cipher:
                if (showPwd) {
                    isHode(password);
                    cipher.setImageResource(R.mipmap.plaintext);
                    showPwd = false;
                } else {
                    isShow(password);
                    cipher.setImageResource(R.mipmap.ciphertext);
                    showPwd = true;
                }
                break;
            case R.id.ciphers:
                if (showPwds) {
                    isHode(agepassword);
                    ciphers.setImageResource(R.mipmap.plaintext);
                    showPwds = false;
                } else {
                    isShow(agepassword);
                    ciphers.setImageResource(R.mipmap.ciphertext);
                    showPwds = true;
                }
                break;
            case R.id.register:
                if (Utils.isNotFastClick()) {
                    sendReq();
                }
                break;
        }
    }


    @Override
    public void onPositiveButtonClick(int type, String text, AlertDialog dialog) {
        // 13: invitation code confirmed
        if (type == 13) {
            if (TextUtils.isEmpty(text)) {
                showDialog(getString(R.string.enterInvitationCode), false);
                return;
            }
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            // Requests the coupon with an empty first argument and the typed code; success arrives
            // in received, which opens MainActivity.
            presenter.getCoupon(SetPasswordActivity.this, "", text);
        // 14: invitation code skipped
        } else if (type == 14) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            // Skipping reaches MainActivity the same way received does, posting the
            // recharge-success event before finishing.
            startActivity(new Intent(SetPasswordActivity.this, MainActivity.class));
            EventMeager eventMeager = new EventMeager();
            eventMeager.setRechargeSuccessfully(true);
            EventBus.getDefault().post(eventMeager);
            finish();
        }
    }

    private void isShow(EditText password) {
        // HideReturnsTransformationMethod shows the characters as typed; isHode restores masking.
        password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    private void isHode(EditText password) {
        //以密码形式显示
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    private void sendReq() {
        String confirmpassword = agepassword.getText().toString();
        String string = password.getText().toString();
        // Checks run in order and stop at the first failure, each putting its message in tip:
        // empty, shorter than 6, longer than 18, then mismatch. Only confirmpassword's length is
        // tested, which is enough because the two must be equal. For example, "abc12" (5 chars)
        // stops at moreSix, while "abcdef" against "abcdeg" passes the length checks and stops at
        // passwordtip.
        if (TextUtils.isEmpty(confirmpassword)) {
            tip.setVisibility(View.VISIBLE);
            tip.setText(getString(R.string.password));
            return;
        }
        if (confirmpassword.length() < 6) {
            tip.setVisibility(View.VISIBLE);
            tip.setText(getString(R.string.moreSix));
            return;
        }
        if (confirmpassword.length() > 18) {
            tip.setVisibility(View.VISIBLE);
            tip.setText(getString(R.string.moreEighteen));
            return;
        }
        if (!confirmpassword.equals(string)) {
            tip.setVisibility(View.VISIBLE);
            tip.setText(getString(R.string.passwordtip));
            return;
        }
        if (bean != null) {
            // Only the form returned by Base64Util.encodeStrings goes into the bean. The whole
            // bean, including the code from the verification screen, becomes the JSON.
            bean.setPwd(Base64Util.encodeStrings(confirmpassword));
            Gson gson = new Gson();
            json = gson.toJson(bean);
        }
        // A null type sends no request, even though the JSON has been built.
        if (type != null) {
            if (type.equals("1")) {
                //注册
                presenter.register(json, SetPasswordActivity.this);
            } else {
                //修改密码
                presenter.retrievePassword(json, SetPasswordActivity.this);
            }
        }
    }

    @Override
    public void showDialog(String message, boolean isSuc) {
        if (!isLiving(this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip("" + message, isSuc);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void onRegisteredSuccess(LoginBean v) {
        if (v != null) {
            // The token is saved through setToken and also copied into Constant.TOKEN.
            setToken(v.getToken());
            Constant.TOKEN = v.getToken();
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.setOnButtonClickListener(SetPasswordActivity.this);
            // The dialog's buttons come back to onPositiveButtonClick with type 13 or 14.
            alertDialog = dialogUtils.showShareCode(SetPasswordActivity.this);
        }
    }

    @Override
    public void updatePassword() {
        showDialog(getString(R.string.SuccessfullyModifieds), true);
        // Message 2 fires at 3000 ms, after message 1 has already dismissed the 2000 ms prompt.
        handler.sendEmptyMessageDelayed(2, 3000);
    }

    @Override
    public void received() {
        //直接跳转到首页
        startActivity(new Intent(SetPasswordActivity.this, MainActivity.class));
        EventMeager eventMeager = new EventMeager();
        eventMeager.setRechargeSuccessfully(true);
        EventBus.getDefault().post(eventMeager);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager event) {
        if (event != null) {
            // This activity's own change-password post from message 2 also arrives here. The
            // recharge event posted by received and by the skip path is ignored by this handler,
            // so those paths call finish themselves.
            if (event.isRegistrationSuccess()) {
                finish();
            } else if (event.isChangePassword()) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the bus no longer delivers events to this
        // activity.
        EventBus.getDefault().unregister(SetPasswordActivity.this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        presenter.onDestroy();
    }
}
