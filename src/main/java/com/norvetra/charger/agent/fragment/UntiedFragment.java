/*
 * Shows an agent's device list with paging, pull-to-refresh, multi-selection, and actions that
 * reboot a device, revoke its agent or bind devices to an agent. The fragment is the view of
 * UntiedPresenter: it requests pages with initDevice and receives them in OnlineSuccess, where the
 * field type (0 first load or search, 1 swipe refresh, 2 load more) decides whether the list is
 * replaced or appended. All confirmation dialogs share one callback, so the field types is set
 * just before each dialog to choose the presenter call it makes. Binding and revoke successes post
 * an EventBus search event that this fragment also receives, which reloads the first page with the
 * current key.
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
import com.norvetra.charger.agent.inter.IUntied;
import com.norvetra.charger.agent.presenter.UntiedPresenter;
import com.norvetra.charger.agent.utils.CommonUtil;
import com.norvetra.charger.bean.EventMeager;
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
 * 代理
 */

public class UntiedFragment extends Fragment implements IUntied, OnlineAdapter.OnButtonClickListener,
        DialogUtils.OnButtonClickListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,
        PullToRefreshListView.OnRefreshListener {


    /**
     * Single reused prompt; handler message 1 closes it and nulls it, so the next showDialog
     * builds a new one.
     */
    private PromptDialog promptDialog;
    private UntiedPresenter presenter;
    /**
     * Search text sent with every page request; starts empty and is replaced by EventBus search
     * events.
     */
    private String key;
    private Handler handler;
    /**
     * Device id, or the adapter's ids for agent choice, held between an adapter button and the
     * confirmed dialog or agent picker result.
     */
    private String deviceIds = "";
    /**
     * Ids of the selected rows, kept in step with each row's isSelected flag and with the
     * select-all CheckBox.
     */
    private ArrayList<Integer> mIdList;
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
    @BindView(R.id.all)
    CheckBox all;
    @BindView(R.id.bindingAgent)
    TextView bindingAgent;
    /**
     * page is the last page loaded and starts at 1. types selects the action of the shared confirm
     * callback: 1 reboot, 2 revoke agent, 3 bind one device, 4 bind the selected devices.
     */
    private int page, types;
    private ArrayList<AgentDevicesListBean> mlist;
    /**
     * Kind of request in flight: 0 first load or search, 1 swipe refresh, 2 load more;
     * OnlineSuccess reads it.
     */
    private int type;
    private OnlineAdapter adapter;
    private String ids;
    /**
     * Agent chosen in ChooseAgentActivity; the bind calls are skipped while it is null.
     */
    private String agentId;
    private View views;

    public UntiedFragment() {
        mlist = new ArrayList();
        mIdList = new ArrayList();
        key = "";
        // 1: close the prompt, 2: back to login, 3: end the list refresh
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (promptDialog != null) {
                        promptDialog.dismiss();
                        promptDialog = null;
                    }
                } else if (msg.what == 2) {
                    // The stored token is cleared before login opens, then an EventMeager with
                    // finishs set to "finish" is posted to every EventBus subscriber.
                    setToken("");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    EventMeager meager = new EventMeager();
                    meager.setFinishs("finish");
                    EventBus.getDefault().post(meager);
                } else if (msg.what == 3) {
                    if (rvList != null) {
                        rvList.onRefreshComplete();
                    }
                }
            }
        };
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.untied_fragment, container, false);
        // Views must be bound before initView, which uses srp, rvList and select.
        bind = ButterKnife.bind(this, views);
        initView();
        return views;
    }

    /**
     * User type saved in shared preferences and sent with each device request; an empty string if
     * none is saved.
     */
    public String getType() {
        return SPUtils.getString(getActivity(), "type", "");
    }


    public void setToken(String token) {
        SPUtils.putString(getActivity(), "token", token);
    }

    private void initView() {
        // Guarded because onCreateView can run again for the same instance while unregistering
        // happens only in onDestroy, and EventBus rejects a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        select.setVisibility(View.GONE);
        presenter = new UntiedPresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        page = 1;
        type = 0;
        // First page request; its result arrives in OnlineSuccess with type 0.
        presenter.initDevice(null, "0", null, page + "", key, getType());
        rvList.setOnItemClickListener(this);
        tiperr.setText(R.string.noDevice);
        network();
    }

    private void network() {
        // Only acts when offline. A later successful load shows srp and hides the offline panel
        // again.
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            networks.setVisibility(View.VISIBLE);
            srp.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDialog(String tip, boolean state) {
        // Nothing is shown when the activity is null or finishing.
        if (!isLiving(getActivity())) return;
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.setTvTip(tip + "", state);
        promptDialog.show();
        // An open dialog is reused with new text. Every call replaces any pending close with its
        // own, 2 s later.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * True only for a non-null activity that is not finishing; otherwise logs the reason and
     * returns false.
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
    public void OnlineSuccess(List<AgentDeviceListBean> bean) {
        if (type == 0) {
            initDatas(bean);
        } else if (type == 1) {
            initDatas(bean);
        } else if (type == 2) {
            addData(bean);
        }
    }

    /**
     * Unchecks every row and the select-all box before appending, so each new page starts with
     * nothing selected. page advances only when rows arrive: with page 1, onLoadingMore asks for
     * "2", and 5 returned rows make page 2, so the next request is "3". An empty or null result
     * keeps page at 1 and shows the no-data prompt.
     */
    private void addData(List<AgentDeviceListBean> bean) {
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        mIdList.clear();
        all.setChecked(false);
        for (AgentDevicesListBean allDevice : mlist) {
            allDevice.isSelected = false;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (bean != null) {
            if (bean.size() != 0) {
                for (int i = 0; i < bean.size(); i++) {
                    AgentDevicesListBean alls = new AgentDevicesListBean();
                    alls.agentBinding = bean.get(i).getAgentBinding();
                    alls.shopName = bean.get(i).getShopName();
                    alls.id = bean.get(i).getId();
                    alls.deviceId = bean.get(i).getDeviceId();
                    alls.canBorrow = bean.get(i).getCanBorrow();
                    alls.canReturn = bean.get(i).getCanReturn();
                    alls.agentId = bean.get(i).getAgentId();
                    mlist.add(alls);
                }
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
        // Ends the list's load-more indicator 3 s later through handler message 3.
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    /**
     * Replaces all rows with the result. Unlike addData it leaves page unchanged, because every
     * caller sets page to 1 before requesting.
     */
    private void initDatas(List<AgentDeviceListBean> bean) {
        mIdList.clear();
        all.setChecked(false);
        // Only a swipe refresh turns on the SwipeRefreshLayout spinner, so only type 1 stops it.
        if (type == 1) {
            srp.setRefreshing(false);
        }
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        mlist.clear();
        if (bean.size() != 0) {
            select.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            for (int i = 0; i < bean.size(); i++) {
                AgentDevicesListBean alls = new AgentDevicesListBean();
                alls.agentBinding = bean.get(i).getAgentBinding();
                alls.shopName = bean.get(i).getShopName();
                alls.id = bean.get(i).getId();
                alls.deviceId = bean.get(i).getDeviceId();
                alls.canBorrow = bean.get(i).getCanBorrow();
                alls.canReturn = bean.get(i).getCanReturn();
                alls.agentId = bean.get(i).getAgentId();
                mlist.add(alls);
            }
            // The adapter is built once over mlist; later loads refill mlist and notify the
            // adapter.
            if (adapter == null) {
                adapter = new OnlineAdapter(getActivity(), mlist);
                rvList.setAdapter(adapter);
            } else {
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
        // Failed request: after 2 s, handler message 2 clears the token and sends the user to
        // login.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void agentSuccess() {
        showDialog(getString(R.string.SuccessfulRestart), true);
    }

    @Override
    public void deviceBindingSuccess() {
        // Clears the batch selection, then posts the current key as a search; handleEvents here
        // receives it and reloads page 1 so the new bindings show.
        mIdList.clear();
        all.setChecked(false);
        EventMeager meager = new EventMeager();
        meager.setDeviceSearch(key);
        EventBus.getDefault().post(meager);
    }

    @Override
    public void deviceRevokeAgent() {
        // Same reload as after binding; initDatas clears the selection when the page arrives.
        EventMeager meager = new EventMeager();
        meager.setDeviceSearch(key);
        EventBus.getDefault().post(meager);
    }

    @Override
    public void onPositiveButtonClick(int type, String deviceId, String ids) {
        if (type == 1) {
            Intent intent = new Intent(getActivity(), BatteryActivity.class);
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        } else if (type == 2) {
            this.deviceIds = deviceId;
            this.types = 1;
            showPopAll(getString(R.string.restartdevice));
        } else if (type == 3) {
            Intent intent = new Intent(getActivity(), DeviceDetailsActivity.class);
            intent.putExtra("id", ids);
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        } else if (type == 4) {
            this.deviceIds = ids;
            startActivityForResult(new Intent(getActivity(), ChooseAgentActivity.class), 1);
        } else if (type == 5) {
            this.types = 2;
            this.deviceIds = deviceId;
            this.ids = ids;
            showPopAll(getString(R.string.cancelagency));
        }
    }

    /**
     * A new DialogUtils is made each time; its confirm button calls the three-argument
     * onPositiveButtonClick below.
     */
    private void showPopAll(String str) {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.setOnButtonClickListener(this);
        dialogUtils.showLogOut(getActivity(), str);
    }

    @Override
    public void onPositiveButtonClick(int sp, String ids, AlertDialog dialog) {
        if (types == 1) {
            presenter.agentRebootDevice(getActivity(), deviceIds);
        } else if (types == 2) {
            presenter.deviceRevokeAgent(getActivity(), this.ids, deviceIds);
        } else if (types == 3) {
            if (agentId != null)
                presenter.deviceBindingAgent(getActivity(), agentId, deviceIds);
        } else if (types == 4) {
            if (agentId != null)
                presenter.batchDeviceBindingAgent(getActivity(), agentId, mIdList);
        }
    }

    @Override
    public void onDownPullRefresh() {

    }

    /**
     * Swipe refresh reloads page 1 with type 1, so initDatas stops the spinner.
     */
    @Override
    public void onRefresh() {
        type = 1;
        page = 1;
        presenter.initDevice(null, "0", null, page + "", key, getType());
        network();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (AgentDevicesListBean alls : mlist) {
            if (mlist.get(position).id == alls.id) {
                alls.isSelected = !alls.isSelected;
                if (mIdList.contains(alls.id)) {
                    int indexOf = mIdList.indexOf(alls.id);
                    mIdList.remove(indexOf);
                    all.setChecked(false);
                } else {
                    mIdList.add(alls.id);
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
            case R.id.select:
                selectAll();
                break;
            case R.id.bindingAgent:
                bindingagent();
                break;
        }
    }

    /**
     * Batch binding needs a selection; with one, the agent picker opens with request code 2.
     */
    private void bindingagent() {
        if (mIdList.size() == 0) {
            showDialog(getString(R.string.equipmentFirst), false);
        } else {
            Intent intent = new Intent(getActivity(), ChooseAgentActivity.class);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Reads the box before changing it: unchecked selects every row and checked clears them all,
     * then the box is flipped to match.
     */
    private void selectAll() {
        if (!all.isChecked()) {
            mIdList.clear();
            for (AgentDevicesListBean allDevice : mlist) {
                mIdList.add(allDevice.id);
                allDevice.isSelected = true;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            mIdList.clear();
            for (AgentDevicesListBean allDevice : mlist) {
                allDevice.isSelected = false;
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
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        // Removing pending messages keeps a delayed close, login redirect or refresh end from
        // running after destruction.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager number) {
        if (number != null && number.getDeviceSearch() != null) {
            key = number.getDeviceSearch();
            page = 1;
            type = 0;
            presenter.initDevice(null, "0", null, page + "", key, getType());
            network();
        }
    }

    @Override
    public void onLoadingMore() {
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        int i = page + 1;
        type = 2;
        presenter.initDevice(null, "0", null, i + "", key, getType());
        network();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
