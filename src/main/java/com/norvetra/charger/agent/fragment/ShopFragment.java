/*
 * Shows a paged list of agents for one group and lets the user edit or delete an agent; loads are
 * driven by EventBus events, swipe-to-refresh and pull-up load-more. Every list request goes
 * through ShopPresenter.initAgent with the current groupId, page and search key. The presenter
 * answers through agentList, which reads the type field set just before the request to decide
 * whether to replace the list or append to it. The handler dismisses prompts two seconds after
 * showDialog, closes the load-more footer, and sends the user to login after onErr. Deleting takes
 * two clicks: a row button stores agentId, then the confirmation dialog's button passes it to the
 * presenter.
 */
package com.norvetra.charger.agent.fragment;

import android.annotation.SuppressLint;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.agent.activity.AddAgentActivity;
import com.norvetra.charger.agent.adapter.AgentAdapter;
import com.norvetra.charger.agent.bean.AgentListBean;
import com.norvetra.charger.agent.inter.IShop;
import com.norvetra.charger.agent.presenter.ShopPresenter;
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
 * Has two onPositiveButtonClick overloads: the two-argument one comes from row buttons in
 * AgentAdapter, the three-argument one from the DialogUtils confirmation dialog.
 */
public class ShopFragment extends Fragment implements IShop, SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener, AgentAdapter.OnButtonClickListener,
        DialogUtils.OnButtonClickListener {
    @BindView(R.id.tiperr)
    TextView tiperr;
    /**
     * Bound to R.id.network, yet it is the panel shown when a load returns no rows; the offline
     * panel is networks below.
     */
    @BindView(R.id.network)
    LinearLayout nodata;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.networks)
    LinearLayout networks;
    private ShopPresenter presenter;
    @BindView(R.id.rv_list)
    PullToRefreshListView rvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srp;
    private AgentAdapter adapter;
    private ArrayList<AgentListBean> mlist = new ArrayList<>();
    /**
     * Number of the last page loaded into mlist; load-more asks for page + 1 and only addData
     * advances it, once that page actually brings rows.
     */
    private int page;
    /**
     * Set just before each request and read when the answer arrives: 0 replaces the list after an
     * event, 1 replaces it after a swipe refresh and stops the spinner, 2 appends another page.
     */
    private int type;
    /**
     * Search filter sent with every request; stays "" until an agentSearch event sets it.
     */
    private String key = "";
    private Unbinder bind;
    private View views;
    private PromptDialog promptDialog;
    // 1: hide the prompt, 2: session expired, back to login, 3: end load-more
    private Handler handler = new Handler() {
        // For what 2, the saved token is blanked before LoginActivity starts, and a finish event
        // is posted so that screens listening for it can close.
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                setToken("");
                Intent it = new Intent(getActivity(), LoginActivity.class);
                startActivity(it);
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
    /**
     * Id of the agent whose delete button was pressed, held until the user confirms in the dialog.
     */
    private String agentId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.city_agent_fragment, container, false);
        bind = ButterKnife.bind(this, views);
        initView();
        return views;
    }

    public void setToken(String token) {
        SPUtils.putString(getActivity(), "token", token);
    }

    private void initView() {
        // Guarded because EventBus throws when the same subscriber registers twice, and
        // onCreateView can run again for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // No list is requested here; the first load waits for one of the events handled in
        // handleEvents.
        presenter = new ShopPresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        rvList.setOnItemClickListener(this);
        tiperr.setText(R.string.noDevice);
        network();
    }

    /**
     * When there is no network, this shows the offline panel and hides the rest. With a network,
     * it hides the offline panel again.
     */
    private void network() {
        boolean networkAvailable = CommonUtil.isNetworkAvailable(getActivity());
        if (!networkAvailable) {
            networks.setVisibility(View.VISIBLE);
            srp.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        } else {
            networks.setVisibility(View.GONE);
        }
    }

    @SuppressLint("LongLogTag")

    @Override
    public void showDialog(String error, boolean finish) {
        if (!isLiving(getActivity())) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.setTvTip(error + "", finish);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Returns false when there is no host activity or it is finishing, so that no dialog is built
     * against a closing window.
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

    /**
     * Dispatches on type: both 0 and 1 rebuild the list from scratch, and 2 appends.
     */
    @Override
    public void agentList(List<AgentListBean> values) {
        if (type == 0) {
            initDatas(values);
        } else if (type == 1) {
            initDatas(values);
        } else if (type == 2) {
            addData(values);
        }

    }

    /**
     * Appends one load-more page. A null or empty page shows the no-data prompt and leaves page
     * unchanged, so the next pull asks for the same page again. For example, with page = 1,
     * load-more asks for "2"; if ten rows arrive, mlist grows by ten and page becomes 2.
     */
    private void addData(List<AgentListBean> values) {
        srp.setVisibility(View.VISIBLE);
        if (values != null) {
            if (values.size() == 0) {
                showDialog(getResources().getString(R.string.noData), true);
            } else {
                mlist.addAll(values);
                page = page + 1;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            showDialog(getResources().getString(R.string.noData), true);
        }
        // The footer closes three seconds later through what 3, whatever the result was.
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    private String deviceIds = "";

    /**
     * Replaces the list with a fresh first page; values must be non-null, because its size is read
     * without a check.
     */
    private void initDatas(List<AgentListBean> values) {
        if (type == 1) {
            srp.setRefreshing(false);
        }
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        // Cleared even when values is empty, so the no-data panel replaces any stale rows.
        mlist.clear();
        if (values.size() != 0) {
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            mlist.addAll(values);
            // The adapter holds mlist itself, so later reloads only need notifyDataSetChanged.
            if (adapter == null) {
                adapter = new AgentAdapter(getActivity(), mlist);
                rvList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.setOnButtonClickListener(this);
        } else {
            nodata.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErr() {
        // Waits two seconds, leaving room for any prompt on screen, before the what-2 message logs
        // the user out.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void deleteSuccess() {
        showDialog(getString(R.string.successfullyDeleted), true);
        // Posting the current key as an agentSearch event makes handleEvents in this same fragment
        // reload page 1 with the same filter, so the deleted row drops out.
        EventMeager eventMeager = new EventMeager();
        eventMeager.setAgentSearch(key);
        EventBus.getDefault().post(eventMeager);
    }

    @Override
    public void onDownPullRefresh() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefresh() {
        // Swipe refresh restarts at page 1 with type 1, so initDatas stops the spinner once the
        // reply lands.
        type = 1;
        page = 1;
        presenter.initAgent(null, groupId, page + "", key);
        network();
    }

    private String groupId = "";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending dismiss, logout and footer messages so none of them runs after the
        // fragment is gone.
        handler.removeCallbacksAndMessages(null);
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager eventMeager) {
        if (eventMeager != null) {
            if (eventMeager.getShop() != null) {
                groupId = eventMeager.getShop();
                page = 1;
                type = 0;
                presenter.initAgent(null, groupId, page + "", key);
                network();
            } else if (eventMeager.getAgentSearch() != null) {
                page = 1;
                type = 0;
                key = eventMeager.getAgentSearch();
                presenter.initAgent(null, groupId, page + "", key);
            } else if (eventMeager.isAgent()) {
                page = 1;
                type = 0;
                presenter.initAgent(null, groupId, page + "", key);
            }
        }
    }

    @Override
    public void onLoadingMore() {
        // Load-more is refused while a swipe refresh runs; both set type, and the refresh's reply
        // could otherwise be appended instead of replacing the list.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        // page itself is not advanced here; addData does that only after rows come back.
        int pages = page + 1;
        type = 2;
        presenter.initAgent(null, groupId, pages + "", key);
        network();
    }

    @Override
    public void onPositiveButtonClick(int position, String id) {
        // Button 1 opens the edit screen for that agent id; button 2 keeps the id and asks for
        // delete confirmation.
        if (position == 1) {
            Intent intent = new Intent(getActivity(), AddAgentActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        } else if (position == 2) {
            agentId = id;
            showDelete();
        }
    }

    private void showDelete() {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showLogOut(getActivity(), getString(R.string.deleteAgent));
        dialogUtils.setOnButtonClickListener(this);
    }

    @Override
    public void onPositiveButtonClick(int position, String id, AlertDialog diaDevice) {
        // Removes the agent stored in agentId; this method's own arguments are not used.
        presenter.removeAgent(getActivity(), agentId);
    }
}
