/*
 * Shows a pull-to-refresh list of agents for a selected group, loaded one page at a time through
 * CityAgentPresenter, which calls back agentList, onErr and deleteSuccess. A load starts from an
 * EventBus event (a city, a search key or the agent flag), from a swipe refresh, or from reaching
 * the end of the list. The int field type records which kind of load is in flight, so agentList
 * can replace the rows or append to them. The fields page, groupId and key are shared by every
 * request. A Handler delays closing the dialog, ending the list footer state, and moving to the
 * login screen after an error.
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
import com.norvetra.charger.agent.inter.ICityAgent;
import com.norvetra.charger.agent.presenter.CityAgentPresenter;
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
 * Acts as the presenter's view and as the listener for swipe refresh, end-of-list loading, row
 * buttons and the confirm dialog.
 */
public class CityAgentFragment extends Fragment implements ICityAgent,SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,PullToRefreshListView.OnRefreshListener, AgentAdapter.OnButtonClickListener, DialogUtils.OnButtonClickListener {

    @BindView(R.id.tiperr)
    TextView tiperr;
    /**
     * Bound to the view with id network; it is shown with the no-data text when a load returns an
     * empty list.
     */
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
    private CityAgentPresenter presenter;
    /**
     * Backing list handed to AgentAdapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private ArrayList<AgentListBean> mlist = new ArrayList<>();
    private AgentAdapter adapter;
    /**
     * 0 for a load started by an event, 1 for a swipe refresh, 2 for the next page; agentList
     * reads it when the result arrives.
     */
    private int type;
    private Unbinder bind;
    /**
     * Group id from the last city event; it stays null until one arrives and is sent with every
     * request.
     */
    private String groupId;
    private PromptDialog promptDialog;
    /**
     * Search key, empty until a search event sets it; it is kept across city changes and
     * refreshes.
     */
    private String key = "";
    /**
     * Last page shown; it advances only when a next-page load returns rows.
     */
    private int page;
    private View views;
    /**
     * Agent picked for deletion, held until the confirm dialog's positive button passes it to
     * removeAgent.
     */
    private String agentId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.city_agent_fragment, container, false);
        // Binding must come before initView, which sets listeners and text on the bound views.
        bind = ButterKnife.bind(this, views);
        initView();
        return views;
    }

    public void setToken(String token) {
        // Stores the token in preferences; the error path writes an empty string here before
        // opening login.
        SPUtils.putString(getActivity(),"token", token);
    }



    private void initView() {
        // EventBus rejects a second register of the same subscriber, so the check lets initView
        // run again on a new view while the instance is still registered.
        if(!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        presenter = new CityAgentPresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        rvList.setOnItemClickListener(this);
        tiperr.setText(R.string.noDevice);
        // No request is made here; the list first fills when an event with a city, a search key or
        // the agent flag arrives.
        network();
    }

    /**
     * Only handles the offline case: it hides the list and shows the networks panel. The request
     * has already been sent. initDatas and addData show the list and hide the panel again.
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
        if(!isLiving(getActivity())){
            return;
        }
        // One dialog is reused while it is open; message 1 dismisses it and clears the field, so
        // the next call builds a new one.
        if (promptDialog == null)
            promptDialog = new PromptDialog(getActivity());
        promptDialog.setTvTip(""+msg, succeed);
        promptDialog.show();
        // Dropping the pending dismissal restarts the 2000 ms timer: a second message shown 1500
        // ms after the first stays up until 3500 ms.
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
            Log.d("wisely","activity is finishing");
            return false;
        }
        return true;
    }

    @Override
    public void agentList(List<AgentListBean> agentListBean) {
        // Types 0 and 1 both replace the list; only type 2 appends.
        if (type == 0) {
            initDatas(agentListBean);
        } else if (type == 1) {
            initDatas(agentListBean);
        } else if (type == 2) {
            addData(agentListBean);
        }
    }
    private void addData(List<AgentListBean> mlist) {

        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        if (mlist != null) {
            if (mlist.size() != 0) {
                this.mlist.addAll(mlist);
                // From page 1 a next-page load asks for 2; if rows come back page becomes 2, and
                // if none come back it stays 1, so the next load asks for 2 again.
                page++;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                showDialog(getResources().getString(R.string.noData),true);
            }

        } else {
            showDialog(getResources().getString(R.string.noData),true);
        }

        // Message 3 closes the footer's loading state after 3 seconds, whether or not rows
        // arrived.
        handler.sendEmptyMessageDelayed(3, 3000);
    }
    private void initDatas(List<AgentListBean> mList) {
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
                adapter = new AgentAdapter(getActivity(), mlist);
                rvList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Sends the row buttons to onPositiveButtonClick(int, String).
            adapter.setOnButtonClickListener(this);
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
            } else if (msg.what == 3){
                // Keeps a message that fires late from touching a list view that is no longer
                // bound.
                if (rvList!=null) {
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

    @Override
    public void deleteSuccess() {
        // The posted event carries the current key, so this fragment's own subscriber reloads page
        // 1 with the same search and group.
        showDialog(getString(R.string.successfullyDeleted),true);
        EventMeager eventMeager = new EventMeager();
        eventMeager.setAgentSearch(key);
        EventBus.getDefault().post(eventMeager);
    }

    @Override
    public void onRefresh() {
        type = 1;
        // A refresh always restarts from page 1 with the current group and key.
        page = 1;

        presenter.initAgent(null,groupId,page+"",key);
        network();
    }



    private String deviceIds = "";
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
            // Only the first field that is set is acted on: city first, then search key, then the
            // agent flag.
            if(eventMeager.getCity()!=null) {
                // A new group keeps the current search key.
                groupId = eventMeager.getCity();

                page = 1;
                type = 0;
                presenter.initAgent(null,groupId,page+"",key);
                network();
            }else if(eventMeager.getAgentSearch()!=null){
                page = 1;
                type = 0;
                // A new key keeps the current group; this branch does not run the offline check.
                key =eventMeager.getAgentSearch();
                presenter.initAgent(null,groupId,page+"",key);
            }else if(eventMeager.isAgent()){
                // The agent flag reloads page 1 with the group and key unchanged.
                page = 1;
                type = 0;
                presenter.initAgent(null,groupId,page+"",key);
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
        presenter.initAgent(null,groupId,i+"",key);
        network();
    }





    @Override
    public void onDownPullRefresh() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPositiveButtonClick(int type, String id) {
        // Button type 1 opens the editor for this agent; type 2 asks to confirm deletion.
        if (type==1) {
            Intent intent = new Intent(getActivity(), AddAgentActivity.class);
            intent.putExtra("id",id);
            startActivity(intent);
        } else if (type==2) {
            // Kept for the confirm callback, which does not receive the id.
            agentId = id;
            showDelete();
        }
    }

    private void showDelete() {
        DialogUtils trusteeDialogs = new DialogUtils();
        trusteeDialogs.showLogOut(getActivity(), getString(R.string.deleteAgent));
        trusteeDialogs.setOnButtonClickListener(this);
    }
    @Override
    public void onPositiveButtonClick(int type, String type_reason, AlertDialog alertDialog) {
            // Deletes the agent from the last type 2 click; deleteSuccess then shows the result
            // and starts a reload.
            presenter.removeAgent(getActivity(),agentId);
    }
}
