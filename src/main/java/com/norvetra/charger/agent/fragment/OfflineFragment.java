/*
 * Shows a paged, selectable list of agent devices and runs actions on them through
 * OfflinePresenter. Loads start in initView, swipe refresh, load-more and incoming search events;
 * each sets `page` and `type` before calling initDevice, and OnlineSuccess reads `type` back to
 * either replace or append rows. Row buttons either open another screen or set `types` and show a
 * confirmation dialog, whose positive callback sends the matching presenter call. Agent choices
 * come back through onActivityResult. Binding and revoke successes post a search event, and
 * handleEvents uses it to reload page 1. A Handler runs delayed steps: dismissing prompts, logging
 * out and ending the load-more spinner.
 */
package com.norvetra.charger.agent.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.agent.activity.BatteryActivity;
import com.norvetra.charger.agent.activity.ChooseAgentActivity;
import com.norvetra.charger.agent.activity.DeviceDetailsActivity;
import com.norvetra.charger.agent.adapter.OnlineAdapter;
import com.norvetra.charger.agent.bean.AgentDeviceListBean;
import com.norvetra.charger.agent.bean.AgentDevicesListBean;
import com.norvetra.charger.agent.presenter.OfflinePresenter;
import com.norvetra.charger.agent.utils.CommonUtil;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.inter.IOffline;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.DialogUtils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two onPositiveButtonClick overloads come from two listener interfaces and are told apart only by
 * parameter types: (int, String, String) for row buttons and (int, String, AlertDialog) for the
 * confirmation dialog.
 */
public class OfflineFragment extends Fragment implements IOffline, OnlineAdapter.OnButtonClickListener, DialogUtils.OnButtonClickListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener {


