/*
 * An Application subclass that sets up libraries at process start: MultiDex, Fresco, the language
 * utility, and JPush with debug mode on. It then loads three asset typefaces once and keeps them
 * for the whole process. The getters return those shared instances, or null if called before
 * onCreate has run initFonts.
 */
package com.norvetra.charger.base;

import android.app.Application;
import android.graphics.Typeface;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;

public class MyApplication extends Application {
    private Typeface gilroybold;
    private Typeface gilroymedium;
    private Typeface helveticaboldoblique;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // APP初始化
        // 初始化Fresco框架
        Fresco.initialize(getApplicationContext());
        // 语言切换初始化
        MultiLanguageUtil.init(this);
        // 极光推送初始化（设置Debug模式）
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        initFonts();
    }


    // 初始化字体
    private void initFonts() {
        // createFromAsset throws if a font file is missing from assets, which would stop onCreate.
        gilroybold = Typeface.createFromAsset(getAssets(), "fonts/gilroybold.otf");
        gilroymedium = Typeface.createFromAsset(getAssets(), "fonts/gilroymedium.otf");
        helveticaboldoblique = Typeface.createFromAsset(getAssets(), "fonts/helveticaboldoblique.ttf");
    }

    // 提供字体的Getter方法
    public Typeface getGilroyBold() {
        // Every caller gets the same Typeface instance, so fonts are not reloaded for each screen.
        return gilroybold;
    }

    public Typeface getGilroyMedium() {
        return gilroymedium;
    }

    public Typeface getHelveticaBoldOblique() {
        return helveticaboldoblique;
    }


}
