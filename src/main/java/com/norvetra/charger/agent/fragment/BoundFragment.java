/*
 * Shows an agent's device list with swipe-to-refresh, pull-up paging and multi-select, and drives
 * device actions (reboot, revoke agent, single and batch agent binding) through BoundPresenter,
 * which calls back into the IBound methods here. Each list request records in the field type
 * whether the reply should replace the list or append to it, and OnlineSuccess dispatches on that
 * value. Confirmed actions take two steps: a row button or an agent pick stores the target ids and
 * an action code in types, then the shared confirmation dialog's positive callback runs the
 * matching presenter call. A successful bind or revoke posts a search event that this same
 * fragment receives and uses to reload page one. A Handler delays dialog dismissal, logout and the
 * end of the pull-up animation.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.norvetra.charger.agent.inter.IBound;
import com.norvetra.charger.agent.presenter.BoundPresenter;
import com.norvetra.charger.agent.utils.CommonUtil;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.DialogUtils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to row buttons from OnlineAdapter, the confirm dialog, both refresh widgets and row
 * taps; the two onPositiveButtonClick overloads come from different interfaces and are told apart
 * by their parameter lists.
 */
public class BoundFragment extends Fragment implements IBound, OnlineAdapter.OnButtonClickListener,
        DialogUtils.OnButtonClickListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener {
    private View views;
    private Unbinder bind;
    @BindView(R.id.tiperr)
    TextView tiperr;
    @BindView(R.id.network)
    LinearLayout nodata;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.networks)
    LinearLayout networks;
    @BindView(R.id.rv_list)
    PullToRefreshListView rvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srp;
    @BindView(R.id.select)
    LinearLayout select;
    @BindView(R.id.bindingAgent)
    TextView bindingAgent;
    //全选
    @BindView(R.id.all)
    CheckBox all;
    /**
     * Last page that loaded rows; load-more asks for page + 1 and only addData advances it, so an
     * empty page is asked for again next time. E.g. page 1 requests "2", five rows arrive, page
     * becomes 2, and the next request is "3".
     */
    private int page;
    /**
     * How the pending list reply is applied: 0 for first load or search, 1 for swipe refresh (also
     * stops the spinner), 2 for load more (appends).
     */
    private int type;
    private BoundPresenter presenter;

    private PromptDialog promptDialog;
    private ArrayList<AgentDevicesListBean> mlist = new ArrayList<>();
    private OnlineAdapter adapter;
    /**
     * Search text from the last deviceSearch event, sent with every list request so refresh and
     * paging stay within the current search.
     */
    private String key = "";
    /**
     * Message 1 dismisses the prompt dialog, 2 logs out, 3 ends the pull-to-refresh animation; all
     * pending messages are dropped in onDestroy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    // Nulled so the next showDialog builds a fresh dialog.
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                // Clears the saved token before opening the login screen, then broadcasts an
                // EventMeager with finishs set to "finish" to other EventBus subscribers.
                setToken("");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            } else if (msg.what == 3) {
                if (rvList != null) {
                    rvList.onRefreshComplete();
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.bound_fragment, container, false);
        bind = ButterKnife.bind(this, views);
        //加载视图
        initView();
        return views;
    }

    /**
     * Reads the stored "type" preference string, unrelated to the type field; it is passed to
     * every list request.
     */
    public String getType() {
        return SPUtils.getString(getActivity(), "type", "");
    }

    public void setToken(String token) {
        SPUtils.putString(getActivity(), "token", token);
    }

    /**
     * 初始化
     */
    private void initView() {
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // on this instance while it is still registered, since unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new BoundPresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        page = 1;
        type = 0;
        // First load: page 1 with type 0, so the reply replaces the list.
        presenter.initDevice(null, "1", null, "" + page, key, getType());
        rvList.setOnItemClickListener(this);
        tiperr.setText(R.string.noDevice);
        select.setVisibility(View.GONE);
        // Checked after the request is sent; when offline it replaces the list area with the
        // no-network panel.
        network();

    }

    /**
     * 网络
     */
    private void network() {
        // Only hides views when offline and never undoes that itself; initDatas and addData show
        // srp and hide networks again.
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            networks.setVisibility(View.VISIBLE);
            srp.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDialog(String message, boolean flag) {
        if (!isLiving(getActivity())) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.setTvTip(message + "", flag);
        promptDialog.show();
        // Cancelling the pending dismissal restarts the two-second timer, so a message shown
        // within that window stays up its full time instead of being closed by the earlier timer.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * activity生命周期处理
     * <p>
     * 这是Activity的一个扩展工具方法，用来判断当前Activity是否已经被销毁或正在销毁。如果该方法返回true代表当前Activity还活着，
     * 如果返回false代表当前Activity已经失效。一定不要缺少isFinishing这个判断
     *
     * @param activity
     * @return 返回true代表当前Activity还活着，如果返回false代表当前Activity已经失效
     */
    public static boolean isLiving(Activity activity) {
        if (activity == null) {
            Log.d("wisely", "activity == null");
            return false;
        }
        if (activity.isFinishing()) {
            Log.d("wisely", "activity is finishing");
            return false;
        }
        return true;
    }

    @Override
    public void OnlineSuccess(List<AgentDeviceListBean> results) {
        // Types 0 and 1 both rebuild the list; any other value besides 2 is ignored.
        if (type == 0) {
            initDatas(results);
        } else if (type == 1) {
            initDatas(results);
        } else if (type == 2) {
            addData(results);
        }
    }

    private void addData(List<AgentDeviceListBean> results) {
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        // Selection is reset before appending, so selected ids never span pages and the all box
        // starts unchecked.
        mIdList.clear();
        all.setChecked(false);
        for (AgentDevicesListBean bean : mlist) {
            bean.isSelected = false;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (results != null) {
            if (results.size() != 0) {
                for (int i = 0; i < results.size(); i++) {
                    // Copies each result into the item type the adapter reads, which also carries
                    // the isSelected flag.
                    AgentDevicesListBean list = new AgentDevicesListBean();
                    list.agentBinding = results.get(i).getAgentBinding();
                    list.shopName = results.get(i).getShopName();
                    list.id = results.get(i).getId();
                    list.deviceId = results.get(i).getDeviceId();
                    list.canBorrow = results.get(i).getCanBorrow();
                    list.canReturn = results.get(i).getCanReturn();
                    list.agentId = results.get(i).getAgentId();
                    mlist.add(list);
                }
                // Advanced only when rows arrive, keeping page equal to the last page actually
                // shown.
                page++;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                showDialog(getResources().getString(R.string.noData), true);
            }
        } else {
            showDialog(getResources().getString(R.string.noData), true);
        }

        // Ends the pull-up footer three seconds later on every path, including an empty page.
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    private void initDatas(List<AgentDeviceListBean> results) {
        // A full reload drops any selection because the selected ids may no longer be in the list.
        mIdList.clear();
        all.setChecked(false);
        if (type == 1) {
            srp.setRefreshing(false);
        }
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        // Cleared and refilled in place because the adapter holds this same list object, so
        // notifyDataSetChanged suffices once the adapter exists.
        mlist.clear();
        if (results.size() != 0) {
            select.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            for (int i = 0; i < results.size(); i++) {
                AgentDevicesListBean list = new AgentDevicesListBean();
                list.agentBinding = results.get(i).getAgentBinding();
                list.shopName = results.get(i).getShopName();
                list.id = results.get(i).getId();
                list.deviceId = results.get(i).getDeviceId();
                list.canBorrow = results.get(i).getCanBorrow();
                list.canReturn = results.get(i).getCanReturn();
                list.agentId = results.get(i).getAgentId();
                mlist.add(list);
            }
            // The adapter is created on the first non-empty reply; until then rvList has none.
            if (adapter == null) {
                adapter = new OnlineAdapter(getActivity(), mlist);
                rvList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.setOnButtonClickListener(this);
        } else {
            // An empty reply hides the list and the select-all bar and shows the no-device text
            // set in initView.
            select.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErr() {
        /**
         * 3s回到登录界面
         */
        handler.sendEmptyMessageDelayed(2, 3000);
    }

    @Override
    public void agentSuccess() {
        showDialog(getString(R.string.SuccessfulRestart), true);
    }

    /**
     * Clears the batch selection, then posts the current search key; handleEvents on this fragment
     * receives it and reloads page 1, so the list reflects the new binding.
     */
    @Override
    public void deviceBindingSuccess() {
        mIdList.clear();
        all.setChecked(false);
        EventMeager eventMeager = new EventMeager();
        eventMeager.setDeviceSearch(key);
        EventBus.getDefault().post(eventMeager);
    }

    /**
     * Same reload path as a successful binding, without touching the selection.
     */
    @Override
    public void deviceRevokeAgent() {
        EventMeager eventMeager = new EventMeager();
        eventMeager.setDeviceSearch(key);
        EventBus.getDefault().post(eventMeager);
    }

    /**
     * Device id (or, for button code 4, the row's agentBinding value) that the pending confirmed
     * action applies to.
     */
    private String deviceIds = "";

    /**
     * 电量调配，重启设备，设备详情，绑定/撤销代理商
     */
    @Override
    public void onPositiveButtonClick(int type, String id, String agentBinding) {
        // The parameter type is the row button code and shadows the field type; codes 2 and 5 only
        // store state and ask for confirmation, while 4 first opens the agent picker.
        if (type == 1) {
            //电量调配详情
            Intent intent = new Intent(getActivity(), BatteryActivity.class);
            intent.putExtra("deviceId", id);
            startActivity(intent);
        } else if (type == 2) {
            //重启
            deviceIds = id;
            // Action code read later by the dialog callback.
            this.types = 1;
            showPopAll(getString(R.string.restartdevice));
        } else if (type == 3) {
            //设备详情
            Intent intent = new Intent(getActivity(), DeviceDetailsActivity.class);
            intent.putExtra("id", agentBinding);
            intent.putExtra("deviceId", id);
            startActivity(intent);
        } else if (type == 4) {
            //绑定代理商
            deviceIds = agentBinding;
            Intent intent = new Intent(getActivity(), ChooseAgentActivity.class);
            startActivityForResult(intent, 1);
        } else if (type == 5) {
            //撤销代理商
            this.types = 2;
            deviceIds = id;
            // For revoke, ids gets the row's agentBinding and deviceIds the device id; the
            // presenter receives them in that order.
            ids = agentBinding;
            showPopAll(getString(R.string.cancelagency));
        }
    }

    /**
     * Each confirmation uses a new DialogUtils whose positive button calls back
     * onPositiveButtonClick(int, String, AlertDialog) here.
     */
    private void showPopAll(String s) {
        DialogUtils utils = new DialogUtils();
        utils.setOnButtonClickListener(this);
        utils.showLogOut(getActivity(), s);
    }

    /**
     * Pending confirmed action: 1 reboot, 2 revoke agent, 3 bind one device, 4 bind all selected
     * devices; set just before showPopAll.
     */
    private int types;
    private String ids;
    /**
     * Agent chosen in ChooseAgentActivity; it stays set after use, and a null pick shows no
     * confirmation.
     */
    private String agentId = null;

    @Override
    public void onPositiveButtonClick(int types, String content, AlertDialog alertDialog) {
        // Dispatches on the field types, not the parameter of the same name.
        if (this.types == 1) {
            presenter.agentRebootDevice(getActivity(), deviceIds);
        } else if (this.types == 2) {
            presenter.deviceRevokeAgent(getActivity(), ids, deviceIds);
        } else if (this.types == 3) {
            if (agentId != null) {
                presenter.deviceBindingAgent(getActivity(), agentId, deviceIds);
            }
        } else if (this.types == 4) {
            if (agentId != null) {
                presenter.batchDeviceBindingAgent(getActivity(), agentId, mIdList);
            }
        }
    }


    @Override
    public void onDownPullRefresh() {

    }

    @Override
    public void onRefresh() {
        // Type 1 tells initDatas to stop the swipe spinner when the reply arrives.
        type = 1;
        page = 1;
        presenter.initDevice(null, "1", null, "" + page, key, getType());
        network();
    }


    /**
     * Ids of selected rows in selection order, kept in step with each item's isSelected flag and
     * sent whole for batch binding.
     */
    private ArrayList<Integer> mIdList = new ArrayList<>();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (AgentDevicesListBean bean : mlist) {
            // Matches by id rather than by reference, so every item sharing the tapped row's id is
            // toggled.
            if (mlist.get(position).id == bean.id) {
                bean.isSelected = !bean.isSelected;
                if (mIdList.contains(bean.id)) {
                    // Removes the entry by the position indexOf found.
                    int locationItem = mIdList.indexOf(bean.id);
                    mIdList.remove(locationItem);
                    all.setChecked(false);
                } else {
                    mIdList.add(bean.id);
                    // The all box turns checked only when every loaded row is selected; e.g. with
                    // 3 rows, selecting the third makes both sizes 3.
                    if (mlist.size() == mIdList.size()) {
                        all.setChecked(true);
                    } else {
                        all.setChecked(false);
                    }
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.select, R.id.bindingAgent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bindingAgent:
                //绑定代理商
                bindingagent();
                break;
            case R.id.select:
                //全选
                selectAll();
                break;
        }
    }

    private void bindingagent() {
        // Batch binding needs at least one selected device; otherwise a prompt is shown and no
        // agent picker opens.
        if (mIdList.size() == 0) {
            showDialog(getString(R.string.equipmentFirst), false);
        } else {
            Intent intent = new Intent(getActivity(), ChooseAgentActivity.class);
            // Request code 2 marks the batch path in onActivityResult, as 1 marks the
            // single-device path.
            startActivityForResult(intent, 2);
        }
    }

    private void selectAll() {
        // The box still shows its state before this click, so unchecked means select everything
        // and checked means clear; it is flipped at the end to match.
        if (!all.isChecked()) {
            mIdList.clear();
            for (AgentDevicesListBean bean : mlist) {
                mIdList.add(bean.id);
                bean.isSelected = true;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            mIdList.clear();
            for (AgentDevicesListBean bean : mlist) {
                bean.isSelected = false;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        all.setChecked(!all.isChecked());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending dismiss, logout or pull-complete message so none runs after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; only events carrying a deviceSearch value trigger a reload,
     * which resets to page 1 and replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager eventMeager) {
        if (eventMeager != null) {
            if (eventMeager.getDeviceSearch() != null) {
                key = eventMeager.getDeviceSearch();
                page = 1;
                type = 0;
                presenter.initDevice(null, "1", null, "" + page, key, getType());
                network();
            }
        }
    }

    @Override
    public void onLoadingMore() {
        // A running swipe refresh takes priority; the pull-up is closed without requesting another
        // page.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        // The page counter itself advances only in addData once rows arrive.
        int pages = page + 1;
        type = 2;
        presenter.initDevice(null, "1", null, "" + pages, key, getType());
        network();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 with an agentId starts the confirm step; other results leave types
        // unchanged and show nothing.
        if (requestCode == 1 && resultCode == 1) {
            agentId = data.getStringExtra("agentId");
            if (agentId != null) {
                this.types = 3;
                showPopAll(getString(R.string.bindingagents));
            }
        } else if (requestCode == 2 && resultCode == 1) {
            agentId = data.getStringExtra("agentId");
            if (agentId != null) {
                this.types = 4;
                showPopAll(getString(R.string.bindingagents));
            }
        }
    }
}
