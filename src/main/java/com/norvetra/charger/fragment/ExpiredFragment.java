/*
 * Shows a swipe-to-refresh list of CouponListBean items that ExpiredPresenter loads, with an
 * empty-state view when the list is empty. The presenter reports back through IExpired: upData
 * delivers the list, showDialog shows a short prompt, and onErr schedules a sign-out. A Handler
 * runs the delayed work on the thread that created the fragment. Message 1 closes the prompt, and
 * message 2 clears the stored token, opens LoginActivity and posts a "finish" event. initView does
 * the first load with type 0, and onRefresh sets type to 1 so that initData also stops the refresh
 * spinner.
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.adapter.UsedAdapter;
import com.norvetra.charger.bean.CouponListBean;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.inter.IExpired;
import com.norvetra.charger.presenter.ExpiredPresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.PromptDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpiredFragment extends Fragment implements AdapterView.OnItemClickListener, IExpired, SwipeRefreshLayout.OnRefreshListener {

    private View views;
    @BindView(R.id.rentlist)
    ListView rentlist;
    @BindView(R.id.srp)
    SwipeRefreshLayout srp;
    /**
     * Reset to 1 on every pull-to-refresh.
     */
    private int page = 1;
    private UsedAdapter transactionDetailsAdapter;
    private String selectTime = "";
    private ExpiredPresenter presenter;
    private PopupWindow popupWindow;
    private PromptDialog promptDialog;
    /**
     * The adapter is built on this same list, so clearing and refilling it changes what the
     * adapter shows.
     */
    private ArrayList<CouponListBean> mlist = new ArrayList<>();
    /**
     * Stays 0 until the first pull-to-refresh, then stays 1, so later loads also clear the
     * spinner.
     */
    private int type;
    @BindView(R.id.tiperr)
    TextView tiperr;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 1 comes from shows() 2000 ms after a prompt is shown; nulling the field
            // makes the next prompt build a new dialog.
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                // An empty token is the default that getToken() returns, so the stored session is
                // cleared before the login screen opens.
                SPUtils.putString(getActivity(), "token", "");
                Intent intent11 = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent11);
                // Subscribers that receive this EventMeager with finishs "finish" are told to
                // close.
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            } else if (msg.what == 3) {
            }
        }
    };
    @BindView(R.id.network)
    LinearLayout nodata;
    private Unbinder bind;
    private String title = "";
    private String times = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.fragment_be_usable, container, false);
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
        // Clears any pending dismissal or sign-out, so they do not run against a destroyed
        // fragment.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        System.gc();
    }

    private void initView() {
        presenter = new ExpiredPresenter();
        presenter.attachView(ExpiredFragment.this);
        // First load runs with type still 0, so initData leaves the refresh spinner alone.
        presenter.initOrder(getActivity());
        rentlist.setOnItemClickListener(this);
        srp.setOnRefreshListener(this);
        tiperr.setText(R.string.relevant);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager event) {
        String finishs = event.getFinishs();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private String getToken() {
        return SPUtils.getString(getActivity(), "token", "");
    }

    @Override
    public void showDialog(String tip, boolean istrue) {
        shows(tip, istrue);
    }

    /**
     * Skipped when the activity is null or finishing, because the dialog needs a live window. One
     * dialog is reused. Each call replaces any pending dismissal with its own, 2000 ms out.
     */
    public void shows(String s, boolean istrue) {
        if (!isLiving(getActivity())) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.setTvTip(s + "", istrue);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }


    /**
     * Returns false for a null or finishing activity and logs which case applied; shows() relies
     * on it before it builds a dialog.
     */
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
    public void upData(List<CouponListBean> list) {
        // Both branches do the same work, and no other value is ever assigned to type here, so
        // every result reaches initData.
        if (type == 0) {
            initData(list);
        } else if (type == 1) {
            initData(list);
        }
    }

    private void initData(List<CouponListBean> list) {
        // The old adapter is told about the cleared list at once, so it never shows stale rows,
        // even when the new result is empty.
        mlist.clear();
        srp.setVisibility(View.VISIBLE);
        if (transactionDetailsAdapter != null) {
            transactionDetailsAdapter.notifyDataSetChanged();
        }
        if (type == 1) {
            srp.setRefreshing(false);
        }
        // For example, a refresh that returns zero items hides the list, shows the nodata layout
        // and keeps the old, now empty adapter. A non-empty result replaces the adapter with a new
        // one.
        if (list.size() != 0) {
            mlist.addAll(list);
            nodata.setVisibility(View.GONE);
            rentlist.setVisibility(View.VISIBLE);
            transactionDetailsAdapter = new UsedAdapter(getActivity(), mlist, 2);
            rentlist.setAdapter(transactionDetailsAdapter);
        } else {
            nodata.setVisibility(View.VISIBLE);
            rentlist.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErr() {
        // Sign-out is delayed 2000 ms; onDestroy drops it if the fragment goes away first.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void onRefresh() {
        // Marks the load as a refresh so initData stops the spinner when results arrive.
        type = 1;
        page = 1;
        presenter.initOrder(getActivity());
    }
}
