/*
 * Offers four ways in. Phone sign-in and sign-up open their own screens, while WeChat and Google
 * run their sign-in helpers and hand the result to LoginPresenter. The presenter reports back
 * through loginSuccessful, googleLoginSuccessful, received, onErr and the loading and prompt
 * methods. A successful sign-in stores the token in the base activity and in Constant.TOKEN, opens
 * MainActivity and posts a registration event; this screen's own handleEvent receives that event
 * and closes. onRestart covers the other exit, closing the screen when a session is present on
 * return.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.LoginBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.ILogin;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.LoginPresenter;
import com.norvetra.charger.utils.Base64Util;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.utils.Utils;
import com.norvetra.charger.view.LoadingDialog;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import signin.GoogleSignIn;
import signin.WeChatSignIn;

/**
 * Sign-in entry: phone sign-in, sign-up, WeChat and Google. It does not close on the finish event,
 * so it stays on top when the other screens close after a session ends.
 */
public class LoginActivity extends BaseActivity implements ILogin, View.OnClickListener {
    private LoginPresenter presenter;
    private PromptDialog promptDialog;
    /**
     * Created on first use and then reused. dismissLoading hides it without clearing the field.
     */
    private LoadingDialog loadingDialog;

    /**
     * Message 1 hides the prompt on the main thread and clears the field, so the next showDialog
     * makes a new dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && promptDialog != null) {
                promptDialog.dismiss();
                promptDialog = null;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        EventBus.getDefault().register(this);
        presenter = new LoginPresenter();
        presenter.attachView(this);
        TitleView title = findViewById(R.id.title);
        title.setTitles(getString(R.string.login_title));
        // The map finishes itself when it opens this screen, so going back reopens it.
        title.setOnHeaderClickListener(v -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
        findViewById(R.id.login_phone).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_wechat).setOnClickListener(this);
        findViewById(R.id.login_google).setOnClickListener(this);
        initLang();
    }

    @Override
    protected void initData() {
    }

    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        if (SPUtils.getString(this, "lang", "").equals("zh-CN")) {
            Constant.Language = "zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        } else {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    public void onClick(View view) {
        // One guard covers all four buttons, so a rejected tap reaches none of them.
        if (!Utils.isNotFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.login_phone:
                startActivity(new Intent(this, PhoneLoginActivity.class));
                break;
            case R.id.login_register:
                startActivity(new Intent(this, RegisteredActivity.class));
                break;
            case R.id.login_wechat:
                // The helper returns an authorization code. The loading dialog goes up before the
                // presenter exchanges the code, with the app id and secret, using the OAuth grant
                // type "authorization_code".
                WeChatSignIn.authorize(this, code -> {
                    showLoading();
                    presenter.getAccessToken(this, WeChatSignIn.APP_ID, WeChatSignIn.APP_SECRET, code, "authorization_code");
                });
                break;
            case R.id.login_google:
                // type "2" marks a Google account (phone sign-in sends "1" to the same endpoint).
                GoogleSignIn.signIn(this, (id, name) -> {
                    showLoading();
                    // Base64Util encodes the display name before it is sent alongside the account
                    // id.
                    presenter.googleLogin(this, Base64Util.encodeStrings(name), id, "0", "2");
                });
                break;
        }
    }

    /**
     * Keeps the session as the phone sign-in does, opens the map and closes the sign-in screens.
     */
    @Override
    public void loginSuccessful(LoginBean loginBean) {
        if (loginBean == null) {
            return;
        }
        // The token is kept both through the base activity and in the shared Constant.TOKEN, and
        // the openId becomes the user id.
        setToken(loginBean.getToken());
        setUserId(loginBean.getOpenId());
        Constant.TOKEN = loginBean.getToken();
        startActivity(new Intent(this, MainActivity.class));
        // This screen is not finished directly. It closes when its own handleEvent receives this
        // event.
        EventMeager eventMeager = new EventMeager();
        eventMeager.setRegistrationSuccess(true);
        EventBus.getDefault().post(eventMeager);
    }

    @Override
    public void googleLoginSuccessful(LoginBean loginBean) {
        // Google results go through the same storage and navigation as the WeChat sign-in.
        loginSuccessful(loginBean);
    }

    @Override
    public void received() {
        // Unlike loginSuccessful, this path finishes the screen itself without posting an event.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onErr() {
        // An emptied token also keeps onRestart from closing the screen.
        setToken("");
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showDialog(String message, boolean isError) {
        if (!isLiving(this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip("" + message, isError);
        promptDialog.show();
        // Restarting the 2-second timer gives a replaced prompt its full time on screen.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * A sign-up ends on the map without a registration event, so a session found on return closes
     * this screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Any non-empty stored token counts as a session.
        if (!getToken().equals("")) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager event) {
        // Reacts only to the registration flag, which loginSuccessful posts.
        if (event != null && event.isRegistrationSuccess()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismissing both dialogs leaves none of them attached to a destroyed window.
        dismissLoading();
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        presenter.onDestroy();
    }
}
