/*
 * Startup screen that shows no layout: it settles the app language, then forwards to another
 * activity and finishes. On the first run, when "islang" is not yet stored, the device locale's
 * country picks the language string, and the flag is saved so later runs keep that choice. The
 * stored string then sets Constant.Language and MultiLanguageUtil's language code, 1 for English
 * and 2 for Chinese. getFirst() decides whether ResultsActivity or MainActivity opens next.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.utils.SPUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Locale;

public class NewStartUpActivity extends BaseActivity {
    private String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All work runs straight from onCreate; initData is left empty.
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

        //语言
        MultiLanguageUtil.attachBaseContext(this);
        boolean islang = SPUtils.getBoolean(this, "islang", false);

        // getCountry gives the region part of the locale, e.g. zh_CN gives "CN" and stores
        // "zh-CN", while zh_TW gives "TW" and stores "en-US".
        language = Locale.getDefault().getCountry();

        if (!islang) {
            if (language.contains("CN")) {
                SPUtils.putString(this, "lang", "zh-CN");
            } else {
                SPUtils.putString(this, "lang", "en-US");
            }
            SPUtils.putBoolean(this, "islang", true);
        }

        String lang = SPUtils.getString(this, "lang", "");

        Log.e("lang", "lang=" + lang);

        // Only the exact string "zh-CN" selects Chinese; an empty or any other stored value falls
        // back to English.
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

        if (!getFirst()) {
            startActivity(new Intent(NewStartUpActivity.this, ResultsActivity.class));
        } else {
            startActivity(new Intent(NewStartUpActivity.this, MainActivity.class));
        }
        // Finishing removes this screen, so pressing back from the next activity does not return
        // here.
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before any resources load, so the stored language applies from
        // the start.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }
}
