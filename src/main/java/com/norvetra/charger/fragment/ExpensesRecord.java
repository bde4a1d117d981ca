/*
 * Shows the user's expense records as a month-grouped list that loads page by page through
 * ExpensesPresenter. initView requests page 1, and replies arrive in upData. Load types 0 and 1
 * rebuild expenseslist via initData, while type 2 appends to it via more(). Each record becomes a
 * NewTransactionBean row, and a header row is inserted whenever the month part of its time
 * changes; monthData tracks this across pages. A swipe refresh restarts at page 1, load-more asks
 * for page + 1, and page advances only after a non-empty page arrives.
 */
package com.norvetra.charger.fragment;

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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.BillingDetailsActivity;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.adapter.NewTransactionDetailsAdapter;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.ExoensesListBean;
import com.norvetra.charger.bean.NewTransactionBean;
import com.norvetra.charger.bean.TransactionNum;
import com.norvetra.charger.inter.Iexoenses;
import com.norvetra.charger.presenter.ExpensesPresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.PullToRefreshListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpensesRecord extends Fragment implements AdapterView.OnItemClickListener, Iexoenses, SwipeRefreshLayout.OnRefreshListener, PullToRefreshListView.OnRefreshListener {
    @BindView(R.id.rentlist)
    PullToRefreshListView rentlist;
    @BindView(R.id.srp)
    SwipeRefreshLayout srp;
    @BindView(R.id.tiperr)
    TextView tiperr;
    @BindView(R.id.network)
    LinearLayout nodata;
    private NewTransactionDetailsAdapter transactionDetailsAdapter1;//订单详情数据适配器
    private PopupWindow popupWindow;
    /**
     * Message 1 dismisses and drops the prompt. Message 2 clears the token, opens the login screen
     * and posts a "finish" EventMeager. Message 3 ends the list's loading indicator if the view is
     * still bound.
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
                SPUtils.putString(getActivity(), "token", "");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                EventMeager tradeMessage = new EventMeager();
                tradeMessage.setFinishs("finish");
                EventBus.getDefault().post(tradeMessage);
            } else if (msg.what == 3) {
                if (rentlist != null){
                    rentlist.onRefreshComplete();
                }
            }
        }
    };
    private String title = "";
    private String times = "";
    private Unbinder bind;
    private View views;
    private PromptDialog promptDialog;
    private int page = 1;
    private int type; //0 首次加载   1 下拉刷新   2 加载更多
    private ExpensesPresenter presenter;
    private ArrayList<ExoensesListBean> mlist = new ArrayList<ExoensesListBean>();
    private String selectTime = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.fragment_expenses_record, container, false);
        bind = ButterKnife.bind(this, views);
        initView();
        return views;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        presenter = null;
        // Removing pending messages keeps a delayed dismiss, login redirect or footer reset from
        // running after destruction.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        System.gc();
    }


    /**
     * srp drives onRefresh, and rentlist reports both item clicks and its own pull and load-more
     * events. The first request is page 1 with type still 0.
     */
    private void initView() {
        presenter = new ExpensesPresenter();
        presenter.attachView(this);
        presenter.initOrder(getActivity(), page);
        rentlist.setOnItemClickListener(this);
        srp.setOnRefreshListener(this);
        rentlist.setOnRefreshListener(this);
        tiperr.setText(R.string.notransaction);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager message) {
        message.getFinishs();
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Each row's R.id.titles view is expected to carry a TransactionNum tag. A row without one
        // does nothing; otherwise its nums is sent as the "id" string extra.
        TransactionNum transactionNum = (TransactionNum) view.findViewById(R.id.titles).getTag();
        if (transactionNum != null) {
            Intent intent = new Intent(getActivity(), BillingDetailsActivity.class);
            intent.putExtra("id", transactionNum.nums + "");
            startActivity(intent);
        }
    }

    @Override
    public void showDialog(final String msg, final boolean type) {
        shows(msg, type);
    }

    public void shows(final String msg, final boolean type) {
        // Skipped when the activity is null or finishing. Removing older message 1s first means
        // the prompt closes 2 s after the latest call.
        if (!isLiving(getActivity())) return;
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.setTvTip("" + msg, type);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Returns false for a null or finishing activity, logging which case applied, and true
     * otherwise.
     */
    private static boolean isLiving(Activity activity) {
        if (activity == null) {
            Log.d("wisely", "activity == null");
            return false;
        }
        // android.app.Fragment中的getActivity()在Fragment与Activity解绑之后有可能为null。
        if (activity.isFinishing()) {
            Log.d("wisely", "activity is finishing");
            return false;
        }
        return true;
    }

    @Override
    public void upData(List<ExoensesListBean> list) {
        // Types 0 and 1 rebuild the list and type 2 appends to it; type stays as the last request
        // set it.
        switch (type) {
            case 0:
                initData(list);
                break;
            case 1:
                initData(list);
                break;
            case 2:
                more(list);
                break;
        }

    }

    private void more(List<ExoensesListBean> list) {
        srp.setVisibility(View.VISIBLE);
        // The load-more footer is closed after 500 ms whether or not rows came back.
        handler.sendEmptyMessageDelayed(3, 500);
        // page only grows on a non-empty reply. With page at 2, an empty reply leaves it at 2, so
        // the next load-more asks for 3 again.
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                ExoensesListBean exoensesListBean = list.get(i);
                List<ExoensesListBean.DataEntity> data = exoensesListBean.getData();
                if (data != null) {
                    for (int j = 0; j < data.size(); j++) {
                        addMonthData(data.get(j).getAddTime());
                        addTransactionData(data.get(j));
                    }
                }
            }
            // New rows went into expenseslist, which the current adapter was built on, so
            // notifying it is enough.
            transactionDetailsAdapter1.notifyDataSetChanged();
            page++;
        } else {
            this.shows(getResources().getString(R.string.MoreData), true);
        }
    }


    /**
     * Rows handed to the adapter: month headers (type true, with dataTitle) interleaved with
     * transaction rows in arrival order.
     */
    private ArrayList<NewTransactionBean> expenseslist = new ArrayList<NewTransactionBean>();

    private void initData(List<ExoensesListBean> msg) {
        srp.setVisibility(View.VISIBLE);
        mlist.clear();
        expenseslist.clear();
        // Resetting monthData makes the first record of a fresh load get its month header again.
        monthData = "";
        if (transactionDetailsAdapter1 != null) {
            transactionDetailsAdapter1.notifyDataSetChanged();
        }
        if (type == 1) {
            srp.setRefreshing(false);
        }
        Log.e("getAccountChangeType", new Gson().toJson(msg) + "mmmm");
        if (msg.size() != 0) {
            nodata.setVisibility(View.GONE);
            rentlist.setVisibility(View.VISIBLE);
            for (int i = 0; i < msg.size(); i++) {
                ExoensesListBean exoensesListBean = msg.get(i);
                List<ExoensesListBean.DataEntity> data = exoensesListBean.getData();
                if (data != null) {
                    for (int j = 0; j < data.size(); j++) {
                        addMonthData(data.get(j).getAddTime());
                        addTransactionData(data.get(j));
                    }
                }
            }
            // A new adapter is built over the refilled expenseslist on each non-empty full load.
            transactionDetailsAdapter1 = new NewTransactionDetailsAdapter(getActivity(), expenseslist);
            rentlist.setAdapter(transactionDetailsAdapter1);
        } else {
            nodata.setVisibility(View.VISIBLE);
            rentlist.setVisibility(View.GONE);
        }
    }

    private void addTransactionData(ExoensesListBean.DataEntity dataEntity) {
        if (dataEntity != null) {
            NewTransactionBean newTransactionBean = new NewTransactionBean();
            // Amount is the currency symbol string, a space, then changeAmount. The row keeps the
            // record id in num, and its source label is always the rental-expenditure string.
            newTransactionBean.money = getString(R.string.symbols) + " " + dataEntity.getChangeAmount();
            newTransactionBean.time = isNull(dataEntity.getAddTime());
            newTransactionBean.num = dataEntity.getId();
            newTransactionBean.sourceType = getString(R.string.RentalExpenditure);
            expenseslist.add(newTransactionBean);
        }
    }


    /**
     * Java null and the literal text "null" both come back as "".
     */
    public String isNull(String s) {
        if (s == null || s.equals("null")) {
            return "";
        }
        return s;
    }

    /**
     * Month of the last header added. It is kept across more() calls, so a page that continues the
     * same month adds no second header.
     */
    private String monthData = "";

    /**
     * Takes the date part before the first space and drops its last 3 characters, so "YYYY-MM-DD
     * hh:mm" gives "YYYY-MM". A header is added only when that differs from monthData. A date part
     * of 3 characters or fewer, including an empty or null time, adds none.
     */
    private void addMonthData(String addTime) {
        String[] s = isNull(addTime).split(" ");
        if (s[0].length() > 3) {
            String substring = s[0].substring(0, s[0].length() - 3);
            if (monthData.equals("") || !monthData.equals(substring)) {
                monthData = substring;
                NewTransactionBean newTransactionBean = new NewTransactionBean();
                newTransactionBean.type = true;//是否是标题
                newTransactionBean.dataTitle = monthData;
                expenseslist.add(newTransactionBean);
            }
        }
    }

    @Override
    public void onErr() {
        // After 2 s, message 2 clears the stored token and sends the user to the login screen.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void onDownPullRefresh() {

    }

    @Override
    public void onLoadingMore() {
        // page 在数据加载成功后才递增
        int nextPage = page + 1;
        // Type 2 routes the reply to more(), and more() is where page is advanced.
        type = 2;
        presenter.initOrder(getActivity(), nextPage);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and marks the load as a refresh, so the reply replaces the list and
        // initData stops the spinner.
        type = 1;
        page = 1;
        presenter.initOrder(getActivity(), page);
    }
}
