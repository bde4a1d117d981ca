/*
 * Shows the agent's withdrawal records as a list grouped by month, with a status filter and a
 * date-range picker. It works through AgentWithdrawalsPresenter, which calls back into the
 * IAgentWithdrawals methods here. Startup asks for statistics first; only a non-null statistics
 * reply stores the totals, clears every filter and sends the first list request. Before each list
 * request the code sets type to say how the reply is applied: 0 and 1 rebuild mlist, 2 appends the
 * next page. page, type, reloadPending and the filter strings must be set before calling the
 * presenter, because the reply handlers read these fields.
 */
package com.norvetra.charger.agent.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.agent.adapter.AgentTransactionDetailsAdapter;
import com.norvetra.charger.agent.bean.AgentWithdrawalListBean;
import com.norvetra.charger.agent.bean.AgentWithdrawalStatisticsBean;
import com.norvetra.charger.agent.inter.IAgentWithdrawals;
import com.norvetra.charger.agent.presenter.AgentWithdrawalsPresenter;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.TransactionBean;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.PullToRefreshListView;
import com.gyf.immersionbar.ImmersionBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AgentWithdrawalsActivity extends BaseActivity implements IAgentWithdrawals,
        SwipeRefreshLayout.OnRefreshListener, PullToRefreshListView.OnRefreshListener,
        AdapterView.OnItemClickListener {


    @BindView(R.id.title)
    TitleView titles;
    @BindView(R.id.tiperr)
    TextView tiperr;
    @BindView(R.id.network)
    LinearLayout network;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.networks)
    LinearLayout networks;
    @BindView(R.id.rentlist)
    PullToRefreshListView rentlist;
    @BindView(R.id.srp)
    SwipeRefreshLayout srp;
    private AgentWithdrawalsPresenter presenter;
    /**
     * Flattened rows for the adapter: one header row (type true) per month, then that month's
     * withdrawal rows (type false). The adapter holds this same list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private ArrayList<TransactionBean> mlist = new ArrayList<>();

    @BindView(R.id.status)
    TextView status;
    private TimePickerView pvTime;
    private PopupWindow popupWindow;
    private AgentTransactionDetailsAdapter transactionDetailsAdapter;
    /**
     * Totals copied from the statistics reply. They stay 0.0 until that reply arrives, and the
     * filter popup prints three of them.
     */
    private double completeWithdrawnAmount;
    private double failedAmount;
    private double sureWithdrawnAmount;
    private double toBeReviewedAmount;
    /**
     * Filter values sent with every list request. The dates start empty and are set by the picker,
     * key stays empty, and withdrawalStatus is "" for all or "0", "1" or "2" from the popup.
     */
    private String endTime;
    private String key;
    /**
     * Number of the last page that actually arrived. Reloads reset it to 1, and more() raises it
     * only after a non-empty page.
     */
    private int page;
    private String startTime;
    private String withdrawalStatus;
    /**
     * Tells the next list reply how to apply itself: 0 rebuilds the list, 1 rebuilds it and stops
     * the swipe spinner, 2 appends a page.
     */
    private int type;
    /**
     * True from a type 0 or 1 request until the next list response or error arrives.
     */
    private boolean reloadPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_withdrawals);
        // Views must be bound before initView runs, because initView uses them.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initData() {


    }


    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // The presenter reports back through this activity, so attachView must run before the
        // first request below.
        presenter = new AgentWithdrawalsPresenter();
        presenter.attachView(this);
        titles.setOnHeaderClickListener(v -> {
            finish();
        });
        srp.setOnRefreshListener(this);
        rentlist.setOnRefreshListener(this);
        tiperr.setText(R.string.notransaction);
        rentlist.setOnItemClickListener(this);
        // The first list load is not sent here; it is chained from the statistics reply.
        presenter.agentWithdrawalStatistics(this);

        //时间选择器
        showTimeSelection();

    }

    /**
     * Reused between messages, and set back to null after dismissal so the next message creates a
     * fresh one.
     */
    private PromptDialog promptDialog;


    @Override
    public void showDialog(String messg, boolean isclose) {
        // Failed list requests report only here; they end a pending reload too.
        reloadPending = false;
        // The reset above runs even when the activity is no longer alive, so load-more is not left
        // blocked.
        if (!isLiving(this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        // messg + "" turns a null message into the text "null" instead of passing null.
        promptDialog.setTvTip(messg + "", isclose);
        promptDialog.show();
        // Removing any queued dismiss first makes the 2-second timer count from the latest
        // message. For example, two messages 1.5 s apart keep the dialog up for 3.5 s in total.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Runs on the thread that created the activity. Message 1 dismisses the prompt; 2 clears the
     * token, opens the login screen and posts a "finish" event; 3 ends the list's loading-more
     * state.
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
                startActivity(new Intent(AgentWithdrawalsActivity.this, LoginActivity.class));
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            } else if (msg.what == 3) {
                if (rentlist != null) {
                    rentlist.onRefreshComplete();
                }
            }
        }
    };

    @Override
    public void onErr() {
        // The login redirect runs 2 seconds later, and onDestroy drops it if the activity is
        // destroyed first.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void agentWithdrawalList(List<AgentWithdrawalListBean> agentWithdrawalListBeans) {
        // Cleared before dispatch so that load-more is allowed again once a list reply has
        // arrived.
        reloadPending = false;
        if (type == 0) {
            initDatas(agentWithdrawalListBeans);
        } else if (type == 1) {
            initDatas(agentWithdrawalListBeans);
        } else if (type == 2) {
            more(agentWithdrawalListBeans);
        }
    }

    /**
     * Appends one page to mlist and the existing adapter. A month header is added only when the
     * month differs from title, the last header written. So if page 1 ends in month M and page 2
     * starts in M, page 2 adds only rows. An empty page leaves page unchanged and shows the noData
     * prompt.
     */
    private void more(List<AgentWithdrawalListBean> agentWithdrawalListBeans) {
        networks.setVisibility(View.GONE);
        srp.setVisibility(View.VISIBLE);
        // Ends the footer's loading state half a second later through message 3, whether or not
        // the page had rows.
        handler.sendEmptyMessageDelayed(3, 500);
        if (agentWithdrawalListBeans.size() != 0) {
            for (int k = 0; k < agentWithdrawalListBeans.size(); k++) {
                //获得第几个内容List
                List<AgentWithdrawalListBean.WithdrawalListVOListEntity> contentList = agentWithdrawalListBeans.get(k).getWithdrawalListVOList();
                // A month whose withdrawal list is empty adds neither a header nor rows, because
                // the header is written only at i == 0.
                for (int i = 0; i < contentList.size(); i++) {
                    //先添加标题
                    if (i == 0) {
                        String month = agentWithdrawalListBeans.get(k).getMonth();
                        if (!title.equals(month)) {
                            TransactionBean transactionBean = new TransactionBean();
                            transactionBean.type = true;
                            transactionBean.dataTitle = month;
                            title = month;
                            mlist.add(transactionBean);
                        }
                    }
                    TransactionBean transactionBean = new TransactionBean();
                    transactionBean.type = false;
                    transactionBean.num = contentList.get(i).getWithdrawalOrder() + "";
                    transactionBean.time = contentList.get(i).getCreateTime2();
                    transactionBean.sourceType = contentList.get(i).getWithdrawalStatus() + "";
                    // The amount is shown as a negative with the currency symbol; for example, an
                    // amount of 25 gives "-" + symbol + " 25".
                    transactionBean.money = "-" + getResources().getString(R.string.symbols) + " " + contentList.get(i).getWithdrawalAmount();
                    transactionBean.status = contentList.get(i).getWithdrawalStatus();
                    mlist.add(transactionBean);
                }
            }
            transactionDetailsAdapter.notifyDataSetChanged();
            // page advances only after rows were added, so an empty or failed page is asked for
            // again on the next load-more.
            page++;
        } else {
            showDialog(getResources().getString(R.string.noData), true);
        }
    }

    /**
     * Month of the last header written. initDatas sets it as it writes every header, and more()
     * reads it to avoid a duplicate header.
     */
    private String title = "";

    /**
     * Rebuilds mlist from page 1 for type 0 and 1 replies. Every month gets a header here, with no
     * check against title, and title ends as the last month. A non-empty reply creates a new
     * adapter over mlist. An empty reply keeps the old adapter over the now-cleared list and shows
     * the empty panel instead of the list.
     */
    private void initDatas(List<AgentWithdrawalListBean> agentWithdrawalListBeans) {
        networks.setVisibility(View.GONE);
        srp.setVisibility(View.VISIBLE);
        // Notifying right after clearing stops the adapter from drawing rows that are no longer in
        // mlist.
        mlist.clear();
        if (transactionDetailsAdapter != null) {
            transactionDetailsAdapter.notifyDataSetChanged();
        }
        if (type == 1) {
            // Only a swipe refresh (type 1) starts the spinner, so only that case stops it here.
            srp.setRefreshing(false);
        }
        if (agentWithdrawalListBeans.size() != 0) {
            network.setVisibility(View.GONE);
            rentlist.setVisibility(View.VISIBLE);
            for (int k = 0; k < agentWithdrawalListBeans.size(); k++) {
                //获得第几个内容List
                List<AgentWithdrawalListBean.WithdrawalListVOListEntity> contentList = agentWithdrawalListBeans.get(k).getWithdrawalListVOList();
                for (int i = 0; i < contentList.size(); i++) {
                    //先添加标题
                    if (i == 0) {
                        String month = agentWithdrawalListBeans.get(k).getMonth();
                        TransactionBean transactionBean = new TransactionBean();
                        transactionBean.type = true;
                        transactionBean.dataTitle = month;
                        title = month;
                        mlist.add(transactionBean);
                    }
                    TransactionBean transactionBean = new TransactionBean();
                    transactionBean.type = false;
                    transactionBean.num = contentList.get(i).getWithdrawalOrder() + "";
                    transactionBean.sourceType = contentList.get(i).getWithdrawalStatus() + "";
                    transactionBean.time = contentList.get(i).getCreateTime2();
                    transactionBean.money = "-" + getResources().getString(R.string.symbols) + " " + contentList.get(i).getWithdrawalAmount();
                    transactionBean.status = contentList.get(i).getWithdrawalStatus();
                    mlist.add(transactionBean);
                }
            }
            transactionDetailsAdapter = new AgentTransactionDetailsAdapter(this, mlist, 1);
            rentlist.setAdapter(transactionDetailsAdapter);
        } else {
            network.setVisibility(View.VISIBLE);
            rentlist.setVisibility(View.GONE);

        }
    }

    @Override
    public void agentWithdrawalStatistics(AgentWithdrawalStatisticsBean agentWithdrawalStatisticsBean) {
        // A null statistics reply stops here, and no list request is sent at all.
        if (agentWithdrawalStatisticsBean != null) {
            completeWithdrawnAmount = agentWithdrawalStatisticsBean.getCompleteWithdrawnAmount();
            failedAmount = agentWithdrawalStatisticsBean.getFailedAmount();
            sureWithdrawnAmount = agentWithdrawalStatisticsBean.getSureWithdrawnAmount();
            toBeReviewedAmount = agentWithdrawalStatisticsBean.getToBeReviewedAmount();
            type = 0;
            reloadPending = true;
            // Every filter is reset, so a statistics reply always loads an unfiltered first page.
            // The call passes "" directly for endTime and key.
            endTime = "";
            key = "";
            page = 1;
            startTime = "";
            withdrawalStatus = "";
            presenter.agentWithdrawalList(this, "", "", page + "", startTime, withdrawalStatus);
        }
    }

    @Override
    public void onDownPullRefresh() {

    }


    @Override
    public void onRefresh() {
        page = 1;
        type = 1;
        reloadPending = true;
        presenter.agentWithdrawalList(this, endTime, key, page + "", startTime, withdrawalStatus);

    }

    @Override
    public void onLoadingMore() {
        // page itself only advances once the next page has arrived (see more())
        if (reloadPending) {
            rentlist.onRefreshComplete();
            return;
        }
        // Asks for page + 1 without storing it. If that reply is empty or fails, the next scroll
        // asks for the same page again.
        int nextPage = page + 1;
        type = 2;
        presenter.agentWithdrawalList(this, endTime, key, nextPage + "", startTime, withdrawalStatus);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        pvTime.show();
    }

    /**
     * Builds the picker once; its callback reloads page 1 with the chosen range. The dialog sits
     * at the bottom at full width, with a slide animation and 0.3 dim.
     */
    private void showTimeSelection() {
        Dialog mDialog;
        //时间选择器
        pvTime = new TimePickerBuilder(AgentWithdrawalsActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String date, String date2, View v) {//选中事件回调
                Log.e("我要的时间", "开始时间=" + date + ",endTime=" + date2);
                // The two picked values may come in either order, and the later day becomes
                // endTime; on a tie, date stays startTime. Both are parsed with the yyyy-MM-dd
                // pattern, so the comparison is by day.
                if (getStringToDate(date, "yyyy-MM-dd") > getStringToDate(date2, "yyyy-MM-dd")) {
                    endTime = date;
                    startTime = date2;
                } else {
                    endTime = date2;
                    startTime = date;
                }
                // A new range restarts from page 1 and keeps the current status filter.
                page = 1;
                type = 0;
                reloadPending = true;
                presenter.agentWithdrawalList(AgentWithdrawalsActivity.this, endTime, key, page + "", startTime, withdrawalStatus);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3.0f)
                .isAlphaGradient(true)
                .setTextColorOut(Color.parseColor("#CACACA"))
                .setTextColorCenter(Color.parseColor("#747474"))
                .build();
        mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // The picker's container fills the dialog's width and sits at its bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // Only the exact stored value "zh-CN" selects language 2. Any other value, including a
        // missing one, selects 1.
        if (SPUtils.getString(this, "lang", "").equals("zh-CN")) {
            pvTime.setLanguage(2);

        } else {
            pvTime.setLanguage(1);
        }
    }

    /**
     * 将字符串转为时间戳
     * @param dateString
     * @param pattern
     * @return
     */

    public static long getStringToDate(String dateString, String pattern) {
        // Uses a new SimpleDateFormat in the default locale and time zone. If parsing fails, the
        // stack trace is printed and the current time is returned, so an unreadable value compares
        // as now.
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        Date date = new Date();
        try {
            date = df.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();

    }


    /**
     * Opens the status filter popup below the title bar, first dismissing any popup already open.
     * The popup takes focus, and the window stays dimmed while it is shown.
     */
    private void showPOpAddCard() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.transactions_select_item, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        initPopView(view);

        addBackground();
        //设置动画
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimations);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAsDropDown(titles);


    }

    /**
     * Shows three of the stored totals and wires four options. Each option sets withdrawalStatus,
     * closes the popup, updates the status label and reloads page 1 with the current date range.
     */
    private void initPopView(View view) {
        LinearLayout all = view.findViewById(R.id.all);
        LinearLayout refunddeposit = view.findViewById(R.id.refunddeposit);
        LinearLayout deposits = view.findViewById(R.id.deposits);
        LinearLayout rentalcharges = view.findViewById(R.id.rentalcharges);

        TextView toBeReviewedAmountTv = view.findViewById(R.id.toBeReviewedAmountTv);
        // The text is the symbol followed by Java's double formatting; for example, 12.5 shows
        // symbol + "12.5" and 10 shows symbol + "10.0".
        toBeReviewedAmountTv.setText(getString(R.string.symbols) +toBeReviewedAmount);

        TextView completeWithdrawnAmountTv = view.findViewById(R.id.completeWithdrawnAmountTv);
        completeWithdrawnAmountTv.setText(getString(R.string.symbols) +completeWithdrawnAmount);


        TextView failedAmountTv = view.findViewById(R.id.failedAmountTv);
        failedAmountTv.setText(getString(R.string.symbols) +failedAmount);

        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty status means no status filter.
                withdrawalStatus = "";
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                status.setText(getString(R.string.Allstates));
                page = 1;
                type = 0;
                reloadPending = true;
                presenter.agentWithdrawalList(AgentWithdrawalsActivity.this, endTime, key, page + "", startTime, withdrawalStatus);
            }
        });
        refunddeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option sends the status code that goes with its label: "2" with Pending,
                // "1" with Successfulwithdrawal, "0" with Withdrawalfailed.
                withdrawalStatus = "2";
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                status.setText(getString(R.string.Pending));
                page = 1;
                type = 0;
                reloadPending = true;
                presenter.agentWithdrawalList(AgentWithdrawalsActivity.this, endTime, key, page + "", startTime, withdrawalStatus);
            }
        });
        deposits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawalStatus = "1";
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                status.setText(getString(R.string.Successfulwithdrawal));
                page = 1;
                type = 0;
                reloadPending = true;
                presenter.agentWithdrawalList(AgentWithdrawalsActivity.this, endTime, key, page + "", startTime, withdrawalStatus);
            }
        });
        rentalcharges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawalStatus = "0";
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                status.setText(getString(R.string.Withdrawalfailed));
                page = 1;
                type = 0;
                reloadPending = true;
                presenter.agentWithdrawalList(AgentWithdrawalsActivity.this, endTime, key, page + "", startTime, withdrawalStatus);
            }
        });
    }

    /**
     * Dims the whole activity window to 0.7 alpha while the popup shows. Full opacity is restored
     * in the popup's dismiss listener, so every way of closing it, including the option clicks,
     * undims the window.
     */
    private void addBackground() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }


    @OnClick(R.id.status)
    public void onViewClicked() {
        showPOpAddCard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued dismiss, login redirect or footer message, so none of them runs against
        // a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // Dismissing here keeps the popup from staying attached after the activity is gone.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
