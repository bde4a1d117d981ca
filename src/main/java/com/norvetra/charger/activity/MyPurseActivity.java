/*
 * Shows the wallet balance and deposit, which it fetches through MyPursePresenter; the presenter
 * reports back via onPersonal, showDialog and onErr. onCreate binds the views, then initView
 * registers with EventBus, attaches the presenter and requests the user info; onDestroy
 * unregisters and releases these. A shared Handler runs two delayed actions: closing the prompt
 * dialog, and sending the user to login after an error. EventBus events either close the screen or
 * trigger a refresh after a recharge. The three buttons open the recharge, withdraw and
 * transaction detail screens.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.UserInfoBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IMyPurse;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.MyPursePresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.utils.Utils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPurseActivity extends BaseActivity implements IMyPurse {


    @BindView(R.id.deposit)
    ImageView deposit;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.deposits)
    TextView deposits;
    @BindView(R.id.details)
    ImageView details;
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.recharge)
    TextView recharge;
    @BindView(R.id.withdraw)
    TextView withdraw;
    @BindView(R.id.detail)
    RelativeLayout detail;
    private PromptDialog promptDialog;
    private MyPursePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purse);
        // Views must be bound before initView runs, because it uses title.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initView() {

        ImmersionBar.with(this).init();
        // Pairs with the unregister in onDestroy; handleEvents is delivered on the main thread.
        EventBus.getDefault().register(this);
        presenter = new MyPursePresenter();
        presenter.attachView(this);
        presenter.initUserInfo(this);
        title.setOnHeaderClickListener(view -> finish());
        initLang();
    }

    /**
     * Maps the saved lang preference to the global Constant.Language and a language index. Only
     * the exact value zh-CN selects index 2; an empty value or anything else, such as fr, falls
     * back to en-US with index 1.
     */
    private void initLang() {
        // The returned context is discarded here; attachBaseContext below is where the wrapped
        // context is used.
        MultiLanguageUtil.attachBaseContext(this);
        String LangName = SPUtils.getString(this, "lang", "");
        Log.e("lang", "lang=" + LangName);
        if (LangName.equals("")) {
            //默认为英语
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        } else if (LangName.equals("zh-CN")) {
            Constant.Language = "zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        } else {
            //默认为英语
            Constant.Language  = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(base));
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager event) {
        if (event != null) {
            if (event.getFinishs() != null) {
                finish();
            } else {
                if (event.isRechargeSuccessfully()) {
                    presenter.initUserInfo(null);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages 1 and 2, so neither the dialog close nor the login redirect runs
        // after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        presenter.onDestroy();
    }

    @Override
    public void onPersonal(UserInfoBean infoBean) {
        // A null bean leaves both texts unchanged. Otherwise each shows the R.string.money text
        // followed by the value as the bean returns it.
        if (infoBean != null) {
            balance.setText(getResources().getString(R.string.money) + infoBean.getAccountMy());
            deposits.setText(getResources().getString(R.string.money) + infoBean.getDeposit());
        }
    }



    @Override
    public void showDialog(String sDialogInfo, boolean bLong) {
        // Nothing is shown once isLiving reports false for this activity.
        if (!isLiving(this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip("" + sDialogInfo, bLong);
        promptDialog.show();
        // Restarting message 1 resets the 2000 ms close timer. For example, calls at 0 ms and 1500
        // ms close the dialog at 3500 ms, not at 2000 ms.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void onErr() {
        // The logout does not run immediately; it runs 2000 ms later through message 2.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    // 1: close the prompt dialog; 2: clear the token and go back to login
    private Handler handler = new Handler() {
        // The Handler is created on the main thread while the activity is constructed, so these
        // actions run there. Message 2 clears the token, opens LoginActivity and posts a finish
        // event. This activity receives that event in handleEvents and so closes itself.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                setToken("");
                startActivity(new Intent(MyPurseActivity.this, LoginActivity.class));
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            }
        }
    };

    /**
     * Each launch also requires Utils.isNotFastClick to return true, on top of the debouncing in
     * the binding class.
     */
    @OnClick({R.id.recharge, R.id.withdraw, R.id.detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge:
                if (Utils.isNotFastClick()) {
                    startActivity(new Intent(MyPurseActivity.this, RechargeActivity.class));
                }
                break;
            case R.id.withdraw:
                if (Utils.isNotFastClick()) {
                    startActivity(new Intent(this, WithdrawActivity.class));
                }
                break;
            case R.id.detail:
                if (Utils.isNotFastClick()) {
                    startActivity(new Intent(this, TransactionDetailsActivity.class));
                }
                break;
        }
    }
}
