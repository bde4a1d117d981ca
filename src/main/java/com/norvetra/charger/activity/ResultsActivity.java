/*
 * Shows a four-page swipe guide and leaves it for MainActivity by one of three routes: the jump
 * text, the use button on the fourth page, or starting a drag while on the fourth page. Each route
 * calls setFirst(true), starts MainActivity and finishes this screen, and Utils.isNotFastClick
 * guards it against repeated triggers. The language saved under "lang" is applied during setup. A
 * finish event from EventBus also closes the screen.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.adapter.ViewPageAdapter;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResultsActivity extends BaseActivity {


    @BindView(R.id.guide_view)
    ViewPager guideView;

    private ArrayList<View> pageview;

    private LayoutInflater inflater;
    /**
     * Index of the selected page, set by onPageSelected and read when a drag starts.
     */
    private int currentPosition;
    @BindView(R.id.jump)
    TextView jump;
    private View view1;
    private View view2;
    private View view3;
    private View view4;

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Registered so a finish event closes the guide; onDestroy unregisters.
        EventBus.getDefault().register(this);
        jump.setOnClickListener(v -> {
            if (Utils.isNotFastClick()) {
                setFirst(true);
                Intent intent = new Intent(ResultsActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        //ViewPage初始化
        inflater = getLayoutInflater();
        // Pages are inflated without a parent and handed to ViewPageAdapter in this order, so
        // view4 sits at index 3.
        view1 = inflater.inflate(R.layout.guide_item_one, null);
        view2 = inflater.inflate(R.layout.guide_item_two, null);
        view3 = inflater.inflate(R.layout.guide_item_three, null);
        view4 = inflater.inflate(R.layout.guide_item_four, null);
        // The use button exists only in the fourth page's layout, so it is found in view4, not in
        // the activity.
        TextView use = view4.findViewById(R.id.use);
        use.setOnClickListener(v -> {
            if (Utils.isNotFastClick()) {
                setFirst(true);
                Intent intent = new Intent(ResultsActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });


        pageview = new ArrayList<>();
        pageview.add(view1);
        pageview.add(view2);
        pageview.add(view3);
        pageview.add(view4);
        ViewPageAdapter adapter = new ViewPageAdapter(pageview);
        guideView.setAdapter(adapter);
        guideView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                Log.e("guideView", "currentPosition=" + currentPosition + "state=" + state);
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING; with currentPosition 3 it means a
                // drag began on the last page. A drag back toward page three starts the same way
                // and also leaves the guide.
                if (currentPosition == 3 && state == 1) {
                    //最后一页屏幕向左滑动
                    if (Utils.isNotFastClick()) {
                        setFirst(true);
                        Intent intent = new Intent(ResultsActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();

                    }
                }

            }
        });

        initLang();


    }

    /**
     * "zh-CN" selects language 2; an empty or any other saved value selects "en-US", language 1,
     * and Constant.Language is set to match.
     */
    private void initLang() {


        MultiLanguageUtil.attachBaseContext(this);
        String lang = SPUtils.getString(ResultsActivity.this, "lang", "");
        Log.e("lang", "lang=" + lang);

        if (lang.equals("")) {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        } else {
            if (lang.equals("zh-CN")) {
                Constant.Language = "zh-CN";
                MultiLanguageUtil.getInstance().updateLanguage(2);
            } else {
                Constant.Language = "en-US";
                MultiLanguageUtil.getInstance().updateLanguage(1);
            }
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context before super so resources load in the chosen language.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));

    }

    /**
     * Closes the guide on any event whose finish value is non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void handleEvent(EventMeager eventMeager) {
        if (eventMeager != null) {
            if (eventMeager.getFinishs() != null) {
                finish();
            }
        }

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
