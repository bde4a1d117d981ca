package com.norvetra.charger.languageUtils;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import com.norvetra.charger.utils.SPUtils;

import java.util.Locale;

/**
 * Keeps the app language under the "lang" preference ("en-US" or "zh-CN") and applies it to
 * resources. An empty or unknown stored value means en-US, as on the screens.
 */
public class MultiLanguageUtil {
    private static MultiLanguageUtil instance;
    //应用上下文,由init或attachBaseContext设置
    private static Context mContext;

    /**
     * Called once from MyApplication; applies the stored language to the application resources.
     */
    public static void init(Application application) {
        mContext = application;
        getInstance().setConfiguration(getLocale(application));
    }

    public static MultiLanguageUtil getInstance() {
        if (instance == null) {
            instance = new MultiLanguageUtil();
        }
        return instance;
    }

    /**
     * Mode 2 is zh-CN; 1 and any other mode are en-US. Stores the choice under "lang" and
     * applies it to the application resources, so contexts created later follow it.
     */
    public void updateLanguage(int mode) {
        String lang = mode == 2 ? "zh-CN" : "en-US";
        SPUtils.putString(mContext, "lang", lang);
        setConfiguration(getLocale(mContext));
    }

    /**
     * Wraps a base context in the stored language before its resources are built.
     */
    public static Context attachBaseContext(Context context) {
        if (context.getApplicationContext() != null) {
            mContext = context.getApplicationContext();
        }
        Locale locale = getLocale(context);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }

    private void setConfiguration(Locale locale) {
        Resources resources = mContext.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static Locale getLocale(Context context) {
        if ("zh-CN".equals(SPUtils.getString(context, "lang", ""))) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        return Locale.US;
    }
}
