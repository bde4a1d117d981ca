/*
 * Shows a pull-to-refresh list of users for the id passed in the "id" extra, asking
 * ChooseSalespersonPresenter for role "5" or "6" depending on the "types" extra. It supports
 * keyword search, swipe refresh and load-more. Tapping a row returns the user's agentId,
 * businessName and agentMoney plus the role to the caller with result code 1. The field type
 * records which request is pending (0 initial or search, 1 swipe refresh, 2 load-more), and
 * userList uses it to decide whether to replace or append. A Handler delays three effects: closing
 * the prompt, logging out after an error, and ending the list's loading footer. The screen closes
 * itself on any finish event sent over EventBus.
 */
package com.norvetra.charger.agent.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.agent.adapter.ChooseSalesperAdapter;
import com.norvetra.charger.agent.bean.ShopChoiceAgentBean;
import com.norvetra.charger.agent.inter.IChooseSales;
import com.norvetra.charger.agent.presenter.ChooseSalespersonPresenter;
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

/**
 * 选择销售员
 */

public class ChooseSalespersonActivity extends BaseActivity implements IChooseSales, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener {
    private Unbinder bind;
    @BindView(R.id.tiperr)
    TextView tiperr;
    /**
     * Despite its name, this panel, bound to R.id.network, is the empty-result view shown when a
     * replace load returns no rows.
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
    @BindView(R.id.title)
    TitleView title;
    private ChooseSalespersonPresenter presenter;
    private PromptDialog promptDialog;
    private ChooseSalesperAdapter adapter;
    /**
     * The adapter is built around this same list instance, so clearing or adding here and then
     * calling notifyDataSetChanged updates the rows on screen.
     */
    private ArrayList<ShopChoiceAgentBean> mlist = new ArrayList<>();
    /**
     * The current search keyword; refresh and load-more reuse it, so paging stays inside the last
     * search.
     */
    private String key = "";
    /**
     * The last page successfully loaded. Load-more asks for page + 1, and only addData advances
     * it.
     */
    private int page;
    /**
     * The pending request kind: 0 initial or search, 1 swipe refresh, 2 load-more.
     */
    private int type;
    private String ids;
    /**
     * Must be present in the intent because it is compared with equals. "5" selects salespeople,
     * and any other value is sent as role "6".
     */
    private String types;
    private View views;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.SearchShop)
    EditText SearchShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_salesperson);
        // Views have to be bound before initView, which uses them straight away.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Registered here and unregistered in onDestroy, so handleEvents only receives events
        // while the screen exists.
        EventBus.getDefault().register(this);
        title.setOnHeaderClickListener(new TitleView.OnHeaderClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }
        });
        presenter = new ChooseSalespersonPresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        // The first load is a replace (type 0) of page 1.
        page = 1;
        type = 0;
        ids = getIntent().getStringExtra("id");
        types = getIntent().getStringExtra("types");
        if (types.equals("5")) {
            title.setTitles(getString(R.string.ChooseSalesperson));
            presenter.userList(null, key, ids, "5", page + "");
        } else {
            title.setTitles(getString(R.string.ChooseAdministrator));
            presenter.userList(null, key, ids, "6", page + "");
        }
        rvList.setOnItemClickListener(this);
        tiperr.setText(R.string.NoUsers);
        // Only ever hides content when offline. The list is made visible again by initDatas or
        // addData when a response arrives.
        network();
        SearchShop.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search restarts from page 1 as a replace load, so the results overwrite the
                // current list instead of being appended.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = SearchShop.getText().toString();
                    page = 1;
                    type = 0;
                    ChooseSalespersonActivity.this.key = key;
                    if (types.equals("5")) {
                        presenter.userList(null, ChooseSalespersonActivity.this.key, ids, "5", page + "");
                    } else {
                        presenter.userList(null, ChooseSalespersonActivity.this.key, ids, "6", page + "");
                    }

                }
                // Returning false lets the default editor-action handling continue after the
                // search is started.
                return false;
            }
        });
    }

    /**
     * When no network is available, shows the offline panel and hides the refresh layout, the
     * empty panel and the list.
     */
    private void network() {
        if (!CommonUtil.isNetworkAvailable(this)) {
            networks.setVisibility(View.VISIBLE);
            srp.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDialog(String s, boolean b) {
        if (!isLiving(ChooseSalespersonActivity.this)) {
            return;
        }
        if (this.promptDialog == null) {
            this.promptDialog = new PromptDialog(this);
        }
        this.promptDialog.setTvTip(s + "", b);
        this.promptDialog.show();
        // Cancelling any pending dismiss before scheduling a new one keeps the prompt up for a
        // full 2 s after the latest message.
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessageDelayed(1, 2000L);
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
    public void userList(List<ShopChoiceAgentBean> result) {
        // Types 0 and 1 both replace the list; type 2 appends. Any other value ignores the result.
        int i = type;
        if (i == 0) {
            initDatas(result);
        } else if (i == 1) {
            initDatas(result);
        } else if (i == 2) {
            addData(result);
        }
    }

    /**
     * Appends a load-more page. Example: with page 1, load-more requests "2"; a non-empty reply
     * makes page 2, so the next request is "3". An empty or null reply leaves page at 1 and shows
     * the no-data prompt, so the next attempt asks for "2" again.
     */
    private void addData(List<ShopChoiceAgentBean> result) {
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        if (result != null) {
            if (result.size() != 0) {
                mlist.addAll(result);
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
        // Runs whatever the outcome, so the list's loading footer is closed 3 s later even when
        // nothing new came back.
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    /**
     * Replaces the whole list. Only a swipe refresh (type 1) has a spinner to stop.
     */
    private void initDatas(List<ShopChoiceAgentBean> result) {
        if (type == 1) {
            srp.setRefreshing(false);
        }
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        mlist.clear();
        // An empty reply swaps the list out for the empty panel; it does not keep the old rows.
        if (result.size() != 0) {
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            mlist.addAll(result);
            if (adapter == null) {
                adapter = new ChooseSalesperAdapter(this, mlist);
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
        // A presenter error clears the token and sends the user to login after 2 s (message 2).
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void onRefresh() {
        type = 1;
        page = 1;
        if (types.equals("5")) {
            presenter.userList(null, key, ids, "5", page + "");
        } else {
            presenter.userList(null, key, ids, "6", page + "");
        }
        // The offline check runs after the request is issued, so an offline state overrides the
        // visible content.
        network();
    }

    @Override
    public void onDownPullRefresh() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Each value is concatenated with "", so the caller always receives strings, and a null
        // field arrives as "null".
        intent.putExtra("agentId", mlist.get(position).getAgentId() + "");
        intent.putExtra("businessName", mlist.get(position).getBusinessName() + "");
        intent.putExtra("agentMoney", mlist.get(position).getAgentMoney() + "");
        if (types.equals("5")) {
            intent.putExtra("type", "5");
        } else {
            intent.putExtra("type", "6");
        }

        // Result code 1 is what the caller has to check to accept the choice.
        setResult(1, intent);
        finish();

    }

    @Override
    public void onLoadingMore() {
        // While a swipe refresh is running, load-more is abandoned and its footer is closed, so a
        // replace and an append never race.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        // Requests the next page without touching page; addData advances it only when rows arrive.
        int i = page + 1;
        type = 2;
        if (types.equals("5")) {
            presenter.userList(null, key, ids, "5", i + "");
        } else {
            presenter.userList(null, key, ids, "6", i + "");
        }
        network();
    }

    /**
     * Message 1 closes the prompt, message 2 logs out, and message 3 ends the list footer's
     * loading state.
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
                // Clears the stored token, opens login, and then broadcasts a finish event that
                // closes this and any other subscribed screen.
                setToken("");
                startActivity(new Intent(ChooseSalespersonActivity.this, LoginActivity.class));
                EventMeager em1 = new EventMeager();
                em1.setFinishs("finish");
                EventBus.getDefault().post(em1);
            } else if (msg.what == 3) {
                // Guarded because the message can fire 3 s after the view reference has gone.
                if (rvList != null) {
                    rvList.onRefreshComplete();
                }
            }
        }
    };

    private String deviceIds = "";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops all pending messages so no prompt, login redirect or footer call runs after the
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager em) {
        if (em != null) {
            if (em.getFinishs() != null) {
                finish();
            }
        }
    }
}
