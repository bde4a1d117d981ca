/*
 * Shows a searchable, paged list of users and returns the picked one to the calling screen.
 * Requests go through SelectUserPresenter, which reports back through UserList or onErr. The type
 * field records which action started the request, so the reply either rebuilds the list (startup,
 * search or swipe refresh) or is appended to it (load more), and page tracks the last page
 * actually loaded. A Handler runs delayed work: message 1 closes the prompt dialog, 2 clears the
 * token and goes to login, and 3 ends the list's load-more spinner.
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
import com.norvetra.charger.agent.adapter.SelectUserAdapter;
import com.norvetra.charger.agent.bean.UserListBean;
import com.norvetra.charger.agent.inter.ISelectUser;
import com.norvetra.charger.agent.presenter.SelectUserPresenter;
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

@SuppressWarnings("ALL")
public class SelectUserActivity extends BaseActivity implements ISelectUser, SwipeRefreshLayout.OnRefreshListener, com.norvetra.charger.view.PullToRefreshListView.OnRefreshListener {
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
    private SelectUserAdapter mAdapter;
    private List<UserListBean> usermList = new ArrayList<>();
    private SelectUserPresenter presenter;
    /**
     * type is 0 for startup or search, 1 for swipe refresh and 2 for load more; page starts at 1
     * and grows only when a load-more reply brings rows.
     */
    private int page, type;
    private PromptDialog promptDialog;
    /**
     * Current search text, null until the first edit, so the startup request sends a null key.
     */
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        presenter = new SelectUserPresenter();
        presenter.attachView(this);
        page = 1;
        type = 0;
        // Startup request for page 1 with type 0; network() after it only changes views when there
        // is no connection.
        presenter.userList(this, key, page + "");
        network();
        title.setOnHeaderClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        SearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content = charSequence.toString();
                // Each keystroke restarts the search at page 1 with type 0, so its reply replaces
                // the list rather than appending to it.
                key = content;
                page = 1;
                type = 0;
                presenter.userList(null, key, page + "");
                network();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Returns the row's first name and id as strings with result code 1; the click
                // position indexes usermList directly.
                intent.putExtra("firstName", usermList.get(i).getFirstName());
                intent.putExtra("userId", usermList.get(i).getId() + "");
                setResult(1, intent);
                finish();
            }
        });

        tiperr.setText(R.string.NoUsers);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
    }

    /**
     * Only switches to the offline layout; nothing here restores the list when the connection is
     * back, that happens when a reply reaches addData or initDatas, which hide networks and show
     * srp.
     */
    private void network() {
        //处理网络状态
        if (!CommonUtil.isNetworkAvailable(this)) {
            networks.setVisibility(View.VISIBLE);
            srp.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }


    @Override
    public void showDialog(String msg, boolean isSuccess) {
        if (!isLiving(this)) return;
        if (promptDialog == null) promptDialog = new PromptDialog(this);
        promptDialog.setTvTip("" + msg, isSuccess);
        promptDialog.show();
        // Dropping the pending dismiss gives each new message its own full 2 seconds on screen.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);

    }


    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                setToken("");
                startActivity(new Intent(SelectUserActivity.this, LoginActivity.class));
                EventMeager meager = new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);
            } else if (msg.what == 3) {
                if (rvList != null) rvList.onRefreshComplete();
            }
        }

    };

    /**
     * The parameter shadows the usermList field; types 0 and 1 both rebuild the list, type 2
     * appends.
     */
    @Override
    public void UserList(List<UserListBean> usermList) {
        if (type == 0) {
            initDatas(usermList);
        } else if (type == 1) {
            initDatas(usermList);
        } else if (type == 2) {
            addData(usermList);
        }
    }

    private void addData(List<UserListBean> usermList) {
        networks.setVisibility(View.GONE);
        srp.setVisibility(View.VISIBLE);
        if (usermList != null) {
            if (usermList.size() != 0) {
                this.usermList.addAll(usermList);
                // Worked case: page is 1 and load more asks for page 2; rows arrive, so page
                // becomes 2 and the next load more asks for 3. An empty or null reply leaves page
                // at 1, so page 2 is asked for again.
                page++;
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
            } else {
                showDialog(getResources().getString(R.string.noData), true);
            }
        } else {
            showDialog(getResources().getString(R.string.noData), true);
        }

        // The load-more footer is closed 3 seconds after every load-more reply, empty or not.
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    private void initDatas(List<UserListBean> usermList) {
        networks.setVisibility(View.GONE);
        srp.setVisibility(View.VISIBLE);
        // Every reply but load-more clears the old rows, a new search's as well as a refresh's.
        if (type == 1) {
            // Only a swipe refresh has the swipe spinner running, so only type 1 stops it.
            srp.setRefreshing(false);
        }
        this.usermList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // A null reply leaves the empty-state views as they were.
        if (usermList != null) {
            if (usermList.size() != 0) {
                nodata.setVisibility(View.GONE);
                srp.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.VISIBLE);
                this.usermList.addAll(usermList);
                // A fresh adapter is built over the field list on every non-empty reply instead of
                // reusing mAdapter.
                mAdapter = new SelectUserAdapter(this, this.usermList);
                rvList.setAdapter(mAdapter);
            } else {
                nodata.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onErr() {
        // After a failed request the user is sent to login 3 seconds later through handler message
        // 2.
        handler.sendEmptyMessageDelayed(2, 3000);
    }

    @Override
    public void onRefresh() {
        type = 1;
        page = 1;
        presenter.userList(this, key, page + "");
        network();
    }

    @Override
    public void onLoadingMore() {
        // While a swipe refresh is running, load more is refused and its footer closed at once;
        // otherwise type would become 2 and the refresh reply would be appended instead of
        // replacing the list.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        type = 2;
        // Asks for the next page without touching page; page only advances in addData once rows
        // arrive.
        int pages = page;
        pages++;
        presenter.userList(this, key, pages + "");
        network();
    }

    @Override
    public void onDownPullRefresh() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending dialog dismissals, login redirects and spinner stops so none of them runs
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
