/*
 * Shows a paged list of records from DivideAliPayPresenter, each with an id, creation date, order
 * id and currency-prefixed amount, grouped under month header rows. Each request path (first load,
 * swipe refresh, search event, load-more) sets type and page, then calls presenter.userList; the
 * reply comes back through userList(List), which reads type to rebuild mlist or append to it. A
 * Handler runs the delayed steps: closing the prompt dialog, logging out after an error, and
 * ending the load-more state.
 */
package com.norvetra.charger.agent.fragment;

import android.annotation.SuppressLint;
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
import com.norvetra.charger.agent.activity.ShareDetailsActivity;
import com.norvetra.charger.agent.adapter.DivideIntoAdapter;
import com.norvetra.charger.agent.bean.ShareListBean;
import com.norvetra.charger.agent.inter.IDivideAliPay;
import com.norvetra.charger.agent.presenter.DivideAliPayPresenter;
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

/**
 * @Description: 支付宝
 */
public class DivideAliPayFragment extends Fragment implements IDivideAliPay, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener {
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
    private Unbinder bind;
    private PromptDialog promptDialog;
    /**
     * 0 marks the first load or a search; userList treats 0 and 1 alike as a full reload, 2 as an
     * append, and ignores other values.
     */
    private int type;//1为下拉2为上拉
    /**
     * Last page merged into mlist; load-more asks for page + 1, and addData advances it only when
     * rows came back, so an empty page is asked for again.
     */
    private int page;
    private int userCurrency1;
    private DivideAliPayPresenter presenter;
    /**
     * Adapter rows: month headers (type true) mixed with records (type false); initDatas clears
     * and refills it, addData appends.
     */
    private ArrayList<TransactionBean> mlist = new ArrayList<>();
    private DivideIntoAdapter adapter;
    private String key = "";
    /**
     * Month of the last header added; addData compares against it so a page continuing the same
     * month gets no second header.
     */
    private String title;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.divide_alipay_fragment, container, false);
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
        presenter = new DivideAliPayPresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        page = 1;
        type = 0;
        userCurrency1 = SPUtils.getInt(getActivity(), "userCurrency1", 7);
        presenter.userList(null, key, "" + page, getType(), userCurrency1);
        rvList.setOnItemClickListener(this);
        tiperr.setText(R.string.notransaction);
        network();
    }

    /**
     * Returns the string under SPUtils key type (default empty), unrelated to the int field type.
     */
    public String getType() {
        return SPUtils.getString(getActivity(), "type", "");
    }

    /**
     * Only switches to the offline view; initDatas and addData make srp visible and hide networks
     * again when a reply arrives.
     */
    private void network() {
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            networks.setVisibility(View.VISIBLE);
            srp.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses one dialog; removing message 1 before re-sending restarts the timer, so the dialog
     * stays up 2000 ms after the latest call.
     */
    @Override
    public void showDialog(String content, boolean isError) {
        if (!isLiving(getActivity())) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.setTvTip(content + "", isError);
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
    public void userList(List<ShareListBean> bean) {
        if (type == 0) {
            initDatas(bean);
        } else if (type == 1) {
            initDatas(bean);
        } else if (type == 2) {
            addData(bean);
        }
    }

    /**
     * Appends one page. A header is added only at the first record of a group whose month differs
     * from title: if the last header was month A and the page holds A then B, only a B header is
     * added. The adapter from initDatas is notified, and message 3 ends the load-more state after
     * 3000 ms whatever the result.
     */
    private void addData(List<ShareListBean> shareBean) {
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        if (shareBean != null) {
            if (shareBean.size() != 0) {
                for (int i = 0; i < shareBean.size(); i++) {
                    List<ShareListBean.OrderCommissionListEntity> list = shareBean.get(i).getOrderCommissionList();
                    for (int j = 0; j < list.size(); j++) {
                        if (j == 0) {
                            String date = shareBean.get(i).getMonth();
                            if (!title.equals(date)) {
                                TransactionBean tb = new TransactionBean();
                                tb.type = true;
                                tb.dataTitle = date;
                                title = date;
                                mlist.add(tb);
                            }
                        }
                        TransactionBean tb = new TransactionBean();
                        tb.type = false;
                        tb.num = list.get(j).getId() + "";
                        tb.time = list.get(j).getCreateDate();
                        tb.sourceType = "1";
                        // userType 6 takes the R.string.rmbmbols prefix, any other value
                        // R.string.symbols, with one space before the amount.
                        if (list.get(j).getUserType() == 6) {
                            tb.money = getResources().getString(R.string.rmbmbols) + " " + list.get(j).getFenchengAmount();
                        } else {
                            tb.money = getResources().getString(R.string.symbols) + " " + list.get(j).getFenchengAmount();
                        }
                        tb.status = 1;
                        tb.id = list.get(j).getOrderId() + "";
                        mlist.add(tb);
                    }
                }
                adapter.notifyDataSetChanged();
                // Advanced only after rows were added.
                page++;
            } else {
                showDialog(getResources().getString(R.string.noData), true);
            }
        } else {
            showDialog(getResources().getString(R.string.noData), true);
        }
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    /**
     * Rebuilds mlist from the first page and installs a new DivideIntoAdapter; a null or empty
     * reply shows nodata instead. Only groups with records get a header, and title ends as the
     * last group's month for addData.
     */
    private void initDatas(List<ShareListBean> shareBean) {
        // Only a swipe refresh (type 1) has a spinner to stop.
        if (type == 1) {
            srp.setRefreshing(false);
        }
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        // Cleared before the empty check, so an empty reply also drops earlier rows.
        mlist.clear();
        if (shareBean != null && shareBean.size() != 0) {
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            for (int i = 0; i < shareBean.size(); i++) {
                List<ShareListBean.OrderCommissionListEntity> list = shareBean.get(i).getOrderCommissionList();
                for (int j = 0; j < list.size(); j++) {
                    if (j == 0) {
                        String date = shareBean.get(i).getMonth();
                        TransactionBean tb = new TransactionBean();
                        tb.type = true;
                        tb.dataTitle = date;
                        title = date;
                        mlist.add(tb);
                    }
                    TransactionBean tb = new TransactionBean();
                    tb.type = false;
                    tb.num = list.get(j).getId() + "";
                    tb.sourceType = "1";
                    tb.time = list.get(j).getCreateDate();
                    //1.平台,2.品牌,3.运营中心,4.一级代理商.5二级代理商,6.业主
                    if (list.get(j).getUserType() == 6) {
                        tb.money = getResources().getString(R.string.rmbmbols) + " " + list.get(j).getFenchengAmount();
                    } else {
                        tb.money = getResources().getString(R.string.symbols) + " " + list.get(j).getFenchengAmount();
                    }
                    tb.status = 1;
                    tb.id = list.get(j).getOrderId() + "";
                    mlist.add(tb);
                }
            }
            adapter = new DivideIntoAdapter(getActivity(), mlist, 1);
            rvList.setAdapter(adapter);
        } else {
            nodata.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErr() {
        // After 3000 ms, message 2 clears the token and opens login.
        handler.sendEmptyMessageDelayed(2, 3000);
    }

    @SuppressLint("HandlerLeak")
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
                EventMeager e1 = new EventMeager();
                e1.setFinishs("finish");
                EventBus.getDefault().post(e1);
            } else if (msg.what == 3) {
                if (rvList != null) {
                    rvList.onRefreshComplete();
                }
            }
        }
    };

    @Override
    public void onRefresh() {
        type = 1;
        page = 1;
        presenter.userList(null, key, "" + page, getType(), userCurrency1);
        network();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(), ShareDetailsActivity.class);
        // Sends the row's num, the record id, not the order id kept in id.
        intent.putExtra("id", mlist.get(i).num + "");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes only message 2, so a pending logout does not fire after destruction; messages 1
        // and 3 stay queued.
        handler.removeMessages(2);
        EventBus.getDefault().unregister(this);
    }

    private String deviceIds = "";

    /**
     * Runs on the main thread. A null getUserSearch() is ignored; any other value, even empty,
     * becomes key and reloads from page 1 with type 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager event) {
        if (event == null || event.getUserSearch() == null) {
            return;
        }
        key = event.getUserSearch();
        page = 1;
        type = 0;
        presenter.userList(null, key, "" + page, getType(), userCurrency1);
        network();
    }

    @Override
    public void onDownPullRefresh() {

    }

    @Override
    public void onLoadingMore() {
        // During a swipe refresh, ends the footer load instead of requesting, so no append lands
        // on a list the refresh will rebuild.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        type = 2;
        // Sends page + 1 without changing page: with page 1 this asks for 2, and addData sets page
        // to 2 only if rows return.
        presenter.userList(null, key, "" + (page + 1), getType(), userCurrency1);
        network();
    }
}
