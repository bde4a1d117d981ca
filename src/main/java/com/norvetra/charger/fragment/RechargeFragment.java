/*
 * Shows a paged list of recharge records, with swipe refresh at the top and load-more from a
 * PullToRefreshListView. Every request goes through RechargePresenter.initOrder with a page
 * number. upData routes the reply by type: 0 (first load) and 1 (swipe) replace the list through
 * initData, and 2 (load more) appends through more. mlist is the list the adapter shows, so it is
 * cleared and filled in place rather than swapped. The Handler closes the prompt on message 1,
 * signs out on message 2 and ends the load-more indicator on message 3.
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
import com.norvetra.charger.adapter.TransactionDetailsAdapter;
import com.norvetra.charger.bean.ChongzhiListBean;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.inter.IRecharges;
import com.norvetra.charger.presenter.RechargePresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeFragment extends Fragment implements AdapterView.OnItemClickListener, IRecharges, SwipeRefreshLayout.OnRefreshListener, PullToRefreshListView.OnRefreshListener {
    @BindView(R.id.rentlist)
    PullToRefreshListView rentlist;
    @BindView(R.id.srp)
    SwipeRefreshLayout srp;
    @BindView(R.id.tiperr)
    TextView tiperr;
    @BindView(R.id.network)
    LinearLayout nodata;
    private Unbinder bind;
    /**
     * The last page that has been displayed. It starts at 1, goes back to 1 on a swipe refresh and
     * rises only when more() receives a non-empty page.
     */
    private int page = 1;
    private String selectTime = "";
    private ArrayList<ChongzhiListBean> mlist = new ArrayList<>();
    private PopupWindow popupWindow;
    private TransactionDetailsAdapter transactionDetailsAdapter;
    private View views;
    private PromptDialog promptDialog;
    private RechargePresenter presenter;
    /**
     * Request mode that upData reads: 0 is the first load, 1 a swipe refresh and 2 load-more.
     */
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.fragment_recharge, container, false);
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
        // Each of the three message kinds is removed, so no dismissal, sign-out or refresh
        // completion fires after destruction.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        if (promptDialog != null)
            promptDialog.dismiss();
        System.gc();
    }

    private void initView() {
        presenter = new RechargePresenter();
        presenter.attachView(this);
        // The first page is requested while type is still 0, so its reply goes through initData.
        presenter.initOrder(getActivity(), page);
        rentlist.setOnItemClickListener(this);
        srp.setOnRefreshListener(this);
        rentlist.setOnRefreshListener(this);
        tiperr.setText(R.string.notransaction);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager msgEvent) {
        msgEvent.getFinishs();
    }

    private String getToken() {
        return SPUtils.getString(getActivity(), "token", "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), BillingDetailsActivity.class);
        // The order id comes from the inner data list of the first ChongzhiListBean, so position
        // counts entries of that inner list, not of mlist.
        intent.putExtra("tradeNo", "" + mlist.get(0).getData().get(position).getOrderId());
        startActivity(intent);
    }

    @Override
    public void showDialog(String msg, boolean tu) {
        shows(msg, tu);
    }

    /**
     * Same prompt logic as showDialog in the feedback fragment: nothing is shown without a live
     * activity, and each call restarts the 2 s auto-close.
     */
    public void shows(String msg, boolean tu) {
        if (!isLiving(getActivity())) {
            return;
        }
        if (promptDialog == null)
            promptDialog = new PromptDialog(getActivity());
        promptDialog.setTvTip("" + msg, tu);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    private static boolean isLiving(Activity activity) {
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
    public void upData(List<ChongzhiListBean> data) {
        // Types 0 and 1 both replace the list, and 2 appends; any other value leaves the reply
        // unused.
        if (type == 0) {
            initData(data);
        } else if (type == 1) {
            initData(data);
        } else if (type == 2) {
            more(data);
        }
    }

    private void more(List<ChongzhiListBean> data) {
        srp.setVisibility(View.VISIBLE);
        // The load-more footer is closed 500 ms later through message 3, whether or not the page
        // had data.
        handler.sendEmptyMessageDelayed(3, 500);
        if (data.size() != 0) {
            mlist.addAll(data);
            transactionDetailsAdapter.notifyDataSetChanged();
            // page rises only when rows arrived. From page 1, load-more requests page 2; if it
            // returns rows, page becomes 2 and the next load-more asks for 3. If page 2 comes back
            // empty, page stays 1 and the MoreData tip is shown.
            page++;
        } else {
            shows(getResources().getString(R.string.MoreData), true);
        }
    }

    private void initData(List<ChongzhiListBean> data) {
        // mlist is cleared and the old adapter notified first, so rows from before the reply are
        // gone even when the reply is empty.
        mlist.clear();
        srp.setVisibility(View.VISIBLE);
        if (transactionDetailsAdapter != null) {
            transactionDetailsAdapter.notifyDataSetChanged();
        }
        // Only a swipe refresh started the spinner, so only type 1 stops it here.
        if (type == 1) {
            srp.setRefreshing(false);
        }
        if (data.size() != 0) {
            nodata.setVisibility(View.GONE);
            rentlist.setVisibility(View.VISIBLE);
            mlist.addAll(data);
            // Mode 0 is passed to the adapter, and a new adapter is built over the same mlist on
            // every replacing load.
            transactionDetailsAdapter = new TransactionDetailsAdapter(getActivity(), mlist, 0);
            rentlist.setAdapter(transactionDetailsAdapter);
        } else {
            nodata.setVisibility(View.VISIBLE);
            rentlist.setVisibility(View.GONE);
        }
    }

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
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            } else if (msg.what == 3) {
                // The null check lets message 3 arrive after the view bindings have been cleared.
                if (rentlist != null)
                    rentlist.onRefreshComplete();
            }
        }
    };
    private String title = "";

    @Override
    public void onErr() {
        // After an error the user is signed out two seconds later through message 2.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    private String times = "";

    @Override
    public void onRefresh() {
        type = 1;
        // A swipe always restarts from page 1, so the appended pages are dropped when initData
        // clears mlist.
        page = 1;
        presenter.initOrder(getActivity(), page);
    }

    @Override
    public void onDownPullRefresh() {
    }

    // page itself is only advanced in more() once the next page has arrived
    @Override
    public void onLoadingMore() {
        // For example, with page at 2 this asks for page 3, and type 2 sends the reply to more().
        int nextPage = page + 1;
        type = 2;
        presenter.initOrder(getActivity(), nextPage);
    }
}
