/*
 * Shows a searchable list of shops loaded through UserManagementPresenter and hands a shop id back
 * to the caller. A tapped row returns its id in the "result" extra with result code 1; the back
 * key and the title header return an empty string instead. Each request sets the type field before
 * calling shopList, and Success reads type to decide whether to replace the list (0 for the first
 * load or a search, 1 for a swipe refresh) or append a page (2 for load more). A Handler handles
 * delayed messages: 1 dismisses the prompt dialog, 2 logs out to the login screen, and 3 ends the
 * list's loading footer.
 */
package com.norvetra.charger.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.norvetra.charger.agent.adapter.ChooseAdapter;
import com.norvetra.charger.agent.bean.ShopListBean;
import com.norvetra.charger.agent.inter.IUserManagement;
import com.norvetra.charger.agent.presenter.UserManagementPresenter;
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

public class UserManagementActivity extends BaseActivity implements IUserManagement, SwipeRefreshLayout.OnRefreshListener, PullToRefreshListView.OnRefreshListener {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.tiperr)
    TextView tiperr;
    /**
     * The field nodata is bound to the view id network. It is the empty-result panel toggled by
     * initDatas, while networks is the offline panel shown by network().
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
    @BindView(R.id.SearchShop)
    EditText SearchShop;

    private PromptDialog promptDialog;

    private UserManagementPresenter presenter;
    private ChooseAdapter adapter;

    /**
     * Request kind that Success reads when a response arrives: 0 is the first load or a search, 1
     * is a swipe refresh, 2 is a load of the next page.
     */
    private int type = 0;
    /**
     * Number of the last page actually loaded. Load more asks for page + 1, and addData advances
     * this only when that page comes back non-empty.
     */
    private int page = 1;
    /**
     * The one list instance wrapped by ChooseAdapter. It is cleared and refilled in place so the
     * adapter keeps seeing it, and row-click positions index straight into it.
     */
    private ArrayList<ShopListBean> mlist = new ArrayList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                // Clears the stored token and opens the login screen. It then posts an EventMeager
                // carrying a finish marker, which handleEvents in this activity and any other
                // subscriber turn into finish().
                setToken("");
                startActivity(new Intent(UserManagementActivity.this, LoginActivity.class));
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_management);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initData() {

    }

    /**
     * Search text passed as the last argument of every shopList call. It starts empty, so the
     * first load is unfiltered.
     */
    private String key = "";

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Registers for EventMeager events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        presenter = new UserManagementPresenter();
        presenter.attachView(this);
        type = 0;
        page = 1;
        tiperr.setText(R.string.noshop);
        presenter.shopList(null, page + "", "0", "0", key);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        SearchShop.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int cont) {
                String re = s.toString();
                key = re;
                type = 0;
                page = 1;
                presenter.shopList(null, page + "", "0", "0", key);
                // network() only switches to the offline panel when there is no connection. The
                // list becomes visible again only when initDatas or addData run on a later
                // response.
                network();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        network();
        title.setOnHeaderClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("result", "");
                intent.putExtras(bundle);
                setResult(1, intent);
                finish();
            }
        });

        rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The id is sent as a string; for example, a shop with id 42 returns "42".
                bundle.putString("result", "" + mlist.get(position).getId());
                intent.putExtras(bundle);
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back exactly as the header click does, then returns true so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result", "");
            intent.putExtras(bundle);
            setResult(1, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void network() {
        if (CommonUtil.isNetworkAvailable(this) == false) {
            networks.setVisibility(View.VISIBLE);
            srp.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDownPullRefresh() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager event) {
        if (event != null) {
            if (event.getFinishs() != null) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages 1 to 3 so none of them touches views or starts the login screen
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showDialog(String tip, boolean isError) {
        if (!isLiving(this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip(tip + "" , isError);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2 * 1000);
    }

    @Override
    public void Success(List<ShopListBean> data) {
        if (type == 0) {
            initDatas(data);
        } else if (type == 1) {
            initDatas(data);
        } else if (type == 2) {
            addData(data);
        }
    }

    /**
     * On a null or empty page it shows the noData prompt and leaves page unchanged, so the next
     * load more asks for the same page again. It always schedules message 3 for 3 seconds later to
     * close the loading footer.
     */
    private void addData(List<ShopListBean> data) {
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        if (data != null) {
            if (data.size() != 0) {
                mlist.addAll(data);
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
        handler.sendEmptyMessageDelayed(3, 3 * 1000);
    }

    /**
     * Calls data.size() directly, so data must not be null here. Clearing mlist before the size
     * check is what makes an empty response show the nodata panel instead of the old rows. The
     * adapter is created only on the first non-empty result.
     */
    private void initDatas(List<ShopListBean> data) {
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        if (type == 1) {
            srp.setRefreshing(false);
        }
        mlist.clear();
        if (data.size() != 0) {
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            mlist.addAll(data);
            if (adapter == null) {
                adapter = new ChooseAdapter(this, mlist);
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
        // A request error leads to logout and the login screen 3 seconds later, through message 2.
        handler.sendEmptyMessageDelayed(2, 3 * 1000);
    }

    @Override
    public void onRefresh() {
        // A swipe refresh restarts from page 1 with type 1, so initDatas also stops the spinner.
        type = 1;
        page = 1;
        presenter.shopList(null, page + "", "0", "0", key);
        network();
    }

    @Override
    public void onLoadingMore() {
        // While a swipe refresh is running, load more only closes its footer and returns, so type
        // stays 1 for the pending response.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        type = 2;
        // page itself is advanced in addData once the next page arrives
        int nextPage = page + 1;
        // For example, with page 3 loaded this asks for "4", and a non-empty reply sets page to 4.
        presenter.shopList(null, nextPage + "", "0", "0", key);
        network();
    }

}
