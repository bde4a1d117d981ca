/*
 * Shows a paged, selectable list of an agent's online devices and lets the user reboot, revoke,
 * open details or bind devices to an agent. Every load goes through OnlinePresenter.initDevice,
 * and the presenter answers through OnlineSuccess, onErr or the action-success callbacks. The
 * shared field type decides whether a result replaces the list or is appended to it, and page
 * tracks the last page loaded. Confirm dialogs keep the pending action in types, plus the ids it
 * needs, and the dialog's positive callback dispatches on it. Search keys and reload requests
 * arrive as EventMeager posts over EventBus, and a Handler times prompt dismissal, the login
 * redirect and the end of load-more.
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
import com.norvetra.charger.agent.inter.IOnline;
import com.norvetra.charger.agent.presenter.OnlinePresenter;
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
 * Acts as the presenter's view and as the listener for adapter row buttons, confirm dialogs, swipe
 * refresh, item taps and the list's own pull and load-more callbacks.
 */
public class OnlineFragment extends Fragment implements IOnline, OnlineAdapter.OnButtonClickListener, DialogUtils.OnButtonClickListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener {

    @BindView(R.id.tiperr)
    TextView tiperr;
    /**
     * Empty-state panel: initDatas shows it when a load returns no rows and hides it when rows
     * arrive.
     */
    @BindView(R.id.network)
    LinearLayout nodata;
    @BindView(R.id.refresh)
    TextView refresh;
    /**
     * Offline panel: network() shows it, and both initDatas and addData hide it again.
     */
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

