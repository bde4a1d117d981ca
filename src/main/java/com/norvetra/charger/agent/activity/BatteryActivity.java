/*
 * Shows the battery slots of one cabinet, whose id arrives as the "deviceId" intent extra, and
 * lets the user eject one battery or all of them. BatteryPresenter makes the requests and answers
 * through the IBattery callbacks: Success fills the grid, ejectSuccess schedules a reload, and
 * showDialog and onErr report failures. One Handler carries three delayed messages: 1 closes the
 * prompt dialog, 2 logs the user out, and 3 hides the loading dialog and reloads the list. An
 * EventBus event with finishs set closes this screen, and message 2 posts exactly that event after
 * opening the login screen.
 */
package com.norvetra.charger.agent.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.agent.adapter.BatteryAdapter;
import com.norvetra.charger.agent.bean.AgentBatteryList;
import com.norvetra.charger.agent.inter.IBattery;
import com.norvetra.charger.agent.presenter.BatteryPresenter;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.view.DialogUtils;
import com.norvetra.charger.view.LoadingDialog;
import com.norvetra.charger.view.PromptDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatteryActivity extends BaseActivity implements IBattery, DialogUtils.OnButtonClickListener, BatteryAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {


    //标题
    @BindView(R.id.title)
    TitleView title;
    //设备Id
    private String deviceId;
    //电池列表
    @BindView(R.id.batteryList)
    GridView batteryList;
    //全部弹出
    @BindView(R.id.Popall)
    TextView Popall;
    //刷新
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srp;
    //网络请求
    private BatteryPresenter presenter;
    //为空时电池可点击弹出
    private String off;
    //数据
    private ArrayList<AgentBatteryList> mlist;
    //Loading
    private LoadingDialog loadingDialog;
    //适配器
    private BatteryAdapter batteryAdapter;
    //弹框
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);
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
        // Paired with the unregister in onDestroy; handleEvent only receives the finish event
        // while this registration lasts.
        EventBus.getDefault().register(this);
        presenter = new BatteryPresenter();
        presenter.attachView(this);
        deviceId = getIntent().getStringExtra("deviceId");
        // Without this extra the title stays unset, no list is requested, and a pull refresh only
        // stops the spinner.
        if (deviceId != null) {
            title.setTitles(deviceId + "");
            presenter.agentBatteryList(this, deviceId);
        }
        title.setOnHeaderClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read once here; Success only checks whether it is null, never its content.
        off = getIntent().getStringExtra("off");
        srp.setOnRefreshListener(this);
    }

    /**
     * 弹框
     * @param text
     */
    @Override
    public void showDialog(String text, boolean isSuccess) {
        // Every failed request reports here, so a pull refresh ends too.
        srp.setRefreshing(false);
        if (!isLiving(this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip(text + "", isSuccess);
        promptDialog.show();
        // Message 1 dismisses and drops the dialog 2 s later. A second call within that time
        // reuses the same dialog and replaces the pending message with its own.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @OnClick({R.id.Popall})
    public void onViewClicked() {
        showPopAll();
    }

    /**
     * The delayed messages run on the thread that created the activity, so they touch views on the
     * main thread; onDestroy removes every pending message so none fires after the screen is gone.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                // Message 2 follows onErr by 2 s: the token is cleared, login opens, and the
                // posted event finishes this activity through its own handleEvent as well as any
                // other subscriber that reacts to finishs.
                setToken("");
                startActivity(new Intent(BatteryActivity.this, LoginActivity.class));
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            } else if (msg.what == 3) {
                // Message 3 is the reload after an eject: it hides the loading dialog, if one was
                // ever created, then requests the list again.
                dismissLoading();
                if (deviceId != null) {
                    presenter.agentBatteryList(BatteryActivity.this, deviceId);
                }
            }
        }
    };

    /**
     * 请求成功
     *
     * @param list
     */
    @Override
    public void Success(List<AgentBatteryList> list) {
        srp.setRefreshing(false);
        // An empty answer leaves the grid, adapter and mlist as they were; only the spinner stops.
        if (list.size() != 0) {
            // Each non-empty answer builds a new list and a new adapter instead of notifying the
            // old one.
            mlist = new ArrayList<>();
            mlist.addAll(list);
            // The adapter's third argument is true only when the launching intent carried no "off"
            // extra.
            if (off != null) {
                batteryAdapter = new BatteryAdapter(this, mlist, false);
            } else {
                batteryAdapter = new BatteryAdapter(this, mlist, true);
            }
            batteryAdapter.setOnItemClickListener(this);
            batteryList.setAdapter(batteryAdapter);
            // Each non-empty load posts a bindShop event for other subscribers; handleEvent here
            // reacts only to a set finishs.
            bindShops();
        }

    }

    /**
     * @param type 1全部弹出 2点击某一个
     */
    @Override
    public void ejectSuccess(int type) {
        // Example: eject-all waits 10000 ms before message 3 reloads the list, while a single slot
        // waits 4000 ms.
        if (type == 1) {
            handler.sendEmptyMessageDelayed(3, 10000);
        } else {
            handler.sendEmptyMessageDelayed(3, 4000);
        }
    }

    private void bindShops() {
        EventMeager eventMeager = new EventMeager();
        eventMeager.setBindShop(true);
        EventBus.getDefault().post(eventMeager);
    }

    /**
     * 失败跳转
     */
    @Override
    public void onErr() {
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    /**
     * 全部弹出
     */
    private void showPopAll() {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.setOnButtonClickListener(this);
        dialogUtils.showLogOut(BatteryActivity.this, getString(R.string.Whethertoejectall));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager event) {
        if (event != null) {
            if (event.getFinishs() != null) {
                finish();
            }
        }
    }


    /**
     * 确定
     *
     * @param DialogId
     * @param name
     * @param dialog
     */
    @Override
    public void onPositiveButtonClick(int DialogId, String name, AlertDialog dialog) {
        // Only a confirmation reported with id 1 starts the eject; popupStatus "1" covers the
        // whole cabinet, and the last argument 1 is the value that ejectSuccess treats as
        // eject-all.
        if (DialogId == 1) {
            if (deviceId != null) {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", deviceId);
                map.put("popupStatus", "1");
                presenter.agentBatteryEject(null, map, 1);
            } else {
                showDialog(getString(R.string.failedData), false);
            }
        }
    }

    /**
     * 某一个弹出
     *
     * @param no
     */
    @Override
    public void ItemClickListener(String no) {
        // Single slot: "bayonetint" carries the number the adapter passed in, popupStatus is "2",
        // and the last argument 2 matches the shorter wait in ejectSuccess.
        if (deviceId != null) {
            Map<String, String> map = new HashMap<>();
            map.put("bayonetint", no);
            map.put("deviceId", deviceId);
            map.put("popupStatus", "2");
            presenter.agentBatteryEject(null, map, 2);
        } else {
            showDialog(getString(R.string.failedData), false);
        }
    }

    @Override
    public void showLoading() {
        // One loading dialog is created lazily and reused; it cannot be cancelled by the user, so
        // it stays open until dismissLoading.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        // A missing device id still has to stop the spinner that the pull gesture started.
        if (deviceId != null) {
            presenter.agentBatteryList(this, deviceId);
        } else {
            srp.setRefreshing(false);
        }
    }
}
