/*
 * Screen that shows a web page in a WebView with JavaScript enabled. The Back key first steps back
 * through the WebView's history and leaves the screen only when there is nowhere left to go back
 * to. Like the settings screen, it applies the stored "lang" choice and finishes on the
 * EventMeager finish event. onDestroy unregisters from EventBus and then destroys the WebView.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the page at extra "url" under the title in extra "titles". Links open inside the view.
 */
public class SupportActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Paired with unregister in onDestroy; because of it, a sign-out elsewhere also closes
        // this page.
        EventBus.getDefault().register(this);
        TitleView title = findViewById(R.id.title);
        title.setTitles(isNull(getIntent().getStringExtra("titles")));
        title.setOnHeaderClickListener(v -> finish());
        webView = findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        initLang();
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // A missing or empty url loads nothing, so the WebView stays blank under the title.
        if (url != null && !url.equals("")) {
            webView.loadUrl(url);
        }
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
    public void onBackPressed() {
        // canGoBack is true only after the user has moved on from the first page, so the first
        // Back after following a link returns to the earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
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
        // Releases the WebView. No code may use webView after this call.
        webView.destroy();
    }
}
