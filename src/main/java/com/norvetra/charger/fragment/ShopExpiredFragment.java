/*
 * Shows a list of MerchantCouponListBean entries in a pull-to-refresh list, with an empty-state
 * panel when there are none. onCreateView inflates the layout, binds the views and creates a
 * ShopExpiredPresenter, which loads the list and answers through upData, showDialog or onErr. A
 * refresh gesture sets type to 1 and asks the presenter again, and initData then stops the
 * spinner. A main-thread Handler runs delayed work keyed by message code: code 1 closes the
 * prompt, and code 2 clears the stored token, opens LoginActivity and posts a finish event.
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
import com.norvetra.charger.adapter.ShopExpiredAdapter;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.MerchantCouponListBean;
import com.norvetra.charger.inter.IShopExpired;
import com.norvetra.charger.presenter.ShopExpiredPresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.PromptDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopExpiredFragment extends Fragment implements AdapterView.OnItemClickListener
        , IShopExpired, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tiperr)
    TextView tiperr;
    @BindView(R.id.srp)
    SwipeRefreshLayout srp;
    @BindView(R.id.rentlist)
    ListView rentlist;
    @BindView(R.id.network)
    LinearLayout nodata;
    private Unbinder bind;
    private View views;
    private PopupWindow popupWindow;
    private ShopExpiredPresenter presenter;
    private ShopExpiredAdapter transactionDetailsAdapter;
    /**
     * Starts at 0 for the first load; onRefresh sets it to 1 and nothing here sets it back, so
     * every later reply also stops the spinner.
     */
    private int type;//1:刷新
    private int page = 1;
    private String selectTime = "";
    /**
     * The list the adapter reads; initData clears and refills it on each reply, so each reply
     * replaces the whole list.
     */
    private ArrayList<MerchantCouponListBean> mlist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is the same fragment_be_usable layout that ShopUsedFragment and UsedFragment
        // inflate, so the bound ids come from that layout.
        views = inflater.inflate(R.layout.fragment_be_usable, container, false);
        // Binding has to come before initView, which sets listeners and text on the bound views.
        bind = ButterKnife.bind(this, views);
        initView();
        return views;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // From here on presenter is null, so onRefresh and initView must not run after this point.
        presenter.onDestroy();
        presenter = null;
        // Removes queued dismiss and logout messages so the handler does not touch the dialog or
        // start LoginActivity after the fragment is destroyed.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        System.gc();
    }

    private void initView() {
        presenter = new ShopExpiredPresenter();
        // The presenter gets this fragment as its view before initOrder issues the first request.
        presenter.attachView(this);
        presenter.initOrder(getActivity());
        rentlist.setOnItemClickListener(this);
        srp.setOnRefreshListener(this);
        tiperr.setText(R.string.relevant);
    }

    /**
     * Receives EventMeager posts on the main thread and reads their finish text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//这里处理事件，在主线程
    public void handleEvent(EventMeager event) {
        String finish = event.getFinishs();
    }

    private String getToken() {
        // Returns the saved token, or the empty string when none is stored.
        String token = SPUtils.getString(getActivity(), "token", "");
        return token;
    }

    @Override
    public void showDialog(String meg, boolean istrues) {
        shows(meg, istrues);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private PromptDialog promptDialog;

    /**
     * Shows msg in one shared prompt and queues its auto-dismiss 2000 ms later. Every call replaces
     * any pending dismiss, which closes the dialog and drops it.
     */
    public void shows(String msg, boolean istrue) {
        // Returns early so that no dialog is built on an activity that is null or finishing.
        if (!isLiving(getActivity())) {
            return;
        }
        // The prompt is reused while it exists; message 1 sets it to null, so the next call after
        // an auto-dismiss builds a new one.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        // Concatenating with "" turns a null msg into the text "null" instead of passing null on.
        promptDialog.setTvTip(msg + "", istrue);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment.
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
                // Message 2 clears the stored token, starts LoginActivity and posts an EventMeager
                // whose finish text is "finish".
                SPUtils.putString(getActivity(), "token", "");
                Intent in = new Intent(getActivity(), LoginActivity.class);
                startActivity(in);
                EventMeager meager = new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);
            } else if (msg.what == 3) {

            }
        }
    };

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
    private String title = "";
    private String times = "";

    @Override
    public void upData(List<MerchantCouponListBean> data) {
        // Types 0 and 1 both reach initData; a reply that arrives with any other type value is
        // dropped.
        if (type == 0) {
            initData(data);
        } else if (type == 1) {
            initData(data);
        }
    }

    private void initData(List<MerchantCouponListBean> data) {
        // Logs the whole reply as JSON at error level before it is shown.
        Log.e("MerchantCouponListBean", new Gson().toJson(data));
        // The list is emptied and the old adapter notified before the new data is checked, so an
        // empty reply leaves no old rows on screen.
        mlist.clear();
        srp.setVisibility(View.VISIBLE);
        if (transactionDetailsAdapter != null) {
            transactionDetailsAdapter.notifyDataSetChanged();
        }
        if (type == 1) {
            // Only a refresh started the spinner, so only then is it stopped here.
            srp.setRefreshing(false);
        }
        if (data.size() != 0) {
            nodata.setVisibility(View.GONE);
            rentlist.setVisibility(View.VISIBLE);
            mlist.addAll(data);
            // A new adapter is built for each non-empty reply; the third argument is 2 here, while
            // ShopUsedFragment passes 1.
            transactionDetailsAdapter = new ShopExpiredAdapter(this.getActivity(), mlist,2);
            rentlist.setAdapter(transactionDetailsAdapter);
        } else {
            // For an empty reply, the panel bound from id network is shown and the list is hidden.
            nodata.setVisibility(View.VISIBLE);
            rentlist.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErr() {
        // Each error schedules message 2, so 2000 ms later the token is cleared and LoginActivity
        // opens, unless onDestroy removes the message first.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void onRefresh() {
        // Marks the load as a refresh and resets page to 1 before asking the presenter again.
        type = 1;
        page = 1;
        presenter.initOrder(getActivity());
    }
}
