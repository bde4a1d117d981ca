/*
 * Shows a paged list of agent orders fetched through TimeOutPresenter with a fixed "8" argument,
 * and supports swipe refresh, load-more and keyword search arriving over EventBus. Before each
 * request the fragment sets `type` (0 for the first load or a search, 1 for swipe refresh, 2 for
 * load-more) and `page`. agentList reads `type` to either replace the list (initDatas) or append
 * to it (addData). A Handler does the delayed work: message 1 closes the prompt dialog, 2 clears
 * the token and opens login, and 3 ends the load-more footer. EventBus registration happens in
 * initView and is removed in onDestroy.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.agent.activity.AgentOrderDetailsActivity;
import com.norvetra.charger.agent.activity.BatteryActivity;
import com.norvetra.charger.agent.activity.DeviceDetailsActivity;
import com.norvetra.charger.agent.adapter.OnlineAdapter;
import com.norvetra.charger.agent.adapter.OrderManageMentAdapter;
import com.norvetra.charger.agent.bean.AgentOrderListBean;
import com.norvetra.charger.agent.inter.ITimeOut;
import com.norvetra.charger.agent.presenter.TimeOutPresenter;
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

public class TimeOutFragment extends Fragment implements ITimeOut, OnlineAdapter.OnButtonClickListener, DialogUtils.OnButtonClickListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener {

    private Unbinder bind;
    private View views;
    private PromptDialog promptDialog;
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
    private TimeOutPresenter presenter;
    /**
     * The adapter holds this same list instance, so it is changed in place (cleared, refilled or
     * appended) and then notifyDataSetChanged is called rather than swapping the list.
     */
    private ArrayList<AgentOrderListBean> mlist = new ArrayList<>();
    private OrderManageMentAdapter adapter;
    /**
     * Last page that was successfully shown. Load-more requests page + 1, and only addData
     * advances it, and only when the result is non-empty.
     */
    private int page;
    /**
     * Search keyword sent with every request. It stays in effect for later refreshes and
     * load-mores until another search event replaces it.
     */
    private String key = "";
    /**
     * Request mode that agentList uses to route the reply: 0 and 1 replace the list, 2 appends,
     * and any other value is ignored.
     */
    private int type;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.time_out_fragment, container, false);
        // Binding must come before initView, which uses srp, rvList, tiperr and the panels.
        bind = ButterKnife.bind(this, views);
        initView();
        return views;
    }

    /**
     * Stores the token in shared preferences. Handler message 2 passes "" to clear it before
     * sending the user to login.
     */
    public void setToken(String token) {
        SPUtils.putString(getActivity(), "token", token);
    }

    private void initView() {
        // onCreateView can run again for the same fragment instance, and registering twice with
        // EventBus throws, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new TimeOutPresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        page = 1;
        type = 0;
        // Initial load: page "1", type 0, keyword "".
        presenter.agentOrderList(null, "8", page + "", getType(), key);
        rvList.setOnItemClickListener(this);
        tiperr.setText(R.string.notransaction);
        network();
        // This lambda replaces the listener set just above. It opens order details using the
        // tapped position as an index into mlist.
        rvList.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent(getActivity(), AgentOrderDetailsActivity.class);
            intent.putExtra("orderSn", mlist.get(i).getOrderSn() + "");
            startActivity(intent);

        });

    }

    /**
     * Returns the string "type" preference, or "" when unset; this is unrelated to the int `type`
     * field.
     */
    public String getType() {
        return SPUtils.getString(getActivity(), "type", "");
    }

    private void network() {
        // This only hides the content when offline. initDatas and addData show it again and hide
        // the offline panel.
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            networks.setVisibility(View.VISIBLE);
            srp.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void showDialog(String dialog, boolean isAble) {
        if (!isLiving(getActivity()))
            return;
        if (promptDialog == null)
            promptDialog = new PromptDialog(getActivity());
        promptDialog.setTvTip(dialog + "", isAble);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void onPositiveButtonClick(int position, String deviceId, AlertDialog mCustomDialog) {
    }

    /**
     * Returns false for a null or finishing activity, so no dialog is shown on a window that is
     * going away.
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
    public void agentList(List<AgentOrderListBean> agentOrderListBeans) {
        if (type == 0) {
            initDatas(agentOrderListBeans);
        } else if (type == 1) {
            initDatas(agentOrderListBeans);
        } else if (type == 2) {
            addData(agentOrderListBeans);
        }
    }

    /**
     * Appends a page for load-more. A null or empty result shows the noData prompt and leaves
     * `page` unchanged, so the next load-more asks for the same page again. Example: page 2 shown,
     * page 3 is requested, 10 rows come back, so mlist grows by 10 and page becomes 3.
     */
    private void addData(List<AgentOrderListBean> agentOrderListBeans) {
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        if (agentOrderListBeans != null) {
            if (agentOrderListBeans.size() != 0) {
                mlist.addAll(agentOrderListBeans);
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
        // Posted whether or not data arrived, so the loading footer always closes 3 s later.
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    /**
     * Replaces the list contents. The argument must be non-null because size() is called on it
     * directly. The adapter is created on the first non-empty result; later results only notify
     * it.
     */
    private void initDatas(List<AgentOrderListBean> agentOrderListBeans) {
        // Only a swipe refresh (type 1) has a spinner showing that needs stopping.
        if (type == 1) {
            srp.setRefreshing(false);
        }
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        // The clear happens before the size check, so an empty result also empties the shown list.
        mlist.clear();
        if (agentOrderListBeans.size() != 0) {
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            mlist.addAll(agentOrderListBeans);
            if (adapter == null) {
                adapter = new OrderManageMentAdapter(getActivity(), mlist);
                rvList.setAdapter(adapter);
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
        // Starts the logout flow (message 2) after 2 s.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void onPositiveButtonClick(int position, String deviceId, String title) {
        // Position 1 opens the battery screen. Position 2 keeps the device id and asks for a
        // restart confirmation. Position 3 opens device details, with `title` passed as "id".
        if (position == 1) {
            Intent intent = new Intent(getActivity(), BatteryActivity.class);
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        } else if (position == 2) {
            deviceIds = deviceId;
            showPopAll();
        } else if (position == 3) {
            Intent intent = new Intent(getActivity(), DeviceDetailsActivity.class);
            intent.putExtra("id", title);
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        }
    }

    private void showPopAll() {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.setOnButtonClickListener(this);
        dialogUtils.showLogOut(getActivity(), getString(R.string.restartdevice));

    }

    /**
     * Device id chosen for the restart confirmation, set just before showPopAll.
     */
    private String deviceIds = "";

    @Override
    public void onRefresh() {
        type = 1;
        page = 1;
        presenter.agentOrderList(null, "8", page + "", getType(), key);
    }

    @Override
    public void onDownPullRefresh() {

    }

    @Override
    public void onLoadingMore() {
        // A load-more during a swipe refresh is dropped and its footer closed, so the two replies
        // cannot mix.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        // The next page is requested without changing `page`; for example, page 3 requests "4",
        // and `page` becomes 4 only once addData receives rows.
        int refresh = page + 1;
        type = 2;
        presenter.agentOrderList(null, "8", refresh + "", getType(), key);
        network();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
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
                // Clears the token, opens login, then posts an EventMeager whose finishs is
                // "finish" to other subscribers.
                setToken("");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            } else if (msg.what == 3) {
                // rvList can be null once the view bindings have been cleared.
                if (rvList != null) {
                    rvList.onRefreshComplete();
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager eventMeager) {
        if (eventMeager != null) {
            if (eventMeager.getOrderSearch() != null) {
                key = eventMeager.getOrderSearch();
                page = 1;
                type = 0;
                presenter.agentOrderList(null, "8", page + "", getType(), key);
                network();
            }
        }
    }
}
