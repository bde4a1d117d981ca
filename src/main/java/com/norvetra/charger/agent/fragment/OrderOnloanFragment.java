/*
 * Shows a paged, pull-to-refresh list of agent orders that OrderOnloanPresenter loads and then
 * hands back through agentList, or reports as failed through onErr. The field type records why the
 * last request went out: 0 for the first load or a search, 1 for a swipe refresh, 2 for load-more.
 * agentList uses it to decide whether the rows replace the list or are appended to it. page counts
 * the pages already shown and rises only when a load-more reply brings rows. A Handler runs
 * delayed work: closing the prompt dialog, the logout-and-login step after an error, and ending
 * the list's refresh state.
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
import com.norvetra.charger.agent.inter.IOrderOnloan;
import com.norvetra.charger.agent.presenter.OrderOnloanPresenter;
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
 * Acts as the presenter's view and as its own listener for swipe refresh, list refresh and row
 * buttons, so every callback shares the fields below.
 */
public class OrderOnloanFragment extends Fragment implements IOrderOnloan, OnlineAdapter.OnButtonClickListener, DialogUtils.OnButtonClickListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener {
    @BindView(R.id.networks)
    LinearLayout networks;
    @BindView(R.id.tiperr)
    TextView tiperr;
    @BindView(R.id.refresh)
    TextView refresh;
    /**
     * Bound to R.id.network, but used as the empty-result panel; networks is the offline panel.
     */
    @BindView(R.id.network)
    LinearLayout nodata;
    @BindView(R.id.rv_list)
    PullToRefreshListView rvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srp;

    private Unbinder bind;
    private View views;
    private OrderOnloanPresenter presenter;
    /**
     * page is the last page already shown, starting at 1; type is 0, 1 or 2 as set by the method
     * that sent the request now in flight.
     */
    private int page, type;
    /**
     * Cleared and refilled rather than replaced; the row click lambda reads orders from it by list
     * position.
     */
    private ArrayList<AgentOrderListBean> mlist = new ArrayList<AgentOrderListBean>();
    private OrderManageMentAdapter adapter;
    private PromptDialog promptDialog;
    /**
     * Search text sent with every request; it stays empty until handleEvents receives an order
     * search.
     */
    private String key = "";

    /**
     * Message 1 closes the prompt dialog, 2 logs the user out, and 3 ends the list's refresh
     * state.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2 && getActivity() != null) {
                // An empty token logs the user out; the posted "finish" event lets subscribers
                // close their screens behind the login page.
                setToken("");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            } else if (msg.what == 3) {
                // rvList can be null once the ButterKnife bindings have been cleared.
                if (rvList != null) {
                    rvList.onRefreshComplete();
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.order_onloan_fragment, container, false);
        // Binding must come before initView, which uses srp, rvList and tiperr straight away.
        bind = ButterKnife.bind(this, views);
        initView();
        return views;
    }

    public void setToken(String token) {
        // An empty string here is what the logout path in the handler uses to clear the stored
        // token.
        SPUtils.putString(getActivity(), "token", token);
    }

    /**
     * Reads the stored "type" value, with an empty string as the default, and passes it with every
     * list request.
     */
    public String getType() {
        return SPUtils.getString(getActivity(), "type", "");
    }


