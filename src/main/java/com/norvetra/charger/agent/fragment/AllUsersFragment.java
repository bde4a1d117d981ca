/*
 * Shows the agent's users in a pull-to-refresh list with search and paging, and opens a user's
 * details on tap. AllUsersPresenter answers through userList, and the int field type set just
 * before each request picks replace or append. Unlike the request calls, the offline check runs
 * only after a refresh, search or load-more, not after the first load. A main-thread Handler runs
 * the delayed prompt dismissal, footer completion and forced return to login.
 */
package com.norvetra.charger.agent.fragment;

import android.app.Activity;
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

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.agent.activity.AgentUserDetailsActivity;
import com.norvetra.charger.agent.adapter.SelectUserAdapter;
import com.norvetra.charger.agent.bean.UserListBean;
import com.norvetra.charger.agent.inter.IAllUsers;
import com.norvetra.charger.agent.presenter.AllUsersPresenter;
import com.norvetra.charger.agent.utils.CommonUtil;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部用户
 */
public class AllUsersFragment extends Fragment implements IAllUsers, SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener {

    private Unbinder bind;
    private View views;

    /**
     * No-users panel, bound to R.id.network; R.id.networks is the offline panel.
     */
    @BindView(R.id.network)
    LinearLayout nodata;

    @BindView(R.id.networks)
    LinearLayout networks;

    @BindView(R.id.refresh)
    TextView refresh;

    @BindView(R.id.rv_list)
    PullToRefreshListView rvList;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srp;

    @BindView(R.id.tiperr)
    TextView tiperr;

    /**
     * Shared by reference with the adapter and also indexed directly by onItemClick, so it must
     * stay the same instance.
     */
    private ArrayList<UserListBean> mlist = new ArrayList<>();

    private AllUsersPresenter presenter;
    private SelectUserAdapter adapter;

    /**
     * Last page loaded. Example: at 1, load-more asks for "2"; a non-empty answer makes it 2,
     * while an empty one leaves it at 1 so the next try asks for "2" again.
     */
    private int page;
    /**
     * 0 for first load or search, 1 for swipe refresh, 2 for load-more.
     */
    private int type;
    private PromptDialog promptDialog;
    private String key = "";
    private String deviceIds = "";

    /**
     * Message 1 dismisses and nulls the prompt, 2 clears the token, opens login and posts a finish
     * event, 3 closes the loading footer.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {// 关闭提示框
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }

            } else if (msg.what == 2) {// 清除token，重新登录
                setToken("");
                Intent login = new Intent(getActivity(), LoginActivity.class);
                startActivity(login);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.all_user_fragment, container, false);
        // Must run before initView, which uses srp, rvList and tiperr.
        bind = ButterKnife.bind(this, views);
        initView();
        return views;
    }


    public void setToken(String token) {
        SPUtils.putString(getActivity(), "token", token);
    }

    private void initView() {
        // Guards against a second EventBus registration when the view is recreated for a
        // still-registered instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new AllUsersPresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        page = 1;
        type = 0;
        // Unlike the shop list's requests, this one sends no stored role string.
        presenter.userList(null, key, "" + page);
        rvList.setOnItemClickListener(this);
        tiperr.setText(R.string.NoUsers);
    }

    /**
     * Only switches to the offline panel; the data callbacks switch back.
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
    public void showDialog(String msg, boolean flag) {
        // No prompt is built for an absent or finishing activity; repeated calls reuse the open
        // prompt and restart its 2000 ms dismissal.
        if (!isLiving(getActivity())) return;
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.setTvTip("" + msg, flag);
        promptDialog.show();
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
    public void userList(List<UserListBean> userListBeans) {
        if (type == 0) {
            initDatas(userListBeans);
        } else if (type == 1) {
            initDatas(userListBeans);
        } else if (type == 2) {
            addData(userListBeans);
        }
    }

    /**
     * Appends and advances page only for a non-empty answer; otherwise it shows the no-data
     * prompt. The footer closes 3000 ms later either way.
     */
    private void addData(List<UserListBean> userListBeans) {
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        if (userListBeans != null) {
            if (userListBeans.size() != 0) {
                mlist.addAll(userListBeans);
                page++;
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            } else {
                showDialog(getResources().getString(R.string.noData), true);
            }
        } else {
            showDialog(getResources().getString(R.string.noData), true);
        }

        handler.sendEmptyMessageDelayed(3, 3000);
    }


    /**
     * Mode 1 also stops the swipe spinner. Clearing mlist first means an empty answer shows the
     * no-users panel in place of the list. The adapter is built once, then only notified.
     */
    private void initDatas(List<UserListBean> userListBeans) {
        if (type == 1)
            srp.setRefreshing(false);
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        mlist.clear();
        if (userListBeans.size() != 0) {
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            mlist.addAll(userListBeans);
            if (adapter == null) {
                adapter = new SelectUserAdapter(getActivity(), mlist);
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
        // After 3000 ms, message 2 forces a new login.
        handler.sendEmptyMessageDelayed(2, 3000);
    }

    @Override
    public void onRefresh() {
        type = 1;
        page = 1;
        presenter.userList(null, key, "" + page);
        network();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), AgentUserDetailsActivity.class);
        intent.putExtra("id", "" + mlist.get(position).getId());
        startActivity(intent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
            if (eventMeager.getUserSearch() != null) {
                key = eventMeager.getUserSearch();
                page = 1;
                type = 0;
                presenter.userList(null, key, "" + page);
                network();
            }
        }
    }

    @Override
    public void onDownPullRefresh() {

    }

    @Override
    public void onLoadingMore() {
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        // page is advanced in addData once the next page arrives
        int nextPage = page + 1;
        type = 2;
        presenter.userList(null, key, "" + nextPage);
        network();
    }
}
