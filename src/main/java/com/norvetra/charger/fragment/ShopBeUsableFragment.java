/*
 * Lists the merchant coupons the user can use, with swipe refresh, and lets a button in each row
 * redeem one. ShopBeUsablePresenter.initOrder loads the whole list with no page number, and upData
 * replaces mlist for type 0 or 1. A row button calls onPositiveButtonClick, which checks that the
 * coupon's start time has passed before saving its promo code and calling useMerchantCoupon.
 * useSuccess then shows that saved code, reloads the list and posts a merchant event. The Handler
 * closes the prompt after 2 s on message 1 and signs out on message 2.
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
import com.norvetra.charger.adapter.ShopBeUsableAdapter;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.MerchantCouponListBean;
import com.norvetra.charger.inter.IShopBeUsable;
import com.norvetra.charger.presenter.ShopBeUsablePresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.DialogUtils;
import com.norvetra.charger.view.PromptDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopBeUsableFragment extends Fragment implements AdapterView.OnItemClickListener, IShopBeUsable, SwipeRefreshLayout.OnRefreshListener, ShopBeUsableAdapter.OnButtonClickListener {
    @BindView(R.id.rentlist)
    ListView rentlist;
    @BindView(R.id.srp)
    SwipeRefreshLayout srp;
    @BindView(R.id.tiperr)
    TextView tiperr;
    @BindView(R.id.network)
    LinearLayout nodata;
    private Unbinder bind;
    private int page = 1;
    private String selectTime = "";
    private ArrayList<MerchantCouponListBean> mlist = new ArrayList<>();
    private PopupWindow popupWindow;
    private ShopBeUsableAdapter transactionDetailsAdapter;
    private View views;
    private PromptDialog promptDialog;
    private ShopBeUsablePresenter presenter;
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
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
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        if (promptDialog != null)
            promptDialog.dismiss();
        System.gc();
    }

    private void initView() {
        presenter = new ShopBeUsablePresenter();
        presenter.attachView(this);
        // The first load runs with type still 0.
        presenter.initOrder(getActivity());
        rentlist.setOnItemClickListener(this);
        srp.setOnRefreshListener(this);
        tiperr.setText(R.string.relevant);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager msgEvent) {
        msgEvent.getFinishs();
    }

    private String getToken() {
        return SPUtils.getString(getActivity(), "token", "");
    }

    @Override
    public void showDialog(String msg, boolean tu) {
        shows(msg, tu);
    }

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
    public void upData(List<MerchantCouponListBean> data) {
        // type is only ever 0 or 1 here, and both replace the whole list.
        if (type == 0) {
            initData(data);
        } else if (type == 1) {
            initData(data);
        }
    }


    private void initData(List<MerchantCouponListBean> data) {
        // Clearing mlist and notifying the old adapter first removes stale rows even when the new
        // reply is empty.
        mlist.clear();
        srp.setVisibility(View.VISIBLE);
        if (transactionDetailsAdapter != null) {
            transactionDetailsAdapter.notifyDataSetChanged();
        }
        if (type == 1) {
            srp.setRefreshing(false);
        }
        if (data.size() != 0) {
            nodata.setVisibility(View.GONE);
            rentlist.setVisibility(View.VISIBLE);
            mlist.addAll(data);
            // Mode 1 is passed to the adapter; because a new adapter is built on every load, the
            // button listener is attached again each time.
            transactionDetailsAdapter = new ShopBeUsableAdapter(getActivity(), mlist, 1);
            transactionDetailsAdapter.setOnButtonClickListener(this);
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
            }
        }
    };

    @Override
    public void onErr() {
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void useSuccess() {
        // promoCode was saved by onPositiveButtonClick just before the use request, so the dialog
        // shows the code of the coupon that was redeemed.
        new DialogUtils().promoCode(getActivity(), promoCode);
        // The list is reloaded so the redeemed coupon's new state is shown.
        presenter.initOrder(getActivity());
        EventMeager eventMeager = new EventMeager();
        // Posts an EventMeager with the merchant flag set, so other EventBus subscribers can react
        // to the redemption.
        eventMeager.setMerchant(true);
        EventBus.getDefault().post(eventMeager);
    }

    @Override
    public void onRefresh() {
        type = 1;
        page = 1;
        presenter.initOrder(getActivity());
    }

    /**
     * Returns an empty string for null or the literal text "null"; any other string comes back
     * unchanged.
     */
    public String isNull(String string) {
        if (string == null || string.equals("null"))
            return "";
        else
            return string;
    }

    /**
     * The code of the coupon most recently sent for use, which useSuccess reads.
     */
    private String promoCode = "";

    @Override
    public void onPositiveButtonClick(int color, String merchantCouponId, String promoCode, int showAbsoluteDate, String expireStartTime, String ToastStr) {
        // Only color 1 starts a redemption; any other color does nothing.
        if (color == 1) {
            // When showAbsoluteDate is 0 there is no start-time check. Otherwise the coupon is
            // used only if expireStartTime is empty or earlier than now; a start time one hour
            // ahead shows ToastStr instead.
            if (showAbsoluteDate == 0) {
                this.promoCode = promoCode;
                presenter.useMerchantCoupon(getActivity(), merchantCouponId);
            } else {
                String s = isNull(expireStartTime);
                long l = System.currentTimeMillis();
                if (s.equals("")) {
                    this.promoCode = promoCode;
                    presenter.useMerchantCoupon(getActivity(), merchantCouponId);
                } else if (dateToStamp(s) < l) {
                    this.promoCode = promoCode;
                    presenter.useMerchantCoupon(getActivity(), merchantCouponId);
                } else {
                    showDialog(ToastStr, false);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the default time zone into epoch milliseconds, and
     * returns 0 when parsing fails for any reason.
     */
    public long dateToStamp(String s) {
        long ts = 0;
        try {
            String pattern = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date parse = simpleDateFormat.parse(s);
            ts = parse.getTime();
        } catch (Exception e) {

        }
        return ts;
    }
}