    private View views;
    /**
     * Rows shown by the adapter; cleared and refilled in place, then followed by
     * notifyDataSetChanged.
     */
    private ArrayList<AgentDevicesListBean> mlist = new ArrayList<AgentDevicesListBean>();
    private OnlineAdapter adapter;
    /**
     * Last page loaded, starting at 1; load more requests page + 1, and addData increments page
     * only when that page brought rows.
     */
    private int page;
    private Unbinder bind;
    private OnlinePresenter presenter;
    private PromptDialog promptDialog;
    // 0: initial load, 1: pull-to-refresh, 2: load more
    private int type;
    /**
     * Ids of the selected rows, in selection order; batch binding sends this list, and its size
     * drives the select-all checkbox.
     */
    private ArrayList<Integer> mIdList = new ArrayList<Integer>();
    private String ids;
    // pending confirm action: 1 reboot, 2 revoke agent, 3 bind one device, 4 batch bind
    private int types;
    /**
     * Agent chosen in ChooseAgentActivity, read in onActivityResult.
     */
    private String agentId;
    /**
     * Current search key, sent with every load and replaced by search events.
     */
    private String key = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.online_fragment, container, false);
        // Must run before initView, which uses the bound views.
        bind = ButterKnife.bind(this, views);
        initView();
        return views;
    }

    public void setToken(String token) {

        SPUtils.putString(getActivity(), "token", token);
    }

    public String getType() {
        return SPUtils.getString(getActivity(), "type", "");
    }

    private void initView() {
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        presenter = new OnlinePresenter();
        presenter.attachView(this);

        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        page = 1;
        type = 0;
        // First page with type 0, so the result replaces the list.
        presenter.initDevice(null, null, "1", page + "", key, getType());
        rvList.setOnItemClickListener(this);
        tiperr.setText(R.string.noDevice);

        // The select-all bar stays hidden until a load returns rows.
        select.setVisibility(View.GONE);
        // Runs after the request is sent, so the offline panel covers the content until a
        // successful result hides it.
        network();


    }

    /**
     * Only hides content while offline. The success paths make the swipe layout visible and hide
     * the offline panel again.
     */
    private void network() {
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            networks.setVisibility(View.VISIBLE);
            srp.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDialog(String msg, boolean switchs) {

        // A dialog needs a live activity window, so the prompt is skipped for a missing or
        // finishing host.
        if (!(OnlineFragment.isLiving(getActivity()))) {
            return;
        }

        // One dialog is reused until handler message 1 dismisses it and nulls the field.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.setTvTip(msg + "", switchs);
        promptDialog.show();
        // Removing any pending dismiss restarts the 2-second timer: a second prompt shown 1.5 s
        // after the first still stays up for a full 2 s.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);

    }

    //判断activity是否正在运行
    public static boolean isLiving(Activity context) {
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

    @Override
    public void OnlineSuccess(List<AgentDeviceListBean> list) {
        // Type 0 (first load or new search) and type 1 (pull-to-refresh) replace the list, type 2
        // (load more) appends, and any other value ignores the result.
        if (type == 0) {
            initDatas(list);
        } else if (type == 1) {
            initDatas(list);
        } else if (type == 2) {
            addData(list);
        }

    }

    /**
     * Appends a load-more page after clearing the selection on every existing row. Each response
     * bean is copied into the adapter's bean type. Example: with page 1, load more asks for page
     * 2; if rows arrive, page becomes 2, and if the page is empty it stays 1, so the next load
     * more asks for page 2 again.
     */
    private void addData(List<AgentDeviceListBean> list) {
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        mIdList.clear();
        all.setChecked(false);
        for (AgentDevicesListBean bigUtilityCenterList : mlist) {
            bigUtilityCenterList.isSelected = false;
        }
        // Notifying here clears the checkmarks even when the new page brings no rows.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (list != null) {
            if (list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    AgentDevicesListBean bean = new AgentDevicesListBean();

                    bean.agentBinding = list.get(i).getAgentBinding();
                    bean.shopName = list.get(i).getShopName();
                    bean.id = list.get(i).getId();
                    bean.deviceId = list.get(i).getDeviceId();
                    bean.canBorrow = list.get(i).getCanBorrow();
                    bean.canReturn = list.get(i).getCanReturn();
                    bean.agentId = list.get(i).getAgentId();

                    mlist.add(bean);

                }
                page++;
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            } else {

                // An empty page only shows a no-data prompt; the existing rows and page are kept.
                showDialog(getResources().getString(R.string.noData), true);

            }
        } else {
            showDialog(getResources().getString(R.string.noData), true);

        }
        // The list footer's loading state ends 3 s later through handler message 3, whether or not
        // rows came.
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    /**
     * Replaces the whole list: the selection is reset and mlist is emptied before the new rows are
     * copied in.
     */
    private void initDatas(List<AgentDeviceListBean> list) {
        mIdList.clear();
        all.setChecked(false);
        // Only pull-to-refresh (type 1) started the swipe spinner, so only that case stops it.
        if (type == 1) {
            srp.setRefreshing(false);
        }
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        mlist.clear();
        if (list.size() != 0) {
            select.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);

            for (int i = 0; i < list.size(); i++) {
                AgentDevicesListBean bean = new AgentDevicesListBean();
                bean.agentBinding = list.get(i).getAgentBinding();
                bean.shopName = list.get(i).getShopName();
                bean.id = list.get(i).getId();
                bean.deviceId = list.get(i).getDeviceId();
                bean.canBorrow = list.get(i).getCanBorrow();
                bean.canReturn = list.get(i).getCanReturn();
                bean.agentId = list.get(i).getAgentId();
                mlist.add(bean);
            }
            // The adapter is created on the first non-empty result; later results only notify it.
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
        // After 3 s, handler message 2 clears the token and opens the login screen.
        handler.sendEmptyMessageDelayed(2, 3000);
    }

    @Override
    public void agentSuccess() {
        showDialog(getString(R.string.SuccessfulRestart), true);
    }

    @Override
    public void deviceBindingSuccess() {
        // Instead of reloading directly, it posts the current key as a search event; handleEvents
        // receives it here and reloads page 1, and any other subscriber gets it too.
        mIdList.clear();
        all.setChecked(false);
        EventMeager eventMeager = new EventMeager();
        eventMeager.setDeviceSearch(key);
        EventBus.getDefault().post(eventMeager);


    }

    @Override
    public void deviceRevokeAgent() {
        EventMeager eventMeager = new EventMeager();
        eventMeager.setDeviceSearch(key);
        EventBus.getDefault().post(eventMeager);


    }

    /**
     * Holds the device id, or for flag 4 the row id, that the pending confirm action applies to.
     */
    private String deviceIds = "";

    @Override
    public void onPositiveButtonClick(int flag, String deviceId, String id) {

        if (flag == 1) {
            Intent intent = new Intent(getActivity(), BatteryActivity.class);
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        } else if (flag == 2) {
            deviceIds = deviceId;
            types = 1;
            showPopAll(getString(R.string.restartdevice));
        } else if (flag == 3) {
            Intent intent = new Intent(getActivity(), DeviceDetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        } else if (flag == 4) {
            // For a single bind, the row id rather than the device id is kept, and
            // deviceBindingAgent receives it.
            deviceIds = id;
            Intent intent = new Intent(getActivity(), ChooseAgentActivity.class);
            startActivityForResult(intent, 1);
        } else if (flag == 5) {
            types = 2;
            deviceIds = deviceId;
            ids = id;
            showPopAll(getString(R.string.cancelagency));

        }


    }

    /**
     * Each confirmation uses a new DialogUtils; its positive button calls back into the
     * three-argument onPositiveButtonClick, which reads the types staged just before.
     */
    private void showPopAll(String string) {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.setOnButtonClickListener(this);
        dialogUtils.showLogOut(getActivity(), string);
    }

    @Override
    public void onPositiveButtonClick(int flag, String edone, AlertDialog dialog) {
        if (types == 1) {
            presenter.agentRebootDevice(getActivity(), deviceIds);
        } else if (types == 2) {
            presenter.deviceRevokeAgent(getActivity(), ids, deviceIds);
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

    @Override
    public void onRefresh() {
        // Type 1 with page reset to 1, so the first page replaces the list and stops the spinner.
        type = 1;
        page = 1;
        presenter.initDevice(null, null, "1", page + "", key, getType());
        network();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        for (AgentDevicesListBean bean : mlist) {
            if (mlist.get(position).id == bean.id) {
                bean.isSelected = !bean.isSelected;

                if (mIdList.contains(bean.id)) {
                    // Looking up the index first removes the entry by position, so an id value is
                    // never taken as a list index.
                    int indexOf = mIdList.indexOf(bean.id);
                    mIdList.remove(indexOf);
                    all.setChecked(false);
                } else {
                    mIdList.add(bean.id);

                    if (mlist.size() == mIdList.size()) {
                        all.setChecked(true);
                    } else {
                        all.setChecked(false);

                    }
                }
            }
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.bindingAgent, R.id.select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bindingAgent:
                bindingagent();
                break;
            case R.id.select:
                selectAll();
                break;
        }
    }

    /**
     * Batch binding needs at least one selected row; the chosen agent comes back in
     * onActivityResult with request code 2.
     */
    private void bindingagent() {
        if (mIdList.size() == 0) {
            showDialog(getString(R.string.equipmentFirst), false);
            return;
        }

        Intent intent = new Intent(getActivity(), ChooseAgentActivity.class);
        startActivityForResult(intent, 2);

    }

    /**
     * Reads the checkbox before toggling it: unchecked selects every row, rebuilding mIdList from
     * scratch so no id appears twice, and checked clears the whole selection.
     */
    private void selectAll() {
        if (!all.isChecked()) {

            mIdList.clear();
            for (AgentDevicesListBean bean : mlist) {

                mIdList.add(bean.id);
                bean.isSelected = true;

            }

            if (adapter != null)
                adapter.notifyDataSetChanged();


        } else {

            mIdList.clear();
            for (AgentDevicesListBean bean : mlist) {
                bean.isSelected = false;

            }
            if (adapter != null)
                adapter.notifyDataSetChanged();

        }

        // Toggled last, after the branch above has read the old state.
        all.setChecked(!all.isChecked());
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Dropping pending messages stops a delayed dismiss, login redirect or footer update from
        // running on a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager event) {
        if (event == null) {
            return;
        }

        if (event.getDeviceSearch() != null) {
            key = event.getDeviceSearch();
            page = 1;
            type = 0;
            presenter.initDevice(null, null, "1", page + "", key, getType());
            network();

        }
    }

    @Override
    public void onLoadingMore() {
        // Ignored while a swipe refresh is running, so an appended page cannot mix with a
        // replacing load; the footer is closed at once.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        // page itself is not changed here; addData advances it only when rows arrive.
        int pages = page + 1;
        type = 2;
        presenter.initDevice(null, null, "1", pages + "", key, getType());
        network();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the single-row bind started by flag 4, and request code 2 is the batch
        // bind; both accept only result code 1.
        if (requestCode == 1 && resultCode == 1) {

            agentId = data.getStringExtra("agentId");
            // With no agent chosen, nothing is staged and no confirmation is shown.
            if (agentId == null) {
                return;
            }
            types = 3;
            showPopAll(getString(R.string.bindingagents));
        } else if (requestCode == 2 && resultCode == 1) {
            agentId = data.getStringExtra("agentId");
            if (agentId == null) {
                return;
            }
            types = 4;
            showPopAll(getString(R.string.bindingagents));
        }
    }

    // 1: dismiss prompt, 2: token expired, go to login, 3: finish load-more
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    // Nulling the field makes the next showDialog build a fresh dialog.
                    promptDialog = null;
                }

            } else if (msg.what == 2) {
                // Clears the stored token, opens login and posts a finish event to EventBus
                // subscribers.
                setToken("");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            } else if (msg.what == 3) {

                // The null check guards against a view field that unbind has cleared.
                if (rvList != null)
                    rvList.onRefreshComplete();
            }

        }
    };


}
