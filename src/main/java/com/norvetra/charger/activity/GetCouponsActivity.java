/*
 * Shows a pull-to-refresh list of coupons and lets the user redeem one, either by typing a code or
 * by tapping a button on a list row. initView creates and attaches the presenter and starts the
 * first load. The presenter reports back through upData, received and onErr. A Handler driven by
 * message codes closes the prompt dialog after two seconds, or after an error clears the token,
 * opens login and broadcasts a finish event. The type field records whether a load came from
 * start-up or from a pull, so the refresh spinner is stopped only after pulls.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.adapter.BeUsableAdapter;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.CouponListBean;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IGetCoupons;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.GetCouponsPresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe：领取优惠券
 */

public class GetCouponsActivity extends BaseActivity implements AdapterView.OnItemClickListener, IGetCoupons, SwipeRefreshLayout.OnRefreshListener, BeUsableAdapter.OnButtonClickListener {


    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.SearchContent)
    EditText SearchContent;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tiperr)
    TextView tiperr;
    @BindView(R.id.network)
    LinearLayout nodata;
    @BindView(R.id.rentlist)
    ListView rentlist;
    @BindView(R.id.srp)
    SwipeRefreshLayout srp;
    private GetCouponsPresenter presenter;
    private PromptDialog promptDialog;

    /**
     * Only onRefresh sets this, to 1, and nothing resets it. After the first pull, every later
     * load is handled as a refresh, including the reload after a redemption.
     */
    private  int type; // 0:初始化，1：下拉刷新
    private int page = 1;

    private String selectTime = "";
    //优惠券列表
    private ArrayList<CouponListBean> mlist = new ArrayList<>();
    // 优惠券的适配器
    private BeUsableAdapter transactionDetailsAdapter;

    /**
     * Holds the "type" intent extra. When it is present, a successful redemption returns result
     * code 3 and closes the screen.
     */
    private String type1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_coupons);
        // Binding has to follow setContentView so the bound views exist before initView uses them.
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
       presenter=new GetCouponsPresenter();
       presenter.attachView(this);
       // The first list load runs here while type is still 0.
       presenter.initOrder(this);
        rentlist.setOnItemClickListener(this);
      //设置下拉刷新
        srp.setOnRefreshListener(this);
        tiperr.setText(R.string.relevant);
       submit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
              // An empty or blank field is rejected; the text is trimmed before it is checked and sent.
              if(TextUtils.isEmpty(GetCouponsActivity.this.SearchContent.getText().toString().trim())){
                 showDialog(getString(R.string.redemptioncode),true);
              }else {
                  // Sends an empty coupon code with the typed redemption code. A row button sends
                  // the reverse (see onPositiveButtonClick).
                  presenter.getCoupon(GetCouponsActivity.this,"",SearchContent.getText().toString().trim());
              }
           }
       });


       //获取优惠券类型
        type1 = getIntent().getStringExtra("type");

        initLang();

    }

    /**
     * Only a stored "zh-CN" selects Chinese (updateLanguage(2)). An empty value and any other
     * value both fall back to "en-US" with updateLanguage(1). For example, a stored "fr" ends up
     * as en-US.
     */
    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        String lang = SPUtils.getString(this, "lang", "");
        Log.e("lang", "lang=" + lang);
        if (lang.equals("")) {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        } else if (lang.equals("zh-CN")) { //中文
            Constant.Language = "zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        } else {                                  //英文
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }
    }

    /**
     * Wraps the base context before any resources are read, so strings resolve in the chosen
     * language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        presenter = null;
        // Drops pending messages 1 to 3 so a delayed dialog close or logout does not run against a
        // destroyed activity.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        System.gc();
    }

    /**
     * Closes this screen when the event carries a finish marker, as the handler's message-2 branch
     * posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager meager) {
        if (meager.getFinishs() != null) {
            finish();
        }
    }


    //自定义提示框
    @Override
    public void showDialog(String text, boolean dialogType) {
        shows(text, dialogType);
    }


    /**
     * Does nothing when isLiving reports the activity gone. One dialog is reused. Each call
     * removes any pending message 1 before posting a new one, so the dialog closes two seconds
     * after the last call, not the first.
     */
    public void shows(String text, boolean dialogType) {
        if (!isLiving(this)) {
            return;
        }

        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }

        promptDialog.setTvTip("" + text, dialogType);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }



    @Override
    public void upData(List<CouponListBean> couponListBeans) {

        // Both branches do the same thing, and type is only ever 0 or 1, so every result reaches
        // initData.
        if(type == 0){
            initData(couponListBeans);
        }else if(type == 1){
            initData(couponListBeans);
        }
    }


    /**
     * Clears mlist and notifies any old adapter first, so no stale rows show while the new data is
     * applied. A non-empty list gets a fresh adapter in mode 2. An empty list shows the no-data
     * view instead. A null list throws on size().
     */
    private void initData( List<CouponListBean> couponListBeans) {
        mlist.clear();
        srp.setVisibility(View.VISIBLE);
        if (transactionDetailsAdapter != null) {
            transactionDetailsAdapter.notifyDataSetChanged();
        }

        //下拉刷新 停止刷新
        if(type == 1){
            // Only a pull leaves the spinner running, so it is stopped only when type is 1.
            srp.setRefreshing(false);
        }

        if (couponListBeans.size() != 0) {
            nodata.setVisibility(View.GONE);
            rentlist.setVisibility(View.VISIBLE);
            mlist.addAll(couponListBeans);
            // 优惠券的适配器
            transactionDetailsAdapter = new BeUsableAdapter(GetCouponsActivity.this, mlist,2);
            transactionDetailsAdapter.setOnButtonClickListener(this);

            rentlist.setAdapter(transactionDetailsAdapter);
        } else {
            nodata.setVisibility(View.VISIBLE);
            rentlist.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErr() {
        // Schedules the logout branch (message 2) two seconds after a failed request.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void received() {
        // Shows the success prompt and reloads the list so the redeemed coupon's new state
        // appears.
        showDialog(getString(R.string.SuccessfulRedemption),true);
        //获取优惠券列表
        presenter.initOrder(this);

        // When the screen was opened with the "type" extra, it hands back result code 3 with an
        // empty "result" and closes straight after the reload is requested.
        if (type1 != null) {
            Intent intent = new Intent();
            intent.putExtra("result", "");
            setResult(3, intent);
            finish();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onRefresh() {
        // Sets type to 1 so the next upData stops the refresh spinner.
        type = 1;
        page = 1;
        presenter.initOrder(this);
    }


    //优惠券领取
    @Override
    public void onPositiveButtonClick(int type, String couponCode, int position) {

        // Only button type 2 triggers a claim. The row's coupon code is sent with an empty
        // redemption code.
        if(type == 2){
            presenter.getCoupon(this,couponCode,"");
        }
    }

    /**
     * 自定义提示框消失
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 dismisses and discards the dialog, so the next prompt builds a new one.
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                // Message 2 clears the stored token, opens login and posts a finish event so every
                // subscribed screen closes.
                setToken("");
                Intent intent = new Intent(GetCouponsActivity.this, LoginActivity.class);
                startActivity(intent);
                EventMeager meager = new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);
            } else if (msg.what == 3) {


            }
        }
    };

}
