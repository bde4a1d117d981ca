/*
 * Shows an agent's commission entries grouped under month headers, loaded page by page from a
 * DivideIntoPresenter. Requests go out through presenter.userList, and the reply comes back to
 * userList. There, the int field type decides the mode: 0 (first load or search) and 1 (swipe
 * refresh) rebuild mlist, while 2 (load more) appends to it. mlist is a flat list of
 * TransactionBean rows: a header row per month followed by that month's entry rows, and a single
 * adapter shows it. A main-thread Handler runs delayed work: dismissing the prompt, logging out
 * after an error, and closing the list's loading state. EventBus delivers search keys to this
 * fragment and carries the logout "finish" signal out.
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
import com.norvetra.charger.agent.activity.ShareDetailsActivity;
import com.norvetra.charger.agent.adapter.DivideIntoAdapter;
import com.norvetra.charger.agent.bean.ShareListBean;
import com.norvetra.charger.agent.inter.IDivideInto;
import com.norvetra.charger.agent.presenter.DivideIntoPresenter;
import com.norvetra.charger.agent.utils.CommonUtil;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.TransactionBean;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DivideIntoFragment extends Fragment implements IDivideInto, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener {

    /**
     * Outer pull-down refresh container; its listener is this fragment's onRefresh, and it is
     * hidden while offline.
     */
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srp;
    @BindView(R.id.rv_list)
    PullToRefreshListView rvList;
    private View views;
    /**
     * What codes: 1 dismisses and drops the prompt dialog, 2 clears the saved token and opens the
     * login screen, 3 ends the list's pull-to-refresh state. The no-argument Handler uses the
     * looper of the thread that constructs the fragment.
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
                // Empties the stored token before leaving, so the login screen starts without the
                // old session value.
                setToken("");
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                // Broadcasts an EventMeager whose finishs value is "finish" on the default
                // EventBus, for any subscriber that closes screens on it.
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
     * Created only in initDatas when a non-empty reply arrives; addData calls notifyDataSetChanged
     * on it after appending.
     */
    private DivideIntoAdapter adapter;
    private PromptDialog promptDialog;

    @BindView(R.id.tiperr)
    TextView tiperr;
    @BindView(R.id.network)
    LinearLayout nodata;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.networks)
    LinearLayout networks;
    private DivideIntoPresenter presenter;
    private Unbinder bind;
    /**
     * List positions map one to one onto adapter rows, headers included. initDatas clears it and
     * addData appends to it.
     */
    private ArrayList<TransactionBean> mlist = new ArrayList<>();
    /**
     * Month of the last header added; addData compares each page's first month against it so a
     * month that continues across pages gets no second header.
     */
    private String title;
    /**
     * Last page number actually loaded. Refresh and search reset it to 1, and only addData
     * advances it, after a non-empty page.
     */
    private int page;
    /**
     * Mode of the request in flight, read by userList when the reply arrives; it must be set
     * before each request is sent.
     */
    private int type;
    private String key = "";
    /**
     * Read from preferences with 7 as the default when nothing is stored, and passed unchanged
     * with every request.
     */
    private int userCurrency1;
    private String deviceIds = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.divide_wechat_fragment, container, false);
        // Binding must precede initView, which uses srp, rvList, tiperr and networks right away.
        bind = ButterKnife.bind(this, views);
        initView();
        return views;
    }

    public void setToken(String token) {
        SPUtils.putString(getActivity(), "token", token);
    }


    private void initView() {
        // EventBus refuses to register the same subscriber twice, so registration is guarded for
        // when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new DivideIntoPresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        page = 1;
        type = 0;
        userCurrency1 = SPUtils.getInt(getActivity(), "userCurrency1", 7);
        // First load: page "1", an empty key and mode 0, so the reply rebuilds the list.
        presenter.userList(null, key, page + "",
                getType(), userCurrency1);
        rvList.setOnItemClickListener(this);
        tiperr.setText(R.string.notransaction);
        // The request above is sent whether or not a network is available; this check only
        // switches the layout to the offline panel.
        network();
    }

    /**
     * Returns the "type" string stored in preferences, which is sent to the presenter; it is
     * unrelated to the int field type.
     */
    public String getType() {
        return SPUtils.getString(getActivity(), "type", "");
    }

    /**
     * Only hides content and shows the offline panel. initDatas and addData make srp visible and
     * hide the panel again when a result arrives.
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
    public void showDialog(String msg, boolean isTrue) {
        // No dialog is shown when the activity is gone or finishing.
        if (!isLiving(getActivity())) {
            return;
        }
        // The dialog is reused while it is shown; message 1 dismisses it and sets the field back
        // to null, so the next call creates a fresh one.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.setTvTip(msg + "", isTrue);
        promptDialog.show();
        // Removing the pending dismiss gives each message a full 2 s from its own call: with calls
        // at 0 s and 1 s, the dialog closes at 3 s, not 2 s.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Returns false for a null or finishing activity and logs which case it was.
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

    @Override
    public void userList(List<ShareListBean> data) {
        // Modes 0 and 1 both rebuild from scratch; only mode 2 appends. Any other value drops the
        // reply.
        if (type == 0) {
            initDatas(data);
        } else if (type == 1) {
            initDatas(data);
        } else if (type == 2) {
            addData(data);
        }
    }

    /**
     * Appends one page. Example: title is "A" and the page holds months A then B. A's entries are
     * added with no header, then a B header and B's entries, and title becomes "B".
     */
    private void addData(List<ShareListBean> data) {
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        if (data != null) {
            if (data.size() != 0) {
                for (int i = 0; i < data.size(); i++) {
                    List<ShareListBean.OrderCommissionListEntity> orderCommissionList = data.get(i).getOrderCommissionList();
                    // The header check runs only at sn == 0, once per month item, and only if that
                    // item has at least one entry.
                    for (int sn = 0; sn < orderCommissionList.size(); sn++) {
                        if (sn == 0) {
                            String month = data.get(i).getMonth();
                            if (!title.equals(month)) {
                                TransactionBean transactionBean = new TransactionBean();
                                transactionBean.type = true;
                                transactionBean.dataTitle = month;
                                title = month;
                                mlist.add(transactionBean);
                            }
                        }
                        TransactionBean transactionBean1 = new TransactionBean();
                        transactionBean1.type = false;
                        transactionBean1.num = orderCommissionList.get(sn).getId() + "";
                        transactionBean1.time = orderCommissionList.get(sn).getCreateDate();
                        transactionBean1.sourceType = "1";
                        // Entries with user type 6 get the rmbmbols prefix and all others get
                        // symbols. The money text is prefix, a space, then the amount.
                        if (orderCommissionList.get(sn).getUserType() == 6) {
                            transactionBean1.money = getResources().getString(R.string.rmbmbols) + " " + orderCommissionList.get(sn).getFenchengAmount();
                        } else {
                            transactionBean1.money = getResources().getString(R.string.symbols) + " " + orderCommissionList.get(sn).getFenchengAmount();
                        }
                        transactionBean1.status = 1;
                        // num holds the entry id, which onItemClick passes on, and id holds the
                        // order id.
                        transactionBean1.id = orderCommissionList.get(sn).getOrderId() + "";
                        mlist.add(transactionBean1);
                    }
                }
                adapter.notifyDataSetChanged();
                // Advancing only after a non-empty page means an empty reply leaves page as it
                // was, so the next load-more asks for the same page number again.
                page++;
            } else {
                showDialog(getResources().getString(R.string.noData), true);
            }
        } else {
            showDialog(getResources().getString(R.string.noData), true);
        }
        // On every path, the list's loading state is closed 3 s later through message 3.
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    private void initDatas(List<ShareListBean> data) {
        // Only a swipe-refresh reply stops the spinner; a mode 0 reply leaves srp as it is.
        if (type == 1) {
            srp.setRefreshing(false);
        }
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        // Cleared before the check, so an empty reply also discards the previously shown rows.
        mlist.clear();
        // A null reply shows the empty state, as an empty one does.
        if (data != null && data.size() != 0) {
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                List<ShareListBean.OrderCommissionListEntity> orderCommissionList = data.get(i).getOrderCommissionList();
                for (int sn = 0; sn < orderCommissionList.size(); sn++) {
                    // Unlike addData, every month item gets a header here; title ends as the last
                    // month in the reply, ready for the next addData.
                    if (sn == 0) {
                        String month = data.get(i).getMonth();
                        TransactionBean transactionBean = new TransactionBean();
                        transactionBean.type = true;
                        transactionBean.dataTitle = month;
                        mlist.add(transactionBean);
                        title = month;
                    }
                    TransactionBean transactionBean1 = new TransactionBean();
                    transactionBean1.type = false;
                    transactionBean1.num = orderCommissionList.get(sn).getId() + "";
                    transactionBean1.sourceType = "1";
                    transactionBean1.time = orderCommissionList.get(sn).getCreateDate();
                    if (orderCommissionList.get(sn).getUserType() == 6) {
                        transactionBean1.money = getResources().getString(R.string.rmbmbols) + " " + orderCommissionList.get(sn).getFenchengAmount();
                    } else {
                        transactionBean1.money = getResources().getString(R.string.symbols) + " " + orderCommissionList.get(sn).getFenchengAmount();
                    }
                    transactionBean1.status = 1;
                    transactionBean1.id = orderCommissionList.get(sn).getOrderId() + "";
                    mlist.add(transactionBean1);
                }
            }
            // A new adapter is built on each rebuild over the same mlist instance, which addData
            // later extends in place.
            adapter = new DivideIntoAdapter(getActivity(), mlist, 1);
            rvList.setAdapter(adapter);
        } else {
            nodata.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErr() {
        // A failed request leads, 3 s later, to logout through message 2.
        handler.sendEmptyMessageDelayed(2, 3000);
    }

    @Override
    public void onRefresh() {
        // Pull-down refresh reloads page 1 in mode 1, so the reply replaces the list and stops the
        // spinner.
        type = 1;
        page = 1;
        presenter.userList(null, key, page + "", getType(),
                userCurrency1);
        network();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ShareDetailsActivity.class);
        // The position indexes mlist directly, and the row's num is sent as the "id" extra.
        intent.putExtra("id", mlist.get(position).num + "");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending dismiss, logout and refresh-complete messages so none run against a
        // destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread. Only events carrying a search key act here: the key is stored and
     * page 1 is requested in mode 0, so the result replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager meager) {
        if (meager != null) {
            if (meager.getUserSearch() != null) {
                key = meager.getUserSearch();
                page = 1;
                type = 0;
                presenter.userList(null, key, page + "",
                        getType(), userCurrency1);
                network();
            }
        }
    }

    @Override
    public void onLoadingMore() {
        // While a swipe refresh is running, load-more is cancelled. Switching type to 2 now would
        // make the refresh reply get appended instead of replacing the list.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        // page itself is advanced in addData once the next page has arrived
        int nextPage = page + 1;
        type = 2;
        presenter.userList(null, key, nextPage + "",
                getType(), userCurrency1);
        network();
    }

    @Override
    public void onDownPullRefresh() {

    }
}
