/*
 * Shows merchant coupons on three pages (usable, used, expired) in a NoPreloadViewPager, under
 * three tappable headers that each have an underline view. onCreate binds the views, then initView
 * sets the language, builds the pages and sizes each underline to its header text. The highlighted
 * header follows the pager both ways. A swipe reaches onPageSelected and then
 * nextFragment(position, false). A header tap reaches onViewClicked and then nextFragment(index,
 * true), which also moves the pager.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.charger.R;
import com.norvetra.charger.adapter.EquipmentManagementAdapter;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.fragment.ShopBeUsableFragment;
import com.norvetra.charger.fragment.ShopExpiredFragment;
import com.norvetra.charger.fragment.ShopUsedFragment;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.NoPreloadViewPager;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

/**
 * Describe: merchant coupons
 */

public class MerchantCouponActivity extends BaseActivity implements NoPreloadViewPager.OnPageChangeListener{
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.viewpager)
    NoPreloadViewPager viewpager;
    @BindView(R.id.Rechargerecord)
    TextView Rechargerecord;
    @BindView(R.id.RechargerecordView)
    View RechargerecordView;
    @BindView(R.id.recharge)
    RelativeLayout recharge;
    @BindView(R.id.WithdrawalsRecord)
    TextView WithdrawalsRecord;
    @BindView(R.id.WithdrawalsRecordView)
    View WithdrawalsRecordView;
    @BindView(R.id.withdrawals)
    RelativeLayout withdrawals;
    @BindView(R.id.expiredTv)
    TextView expiredTv;
    @BindView(R.id.expiredView)
    View expiredView;
    @BindView(R.id.expired)
    RelativeLayout expired;
    private EquipmentManagementAdapter adapter;
    private ArrayList<Fragment> pageview;

    /**
     * Binding must come before initView, because initView and setView use the bound fields.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_coupon);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Dark status-bar icons for a light background.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initLang();
        //Title bar
        title.setOnHeaderClickListener(view -> finish());
        // The list order fixes the page indices that nextFragment and onViewClicked rely on:
        // usable is 0, used is 1 and expired is 2.
        pageview = new ArrayList<>();
        pageview.add(new ShopBeUsableFragment());
        pageview.add(new ShopUsedFragment());
        pageview.add(new ShopExpiredFragment());
        adapter = new EquipmentManagementAdapter(getSupportFragmentManager(),pageview);
        viewpager.setAdapter(adapter);
        // The limit of 3 is at least the number of pages added above.
        viewpager.setOffscreenPageLimit(3);
        // Without this registration, swiping would change pages but leave the header highlight on
        // the old tab.
        viewpager.setOnPageChangeListener(this);

        // No nextFragment call is made at startup, so the initial header colours and underline
        // visibility come from the layout.
        setView();
    }

    private void setView() {
        // A size-0 UNSPECIFIED spec lets each header measure at its natural text width, unbounded
        // by its parent; this is needed because no layout pass has run yet in onCreate.
        int width = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED); //Set the measured width and height length
        int height =View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        //Tap recharge
        Rechargerecord.measure(width, height); //Tell him what to measure
        int Width = Rechargerecord.getMeasuredWidth(); //Get the measured width
        // The underline's existing params are changed and set back so the new width is applied;
        // for example, a header that measures 120px gets a 120px underline.
        ViewGroup.LayoutParams Layoutparams = RechargerecordView.getLayoutParams();
        Layoutparams.width=Width;
        RechargerecordView.setLayoutParams(Layoutparams);
        //WITHDRAWALS uses
        WithdrawalsRecord.measure(width, height); //Tell him what to measure
        int WithdrawalsRecordWidth = WithdrawalsRecord.getMeasuredWidth(); //Get the measured width
        ViewGroup.LayoutParams WithdrawalsRecordLayoutparams = WithdrawalsRecordView.getLayoutParams();
        WithdrawalsRecordLayoutparams.width=WithdrawalsRecordWidth;
        WithdrawalsRecordView.setLayoutParams(WithdrawalsRecordLayoutparams);
        //Expired
        expiredTv.measure(width, height); //Tell him what to measure
        int expiredTvWidth = expiredTv.getMeasuredWidth(); //Get the measured width
        ViewGroup.LayoutParams expiredTvLayoutparams = expiredView.getLayoutParams();
        expiredTvLayoutparams.width=expiredTvWidth;
        expiredView.setLayoutParams(expiredTvLayoutparams);
    }

    /**
     * Reads the stored "lang" value: "zh-CN" selects Chinese (updateLanguage(2)), and any other
     * stored value or a missing key selects en-US (updateLanguage(1)). In both cases the chosen
     * tag is also stored in Constant.Language.
     */
    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        String lang = SPUtils.getString(MerchantCouponActivity.this,"lang","");
        Log.e("lang","lang="+lang);
        if(lang.equals("")){
            Constant.Language="en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }else if(lang.equals("zh-CN")){
            Constant.Language="zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        }else{
            Constant.Language="en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The pager is already on this page, so isClicked is false and setCurrentItem is skipped.
        nextFragment(position,false);
    }

    /**
     * Makes the header at position black (#ff000000) and shows its underline, and turns the other
     * two grey (#999999) with their underlines GONE. A position outside 0–2 changes nothing. When
     * isClicked is true, the pager is moved to that page first.
     */
    private void nextFragment(int position, boolean isClicked) {
        if (position == 0) {
            if(isClicked){
                viewpager.setCurrentItem(position);
            }
            Rechargerecord.setTextColor(Color.parseColor("#ff000000"));
            RechargerecordView.setVisibility(View.VISIBLE);
            WithdrawalsRecord.setTextColor(Color.parseColor("#999999"));
            WithdrawalsRecordView.setVisibility(View.GONE);
            expiredTv.setTextColor(Color.parseColor("#999999"));
            expiredView.setVisibility(View.GONE);
        } else if (position == 1) {
            if(isClicked){
                viewpager.setCurrentItem(position);
            }
            Rechargerecord.setTextColor(Color.parseColor("#999999"));
            RechargerecordView.setVisibility(View.GONE);
            WithdrawalsRecord.setTextColor(Color.parseColor("#ff000000"));
            WithdrawalsRecordView.setVisibility(View.VISIBLE);
            expiredTv.setTextColor(Color.parseColor("#999999"));
            expiredView.setVisibility(View.GONE);
        } else if (position == 2) {
            if(isClicked){
                viewpager.setCurrentItem(position);
            }
            Rechargerecord.setTextColor(Color.parseColor("#999999"));
            RechargerecordView.setVisibility(View.GONE);
            WithdrawalsRecord.setTextColor(Color.parseColor("#999999"));
            WithdrawalsRecordView.setVisibility(View.GONE);
            expiredTv.setTextColor(Color.parseColor("#ff000000"));
            expiredView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Turns a header's id into its page index; any other id is ignored.
     */
    @OnClick({R.id.recharge, R.id.withdrawals, R.id.expired})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.recharge:
                nextFragment(0,true);
                break;
            case R.id.withdrawals:
                nextFragment(1, true);
                break;
            case R.id.expired:
                nextFragment(2,true);
                break;
        }
    }
}
