/*
 * Lists the devices of one shop, given as the "shopId" intent extra, page by page with keyword
 * search, swipe refresh and load-more, and lets the user open a device's batteries or restart it.
 * Every list request goes through presenter.userList with the current key and a page number. The
 * answer returns to userList, where the shared type field decides whether it replaces the list (0
 * first load or search, 1 refresh) or is appended (2 load-more). Handler messages close the prompt
 * (1), log out after onErr (2) and end the load-more state (3). A restart needs a confirming
 * dialog, and agentSuccess reports it.
 */
package com.norvetra.charger.agent.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.agent.bean.CabinetEquipmentAdapter;
import com.norvetra.charger.agent.bean.ShopDeviceListBean;
import com.norvetra.charger.agent.inter.ICabinetEquipmentManagement;
import com.norvetra.charger.agent.presenter.CabinetEquipmentManagementPresenter;
import com.norvetra.charger.agent.utils.CommonUtil;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.view.DialogUtils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.PullToRefreshListView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CabinetEquipmentManagementActivity extends BaseActivity implements ICabinetEquipmentManagement, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener, CabinetEquipmentAdapter.OnButtonClickListener, DialogUtils.OnButtonClickListener {

    //缺省页
    @BindView(R.id.tiperr)
    TextView tiperr;
    //缺省页
    @BindView(R.id.network)
    LinearLayout nodata;
    //刷新
    @BindView(R.id.refresh)
    TextView refresh;
    //网络
    @BindView(R.id.networks)
    LinearLayout networks;
    //列表
    @BindView(R.id.rv_list)
    PullToRefreshListView rvList;
    //标题
    @BindView(R.id.title)
    TitleView title;
    //设备刷新
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srp;
    //搜索图标
    @BindView(R.id.search)
    ImageView search;
    //搜索框
    @BindView(R.id.SearchContent)
    EditText SearchContent;
    //扫一扫
    @BindView(R.id.scan)
    ImageView scan;
    //请求网络
    private CabinetEquipmentManagementPresenter presenter;
    //当前页
    private int page;
    //是否刷新
    private int type;
    //店铺Id
    private String shopId;
    //列表适配器
    private CabinetEquipmentAdapter adapter;
    //请求回来的数据
    private ArrayList<ShopDeviceListBean> mlist = new ArrayList<>();
    //Key搜索
    private String key = "";
    //弹框
    private PromptDialog promptDialog;
    //待重启的设备Id
    private String deviceIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cabinet_equipment_management);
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
        // EventBus throws on a second registration of the same subscriber, so the check guards
        // against repeated initView calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        title.setOnHeaderClickListener(view -> finish());
        presenter = new CabinetEquipmentManagementPresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        // page holds the last page actually loaded, starting at 1; type 0 makes the first answer
        // replace the list.
        page = 1;
        type = 0;
        shopId = getIntent().getStringExtra("shopId");
        // Without a shopId no request is ever made and the list stays empty.
        if (shopId != null) {
            presenter.userList(null, key, page + "", shopId + "");
        }
        rvList.setOnItemClickListener(this);
        tiperr.setText(R.string.NoUsers);
        // Runs after each request and only ever switches to the offline view; a later successful
        // answer restores the list by hiding networks again in initDatas or addData.
        network();
        SearchContent.setOnEditorActionListener((textView, i, keyEvent) -> {
            // On the keyboard's search action the typed text becomes key for this and every later
            // refresh and load-more, and paging restarts at 1. Returning false does not consume
            // the action, so the editor's default handling still runs.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                key = SearchContent.getText().toString();
                if (shopId != null) {
                    page = 1;
                    type = 0;
                    presenter.userList(null, key, page + "", shopId + "");
                }
            }
            return false;
        });
    }

    /**
     * 网络
     */
    private void network() {
        //根据网络改变数据
        if (!CommonUtil.isNetworkAvailable(this)) {
            networks.setVisibility(View.VISIBLE);
            srp.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }

    /**
     * 弹框
     *
     * @param text
     */
    @Override
    public void showDialog(String text, boolean isSuccess) {
        if (!isLiving(this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip(text + "", isSuccess);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * 判断Acty是否存活
     *
     * @param context
     * @return
     */
    public static boolean isLiving(Activity context) {
        // Returns false for a null or finishing activity and logs why under the "wisely" tag;
        // showDialog uses it so no prompt is shown on a closing screen.
        if (context == null) {
            Log.d("wisely", "activity == null");
            return false;
        }
        if (context.isFinishing()) {
            Log.d("wisely", "activity is finishing");
            return false;
        }
        return true;
    }

    /**
     * 展示数据
     *
     * @param list
     */
    @Override
    public void userList(List<ShopDeviceListBean> list) {
        if (type == 0) {//第一次进入页面
            initDatas(list);
        } else if (type == 1) {//刷新数据
            initDatas(list);
        } else if (type == 2) {//加载数据
            addData(list);
        }
    }

    /*
    加载更多
     */
    private void addData(List<ShopDeviceListBean> list) {
        // Page advances only when items arrive. Example: with page 1 shown, onLoadingMore asks for
        // "2"; 10 items set page to 2, while an empty or null answer keeps page 1 and shows the
        // noData prompt, so the next load-more asks for "2" again.
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        if (list != null) {
            if (list.size() != 0) {
                mlist.addAll(list);
                page = page + 1;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                showDialog(getResources().getString(R.string.noData), true);
            }
        } else {
            showDialog(getResources().getString(R.string.noData), true);
        }
        // Whatever the answer, message 3 ends the list's loading state 3 s later.
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    /**
     * 初始化数据
     *
     * @param list
     */
    private void initDatas(List<ShopDeviceListBean> list) {
        // Only a swipe refresh (type 1) starts the spinner, so only that case stops it here.
        if (type == 1) {
            srp.setRefreshing(false);
        }
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        // mlist is refilled in place: the adapter is created once with it, and later answers only
        // call notifyDataSetChanged.
        mlist.clear();
        if (list.size() != 0) {
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            mlist.addAll(list);
            if (adapter == null) {
                adapter = new CabinetEquipmentAdapter(CabinetEquipmentManagementActivity.this, mlist);
                rvList.setAdapter(adapter);
                adapter.setOnButtonClickListener(this);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            nodata.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErr() {
        // After a failed request, message 2 waits 2 s, clears the token, opens login and posts the
        // finish event that handleEvents answers by closing this screen.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    /**
     * 成功
     */
    @Override
    public void agentSuccess() {
        showDialog(getString(R.string.SuccessfulRestart), true);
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
                setToken("");
                startActivity(new Intent(CabinetEquipmentManagementActivity.this, LoginActivity.class));
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            } else if (msg.what == 3) {
                // Ends the pull-to-refresh list's loading state that addData scheduled.
                if (rvList != null) {
                    rvList.onRefreshComplete();
                }
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * 当前为刷新
     */
    @Override
    public void onRefresh() {
        // A refresh restarts at page 1 with the current search key; type 1 makes the answer
        // replace the list and stop the spinner.
        type = 1;
        page = 1;
        if (shopId != null) {
            presenter.userList(null, key, page + "", shopId + "");
        }
        network();
    }

    @Override
    public void onDownPullRefresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager event) {
        if (event != null) {
            if (event.getFinishs() != null) {
                finish();
            }
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadingMore() {
        // While a swipe refresh runs, load-more is dropped and the list's indicator is ended at
        // once; otherwise type 2 would overwrite type 1 and the refresh answer would be appended
        // instead of replacing the list.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        // The request asks for page + 1, but page itself only advances in addData once items
        // arrive.
        int pages = page + 1;
        type = 2;
        if (shopId != null) {
            presenter.userList(null, key, pages + "", shopId + "");
        }
        network();
    }

    /**
     * 按键点击事件
     *
     * @param type   1 电池管理，2 设备重启
     * @param devId
     * @param q
     */
    @Override
    public void onPositiveButtonClick(int type, String devId, String q) {
        // Type 1 opens BatteryActivity with the "deviceId" extra it reads; no "off" extra is
        // passed, so its battery adapter is built with true.
        if (type == 1) {
            Intent intent = new Intent(this, BatteryActivity.class);
            intent.putExtra("deviceId", devId);
            startActivity(intent);
        } else if (type == 2) {
            // The id is stored before the dialog opens because the reboot happens later, in the
            // dialog's confirm callback, which receives no device id.
            deviceIds = devId;
            showPopAll();
        }
    }

    /**
     * 重启设备确认框
     */
    private void showPopAll() {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.setOnButtonClickListener(this);
        dialogUtils.showLogOut(CabinetEquipmentManagementActivity.this, getString(R.string.restartdevice));
    }

    /**
     * 按键点击事件
     *
     * @param DialogId
     * @param name
     * @param dialog
     */
    @Override
    public void onPositiveButtonClick(int DialogId, String name, AlertDialog dialog) {
        // A confirmation with id 1 reboots the device that the last restart tap saved in
        // deviceIds.
        if (DialogId == 1) {
            presenter.agentRebootDevice(this, deviceIds);
        }
    }

}