    private void initView() {
        // initView runs on every onCreateView, and EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new OrderOnloanPresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        page = 1;
        type = 0;
        // Sends the page-1 request at once with type 0, so the reply goes through initDatas.
        presenter.agentOrderList(null, "2", page + "", getType(), key);
        rvList.setOnItemClickListener(this);
        tiperr.setText(R.string.notransaction);
        // Only changes views when the device is offline; the request above has already gone out
        // either way.
        network();
        // Replaces the listener set just above, so row clicks open order details and onItemClick
        // is not called.
        rvList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getActivity(), AgentOrderDetailsActivity.class);
            // Appending "" turns the order number into a String; a null order number becomes
            // "null".
            intent.putExtra("orderSn", mlist.get(position).getOrderSn() + "");
            startActivity(intent);
        });
    }


    /**
     * Does nothing when a network is available. Views that it hides are shown again only when
     * initDatas or addData receives a reply.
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
    public void showDialog(String resultmsg, boolean booleantip) {
        // Skips the dialog when the host activity is gone or finishing, since a PromptDialog needs
        // a live activity.
        if (!isLiving(getActivity())) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.setTvTip(resultmsg + "", booleantip);
        promptDialog.show();
        // Restarts the 2-second timer so that an older timer cannot close a newer message early;
        // calls at 0 s and 1.5 s close it at 3.5 s.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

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
    public void agentList(List<AgentOrderListBean> bean) {
        // Types 0 and 1 both replace the list; only type 2 appends.
        if (type == 0) {
            initDatas(bean);
        } else if (type == 1) {
            initDatas(bean);
        } else if (type == 2) {
            addData(bean);
        }
    }

    private void addData(List<AgentOrderListBean> bean) {
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        if (bean != null) { // 加载更多数据
            // Example: with page 3, load-more asks for page 4; ten rows make page 4, while an
            // empty reply leaves page 3 so the next pull asks for page 4 again.
            if (bean.size() != 0) {
                mlist.addAll(bean);
                page += 1;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                showDialog(getResources().getString(R.string.noData), true);
            }
        } else {
            showDialog(getResources().getString(R.string.noData), true);
        }
        // Ends the list's refresh state after 3 seconds, whether or not rows arrived.
        handler.sendEmptyMessageDelayed(3, 3000);
    }


    /**
     * beanlist must not be null, because its size is read without a check.
     */
    private void initDatas(List<AgentOrderListBean> beanlist) {
        if (type == 1) {
            // Only a swipe refresh (type 1) started the spinner, so only that case stops it.
            srp.setRefreshing(false);
        }
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        mlist.clear();
        if (beanlist.size() != 0) {
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            mlist.addAll(beanlist);
            // The adapter is made on the first non-empty reply; after that it is only notified.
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
        // After a 2-second pause, handler message 2 clears the token and opens the login screen.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    // 进入设备详情，电池详情，和重启设备的弹窗
    @Override
    public void onPositiveButtonClick(int po, String code, String isRent) {
        if (po == 1) {  //进入电池详情
            Intent intent = new Intent(getActivity(), BatteryActivity.class);
            intent.putExtra("deviceId", code);
            startActivity(intent);
        } else if (po == 2) {        //重启设备弹窗
            // Keeps the device code for the restart confirmation dialog opened next.
            deviceIds = code;
            showPopAll();
        } else if (po == 3) { // 详情
            Intent intent = new Intent(getActivity(), DeviceDetailsActivity.class);
            intent.putExtra("id", isRent);
            intent.putExtra("deviceId", code);
            startActivity(intent);
        }
    }

    @Override
    public void onPositiveButtonClick(int po, String code, AlertDialog dialog) {
        
    }

    private String deviceIds = "";
    private void showPopAll() {
        DialogUtils dialogUtils = new DialogUtils();
        // This fragment receives the dialog's confirm callback through its three-argument
        // onPositiveButtonClick.
        dialogUtils.setOnButtonClickListener(this);
        dialogUtils.showLogOut(getActivity(), getString(R.string.restartdevice));
    }

    @Override
    public void onRefresh() {
        // A swipe refresh starts again from page 1 and replaces the rows through initDatas.
        type = 1;
        page = 1;
        presenter.agentOrderList(null, "2", page + "", getType(), key);
        network();
    }

    @Override
    public void onDownPullRefresh() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        // Pairs with the register call in initView so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager meager) {
        if (meager != null) {
            if (meager.getOrderSearch() != null) {
                key = meager.getOrderSearch();
                page = 1;
                type = 0;
                presenter.agentOrderList(null, "2", page + "", getType(), key);
                network();
            }
        }
    }

    @Override
    public void onLoadingMore() {
        // A swipe refresh is already reloading page 1, so load-more is dropped to keep its rows
        // from mixing with the fresh list.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        // page itself is not changed here; addData raises it only when the requested page returns
        // rows.
        int backpage = page + 1;
        type = 2;
        presenter.agentOrderList(null, "2", backpage + "", getType(), key);
        network();
    }

}
