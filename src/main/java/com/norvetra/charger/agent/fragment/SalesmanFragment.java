/*
 * Lists the agents of a group chosen through EventBus, with search, swipe refresh, load-more, and
 * edit or delete buttons on each row. initView sends no request, so the list loads only after an
 * event carries a group id, a search key or the agent flag. The same type and page scheme as the
 * order list controls whether replies replace rows or are appended to them. Delete runs from a row
 * button to a confirmation dialog, then to removeAgent, then to deleteSuccess, which posts a
 * search event that reloads page 1.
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
import com.norvetra.charger.agent.activity.AddAgentActivity;
import com.norvetra.charger.agent.adapter.AgentAdapter;
import com.norvetra.charger.agent.bean.AgentListBean;
import com.norvetra.charger.agent.inter.ISalesman;
import com.norvetra.charger.agent.presenter.SalesmanPresenter;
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

public class SalesmanFragment extends Fragment implements ISalesman, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener, AgentAdapter.OnButtonClickListener, DialogUtils.OnButtonClickListener {
    @BindView(R.id.networks)
    LinearLayout networks;
    @BindView(R.id.tiperr)
    TextView tiperr;
    @BindView(R.id.refresh)
    TextView refresh;
    /**
     * Bound to R.id.network and used as the empty-result panel.
     */
    @BindView(R.id.network)
    LinearLayout nodata;
    @BindView(R.id.rv_list)
    PullToRefreshListView rvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srp;

    private Unbinder bind;
    private View views;
    private SalesmanPresenter presenter;
    /**
     * page is the last page shown; type is 0 (event load), 1 (swipe refresh) or 2 (load-more) and
     * picks the path agentList takes.
     */
    private int page, type;
    private ArrayList<AgentListBean> mlist = new ArrayList<AgentListBean>();
    private AgentAdapter adapter;
    private PromptDialog promptDialog;
    /**
     * key is the search text sent with each request; agentId is the row waiting for delete
     * confirmation.
     */
    private String key = "", agentId;

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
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
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.city_agent_fragment, container, false);
        bind = ButterKnife.bind(this, views);
        initView();
        return views;
    }

    public void setToken(String token) {
        SPUtils.putString(getActivity(), "token", token);
    }


    private void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new SalesmanPresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);

        rvList.setOnItemClickListener(this);
        // No request is sent here; the first load waits for a handleEvents event.
        tiperr.setText(R.string.noDevice);
        network();
    }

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
        if (!isLiving(getActivity())) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.setTvTip(resultmsg + "", booleantip);
        promptDialog.show();
        handler.removeMessages(1);
        // Each call restarts the 2-second timer, so the newest message stays up for the full 2
        // seconds.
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
    public void agentList(List<AgentListBean> bean) {
        if (type == 0) {
            initDatas(bean);
        } else if (type == 1) {
            initDatas(bean);
        } else if (type == 2) {
            addData(bean);
        }
    }

    private void addData(List<AgentListBean> bean) {
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        if (bean != null) { // 加载更多数据
            // Example: page 2 and a load-more for page 3 that returns rows makes page 3; an empty
            // reply keeps page 2 and shows the no-data prompt.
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
        // Ends the list's refresh state after 3 seconds in every case.
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    /**
     * Group whose agents are listed; it stays empty until an event sets it, and search and refresh
     * reuse it.
     */
    private String groupId = "";

    /**
     * beanlist must not be null, because its size is read without a check.
     */
    private void initDatas(List<AgentListBean> beanlist) {
        if (type == 1) {
            srp.setRefreshing(false);
        }
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        mlist.clear();
        if (beanlist.size() != 0) {
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            mlist.addAll(beanlist);
            if (adapter == null) {
                adapter = new AgentAdapter(getActivity(), mlist);
                rvList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Set again on each non-empty load so row buttons always call back into this fragment.
            adapter.setOnButtonClickListener(this);
        } else {
            nodata.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErr() {
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void deleteSuccess() {
        // The posted event carries the current key, so this subscribed fragment reloads page 1
        // with the same search.
        showDialog(getString(R.string.successfullyDeleted), true);
        EventMeager meager = new EventMeager();
        meager.setAgentSearch(key);
        EventBus.getDefault().post(meager);
    }

    @Override
    public void onRefresh() {
        type = 1;
        page = 1;
        // Swipe refresh keeps the current group and key and replaces the rows from page 1.
        presenter.initAgent(null, groupId, page + "", key);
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
        // Drops pending messages so a delayed dismiss, logout or refresh-end does not run after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager meager) {
        // A group id is checked first, then a search key, then the agent flag; only the group
        // branch calls network().
        if (meager != null) {
            if (meager.getSalesman() != null) {
                groupId = meager.getSalesman();
                page = 1;
                type = 0;
                presenter.initAgent(null, groupId, page + "", key);
                network();
            }else if (meager.getAgentSearch() != null){
                // A search keeps the current groupId and replaces only the key.
                page = 1;
                type = 0;
                key = meager.getAgentSearch();
                presenter.initAgent(null, groupId, page + "", key);
            } else if (meager.isAgent()){
                page = 1;
                type = 0;
                presenter.initAgent(null, groupId, page + "", key);
            }
        }
    }

    @Override
    public void onLoadingMore() {
        // Drops load-more while a swipe refresh is reloading page 1.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        // Asks for the next page without changing page; addData raises page only when rows come
        // back.
        int backpage = page + 1;
        type = 2;
        presenter.initAgent(null, groupId, backpage + "", key);
        network();
    }

    @Override
    public void onPositiveButtonClick(int po, String agentId) {
        // 1 opens the agent editor for that id; 2 keeps the id and asks for delete confirmation.
        if (po == 1) {
            Intent intent = new Intent(getActivity(), AddAgentActivity.class);
            intent.putExtra("id", agentId);
            startActivity(intent);
        } else if (po == 2) {
            this.agentId = agentId;
            showDelete();
        }
    }

    private void showDelete() {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showLogOut(getActivity(), getString(R.string.deleteAgent));
        dialogUtils.setOnButtonClickListener(this);
    }

    @Override
    public void onPositiveButtonClick(int po, String des, AlertDialog dialog) {
        presenter.removeAgent(getActivity(), agentId);
    }
}
