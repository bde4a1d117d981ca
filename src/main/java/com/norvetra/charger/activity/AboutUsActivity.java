/*
 * Shows contact details fetched through AboutUsPresenter and, when the phone row is tapped, a call
 * dialog built from them. onCreate sets the layout, then initView wires the header, the phone
 * click and the language, then initData attaches the presenter and requests the data. The
 * presenter answers through Success or showDialog. Success keeps the phone number and hours in
 * fields that the click handler reads later. A prompt from showDialog closes itself after 2
 * seconds through the handler, and an EventBus event carrying a finish value closes the screen.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.ContactBean;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IAboutUs;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.AboutUsPresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.utils.Utils;
import com.norvetra.charger.view.DialogUtils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The company's contact details from the server. Tapping the phone number offers to call it.
 */
public class AboutUsActivity extends BaseActivity implements IAboutUs {
    private AboutUsPresenter presenter;
    private PromptDialog promptDialog;
    /**
     * Stays empty until Success runs, so the phone click cannot open a dialog before data arrives.
     */
    private String tel = "";
    private String hours = "";

    /**
     * Bound to the thread that creates the activity, the main thread. Message 1 dismisses the
     * prompt there and clears the field, so the next showDialog builds a new one.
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
        setContentView(R.layout.activity_about_us);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Registered here and unregistered in onDestroy, so handleEvent can close this screen.
        EventBus.getDefault().register(this);
        TitleView title = findViewById(R.id.title);
        title.setTitles(getString(R.string.about_title));
        title.setOnHeaderClickListener(v -> finish());
        findViewById(R.id.about_tel).setOnClickListener(v -> {
            if (Utils.isNotFastClick() && !tel.equals("")) {
                new DialogUtils().showCall(this, tel, getString(R.string.operatingHours) + hours,
                        getString(R.string.consumerHotline) + tel);
            }
        });
        initLang();
    }

    @Override
    protected void initData() {
        presenter = new AboutUsPresenter();
        presenter.attachView(this);
        presenter.about(this);
    }

    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        // A missing or any other saved value falls to English, and each branch also sets the
        // shared Constant.Language.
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
        // Runs before onCreate, so the activity's resources come from the context that
        // MultiLanguageUtil returns.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    public void Success(ContactBean contactBean) {
        // A null result leaves the fields blank and tel empty, so the phone row stays inert.
        if (contactBean == null) {
            return;
        }
        tel = isNull(contactBean.getTel());
        hours = isNull(contactBean.getBusinessHours());
        ((TextView) findViewById(R.id.about_tel_value)).setText(tel);
        ((TextView) findViewById(R.id.about_hours_value)).setText(hours);
        ((TextView) findViewById(R.id.about_email_value)).setText(isNull(contactBean.getServiceEmail()));
        ((TextView) findViewById(R.id.about_website_value)).setText(isNull(contactBean.getWebSite()));
        ((TextView) findViewById(R.id.about_wechat_value)).setText(isNull(contactBean.getWeChat()));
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
        // Cancelling the pending dismissal restarts the 2-second timer. A prompt shown at 0 s and
        // replaced at 1.5 s stays up until 3.5 s instead of closing at 2 s.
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
        // Detaches the presenter that initData attached.
        presenter.onDestroy();
    }
}
