/*
 * Displays one legal text as HTML fetched by PrivacyPermissionPresenter, chosen by the title
 * passed in the intent. initView reads the title and finds the content view, then initData uses
 * the title to ask for the agreement or the privacy policy. The presenter replies through
 * onSuccess or showDialog. Prompts close themselves after 2 seconds through the handler, and an
 * EventBus event carrying a finish value closes the screen.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IPrivacyPermission;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.PrivacyPermissionPresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the user agreement, or the privacy policy, as the server sends it (HTML) under extra
 * "title". The user agreement's title selects the agreement; any other title the privacy policy.
 */
public class AgreementActivity extends BaseActivity implements IPrivacyPermission {
    private PrivacyPermissionPresenter presenter;
    private PromptDialog promptDialog;
    private TextView content;
    /**
     * Set once in initView from the intent and read by initData to choose which text to request.
     */
    private String title;

    /**
     * Message 1 dismisses the prompt on the main thread and clears the field, so showDialog builds
     * a fresh one next time.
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
        setContentView(R.layout.activity_agreement);
        // initView must run first: initData reads title, and onSuccess writes into content, and
        // both are set there.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        EventBus.getDefault().register(this);
        title = isNull(getIntent().getStringExtra("title"));
        TitleView titleView = findViewById(R.id.title);
        titleView.setTitles(title);
        titleView.setOnHeaderClickListener(v -> finish());
        content = findViewById(R.id.content);
        initLang();
    }

    @Override
    protected void initData() {
        presenter = new PrivacyPermissionPresenter();
        presenter.attachView(this);
        // The title is compared with the string in the current language, so a caller must pass
        // getString(R.string.UserAgreement) from the same locale. For example, an English title
        // reaching a screen running in Chinese loads the privacy policy.
        if (title.equals(getString(R.string.UserAgreement))) {
            presenter.agreement(this);
        } else {
            presenter.privacy(this);
        }
    }

    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        // Any saved value other than "zh-CN", including none, selects English and sets the shared
        // Constant.Language to match.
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
    public void onSuccess(String info) {
        // The HTML is converted to styled text before it is placed in the TextView.
        content.setText(Html.fromHtml(info));
    }

    @Override
    public void showDialog(String message, boolean isSuccess) {
        if (!isLiving(this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip("" + message, isSuccess);
        promptDialog.show();
        // Restarting the timer keeps a replaced prompt visible for a full 2 seconds from its
        // latest show.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager event) {
        if (event != null && event.getFinishs() != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        presenter.onDestroy();
    }
}