    /**
     * Reused while it is showing; handler message 1 dismisses it and nulls it, so the next
     * showDialog builds a fresh one.
     */
    private PromptDialog promptDialog;
    @BindView(R.id.rv_list)
    PullToRefreshListView rvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srp;
    @BindView(R.id.tiperr)
    TextView tiperr;
    /**
     * Bound to R.id.network and shown when a load returns no rows; `networks` below is the panel
     * shown when there is no connection.
     */
    @BindView(R.id.network)
    LinearLayout nodata;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.networks)
    LinearLayout networks;
    private OfflinePresenter presenter;
    @BindView(R.id.select)
    LinearLayout select;
    @BindView(R.id.all)
    CheckBox all;
    @BindView(R.id.bindingAgent)
    TextView bindingAgent;    //绑定代理按钮

    private OnlineAdapter adapter;
    /**
     * Cleared and refilled in place, never reassigned; this is the list handed to OnlineAdapter,
     * so notifyDataSetChanged is enough to show changes.
     */
    private ArrayList<AgentDevicesListBean> mlist = new ArrayList<>();
    /**
     * Number of the last page that returned rows; load-more asks for page + 1.
     */
    private int page;          //当前页码
    private String key = "";
    /**
     * Which load is pending: 0 is initial or search, 1 is swipe refresh, 2 is load more.
     */
    private int type;
    private Unbinder bind;
    private View views;
    /**
     * Message 1 dismisses the prompt, 2 logs the user out, 3 ends the list's load-more spinner.
     */
    private Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                // The stored token is cleared before LoginActivity opens, then the finish event is
                // broadcast to any subscribers.
                setToken("");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                EventMeager meage = new EventMeager();
                meage.setFinishs("finish");
                EventBus.getDefault().post(meage);
            } else if (msg.what == 3 && rvList!=null) {
                rvList.onRefreshComplete();
            }
        }
    };
    /**
     * Pending confirmation action: 1 restart, 2 revoke agent, 3 bind one device, 4 bind the
     * selected devices.
     */
    private int types;           //标记的操作动作
    /**
     * Holds the deviceId for restart and revoke, but the row's getId value for a single bind (row
     * position 4).
     */
    private String deviceIds = "";
    /**
     * Ids of the selected rows, kept in step with each bean's isSelected and with the `all`
     * checkbox.
     */
    private ArrayList<Integer> mIdList = new ArrayList<>();
    /**
     * Agent picked in ChooseAgentActivity; binding confirmations are ignored while it is null.
     */
    private String agentId;
    private String ids;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.offline_fragment, container, false);
        bind = ButterKnife.bind(this, views);
        // Must run after binding because initView uses the bound views.
        initView();
        return views;
    }

    /**
     * Reads the stored "type" preference, or an empty string if there is none; it is sent as the
     * last argument of every initDevice call.
     */
    public String getType() {
        return SPUtils.getString(getActivity(), "type", "");
    }
    public void setToken(String token) { SPUtils.putString(getActivity(), "token", token); }

    private void initView() {
        //注册消息分发
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new OfflinePresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        // Set before the request so that OnlineSuccess treats the reply as a full replace.
        page = 1;
        type = 0;
        presenter.initDevice(null, null, "0", "" + page, key, getType());
        rvList.setOnItemClickListener(this);
        tiperr.setText(R.string.noDevice);
        // Only hides the list when offline; the success handlers make the list visible again and
        // hide the offline panel.
        network();
        select.setVisibility(View.GONE);
    }
    private void network() {
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            networks.setVisibility(View.VISIBLE);
            srp.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a message that closes itself after 2 seconds, and only while the host activity exists
     * and is not finishing.
     */
    @Override
    public void showDialog(String msg, boolean tops) {
        if (isLiving(getActivity())) {
            if (promptDialog == null) {
                promptDialog = new PromptDialog(getActivity());
            }
            promptDialog.setTvTip(msg + "", tops);  //弹出消息设置
            promptDialog.show();
            // Drops any earlier pending dismiss. Example: if one prompt is shown at 0 s and
            // another at 1.5 s, the old message would close the second after only 0.5 s.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    public static boolean isLiving(Activity activity) {
        if (activity == null) {
            Log.d("wisely", "activity == null");
            return false;
        } else if (activity.isFinishing()) {
            Log.d("wisely", "activity is finishing");
            return false;
        }
        return true;
    }

    @Override
    public void OnlineSuccess(List<AgentDeviceListBean> onlineDevicelist) {
        //下拉、默认加载
        if (type == 0) {
            initDatas(onlineDevicelist);
        } else if (type == 1) {
            initDatas(onlineDevicelist);
        } else if (type == 2) {  //上拉加载
            addData(onlineDevicelist);
        }
    }

    /**
     * Appends a page of rows. Selection is cleared first so that the select-all state cannot cover
     * rows it never saw.
     */
    private void addData(List<AgentDeviceListBean> onlineDevicelist) {
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        mIdList.clear();
        all.setChecked(false);
        for (AgentDevicesListBean bean : mlist) {
            bean.isSelected = false;   //全部设置未选中状态
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (onlineDevicelist != null) {
            if (onlineDevicelist.size() != 0) {
                for (int i = 0; i < onlineDevicelist.size(); i++) {
                    AgentDevicesListBean cabinetDevicesList = new AgentDevicesListBean();
                    cabinetDevicesList.agentBinding = onlineDevicelist.get(i).getAgentBinding();
                    cabinetDevicesList.shopName = onlineDevicelist.get(i).getShopName();
                    cabinetDevicesList.id = onlineDevicelist.get(i).getId();
                    cabinetDevicesList.deviceId = onlineDevicelist.get(i).getDeviceId();
                    cabinetDevicesList.canBorrow = onlineDevicelist.get(i).getCanBorrow();
                    cabinetDevicesList.canReturn = onlineDevicelist.get(i).getCanReturn();
                    cabinetDevicesList.agentId = onlineDevicelist.get(i).getAgentId();
                    mlist.add(cabinetDevicesList);
                }
                // The page only advances on a non-empty reply. Example: with page 2, load-more
                // asks for "3"; 10 rows make page 3, while an empty reply keeps it at 2, so the
                // next pull asks for 3 again.
                page = page + 1;   //加载完成后+1
                //刷新适配器
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                showDialog(getResources().getString(R.string.noData), true);
            }
        } else {
            showDialog(getResources().getString(R.string.noData), true);
        }
        //延迟后隐藏刷新
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    /**
     * Replaces the list with a fresh page. Expects a non-null list and switches between the list
     * view and the empty view based on its size.
     */
    private void initDatas(List<AgentDeviceListBean> data) {
        mIdList.clear();
        all.setChecked(false);
        // Only a swipe refresh started the SwipeRefreshLayout spinner, so only that case stops it
        // here.
        if (type == 1) {
            srp.setRefreshing(false);
        }
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        //设备
        mlist.clear();
        if (data.size() != 0) {
            select.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                AgentDevicesListBean cabinetDevicesList = new AgentDevicesListBean();
                cabinetDevicesList.agentBinding = data.get(i).getAgentBinding();
                cabinetDevicesList.shopName = data.get(i).getShopName();
                cabinetDevicesList.id = data.get(i).getId();
                cabinetDevicesList.deviceId = data.get(i).getDeviceId();
                cabinetDevicesList.canBorrow = data.get(i).getCanBorrow();
                cabinetDevicesList.canReturn = data.get(i).getCanReturn();
                cabinetDevicesList.agentId = data.get(i).getAgentId();
                mlist.add(cabinetDevicesList);
            }
            // One adapter per view; onDestroyView nulls it so that a recreated view gets a new
            // adapter attached to the new rvList.
            if (adapter == null) {
                adapter = new OnlineAdapter(getActivity(), mlist);
                rvList.setAdapter(adapter);
            } else {
                //刷新适配器
                adapter.notifyDataSetChanged();
            }
            adapter.setOnButtonClickListener(this);
        } else {
            select.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErr() {
        // After 3 seconds, handler message 2 clears the token and sends the user to login.
        handler.sendEmptyMessageDelayed(2, 3000);
    }

    @Override
    public void agentSuccess() {
        showDialog(getString(R.string.SuccessfulRestart),true);
    }

    @Override
    public void deviceBindingSuccess() {
        mIdList.clear();  //清除选择标记数据
        all.setChecked(false);
        EventMeager meage = new EventMeager();
        meage.setDeviceSearch(key);
        EventBus.getDefault().post(meage);
    }

    @Override
    public void deviceRevokeAgent() {
        //刷新设备列表
        EventMeager meage = new EventMeager();
        meage.setDeviceSearch(key);
        EventBus.getDefault().post(meage);
    }


    @Override
    public void onPositiveButtonClick(int position, String deviceId, String getId) {
        if (position == 1) {           //租借操作
            Intent intent = new Intent(getActivity(), BatteryActivity.class);
            intent.putExtra("off", "off");
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        } else if (position == 2) {    //重启设备
            deviceIds = deviceId;
            types = 1;   //标记是重启设备
            showPopAll(getString(R.string.restartdevice));
        } else if (position == 3) {    //设备任务管理
            Intent intent = new Intent(getActivity(), DeviceDetailsActivity.class);
            intent.putExtra("id", getId);
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        } else if (position == 4) {
            // Request code 1 marks this as a single-device bind in onActivityResult.
            deviceIds = getId;
            startActivityForResult(new Intent(getActivity(), ChooseAgentActivity.class), 1);
        } else if (position == 5) {  //取消代理
            types = 2;
            deviceIds = deviceId;
            ids = getId;
            showPopAll(getString(R.string.cancelagency));
        }
    }

    /**
     * A new DialogUtils is made for each prompt, with this fragment as listener, so its confirm
     * button lands in the (int, String, AlertDialog) overload.
     */
    private void showPopAll(String tip) {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.setOnButtonClickListener(this);
        dialogUtils.showLogOut(getActivity(), tip);
    }

    @Override
    public void onPositiveButtonClick(int body, String pid, AlertDialog alertDialog) {
        if (types == 1) {        //重启设备
            presenter.agentRebootDevice(getActivity(), deviceIds);
        } else if (types == 2) {   //取消代理商
            presenter.deviceRevokeAgent(getActivity(), ids, deviceIds);
        } else if (types == 3) {       //单个设备绑定代理商
            if (agentId != null) {
                presenter.deviceBindingAgent(getActivity(), agentId, deviceIds);
            }
        } else if (types == 4) {   //批量设备绑定代理商
            if (agentId != null) {
                // Sends the selected ids from mIdList.
                presenter.batchDeviceBindingAgent(getActivity(), agentId, mIdList);
            }
        }
    }

    @Override
    public void onDownPullRefresh() {
        //下拉刷新
    }

    @Override
    public void onRefresh() {
        //下拉刷新
        type = 1;
        page = 1;
        presenter.initDevice(null, null, "0", "" + page, key, getType());
        network();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int posion, long id) {
        for (AgentDevicesListBean list : mlist) {
            if (mlist.get(posion).id == list.id) {
                list.isSelected = !list.isSelected;  //取反
                //点击
                if (mIdList.contains(list.id)) {
                    // Looks up the element's position first and removes by that position.
                    int index = mIdList.indexOf(list.id);
                    mIdList.remove(index);
                    all.setChecked(false);
                } else {
                    mIdList.add(list.id);
                    // The box is checked only when every row is selected. Example: with 3 rows and
                    // 2 selected, tapping the third makes both sizes 3.
                    if (mlist.size() == mIdList.size()) {
                        all.setChecked(true);
                    } else {
                        all.setChecked(false);
                    }
                }
            }
        }
        //刷新适配器
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.select, R.id.bindingAgent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select:   //全选
                selectAll();
                break;
            case R.id.bindingAgent:   //绑定代理
                bindingagent();
                break;
        }
    }

    private void bindingagent() {
        // A batch bind needs at least one selected row; request code 2 marks it as a batch in
        // onActivityResult.
        if (mIdList.size() == 0) {
            showDialog(getString(R.string.equipmentFirst), false);
        } else {
            Intent i = new Intent(getActivity(), ChooseAgentActivity.class);
            startActivityForResult(i, 2);
        }
    }

    /**
     * 全选方法
     */
    private void selectAll() {
        // Reads the checkbox before flipping it: unchecked selects every row, checked clears them,
        // and the last line then flips the box to match.
        if (!all.isChecked()) {
            mIdList.clear();
            for (AgentDevicesListBean cabinetDevicesList : mlist) {
                // 对所有条目的数据进行标记
                mIdList.add(cabinetDevicesList.id);
                cabinetDevicesList.isSelected = true;
            }
            //刷新适配器
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            mIdList.clear();
            for (AgentDevicesListBean cabinetDevicesList : mlist) {
                cabinetDevicesList.isSelected = false;
            }
            //刷新适配器
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        all.setChecked(!all.isChecked());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView then builds a new adapter instead of notifying one tied to the
        // destroyed list.
        adapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending dismiss, logout and spinner messages so they cannot run after the
        // fragment is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager meage) {
        if (meage != null && meage.getDeviceSearch() != null) {
            //初始化数据
            key = meage.getDeviceSearch();
            page = 1;
            type = 0;
            presenter.initDevice(null, null, "0", "" + page, key, getType());
            network();
        }
    }

    @Override
    public void onLoadingMore() {
        // While a swipe refresh is running, the load-more is skipped, because its reply would
        // reset the shared `type` and change how the other reply is handled.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        //上拉加载，页码在加载成功后再增加
        type = 2;
        // Asks for the next page without changing `page`; addData raises it only when rows come
        // back.
        presenter.initDevice(null, null, "0", "" + (page + 1), key, getType());
        network();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 means an agent was chosen. Request 1 leads to a single-device bind (types
        // 3) and request 2 to a bind of all selected devices (types 4).
        if (requestCode == 1 && resultCode == 1) {        //单个设备
            agentId = data.getStringExtra("agentId");
            if (agentId != null) {
                types = 3;
                showPopAll(getString(R.string.bindingagents));
            }
        } else if (requestCode == 2 && resultCode == 1) {  //批量设备
            agentId = data.getStringExtra("agentId");
            if (agentId != null) {
                types = 4;
                showPopAll(getString(R.string.bindingagents));
            }
        }
    }
}
