/*
 * Shows the outcome of a rental and lets the user claim the outlet's merchant coupon. initView
 * attaches LeasePresenter and wires the buttons. initData then fills in the result from the "num"
 * extra and the outlet from either a serialized CheckBean or its JSON. A tap on the claim button
 * sends the coupon id to the presenter, which answers through receiveSuccessful, showDialog or
 * onErr. The handler runs two delayed actions: message 1 dismisses the prompt, and message 2 ends
 * the session, opens LoginActivity and posts a finish event that closes the other subscribed
 * screens.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.CheckBean;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.ILease;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.LeasePresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.utils.Utils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Rental result. Extra "num" is the slot to take the power bank from; without it the order was
 * not confirmed. Extra "bean" (or, failing that, the check JSON in extra "json") is the outlet,
 * whose merchant coupon is offered when it has one.
 */
public class LeaseActivity extends BaseActivity implements ILease {
    private LeasePresenter presenter;
    private PromptDialog promptDialog;
    /**
     * Set in initData when an outlet is found. While it is null, the claim button does nothing.
     */
    private CheckBean.MerchantCouponResultEntity coupon;
    private TextView receive;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                setToken("");
                startActivity(new Intent(LeaseActivity.this, LoginActivity.class));
                finish();
                EventMeager meager = new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        EventBus.getDefault().register(this);
        // The presenter exists before the claim button's listener is installed; initData does not
        // use it.
        presenter = new LeasePresenter();
        presenter.attachView(this);
        TitleView title = findViewById(R.id.title);
        title.setTitles(getString(R.string.lease_title));
        title.setOnHeaderClickListener(v -> finish());
        // Both the header and the done button simply close the screen.
        findViewById(R.id.lease_done).setOnClickListener(v -> finish());
        receive = findViewById(R.id.lease_receive);
        receive.setOnClickListener(v -> {
            if (Utils.isNotFastClick() && coupon != null) {
                // The id is sent as text: for an id of 42, the presenter receives "42".
                presenter.receive(this, "" + coupon.getId());
            }
        });
        initLang();
    }

    @Override
    protected void initData() {
        String num = getIntent().getStringExtra("num");
        ImageView state = findViewById(R.id.lease_state);
        TextView tip = findViewById(R.id.lease_tip);
        // A slot number means the order was confirmed. For num "3", the tip is lease_success
        // formatted with "3".
        if (num != null) {
            state.setImageResource(R.mipmap.success);
            tip.setText(getString(R.string.lease_success, num));
        } else {
            state.setImageResource(R.mipmap.failure);
            tip.setText(R.string.lease_pending);
        }
        // The serialized bean is preferred, and the JSON extra is parsed only when it is absent.
        CheckBean bean = (CheckBean) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            try {
                // Gson returns null for a missing "json" extra, and malformed JSON throws, which
                // the catch also turns into null.
                bean = new Gson().fromJson(getIntent().getStringExtra("json"), CheckBean.class);
            } catch (Exception e) {
                bean = null;
            }
        }
        // Without an outlet, the shop name and coupon area keep whatever the layout gives them.
        if (bean == null) {
            return;
        }
        ((TextView) findViewById(R.id.lease_shop)).setText(isNull(bean.getShopname()));
        coupon = bean.getMerchantCouponResult();
        // An id of 0 counts as no coupon, and the area is not revealed.
        if (coupon != null && coupon.getId() != 0) {
            findViewById(R.id.lease_coupon).setVisibility(View.VISIBLE);
            String image = isNull(coupon.getImgUrl());
            // An empty image URL skips loading and leaves the image view as it is.
            if (!image.equals("")) {
                Glide.with(this).load(image).into((ImageView) findViewById(R.id.lease_coupon_image));
            }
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
    public void receiveSuccessful() {
        // Disabling the button stops a second claim of the same coupon.
        receive.setEnabled(false);
        receive.setText(R.string.lease_received);
        showDialog(getString(R.string.lease_received), true);
    }

    @Override
    public void showDialog(String message, boolean isSuccess) {
        if (!isLiving(this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip("" + message, isSuccess);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void onErr() {
        // The delay keeps this screen up for 2 seconds before the session is dropped and the
        // sign-in screen opens.
        handler.sendEmptyMessageDelayed(2, 2000);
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
        // Clearing both messages keeps a scheduled sign-out from firing after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        presenter.onDestroy();
    }
}
