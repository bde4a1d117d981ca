/*
 * Lists past feedback threads, reloading them from the presenter on every resume and on
 * pull-to-refresh, and opens a detail screen for a tapped row. The presenter answers with Success
 * or onErr. Success converts each server item into a row bean and replaces the adapter. A Handler
 * closes the prompt dialog after two seconds or performs logout after an error. A finish event
 * received through EventBus closes the screen.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.adapter.FeedbackAdapter;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.FeedbackBean;
import com.norvetra.charger.bean.FeedbackListBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IHistoricalFeed;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.HistoricalFeedbackPresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe：历史反馈
 */
public class HistoricalFeedbackActivity extends BaseActivity implements  IHistoricalFeed, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.title)
    TitleView title;
    private HistoricalFeedbackPresenter presenter;
    private PromptDialog promptDialog;
    @BindView(R.id.history)
    ListView history;
    @BindView(R.id.tiperr)
    TextView tiperr;
    @BindView(R.id.network)
    LinearLayout nodata;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srp;
    /**
     * Unlike the coupon screen, this is set back to 0 in onResume, so only a pull marks a load as
     * a refresh.
     */
    private int type; // 0:初始化，1：下拉刷新
    //反馈列表数据
    private ArrayList<FeedbackBean> mlist;
    /**
     * Rebuilt on each non-empty result and never updated in place.
     */
    private FeedbackAdapter feedbackAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical_feedback);
        ButterKnife.bind(this);
        initData();
        initView();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).init();
        // 注册eventBus
        EventBus.getDefault().register(this);
        presenter=new HistoricalFeedbackPresenter();
        presenter.attachView(this);
        title.setOnHeaderClickListener(view -> finish());
        history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mlist stays null until the first non-empty result. position indexes mlist
                // because the adapter is built from that same list.
                if(mlist!=null){
                    Intent intent=new Intent(HistoricalFeedbackActivity.this,FeedbackDetailsActivity.class);
                    // The numeric id is passed to the detail screen as a string.
                    intent.putExtra("id",""+mlist.get(position).id);
                    startActivity(intent);
                }
            }
        });
       srp.setOnRefreshListener(this);
       tiperr.setText(R.string.NoDataYet);


        initLang();
    }

    /**
     * Only a stored "zh-CN" selects Chinese. An empty or any other value falls back to "en-US"
     * with updateLanguage(1).
     */
    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        String lang = SPUtils.getString(this, "lang", "");
        Log.e("lang", "lang=" + lang);
        if (lang.equals("")) {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        } else if (lang.equals("zh-CN")) { //中文
            Constant.Language = "zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        } else {                                  //英文
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before resources load, so strings follow the chosen language.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once in onCreate also refreshes the list when the user returns
        // from a detail screen. type is reset first so this load leaves the spinner alone.
        type=0;
        presenter.feedbackList(this);
    }

    @Override
    public void showDialog(String text, boolean dialogType) {
        if (!isLiving(this)) {
            return;
        }

        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }

        promptDialog.setTvTip("" + text, dialogType);
        promptDialog.show();
        // Each call restarts the two-second close timer.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }
    @Override
    public void Success(List<FeedbackListBean> feedbackListBeans) {
        // Stops the spinner only when this result answers a pull.
        if(type==1){
            srp.setRefreshing(false);
        }
        if (feedbackListBeans.size() != 0) {
            nodata.setVisibility(View.GONE);
            history.setVisibility(View.VISIBLE);
            String[] time;
            // A fresh list is built each time, so rows never accumulate across reloads.
            mlist = new ArrayList<>();
            for (int i = 0; i < feedbackListBeans.size(); i++) {
                FeedbackBean feedbackBean=new FeedbackBean();
                // Keeps only the text before the first space, for example the date part of a "date
                // time" value. A value with no space is kept whole.
                time = feedbackListBeans.get(i).getAddTime().split(" ");
                feedbackBean.addTime=""+time[0];
                feedbackBean.msgStatus=feedbackListBeans.get(i).getMsgStatus();
                feedbackBean.reply=feedbackListBeans.get(i).getLastContent();
                feedbackBean.content=feedbackListBeans.get(i).getContent();
                feedbackBean.lastMsgType=feedbackListBeans.get(i).getLastMsgType();
                feedbackBean.id=feedbackListBeans.get(i).getId();
                mlist.add(feedbackBean);
            }
            // A new adapter replaces the old one rather than notifying it.
            feedbackAdapter = new FeedbackAdapter(this, mlist);
            history.setAdapter(feedbackAdapter);
        } else {
            // An empty result hides the list but leaves mlist holding the previous rows.
            nodata.setVisibility(View.VISIBLE);
            history.setVisibility(View.GONE);

        }
    }
    @Override
    public void onErr() {
        // Schedules the logout branch (message 2) two seconds after a failed request.
        handler.sendEmptyMessageDelayed(2, 2000);
    }
    /**
     * 自定义提示框消失
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 dismisses and discards the dialog so the next prompt builds a new one.
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                // Message 2 clears the stored token, opens login and posts a finish event, which
                // also closes this screen through handleEvents.
                setToken("");
                Intent intent = new Intent(HistoricalFeedbackActivity.this, LoginActivity.class);
                startActivity(intent);
                EventMeager meager = new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);
            }
        }
    };
    @Override
    public void onRefresh() {
        // Sets type to 1 so Success stops the spinner.
        type=1;

        presenter.feedbackList(this);
    }
    //接收Eventbus消息
    @Subscribe( threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager eventBusCarrier){
        // Finishes only when the event carries a finish marker. Other events are ignored.
        if (eventBusCarrier != null) {
            if (eventBusCarrier.getFinishs() != null) {
                finish();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Passing null removes every pending message, so neither a dialog close nor a logout runs
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        if(promptDialog!=null){
            promptDialog.dismiss();
        }
        presenter.onDestroy();
    }
}
