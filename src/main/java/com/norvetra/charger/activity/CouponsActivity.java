/*
 * Runs a three-tab coupons screen: a NoPreloadViewPager holds three fragments, and three header
 * rows act as tabs. Both ways of changing tab meet in nextFragment. A header tap calls it with
 * isCilck true so it also moves the pager, while a swipe reaches it through onPageSelected with
 * false. nextFragment colours the chosen header's label and shows its underline while greying and
 * hiding the other two. setView first sizes each underline, and language comes from the stored
 * "lang" preference.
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
import com.norvetra.charger.fragment.BeUsableFragment;
import com.norvetra.charger.fragment.ExpiredFragment;
import com.norvetra.charger.fragment.UsedFragment;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.NoPreloadViewPager;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class CouponsActivity extends BaseActivity implements NoPreloadViewPager.OnPageChangeListener {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.recharge)
    RelativeLayout recharge;
    @BindView(R.id.Rechargerecord)
    TextView Rechargerecord;
    @BindView(R.id.RechargerecordView)
    View RechargerecordView;
    @BindView(R.id.viewpager)
    NoPreloadViewPager viewpager;
    @BindView(R.id.withdrawals)
    RelativeLayout withdrawals;
    @BindView(R.id.WithdrawalsRecord)
    TextView WithdrawalsRecord;
    @BindView(R.id.WithdrawalsRecordView)
    View WithdrawalsRecordView;
    @BindView(R.id.expired)
    RelativeLayout expired;
    @BindView(R.id.expiredTv)
    TextView expiredTv;
    @BindView(R.id.expiredView)
    View expiredView;
    private EquipmentManagementAdapter adapter;
    /**
     * Order matters: indices 0, 1 and 2 in this list are the positions that nextFragment and
     * onViewClicked use.
     */
    private ArrayList<Fragment> pageview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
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
        title.setOnHeaderClickListener(view -> finish());

        pageview = new ArrayList<>();
        pageview.add(new BeUsableFragment());// 未使用
        pageview.add(new UsedFragment());// 已使用
        pageview.add(new ExpiredFragment());// 已到期
        // The adapter receives the fragment list together with the support FragmentManager that
        // hosts the pages.
        adapter = new EquipmentManagementAdapter(getSupportFragmentManager(), pageview);
        viewpager.setAdapter(adapter);
        viewpager.setOffscreenPageLimit(3);
        // Registering this activity routes page changes to onPageSelected, which is the swipe path
        // into nextFragment.
        viewpager.setOnPageChangeListener(this);
        initLang();
        // Nothing in initView calls nextFragment, so the headers keep their layout styling until
        // the first page change or tap.
        setView();
    }

    // Sizes each tab's underline to the measured width of its label
    private void setView() {
        // An UNSPECIFIED spec ignores the size value and lets each label report its natural text
        // width; a label measuring 96 px gets a 96 px underline.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        Rechargerecord.measure(w, h);
        int aWidth = Rechargerecord.getMeasuredWidth();

        // Reusing the view's existing LayoutParams keeps its other layout settings and changes
        // only the width.
        ViewGroup.LayoutParams aLp = RechargerecordView.getLayoutParams();

        aLp.width = aWidth;
        RechargerecordView.setLayoutParams(aLp);


        WithdrawalsRecord.measure(w, h);
        int bWidth = WithdrawalsRecord.getMeasuredWidth();

        ViewGroup.LayoutParams bLp = WithdrawalsRecordView.getLayoutParams();

        bLp.width = bWidth;
        WithdrawalsRecordView.setLayoutParams(bLp);

        expiredTv.measure(w, h);
        int cWidth = expiredTv.getMeasuredWidth();

        ViewGroup.LayoutParams cLp = expiredView.getLayoutParams();

        cLp.width = cWidth;
        expiredView.setLayoutParams(cLp);

    }

    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        String str = SPUtils.getString(this, "lang", "");
        Log.e("lang", "lang=" + str);
        // Only "zh-CN" selects Chinese (language 2). An empty or any other stored value falls back
        // to "en-US" and language 1.
        if (str.equals("")) {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        } else if (str.equals("zh-CN")) {
            Constant.Language = "zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        } else {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Passes the base context through MultiLanguageUtil.attachBaseContext before the framework
        // attaches it; this runs before onCreate.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(base));
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // Passes false because the pager is already on this page, so only the header styling needs
        // updating.
        nextFragment(position, false);
    }

    /**
     * Positions outside 0 to 2 match no branch and change nothing.
     */
    private void nextFragment(int i, boolean isCilck) {
        if (i == 0) {
            if (isCilck) {
                viewpager.setCurrentItem(i);
            }
            // The selected label gets the highlight colour and a visible underline, while the
            // other two turn grey and their underlines go GONE.
            Rechargerecord.setTextColor(Color.parseColor("#ECB200"));
            RechargerecordView.setVisibility(View.VISIBLE);

            WithdrawalsRecord.setTextColor(Color.parseColor("#A0A0A0"));
            WithdrawalsRecordView.setVisibility(View.GONE);

            expiredTv.setTextColor(Color.parseColor("#A0A0A0"));
            expiredView.setVisibility(View.GONE);
        } else if (i == 1) {
            if (isCilck) {
                viewpager.setCurrentItem(i);
            }
            Rechargerecord.setTextColor(Color.parseColor("#A0A0A0"));
            RechargerecordView.setVisibility(View.GONE);

            WithdrawalsRecord.setTextColor(Color.parseColor("#ECB200"));
            WithdrawalsRecordView.setVisibility(View.VISIBLE);

            expiredTv.setTextColor(Color.parseColor("#A0A0A0"));
            expiredView.setVisibility(View.GONE);
        } else if (i == 2) {
            if (isCilck) {
                viewpager.setCurrentItem(i);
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
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * One handler serves the three header rows: recharge maps to page 0, withdrawals to 1 and
     * expired to 2.
     */
    @OnClick({R.id.recharge, R.id.expired, R.id.withdrawals})
    public void onViewClicked(View view) {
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

}
