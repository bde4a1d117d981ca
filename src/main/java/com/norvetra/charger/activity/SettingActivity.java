/*
 * Settings screen with English and Chinese rows and a sign-out row. The stored "lang" preference
 * decides which row shows its check mark and which language this activity's resources use. Picking
 * the other language stores it, starts RLActivity and recreates this screen. Sign-out asks for
 * confirmation through DialogUtils, clears the token and opens LoginActivity, then posts an
 * EventMeager finish event that the subscribed screens, this one included, answer by finishing.
 * The activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.norvetra.charger.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.utils.Utils;
import com.norvetra.charger.view.DialogUtils;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Language choice (stored as "lang" and applied through RLActivity) and signing out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, DialogUtils.OnButtonClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initView and initData, which look up views by id.
        setContentView(R.layout.activity_setting);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Registered here and unregistered in onDestroy. EventBus throws if the same object
        // registers twice, so initView must run only once per instance.
        EventBus.getDefault().register(this);
        TitleView title = findViewById(R.id.title);
        title.setTitles(getString(R.string.setting_title));
        title.setOnHeaderClickListener(v -> finish());
        findViewById(R.id.setting_english).setOnClickListener(this);
        findViewById(R.id.setting_chinese).setOnClickListener(this);
        findViewById(R.id.setting_logout).setOnClickListener(this);
        initLang();
    }

    @Override
    protected void initData() {
        // Only an exact "zh-CN" selects Chinese; any other stored value, or none, shows the
        // English check.
        boolean chinese = SPUtils.getString(this, "lang", "").equals("zh-CN");
        findViewById(R.id.setting_english_check).setVisibility(chinese ? View.INVISIBLE : View.VISIBLE);
        findViewById(R.id.setting_chinese_check).setVisibility(chinese ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Copies the stored choice into Constant.Language, which other code reads (UsedAdapter picks
     * its English fields from it), and into MultiLanguageUtil, where the code pairs 2 with "zh-CN"
     * and 1 with every other value.
     */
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
        // The context returned by MultiLanguageUtil becomes this activity's base context, so
        // resources are resolved through it from the start.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    public void onClick(View view) {
        // When Utils.isNotFastClick returns false the click is dropped, so rapid repeated taps on
        // a row do nothing.
        if (!Utils.isNotFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.setting_english:
                setLanguage("en-US");
                break;
            case R.id.setting_chinese:
                setLanguage("zh-CN");
                break;
            case R.id.setting_logout:
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.setOnButtonClickListener(this);
                dialogUtils.showLogOut(this, getString(R.string.setting_logout_tip));
                break;
        }
    }

    /**
     * RLActivity applies the stored language; this screen is then rebuilt in it.
     */
    private void setLanguage(String lang) {
        // Choosing the language that is already stored returns early, so no restart takes place.
        if (lang.equals(SPUtils.getString(this, "lang", ""))) {
            return;
        }
        SPUtils.putString(this, "lang", lang);
        startActivity(new Intent(this, RLActivity.class));
        // recreate runs attachBaseContext, onCreate, initView and initData again, so the texts and
        // check marks are redrawn from the new preference.
        recreate();
    }

    /**
     * 1: sign-out confirmed. The token is cleared, the sign-in screen opens and the finish event
     * closes the other screens, this one included.
     */
    @Override
    public void onPositiveButtonClick(int jump, String content, AlertDialog update) {
        if (jump == 1) {
            // Clears both the saved token, through setToken, and the in-memory Constant.TOKEN, so
            // neither copy keeps the old value.
            setToken("");
            Constant.TOKEN = "";
            startActivity(new Intent(this, LoginActivity.class));
            EventMeager meager = new EventMeager();
            // handleEvent only tests finishs for null, so any non-null text would trigger the same
            // finishing.
            meager.setFinishs("finish");
            EventBus.getDefault().post(meager);
        }
    }

    /**
     * MAIN delivery runs finish on the main thread even when the event is posted from another
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager event) {
        // Events whose finishs is null are ignored.
        if (event != null && event.getFinishs() != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the finished activity and go on
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
