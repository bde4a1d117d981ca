/*
 * Shows the user's rental orders in a pull-to-refresh list and opens an order's detail screen when
 * a row is tapped. The presenter loads pages through initOrder and hands them back to upData.
 * upData reads the field type to decide how to use the result: 0 for the first load, 1 for a swipe
 * refresh that replaces the list, 2 for load-more that appends. The field page counts pages held
 * and grows only when a load-more brings rows. A main-thread Handler runs three delayed jobs:
 * closing the prompt, sending the user to login after onErr, and ending the list's refresh
 * indicator.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.adapter.RentalAdapter;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.OrderListBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IPowerBankLineRental;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.PowerBankRentalPresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.CornerTransform;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.PullToRefreshListView;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//租借记录

public class RentalRecordActivity extends BaseActivity implements IPowerBankLineRental, PullToRefreshListView.OnRefreshListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {


    @BindView(R.id.title)
    TitleView title;

    @BindView(R.id.tiperr)
    TextView tiperr;

    /**
     * Bound to the view with id network; initDatas shows it instead of the list when a first load
     * or refresh returns null or no rows.
     */
    @BindView(R.id.network)
    LinearLayout nodata;
    @BindView(R.id.rv_list)
    PullToRefreshListView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srp;
    private CornerTransform transformation;
    /**
     * Backing list shared with every RentalAdapter built here; initDatas and addData change it,
     * and onItemClick indexes it by row position.
     */
    private ArrayList<OrderListBean> mlist = new ArrayList<>();
    private RentalAdapter mAdapter;
    /**
     * Created lazily by showDialog and set back to null when message 1 closes it, so the next
     * prompt after a close builds a fresh dialog.
     */
    private PromptDialog promptDialog;
    /**
     * Message 1 closes the prompt, 2 logs the user out to the login screen, and 3 ends the list's
     * refresh state; senders choose the delay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (what == 2) {
                // The token is cleared before login opens; the posted event reaches handleEvents
                // here, so this screen finishes too, as does any other subscriber that checks
                // getFinishs.
                setToken("");
                startActivity(new Intent(RentalRecordActivity.this, LoginActivity.class));
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            } else if (what == 3) {
                if (mRecyclerView != null) {
                    mRecyclerView.onRefreshComplete();
                }
            }
        }
    };
    private PowerBankRentalPresenter presenter;
    /**
     * Passed unchanged to every RentalAdapter this screen builds.
     */
    private int pageType = 1;
    /**
     * Mode of the pending request, read by upData and initDatas when the reply arrives: 0 first
     * load, 1 refresh, 2 load-more.
     */
    private int type;
    /**
     * Last page held; set to 1 on first load and refresh, and raised by one for each non-empty
     * load-more.
     */
    private int page;

    @Override
    protected void initData() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_record);
        ButterKnife.bind(this);

        // initData does nothing here; initView does the setup and issues the first request.
        initData();
        initView();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        presenter = new PowerBankRentalPresenter();
        presenter.attachView(this);
        // Registered so a finish event closes this screen; onDestroy unregisters.
        EventBus.getDefault().register(this);
        srp.setOnRefreshListener(this);
        // Radius is 10 dp in pixels, e.g. 28 px at density 2.75.
        transformation = new CornerTransform(this, dip2px(this, 10));
        //设置四个角的弧度
        transformation.setExceptCorner(false, false, false, false);
        // First load uses type 0, which appends to mlist without clearing it, and asks for page 1.
        type = 0;
        page = 1;
        presenter.initOrder(RentalRecordActivity.this, getLatitude(), getLongitude(), type, page);
        mRecyclerView.setOnRefreshListener(this);
        title.setOnHeaderClickListener(v -> {
            finish();

        });
        mRecyclerView.setOnItemClickListener(this);
        tiperr.setText(R.string.notransaction);
        initLang();

    }

    /**
     * Applies the language saved under "lang": "zh-CN" selects language 2; an empty or any other
     * value selects "en-US", language 1. Constant.Language is static, so other screens see the
     * change.
     */
    private void initLang() {

        MultiLanguageUtil.attachBaseContext(this);
        String lang = SPUtils.getString(RentalRecordActivity.this, "lang", "");
        Log.e("lang", "lang=" + lang);

        if (lang.equals("")) {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        } else {
            if (lang.equals("zh-CN")) {
                Constant.Language = "zh-CN";
                MultiLanguageUtil.getInstance().updateLanguage(2);
            } else {
                Constant.Language = "en-US";
                MultiLanguageUtil.getInstance().updateLanguage(1);
            }
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped before super so the activity's resources use the chosen language
        // from the start.
        Context context = MultiLanguageUtil.attachBaseContext(newBase);
        super.attachBaseContext(context);


    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before the int cast; e.g.
     * 10 dp at density 1.5 gives 15.5, which becomes 15.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        int de = (int) (dpValue * scale + 0.5f);//四舍五入
        Log.e("dip2px", de + "");
        return de;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(RentalRecordActivity.this, RentalDetailsActivity.class);
        // The tapped position is used directly as the index into mlist.
        intent.putExtra("orderSn", isNull(mlist.get(position).getOrderSn()));
        startActivity(intent);

    }

    @Override
    public void onRefresh() {
        // A swipe refresh restarts at page 1; initDatas clears mlist and stops the spinner when
        // the reply arrives.
        type = 1;
        page = 1;
        presenter.initOrder(RentalRecordActivity.this, getLatitude(), getLongitude(), type, page);
    }

    @Override
    public void showDialog(String tip, boolean flag) {
        if (!RentalRecordActivity.this.isLiving(RentalRecordActivity.this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip("" + tip, flag);
        promptDialog.show();
        // Auto-closes after 2 s. Each call replaces any pending close with its own, so every prompt
        // stays for its own 2 s.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void onDownPullRefresh() {

    }

    /**
     * Routes the reply by the mode set when the request was sent: types 0 and 1 rebuild the list,
     * type 2 appends; any other type drops the reply.
     */
    @Override
    public void upData(List<OrderListBean> item) {

        if (type == 0) {
            initDatas(item);
        } else if (type == 1) {
            initDatas(item);
        } else if (type == 2) {

            addData(item);
        }

    }

    /**
     * Appends a load-more page and refreshes the current adapter; a null or empty reply shows the
     * "more data" prompt instead.
     */
    private void addData(List<OrderListBean> item) {

        if (item != null) {
            if (item.size() != 0) {
                mlist.addAll(item);
                // page advances only when rows arrive, so after an empty reply the next load-more
                // asks for the same page again.
                page++;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                showDialog(getResources().getString(R.string.MoreData), true);
            }
        } else {
            showDialog(getResources().getString(R.string.MoreData), true);
        }
        // Ends the list's loading state 3 s later whether rows came or not.
        handler.sendEmptyMessageDelayed(3, 3000);

    }

    /**
     * Shows the list for a first load or refresh, or the empty view when the reply is null or
     * empty.
     */
    private void initDatas(List<OrderListBean> item) {
        srp.setVisibility(View.VISIBLE);
        // Only a refresh clears; a first load appends to whatever mlist already holds.
        if (type == 1) {

            srp.setRefreshing(false);
            mlist.clear();
        }
        if (item != null) {
            if (item.size() != 0) {
                nodata.setVisibility(View.GONE);
                srp.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mlist.addAll(item);
                // A new adapter is built on every first load or refresh; addData later notifies
                // this latest one.
                mAdapter = new RentalAdapter(RentalRecordActivity.this, mlist, pageType);

                mRecyclerView.setAdapter(mAdapter);

            } else {

                nodata.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);

            }
        } else {

            nodata.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);

        }
    }

    @Override
    public void onErr() {
        // Waits 2 s, then message 2 clears the token and opens the login screen.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    /**
     * Any event carrying a non-null finish value closes this screen, including the one this screen
     * posts on logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void handleEvents(EventMeager eventMeager) {
        if (eventMeager != null) {
            if (eventMeager.getFinishs() != null) {
                finish();
            }
        }

    }

    @Override
    public void onLoadingMore() {
        type = 2;
        // Asks for page + 1 but leaves page unchanged; addData bumps it only if rows come back.
        // Example: with page 3 held it asks for 4; an empty reply leaves page at 3, so the next
        // try asks for 4 again.
        presenter.initOrder(RentalRecordActivity.this, getLatitude(), getLongitude(), type, page + 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // Drops pending messages so a delayed message 2 cannot open the login screen after this
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        presenter.onDestroy();
    }


}
