/*
 * Shows a paged, searchable list of users inside a swipe-to-refresh layout. Every load goes
 * through WechatPresenter.userList(null, key, page, "5"), and the field type records which kind of
 * load is pending, so the userList callback either replaces mlist or appends to it. The fields
 * page, type, key and mlist are shared by the refresh, load-more and search paths. A Handler runs
 * delayed work: it closes the prompt dialog, completes the list footer, and after an error it
 * clears the token and opens the login screen. onCreateView must run first because it binds the
 * views and creates the presenter that the other methods use.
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
import com.norvetra.charger.agent.inter.IWechat;
import com.norvetra.charger.agent.presenter.WechatPresenter;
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

public class WechatFragment extends Fragment implements IWechat, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener {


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
    private WechatPresenter presenter;
    /**
     * Last page that loaded successfully. It is reset to 1 on the first load, on refresh and on
     * search, and it only goes up in addData when a non-empty page arrives.
     */
    private int page;
    private PromptDialog promptDialog;
    /**
     * Kind of load in flight: 0 is the first load or a search, 1 is a swipe refresh and 2 is
     * load-more. It must be set before calling the presenter, because userList reads it to choose
     * between replacing the list and appending to it.
     */
    private int type;
    /**
     * Rows shown by the adapter. The code changes this list in place and then calls
     * notifyDataSetChanged, instead of handing the adapter a new list.
     */
    private ArrayList<UserListBean> mlist = new ArrayList<>();
    private SelectUserAdapter adapter;
    /**
     * Search text sent with every request. It is replaced only by a search event and is kept
     * across refresh and load-more.
     */
    private String key = "";
    private Unbinder bind;
    private View rootView;

    /**
     * The list's own pull-down callback does nothing; top-of-list refresh goes through the
     * SwipeRefreshLayout's onRefresh instead.
     */
    @Override
    public void onDownPullRefresh() {

    }

    @Override
    public void onLoadingMore() {
        // If a swipe refresh is running, the footer is ended and no page is requested, so an
        // append cannot mix with a replace of the list.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        // Asks for the next page without advancing page yet. For example, with page 1 loaded, "2"
        // is requested, and page becomes 2 only if that page comes back non-empty; otherwise the
        // next load-more asks for "2" again.
        int i = page + 1;
        type = 2;
        presenter.userList(null, key, "" + i, "5");
        network();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wechat_user_fragment, container, false);
        // Binding must happen before initView, which reads every bound view.
        bind = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Stores the token under the key "token" through SPUtils; the logout path in the handler
     * overwrites it.
     */
    public void setToken(String token) {
        SPUtils.putString(getActivity(), "token", token);
    }

    private void initView() {


        // The guard avoids registering twice if the view is created again while the fragment lives
        // on; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        presenter = new WechatPresenter();
        presenter.attachView(this);

        // An adapter exists only if an earlier view already loaded data, so a recreated list gets
        // its rows back before the new load finishes.
        if (adapter != null) {
            rvList.setAdapter(adapter);
        }

        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        page = 1;
        type = 0;
        presenter.userList(null, key, "" + page, "5");

        rvList.setOnItemClickListener(this);

        tiperr.setText(R.string.NoUsers);
        network();

    }

    /**
     * Only hides content when there is no connection. The content becomes visible again only when
     * a result arrives through addData or initDatas.
     */
    private void network() {
        boolean networkAvailable = CommonUtil.isNetworkAvailable(getActivity());
        if (!networkAvailable) {
            networks.setVisibility(View.VISIBLE);
            srp.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDialog(String text, boolean b) {
        // Skips the dialog when the host activity is null or finishing.
        if (!isLiving(getActivity())) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.setTvTip("" + text, b);
        promptDialog.show();

        // Removing the pending close message first means repeated calls keep the dialog open until
        // 2 seconds after the latest one.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Returns false for a null or finishing activity and logs which case applied; otherwise
     * returns true.
     */
    public static boolean isLiving(Activity activity) {
        if (activity == null) {
            Log.d("wisely", "activity == null");
            return false;
        } else {
            if (activity.isFinishing()) {
                Log.d("wisely", "activity is finishing");
                return false;
            }
        }
        return true;
    }


    @Override
    public void userList(List<UserListBean> mlists) {
        // Types 0 and 1 replace the list and type 2 appends to it; any other value ignores the
        // result.
        if (type == 0) {
            initDatas(mlists);

        } else if (type == 1) {
            initDatas(mlists);
        } else if (type == 2) {
            addData(mlists);
        }
    }

    /**
     * A null or empty page shows the no-data dialog and leaves page unchanged.
     */
    private void addData(List<UserListBean> mlists) {

        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        if (mlists != null) {
            if (mlists.size() != 0) {
                mlist.addAll(mlists);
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
        // Runs in every case, so the load-more footer is completed 3 seconds after any result.
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    /**
     * Clears mlist and refills it. The adapter is created on the first non-empty result, and an
     * empty list shows the nodata panel instead of the list. This method expects a non-null list.
     */
    private void initDatas(List<UserListBean> mlists) {

        // Only a swipe refresh has a spinner to stop.
        if (type == 1) {
            srp.setRefreshing(false);
        }
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        mlist.clear();
        if (mlists.size() != 0) {
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            mlist.addAll(mlists);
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
        // After 2 seconds, message 2 runs the logout path in the handler.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    /**
     * Message 1 closes the dialog and drops the reference, so the next showDialog builds a new
     * one. Message 2 clears the token, opens LoginActivity and posts an EventMeager whose finishs
     * value is "finish". Message 3 completes the list footer.
     */
    private Handler handler = new Handler() {
        @Override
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

    @Override
    public void onRefresh() {
        // Reloads from page 1 with the current key; the result replaces the list because type is
        // 1.
        type = 1;
        page = 1;
        presenter.userList(null, key, "" + page, "5");
        network();
    }

    private String deviceIds = "";

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), AgentUserDetailsActivity.class);
        // The position is used directly as an index into mlist, and the row's id is passed as a
        // string extra named "id".
        intent.putExtra("id", mlist.get(position).getId() + "");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops every pending message, so a delayed dialog close or logout cannot run after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);

        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only events with a non-null userSearch do anything: they store
     * the new key and reload from page 1, and because type is 0 the result replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager eventMeager) {

        if (eventMeager != null) {

            if (eventMeager.getUserSearch() != null) {
                String userSearch = eventMeager.getUserSearch();
                key = userSearch;
                page = 1;
                type = 0;
                presenter.userList(null, userSearch, "" + page, "5");
                network();
            }
        }

    }


}
