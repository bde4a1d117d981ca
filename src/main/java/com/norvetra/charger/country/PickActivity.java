/*
 * Shows each country as its name and "+code" in a list and hands the chosen code back through
 * setResult. onCreate runs initView, which sets the status bar, the title and the language, before
 * initData fills the list. attachBaseContext wraps the context, so the screen's resources follow
 * the saved language.
 */
package com.norvetra.charger.country;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Calling-code picker. Each entry of R.array.countries is "name|code"; a tap finishes with result
 * code 1 and the code's digits (for example "44") in extra "fomart". Back returns nothing.
 */
public class PickActivity extends BaseActivity {
    private String[] countries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        TitleView title = findViewById(R.id.title);
        title.setTitles(getString(R.string.pick_title));
        title.setOnHeaderClickListener(v -> finish());
        initLang();
    }

    @Override
    protected void initData() {
        // Kept in a field so the click handler can find the raw entry by position; rows and
        // countries share one order.
        countries = getResources().getStringArray(R.array.countries);
        List<String> rows = new ArrayList<>();
        for (String country : countries) {
            // split takes a regex, so the bar is escaped: "United Kingdom|44" gives the row
            // "United Kingdom  +44". Every entry must contain a bar, or parts[1] throws.
            String[] parts = country.split("\\|");
            rows.add(parts[0] + "  +" + parts[1]);
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("fomart", countries[position].split("\\|")[1]);
            // A caller must compare resultCode with 1, not RESULT_OK, to read the code.
            setResult(1, data);
            finish();
        });
    }

    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        // Any saved value other than exactly "zh-CN", including the empty default, selects English
        // (index 1) and sets the shared Constant.Language to match.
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
}
