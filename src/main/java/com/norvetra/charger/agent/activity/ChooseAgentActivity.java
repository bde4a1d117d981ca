/*
 * Shows a searchable, pageable list of agents fetched through ChooseAgentPresenter and returns the
 * tapped agent's id to the caller through setResult. Each fetch records in type why it was made (0
 * for the first load or a search, 1 for a swipe refresh, 2 for load more), and page holds the last
 * page shown. chooseAgentList, called back by the presenter, reads type to choose between
 * rebuilding the adapter and appending rows. A main-thread Handler runs delayed work: hiding the
 * prompt dialog, sending the user to login after an error, and closing the pull-to-refresh footer.
 * The activity registers with EventBus in initView, unregisters in onDestroy, and finishes itself
 * on any event that carries a finish marker.
 */
package com.norvetra.charger.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.agent.adapter.SelectAgentAdapter;
import com.norvetra.charger.agent.bean.DeviceAgentListBean;
import com.norvetra.charger.agent.inter.IChooseAgent;
import com.norvetra.charger.agent.presenter.ChooseAgentPresenter;
import com.norvetra.charger.agent.utils.CommonUtil;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.PullToRefreshListView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseAgentActivity extends BaseActivity implements IChooseAgent, SwipeRefreshLayout.OnRefreshListener, PullToRefreshListView.OnRefreshListener {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.SearchContent)
    EditText SearchContent;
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

    private SelectAgentAdapter mAdapter;
    /**
     * Backs the adapter: mAdapter is built on this same list, so clearing or appending here and
     * then calling notifyDataSetChanged updates the rows.
     */
    private List<DeviceAgentListBean> usermList = new ArrayList<>();
    private PromptDialog promptDialog;
    private ChooseAgentPresenter presenter;
    /**
     * Last page number loaded into usermList; it is reset to 1 for fresh loads and advanced only
     * by addData, when a load-more returns rows.
     */
    private int page;
    private int type;
    /**
     * Current search text, null until the user types; every fetch passes it unchanged, so refresh
     * and load-more keep the filter.
     */
    private String key;
    /**
     * Message 1 closes the prompt dialog. Message 2 clears the token, opens LoginActivity and
     * posts a finish event, which this activity also receives in handleEvent. Message 3 ends the
     * list's pull-to-refresh state.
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
                startActivity(new Intent(ChooseAgentActivity.this, LoginActivity.class));
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            } else if (msg.what == 3) {
                if (rvList != null) rvList.onRefreshComplete();

            }
        }
    };


    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_agent);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        EventBus.getDefault().register(this);
        presenter = new ChooseAgentPresenter();
        presenter.attachView(this);
        page = 1;
        type = 0;
        // The first fetch runs with key still null and page 1.
        presenter.initAgentList(this, key, page + "");
        network();
        title.setOnHeaderClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                key = input;
                page = 1;
                type = 0;
                // Every keystroke restarts from page 1 with the new text; unlike the other calls,
                // the first argument here is null.
                presenter.initAgentList(null, key, page + "");
                network();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes usermList directly; the id is sent as a string under agentId
                // with result code 1.
                intent.putExtra("agentId", usermList.get(position).getAgentId() + "");
                ChooseAgentActivity.this.setResult(1, intent);
                finish();
            }
        });
        tiperr.setText(R.string.NoUsers);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
    }

    private void network() {
        // This only hides the content when offline and never shows it again; initDatas and addData
        // do that when data arrives.
        if (!CommonUtil.isNetworkAvailable(this)) {
            networks.setVisibility(View.VISIBLE);
            srp.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }


    @Override
    public void showDialog(String msg, boolean isb) {
        if (!isLiving(this)) return;
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip(msg + "", isb);
        promptDialog.show();
        // Dropping any pending dismiss restarts the 2 second timer, so each of several
        // back-to-back messages stays visible for the full time.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void chooseAgentList(List<DeviceAgentListBean> list) {
        // loading more appends to the current list
        if (type != 2) {
            // For types 0 and 1 the old rows are dropped and the adapter is notified before
            // initDatas builds a new adapter.
            usermList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        if (type == 0) {
            initDatas(list);
        } else if (type == 1) {
            initDatas(list);
        } else if (type == 2) {
            addData(list);
        }
    }

    @Override
    public void onDownPullRefresh() {

    }

    /**
     * Appends a load-more page. If 10 rows arrive while page is 1 (the request was for "2"), the
     * rows are added and page becomes 2, so the next load asks for "3". A null or empty list shows
     * a no-data prompt and leaves page at 1, so the next load asks for "2" again.
     */
    private void addData(List<DeviceAgentListBean> list) {
        networks.setVisibility(View.GONE);
        srp.setVisibility(View.VISIBLE);
        if (list == null) {
            showDialog(getResources().getString(R.string.noData), true);
        } else {
            if (list.size() != 0) {
                usermList.addAll(list);
                page++;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                showDialog(getResources().getString(R.string.noData), true);
            }
        }
        // Whatever the outcome, message 3 closes the loading footer 3 seconds later.
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    private void initDatas(List<DeviceAgentListBean> list) {
        networks.setVisibility(View.GONE);
        srp.setVisibility(View.VISIBLE);
        // A swipe refresh stops its spinner here.
        if (type == 1) {
            srp.setRefreshing(false);
            usermList.clear();
        }
        if (list != null) {
            if (list.size() != 0) {
                nodata.setVisibility(View.GONE);
                srp.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.VISIBLE);
                usermList.addAll(list);
                // Each non-empty fresh load sets a new adapter instead of reusing the old one.
                mAdapter = new SelectAgentAdapter(this, usermList);
                rvList.setAdapter(mAdapter);
            } else {
                // An empty first page shows the empty-state layout; a null list changes neither
                // view.
                nodata.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void onErr() {
        // After 2 seconds, message 2 logs the user out.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void onRefresh() {
        type = 1;
        page = 1;
        presenter.initAgentList(this, key, "" + page);
        network();
    }

    @Override
    public void onLoadingMore() {
        // A load-more that starts during a swipe refresh is ignored and its footer closed at once,
        // which leaves type as the refresh set it.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        type = 2;
        // Asks for the page after the last one loaded; page itself changes only once addData sees
        // rows.
        presenter.initAgentList(this, key, (page + 1) + "");
        network();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager msg) {
        if (msg != null) {
            if (msg.getFinishs() != null) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed first, so a delayed dismiss or login redirect cannot run
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        super.onDestroy();
    }
}
