/*
 * Shows a pull-to-refresh list of agent orders, fetched one page at a time through
 * CompletedPresenter with a fixed "5" argument, the stored user type and a search key. The first
 * page is requested as soon as the view is built. Later loads come from a swipe refresh, from
 * reaching the end of the list, or from an order-search event, and the int field type tells
 * agentList whether to replace or append the rows. Row taps open the order details, and adapter
 * button callbacks open battery or device screens or a restart confirm. A Handler times the dialog
 * dismissal, the footer's end state and the logout after an error.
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
import com.norvetra.charger.agent.inter.ICompleted;
import com.norvetra.charger.agent.presenter.CompletedPresenter;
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

public class CompletedFragement extends Fragment implements ICompleted, OnlineAdapter.OnButtonClickListener, DialogUtils.OnButtonClickListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener {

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
    private CompletedPresenter presenter;
    /**
     * Backing list of the adapter, cleared and refilled in place; row taps read order numbers from
     * it by position.
     */
    private ArrayList<AgentOrderListBean> mlist = new ArrayList<>();
    private OrderManageMentAdapter adapter;
    /**
     * 0 for the first load or a search, 1 for a swipe refresh, 2 for the next page; it has no link
     * to getType, which reads a stored string.
     */
    private int type;
    private Unbinder bind;
    private PromptDialog promptDialog;
    /**
     * Order search key, empty until an order-search event sets it, then sent with every request.
     */
    private String key = "";
    /**
     * Last page shown; it advances only when a next-page load returns rows.
     */
    private int page;
    private View views;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.completed_fragment, container, false);
        // Binding must come before initView, which sets listeners and text on the bound views.
        bind = ButterKnife.bind(this, views);
        initView();
        return views;
    }

    public void setToken(String token) {
        // Stores the token in preferences; the error path writes an empty string here before
        // opening login.
        SPUtils.putString(getActivity(), "token", token);
    }

    public String getType() {
        // Returns the stored "type" preference, or an empty string if it is absent; every order
        // request sends it.
        return SPUtils.getString(getActivity(), "type", "");
    }

    private void initView() {
        // EventBus rejects a second register of the same subscriber, so the check lets initView
        // run again on a new view.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        presenter = new CompletedPresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);

        // The first load uses page 1 and type 0, so its result replaces the list.
        page = 1;
        type = 0;
        // The first page is requested here, before network() checks connectivity; the result comes
        // back through agentList.
        presenter.agentOrderList(null,"5",page+"",getType(),key);
        rvList.setOnItemClickListener(this);
        tiperr.setText(R.string.notransaction);
        network();
        // A row tap opens order details with that row's orderSn; the "" + turns a null number into
        // the text null.
        rvList.setOnItemClickListener((parent, view1, position, id) -> {
            Intent intent = new Intent(getActivity(), AgentOrderDetailsActivity.class);
            intent.putExtra("orderSn",""+mlist.get(position).getOrderSn());
            startActivity(intent);

        });
    }


    /**
     * When offline, hides the list and refresh layout and shows the networks panel, and a later
     * result restores them; when online it changes nothing.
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
    public void showDialog(String msg, boolean succeed) {
        //判断activity是否可用
        if (!isLiving(getActivity())) {
            return;
        }
        // One dialog is reused while it is open; message 1 dismisses it and clears the field, so
        // the next call builds a new one.
        if (promptDialog == null)
            promptDialog = new PromptDialog(getActivity());
        promptDialog.setTvTip("" + msg, succeed);
        promptDialog.show();
        // Restarting the 2000 ms timer means a second message shown 1500 ms after the first stays
        // up until 3500 ms.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Returns false when the fragment has no activity or the activity is finishing, so no dialog
     * is shown then.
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
    public void agentList(List<AgentOrderListBean> agentListBean) {
        // Types 0 and 1 both replace the list; only type 2 appends.
        if (type == 0) {
            initDatas(agentListBean);
        } else if (type == 1) {
            initDatas(agentListBean);
        } else if (type == 2) {
            addData(agentListBean);
        }
    }

    private void addData(List<AgentOrderListBean> mlist) {

        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        if (mlist != null) {
            if (mlist.size() != 0) {
                this.mlist.addAll(mlist);
                // From page 1 a next-page load asks for 2; rows make page 2, while an empty result
                // leaves page 1, so the next load asks for 2 again.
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

        // Message 3 closes the footer's loading state after 3 seconds, whether or not rows
        // arrived.
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    private void initDatas(List<AgentOrderListBean> mList) {
        // Only a swipe refresh has the spinner running, so only type 1 stops it.
        if (type == 1) {
            srp.setRefreshing(false);
        }
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        //先清空在加载
        mlist.clear();
        if (mList.size() != 0) {
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            mlist.addAll(mList);
            // The adapter is built once around mlist; later loads only notify it.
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

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 closes the prompt dialog, message 2 logs out, and message 3 ends the list
            // footer refresh.
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                // Clears the stored token, opens login, and posts a finish event for other
                // subscribers.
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

    @Override
    public void onErr() {
        // Logs out after a 3 second delay; onDestroy drops the message if the fragment is
        // destroyed first.
        handler.sendEmptyMessageDelayed(2, 3000);
    }


    private String deviceIds = "";

    @Override
    public void onDownPullRefresh() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onPositiveButtonClick(int type, String deviceId, String id) {
        // Type 1 opens battery info for the device, type 2 keeps its id and asks to confirm a
        // restart, and type 3 opens device details with both ids.
        if (type == 1) {
            Intent intent = new Intent(getActivity(), BatteryActivity.class);
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        } else if (type == 2) {
            // Kept for the restart confirm, whose callback gets no device id.
            deviceIds = deviceId;
            showPopAll();
        } else if (type == 3) {
            Intent intent = new Intent(getActivity(), DeviceDetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        }
    }

    private void showPopAll() {
        DialogUtils trusteeDialogs = new DialogUtils();
        trusteeDialogs.setOnButtonClickListener(this);
        trusteeDialogs.showLogOut(getActivity(), getString(R.string.restartdevice));

    }

    @Override
    public void onPositiveButtonClick(int type, String type_reason, AlertDialog alertDialog) {

    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1 with the current key and stored type.
        type = 1;
        page = 1;
        presenter.agentOrderList(null,"5",page+"",getType(),key);
        network();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending dismissal, footer and logout messages so none of them runs after the
        // fragment is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager eventMeager) {
        if (eventMeager != null) {
            // Only order-search events are handled; a new key restarts from page 1 and replaces
            // the list.
            if(eventMeager.getOrderSearch()!=null){
                key =eventMeager.getOrderSearch();
                page = 1;
                type = 0;
                presenter.agentOrderList(null,"5",page+"",getType(),key);
                network();
            }

        }
    }

    @Override
    public void onLoadingMore() {
        // While a swipe refresh runs, the next-page load is skipped and its footer closed, so no
        // next-page request starts during a refresh.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        // Asks for the page after the one shown without changing page; addData advances it only
        // once rows arrive.
        int i = page + 1;
        type = 2;
        presenter.agentOrderList(null,"5",i+"",getType(),key);
        network();
    }
}
