/*
 * Hosts a two-page transaction history screen: a pager holds an ExpensesRecord page at index 0 and
 * a RechargeFragment page at index 1, and two tappable header areas act as tabs. Tab taps and
 * pager swipes both go through nextFragment, which moves the pager only for taps and then recolors
 * the two labels and shows the underline of the selected one. Between initView and onDestroy the
 * activity is registered on the default EventBus, and it closes when an EventMeager with a
 * non-null finish marker arrives. It also sets the shared Constant.Language and the app language
 * from the stored "lang" preference.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.charger.R;
import com.norvetra.charger.adapter.EquipmentManagementAdapter;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.fragment.ExpensesRecord;
import com.norvetra.charger.fragment.RechargeFragment;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.NoPreloadViewPager;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to its own pager's page changes (hooked up in initView), so swipes update the tab
 * headers as well as taps do.
 */
public class TransactionDetailsActivity extends BaseActivity implements NoPreloadViewPager.OnPageChangeListener {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.viewpager)
    NoPreloadViewPager viewpager;
    @BindView(R.id.Rechargerecord)
    TextView Rechargerecord;
    @BindView(R.id.RechargerecordView)
    View RechargerecordView;
    @BindView(R.id.WithdrawalsRecord)
    TextView WithdrawalsRecord;
    @BindView(R.id.WithdrawalsRecordView)
    View WithdrawalsRecordView;
    @BindView(R.id.recharge)
    RelativeLayout recharge;
    @BindView(R.id.withdrawals)
    RelativeLayout withdrawals;
    /**
     * Fragment list handed to the adapter; its order defines the page positions 0 and 1 that
     * nextFragment and onViewClicked use.
     */
    private ArrayList<Fragment> pageview;
    private EquipmentManagementAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details);
        // Binding has to happen before initView, which dereferences title and viewpager.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // handleEvent only receives events between this registration and the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        //点击进行finish
        title.setOnHeaderClickListener(view -> finish());

        pageview = new ArrayList<>();
        pageview.add(new ExpensesRecord());
        pageview.add(new RechargeFragment());
        adapter = new EquipmentManagementAdapter(getSupportFragmentManager(), pageview);
        viewpager.setAdapter(adapter);
        viewpager.setOffscreenPageLimit(1);
        viewpager.setOnPageChangeListener(this);
        initLang();
    }

    /**
     * Maps the stored "lang" preference to a language: only "zh-CN" sets Constant.Language to
     * "zh-CN" and calls updateLanguage(2); an empty value or any other string falls back to
     * "en-US" and updateLanguage(1), so "fr-FR" also yields "en-US".
     */
    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        String lang = SPUtils.getString(this, "lang", "");
        Log.e("lang","lang="+lang);
        if(lang.equals("")){
            Constant.Language  = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }else if(lang.equals("zh-CN")){
            Constant.Language = "zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        }else{
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context before the activity uses it, so resources resolve through the
        // context returned by MultiLanguageUtil.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    //登录过期
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager event) {
        // Any event whose finish marker is non-null closes this screen, whatever its value;
        // WithdrawActivity posts one with "finish" in its logout message. Events without the
        // marker, such as a recharge-success event, are ignored.
        if (event != null && event.getFinishs() != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The pager has already moved to this page, so isClick is false and setCurrentItem is not
        // called again.
        nextFragment(position, false);
    }

    /**
     * For a tap it first moves the pager, then gives the selected label "#ff000000" plus its
     * underline and the other label "#989899" with its underline gone. Positions other than 0 and
     * 1 change nothing.
     */
    private void nextFragment(int position, boolean isClick) {
        if (position == 0) {

            if (isClick) {
                viewpager.setCurrentItem(position);
            }
            Rechargerecord.setTextColor(Color.parseColor("#ff000000"));
            RechargerecordView.setVisibility(View.VISIBLE);
            WithdrawalsRecord.setTextColor(Color.parseColor("#989899"));
            WithdrawalsRecordView.setVisibility(View.GONE);
        } else if (position == 1) {
            if (isClick) {
                viewpager.setCurrentItem(position);
            }
            Rechargerecord.setTextColor(Color.parseColor("#989899"));
            RechargerecordView.setVisibility(View.GONE);
            WithdrawalsRecord.setTextColor(Color.parseColor("#ff000000"));
            WithdrawalsRecordView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.recharge, R.id.withdrawals})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge:
                // The recharge area selects page 0 and the withdrawals area selects page 1.
                nextFragment(0, true);
                break;
            case R.id.withdrawals:
                nextFragment(1, true);
                break;
        }
    }
}
