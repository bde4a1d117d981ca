/*
 * Hosts a three-tab help screen: FAQ, feedback and feedback-history fragments in a
 * NoPreloadViewPager, with a tab strip that highlights and underlines the selected label. Tab
 * clicks move the pager through nextFragment, and page swipes call the same method through
 * onPageSelected, so the strip follows the pager either way. NewHelpCenterPresenter.about fetches
 * contact details, which Success stores for the customer-service dialog opened from the title
 * icon. Any EventBus finish event closes the screen.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.charger.R;
import com.norvetra.charger.adapter.EquipmentManagementAdapter;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.ContactBean;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.fragment.FAQFragment;
import com.norvetra.charger.fragment.FeedBackFragment;
import com.norvetra.charger.fragment.HistoricalFeedbackFragment;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.INewHelpCenter;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.NewHelpCenterPresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.DialogUtils;
import com.norvetra.charger.view.NoPreloadViewPager;
import com.norvetra.charger.view.TextFontView;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description:   帮助中心
 **/
public class NewHelpCenterActivity extends BaseActivity implements INewHelpCenter, NoPreloadViewPager.OnPageChangeListener {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.RechargerecordView)
    View RechargerecordView;
    @BindView(R.id.WithdrawalsRecordView)
    View WithdrawalsRecordView;
    @BindView(R.id.expiredView)
    View expiredView;
    @BindView(R.id.Rechargerecord)
    TextFontView Rechargerecord;
    @BindView(R.id.WithdrawalsRecord)
    TextFontView WithdrawalsRecord;
    @BindView(R.id.expiredTv)
    TextFontView expiredTv;
    @BindView(R.id.recharge)
    RelativeLayout recharge;
    @BindView(R.id.withdrawals)
    RelativeLayout withdrawals;
    @BindView(R.id.expired)
    RelativeLayout expired;
    @BindView(R.id.viewpager)
    NoPreloadViewPager viewpager;
    /**
     * Order matters: indices 0, 1 and 2 map to the recharge, withdrawals and expired tabs in
     * nextFragment.
     */
    private ArrayList<Fragment> pageview;
    private EquipmentManagementAdapter adapter;
    /**
     * Empty until Success delivers contact details, so a dialog opened before then shows the
     * labels with nothing after them.
     */
    private String businessHours = "";
    private String tel = "";
    private NewHelpCenterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_help_center);
        ButterKnife.bind(this);
        // Views are set up before the presenter request is made, and the language is applied after
        // both.
        initView();
        initData();
        initLang();
    }

    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        String l = SPUtils.getString(this, "lang", "");
        Log.e("lang", "lang=" + l);
        // An empty or unrecognised stored value falls back to en-US with index 1; only zh-CN
        // selects index 2.
        if (l.equals("")) {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        } else {
            if (l.equals("zh-CN")) {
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
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void initData() {
        presenter = new NewHelpCenterPresenter();
        presenter.attachView(this);
        // Requests contact details; the reply arrives in Success.
        presenter.about(null);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        EventBus.getDefault().register(this);
        // The icon is set first and the click listener second, through two setLocation overloads.
        title.setLocation(R.mipmap.help);
        title.setOnHeaderClickListener(v -> finish());
        title.setLocation(v -> {
            showCustomerTip(tel, businessHours);
        });
        pageview = new ArrayList<>();
        pageview.add(new FAQFragment());
        pageview.add(new FeedBackFragment());
        pageview.add(new HistoricalFeedbackFragment());
        adapter = new EquipmentManagementAdapter(getSupportFragmentManager(), pageview);
        viewpager.setAdapter(adapter);
        // A limit of 3 covers all three pages the adapter holds.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setOnPageChangeListener(this);
        // Runs after binding, so the tab labels already have their text to measure.
        setView();
    }

    /**
     * Measures each tab label with unspecified specs to get its natural text width, then sets the
     * underline view beneath it to that width. For example, a label 120 px wide gets a 120 px
     * underline.
     */
    private void setView() {
        int paramWidth = 0;
        int paramHeight = 0;
        int width = 0;
        ViewGroup.LayoutParams layoutParams = null;
        paramWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        paramHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        Rechargerecord.measure(paramWidth, paramHeight);
        width = Rechargerecord.getMeasuredWidth();
        layoutParams = RechargerecordView.getLayoutParams();  //获取LayoutParams
        layoutParams.width = width;                     //将测量出的宽度赋值
        RechargerecordView.setLayoutParams(layoutParams);  //重新设置指示线的width
        WithdrawalsRecord.measure(paramWidth, paramHeight);
        width = WithdrawalsRecord.getMeasuredWidth();
        layoutParams = WithdrawalsRecordView.getLayoutParams();  //获取LayoutParams
        layoutParams.width = width;                     //将测量出的宽度赋值
        WithdrawalsRecordView.setLayoutParams(layoutParams);  //重新设置指示线的width
        expiredTv.measure(paramWidth, paramHeight);
        width = expiredTv.getMeasuredWidth();
        layoutParams = expiredView.getLayoutParams();  //获取LayoutParams
        layoutParams.width = width;                     //将测量出的宽度赋值
        expiredView.setLayoutParams(layoutParams);  //重新设置指示线的width

    }

    private void showCustomerTip(String tel, String businessHours) {
        new DialogUtils().showCall(this, tel, getString(R.string.operatingHours) + businessHours, getString(R.string.consumerHotline) + tel);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager msg) {
        if (msg != null && msg.getFinishs() != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.recharge, R.id.withdrawals, R.id.expired})
    public void onViewClicked(View view) {
        // Each tab click calls nextFragment with isClick true, so the pager moves as well.
        switch (view.getId()) {
            case R.id.recharge:
                nextFragment(0, true);
                break;
            case R.id.withdrawals:
                nextFragment(1, true);

                break;
            case R.id.expired:
                nextFragment(2, true);

                break;
        }
    }

    /**
     * Highlights tab currentTab, shows only its underline and greys the other two. isClick is
     * false when called from onPageSelected, because the pager is already on that page, so
     * setCurrentItem is skipped. Values outside 0 to 2 change nothing.
     */
    private void nextFragment(int currentTab, boolean isClick) {
        if (currentTab == 0) {
            if (isClick) {
                viewpager.setCurrentItem(currentTab);
            }
            Rechargerecord.setTextColor(Color.parseColor("#ECB200"));
            RechargerecordView.setVisibility(View.VISIBLE);
            WithdrawalsRecord.setTextColor(Color.parseColor("#A0A0A0"));
            WithdrawalsRecordView.setVisibility(View.GONE);
            expiredTv.setTextColor(Color.parseColor("#A0A0A0"));
            expiredView.setVisibility(View.GONE);
        } else if (currentTab == 1) {
            if (isClick) {
                viewpager.setCurrentItem(currentTab);
            }
            Rechargerecord.setTextColor(Color.parseColor("#A0A0A0"));
            RechargerecordView.setVisibility(View.GONE);
            WithdrawalsRecord.setTextColor(Color.parseColor("#ECB200"));
            WithdrawalsRecordView.setVisibility(View.VISIBLE);
            expiredTv.setTextColor(Color.parseColor("#A0A0A0"));
            expiredView.setVisibility(View.GONE);
        } else if (currentTab == 2) {
            if (isClick) {
                viewpager.setCurrentItem(currentTab);
            }
            Rechargerecord.setTextColor(Color.parseColor("#A0A0A0"));
            RechargerecordView.setVisibility(View.GONE);
            WithdrawalsRecord.setTextColor(Color.parseColor("#A0A0A0"));
            WithdrawalsRecordView.setVisibility(View.GONE);
            expiredTv.setTextColor(Color.parseColor("#ECB200"));
            expiredView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void Success(ContactBean bean) {
        // A null bean keeps the previous values.
        if (bean != null) {
            businessHours = bean.getBusinessHours();
            tel = bean.getTel();
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step with swipes.
        nextFragment(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
