/*
 * Applies the saved language and closes at once without setting a layout. A stored "zh-CN" gives
 * Chinese (index 2), and anything else, an empty value included, gives en-US (index 1).
 * Constant.Language is set to match, so code that reads it afterwards sees the new choice.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.utils.SPUtils;

public class RLActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String lang = SPUtils.getString(this, "lang", "");
        Log.e("onCreate","BaseActivity");
        MultiLanguageUtil.attachBaseContext(this);
        if (lang.equals("zh-CN")){
            Constant.Language="zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        }else {
            Constant.Language="en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }
        // Finishing inside onCreate means the screen is never shown; only the language change
        // takes effect.
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
