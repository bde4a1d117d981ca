/*
 * Shows a paged, searchable user list loaded through AliPayPresenter.userList with "6" as the last
 * argument, inflated from alipay_user_fragment; tapping a row opens AgentUserDetailsActivity.
 * Loads begin in initView, on swipe refresh, on an EventBus search or on load-more. Each of these
 * sets the shared page, key and type fields before calling the presenter. When userList is called
 * back, type decides whether mlist is rebuilt or extended. A Handler closes prompts, releases the
 * footer and performs the delayed logout after onErr.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.norvetra.charger.agent.inter.IAliPay;
import com.norvetra.charger.agent.presenter.AliPayPresenter;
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

public class AliPayFragment extends Fragment implements IAliPay,
        SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener,
        PullToRefreshListView.OnRefreshListener {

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
    private View views;
    private AliPayPresenter presenter;
    private Unbinder bind;
    private SelectUserAdapter adapter;
    /**
     * The adapter is built over this list, which is only ever cleared, refilled or appended in
     * place before a notifyDataSetChanged; onItemClick indexes it by position.
     */
    private ArrayList<UserListBean> mlist = new ArrayList<>();
    /**
     * Last page loaded. It is reset to 1 on any fresh load and advanced only by addData when a
     * load-more reply has rows.
     */
    private int page;
    /**
     * Current search string, empty by default; handleEvents replaces it and all later requests
     * reuse it.
     */
    private String key = "";
    private PromptDialog promptDialog;
    /**
     * How the next reply is used: 0 for the first or search load and 1 for a swipe refresh both
     * rebuild the list, while 2 appends a load-more page.
     */
    private int type;
    /**
     * what 1 closes the prompt, 2 wipes the token and opens login, and 3 ends the list's load-more
     * state.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (promptDialog != null) {
                        promptDialog.dismiss();
                        promptDialog = null;
                    }
                    break;
                case 2:
                    // token rejected: clear it and go back to login
                    setToken("");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    EventMeager meager = new EventMeager();
                    meager.setFinishs("finish");
                    EventBus.getDefault().post(meager);
                    break;
                case 3:
                    // Message 3 is handled 3000 ms after posting, by which time the list field may
                    // have been cleared.
                    if (rvList != null) {
                        rvList.onRefreshComplete();
                    }
                    break;
            }
        }
    };
    private String deviceIds = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.alipay_user_fragment, container, false);
        bind = ButterKnife.bind(this, views);
        initView();
        return views;
    }

    public void setToken(String str) {
        SPUtils.putString(getActivity(), "token", str);
    }

    private void initView() {
        // EventBus throws on a duplicate registration, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new AliPayPresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        page = 1;
        type = 0;
        presenter.userList(null, key, page + "", "6");
        rvList.setOnItemClickListener(this);
        tiperr.setText(R.string.NoUsers);
        // Shows the offline panel immediately instead of waiting for a reply; a later successful
        // reply hides it again.
        network();
    }

    private void network() {
        // Only hides the content views when offline; it never makes them visible again.
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            networks.setVisibility(View.VISIBLE);
            srp.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }


    @Override
    public void showDialog(String message, boolean isErr) {
        // Nothing is shown if the fragment is detached or its activity is finishing.
        if (!isLiving(getActivity())) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.setTvTip(message + "", isErr);
        promptDialog.show();
        // Each call replaces any pending dismissal with its own, 2000 ms later.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1,2000);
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
    public void userList(List<UserListBean> list) {
        // Only types 0, 1 and 2 are handled; any other value drops the reply.
        if (type == 0) {
            initDatas(list);
        } else if (type == 1) {
            initDatas(list);
        } else if (type == 2) {
            addData(list);
        }
    }

    /**
     * Adds one load-more page. Rows are appended and page advances; an empty or null reply only
     * shows the no-data prompt, so a retry asks for the same page. Example: page 1 and a reply of
     * 5 rows leaves page at 2.
     */
    private void addData(List<UserListBean> list) {
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        if (list != null) {
            if (list.size() != 0) {
                mlist.addAll(list);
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
        // Posted on every reply, so the footer is released 3000 ms after any load-more answer.
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    /**
     * Rebuilds the whole list from a first page. An empty reply swaps the list for the no-users
     * panel, and the adapter is built on the first non-empty reply.
     */
    private void initDatas(List<UserListBean> list) {
        // Only a swipe refresh started the spinner, so only type 1 stops it here.
        if (type == 1) {
            srp.setRefreshing(false);
        }
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        mlist.clear();
        if (list.size() != 0) {
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            mlist.addAll(list);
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
        // Logs out 3000 ms later through message 2, unless onDestroy removes the message first.
        handler.sendEmptyMessageDelayed(2, 3000);
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1 with the current key; the reply rebuilds the list.
        type = 1;
        page = 1;
        presenter.userList(null, key, page + "", "6");
        network();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), AgentUserDetailsActivity.class);
        intent.putExtra("id", mlist.get(position).getId() + "");
        startActivity(intent);
    }

    @Override
    public void onDownPullRefresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending dismiss, logout and footer messages so none runs after destruction.
        handler.removeCallbacksAndMessages(null);
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager event) {
        if (event == null) {
            return;
        }
        // Acts only on events with a search string, which becomes the new key and restarts paging
        // at 1.
        if (event.getUserSearch() != null) {
            key = event.getUserSearch();
            page = 1;
            type = 0;
            presenter.userList(null, key, page + "", "6");
            network();
        }
    }

    @Override
    public void onLoadingMore() {
        // During a swipe refresh load-more is refused and its footer released at once, which keeps
        // type at 1 for the refresh reply.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        // page itself is advanced in addData once the next page arrives
        int nextPage = page + 1;
        type = 2;
        // Example: with page 2 this requests "3", and page becomes 3 only if rows come back.
        presenter.userList(null, key, nextPage + "", "6");
        network();
    }
}
