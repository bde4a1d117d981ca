/*
 * Shows one device's details, loaded by DeviceDetailsPresenter for the "id" extra, and lets the
 * user bind the device to a shop or clear its shop. The reboot TextView's label holds that state.
 * The Emptyshop text means a shop is bound, and clicking it asks the presenter to clear the shop.
 * Any other text opens UserManagementActivity for a result and binds the returned id. After either
 * change succeeds, the activity posts a bindShop event, reloads the details and flips the label.
 * Delayed handler messages close the prompt (1) or log out after an error (2), and a finish or
 * home event closes the screen.
 */
package com.norvetra.charger.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.agent.bean.AgentDeviceDetailsBean;
import com.norvetra.charger.agent.inter.IDeviceDetail;
import com.norvetra.charger.agent.presenter.DeviceDetailsPresenter;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.view.PromptDialog;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备详情
 */

public class DeviceDetailsActivity extends BaseActivity implements IDeviceDetail {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.platformName)
    TextView platformName;
    @BindView(R.id.provinceName)
    TextView provinceName;
    @BindView(R.id.cityName)
    TextView cityName;
    @BindView(R.id.salesmanName)
    TextView salesmanName;
    @BindView(R.id.lisence)
    TextView lisence;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.heartTime)
    TextView heartTime;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.qrcode)
    TextView qrcode;
    @BindView(R.id.addTime)
    TextView addTime;
    @BindView(R.id.reboot)
    TextView reboot;
    private DeviceDetailsPresenter presenter;
    private PromptDialog promptDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_details);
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
        EventBus.getDefault().register(this);
        title.setOnHeaderClickListener(new TitleView.OnHeaderClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }
        });
        presenter = new DeviceDetailsPresenter();
        presenter.attachView(this);
        // When the extra is absent, id becomes null and no details are requested.
        id = getIntent().getStringExtra("id");
        if (id != null) {
            presenter.agentDeviceDetails(this,id);
        }
        deviceId = getIntent().getStringExtra("deviceId");

    }

    private String deviceId = "";

    @Override
    public void showDialog(String s, boolean b) {
        if (!isLiving(DeviceDetailsActivity.this)) {
            return;
        }
        if (this.promptDialog == null) {
            this.promptDialog = new PromptDialog(this);
        }
        this.promptDialog.setTvTip(s + "", b);
        this.promptDialog.show();
        // The pending dismiss is replaced, so the prompt stays for 2 s after the most recent
        // message.
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessageDelayed(1, 2000L);
    }

    @Override
    public void DeviceDetail(AgentDeviceDetailsBean result) {

        if (result != null) {
            platformName.setText(result.getPlatformName() + "");
            provinceName.setText(result.getProvinceName() + "");
            cityName.setText(result.getCityName() + "");
            salesmanName.setText(result.getSalesmanName() + "");
            // Authorization codes are mapped as 1 normal, 0 illegal and 2 downtime; any other code
            // leaves the label as it was.
            int lisence = result.getLisence();
            if (lisence == 1) {
                this.lisence.setText(getString(R.string.Normalauthorization));
            } else if (lisence == 0) {
                this.lisence.setText(getString(R.string.Illegalauthorization));
            } else if (lisence == 2) {
                this.lisence.setText(getString(R.string.Downtimeauthorization));
            }
            mobile.setText(result.getMobile() + "");
            heartTime.setText(result.getHeartTime() + "");
            shopName.setText(isNull(result.getShopName()));
            qrcode.setText(isNull(result.getQrcode()));
            addTime.setText(isNull(result.getAddTime()));
            // A positive shopID means a shop is bound, so the button offers to clear it; otherwise
            // it offers binding.
            if (result.getShopID() > 0) {
                reboot.setText(getString(R.string.Emptyshop));
            } else {
                reboot.setText(getString(R.string.Bindshop));
            }
        }


    }

    @Override
    public void onErr() {
        // After a presenter error, message 2 clears the token and redirects to login 2 s later.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void emptyShop() {
        // Notifies other screens of the change, reloads the details, and sets the label at once so
        // it is correct before the reload returns.
        bindShops();
        if (id != null) {
            presenter.agentDeviceDetails(this,id);
        }
        reboot.setText(getString(R.string.Bindshop));

    }

    @Override
    public void bindingShop() {
        bindShops();
        if (id != null) {
            presenter.agentDeviceDetails(this,id);
        }
        reboot.setText(getString(R.string.Emptyshop));
    }

    @OnClick(R.id.reboot)
    public void onViewClicked() {
        bindShop();
    }

    private void bindShops() {
        EventMeager em1 = new EventMeager();
        em1.setBindShop(true);
        EventBus.getDefault().post(em1);
    }

    private String id = "";

    private void bindShop() {
        // The choice rests on comparing the label with the Emptyshop string. That works because
        // every code path sets the label from that same resource.
        if (reboot.getText().toString().equals(getString(R.string.Emptyshop))) {
            presenter.emptyShop(this,id);
        } else {
            Intent intent = new Intent(this, UserManagementActivity.class);
            // Request code 1 is matched in onActivityResult.
            startActivityForResult(intent, 1);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a request-code 1 reply with result code 1 is used. Its "result" extra is the id to
        // bind, and an empty id skips the call.
        if (requestCode == 1 && resultCode == 1) {
            String agentId = data.getStringExtra("result");
            if (id != null && !agentId.equals("")) {
                presenter.bindingShop(this,id, agentId);
            }
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                // Clears the token, opens login, and posts a finish event that closes this and the
                // other subscribed screens.
                setToken("");
                startActivity(new Intent(DeviceDetailsActivity.this, LoginActivity.class));
                EventMeager em1 = new EventMeager();
                em1.setFinishs("finish");
                EventBus.getDefault().post(em1);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager em) {
        if (em != null) {
            if (em.getFinishs() != null) {
                finish();
            }else if (em.isHome()) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed so no prompt or login redirect runs after destruction.
        handler.removeCallbacksAndMessages(null);
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
