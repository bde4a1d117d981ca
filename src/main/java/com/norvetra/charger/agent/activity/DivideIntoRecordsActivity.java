/*
 * Shows share records in four tabs (all, WeChat, Alipay, APP scan) on a NoPreloadViewPager, with a
 * search field above them. On start, the presenter is asked for statistics with an empty search;
 * the first non-null reply builds the tab fragments, and later replies only reset the tab labels.
 * Tab taps and page swipes both go through nextFragment, which highlights one tab. A Handler runs
 * two delayed jobs: message 1 hides the prompt dialog, and message 2, posted by onErr, clears the
 * token, opens login and broadcasts a finish event that this activity also receives. onDestroy
 * drops pending messages and unregisters from EventBus.
 */
package com.norvetra.charger.agent.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.adapter.EquipmentManagementAdapter;
import com.norvetra.charger.agent.bean.ShareStatisticsBean;
import com.norvetra.charger.agent.fragment.DivideAPPFragment;
import com.norvetra.charger.agent.fragment.DivideAliPayFragment;
import com.norvetra.charger.agent.fragment.DivideIntoAllFragment;
import com.norvetra.charger.agent.fragment.DivideIntoFragment;
import com.norvetra.charger.agent.inter.IDivideIntoRecords;
import com.norvetra.charger.agent.presenter.DivideIntoRecordsPresenter;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.view.NoPreloadViewPager;
import com.norvetra.charger.view.PromptDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分成记录
 */
public class DivideIntoRecordsActivity extends BaseActivity implements IDivideIntoRecords, NoPreloadViewPager.OnPageChangeListener {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.powerBankTv)
    TextView powerBankTv;
    @BindView(R.id.powerBankView)
    View powerBankView;
    @BindView(R.id.powerBank)
    LinearLayout powerBank;
    @BindView(R.id.passwordLineTv)
    TextView passwordLineTv;
    @BindView(R.id.passwordLineView)
    View passwordLineView;
    @BindView(R.id.passwordLine)
    LinearLayout passwordLine;
    @BindView(R.id.bluetoothCableTv)
    TextView bluetoothCableTv;
    @BindView(R.id.bluetoothCableView)
    View bluetoothCableView;
    @BindView(R.id.bluetoothCable)
    LinearLayout bluetoothCable;
    @BindView(R.id.Offline)
    TextView Offline;
    @BindView(R.id.viewpager)
    NoPreloadViewPager viewpager;
    @BindView(R.id.Offlineview)
    View Offlineview;
    @BindView(R.id.SearchContent)
    EditText SearchContent;
    @BindView(R.id.Offlinel)
    LinearLayout Offlinel;
    /**
     * Fragments in tab order; positions 0 to 3 match the indexes used by onViewClicked and
     * nextFragment.
     */
    private ArrayList pageview;

    private EquipmentManagementAdapter adapter;
    private PromptDialog promptDialog;
    private DivideIntoRecordsPresenter presenter;
    /**
     * Becomes true once shareStatistics has built the pager, so replies to later searches don't
     * create new fragments or a new adapter.
     */
    private boolean age = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divide_into_records);

        // Binding must come before initView, which uses title, viewpager and SearchContent at
        // once.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initData() {
    }

    /**
     * Built during field initialization on the thread creating the activity, so its messages run
     * on that thread's looper; what 1 is the dialog auto-dismiss and what 2 is the logout path.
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
                // The token is cleared before the login screen starts; the finish event then
                // reaches handleEvents here and in any other registered subscriber, closing them.
                setToken("");
                startActivity(new Intent(DivideIntoRecordsActivity.this, LoginActivity.class));
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            }
        }
    };

    /**
     * 初始化view的各种操作
     */
    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        title.setOnHeaderClickListener(view -> finish());
        // Paired with the unregister in onDestroy; handleEvents can only receive events between
        // the two.
        EventBus.getDefault().register(this);
        presenter = new DivideIntoRecordsPresenter();
        presenter.attachView(this);
        // First request uses an empty search string; the reply arrives through shareStatistics.
        presenter.userStatistics(null, "", getType());
        viewpager.setOnPageChangeListener(this);
        SearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; returning false leaves the
                // event unconsumed, so the editor still does its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = SearchContent.getText().toString();
                    EventMeager eventMeager = new EventMeager();
                    // The search text goes to EventBus subscribers, then the same text is sent to
                    // the presenter, so the statistics and the posted text match.
                    eventMeager.setUserSearch(content);
                    EventBus.getDefault().post(eventMeager);
                    presenter.userStatistics(null, content, getType());
                }
                return false;
            }
        });
    }

    @Override
    public void showDialog(String msg, boolean isSuccess) {
        // Skips the dialog when isLiving reports the activity is no longer usable, so no dialog is
        // shown on a dead window.
        if (!isLiving(this)) {
            return;
        }
        // One dialog is reused across calls. Each call replaces any pending dismiss with its own,
        // 2000 ms later.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        // Appending "" turns a null msg into the text "null" rather than passing null to the
        // dialog.
        promptDialog.setTvTip(msg + "", isSuccess);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void shareStatistics(ShareStatisticsBean data) {
        // A null reply leaves the labels and the pager exactly as they were.
        if (data == null) {
            return;
        }
        powerBankTv.setText(getString(R.string.All));
        passwordLineTv.setText(getString(R.string.wechat));
        bluetoothCableTv.setText(getString(R.string.alipays));
        Offline.setText(getString(R.string.app));
        // Example: the first reply builds the four fragments and sets age; a reply after a search
        // sees age true and only rewrites the four labels.
        if (!age) {
            age = true;
            pageview = new ArrayList();
            pageview.add(new DivideIntoAllFragment());//全部
            pageview.add(new DivideIntoFragment());//微信
            pageview.add(new DivideAliPayFragment());//支付宝
            pageview.add(new DivideAPPFragment());//APP扫码
            adapter = new EquipmentManagementAdapter(getSupportFragmentManager(), pageview);
            viewpager.setAdapter(adapter);
            viewpager.setOffscreenPageLimit(4);
        }
    }

    /**
     * Each tab container maps to its page index, and passes true so the pager itself is moved to
     * that page.
     */
    @OnClick({R.id.powerBank, R.id.passwordLine, R.id.bluetoothCable, R.id.Offlinel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.powerBank:
                nextFragment(0, true);
                break;
            case R.id.passwordLine:
                nextFragment(1, true);
                break;
            case R.id.bluetoothCable:
                nextFragment(2, true);
                break;
            case R.id.Offlinel:
                nextFragment(3, true);
                break;
        }
    }

    /**
     * isCiew is true for a tap, so the pager must change page; it is false from onPageSelected,
     * where the pager already shows page i. The selected tab gets #00C176 text and a visible
     * underline, and the other three get black text and hidden underlines; an index outside 0 to 3
     * changes nothing.
     */
    private void nextFragment(int i, boolean isCiew) {
        if (i == 0) {
            if (isCiew) {
                viewpager.setCurrentItem(i);
            }
            powerBankTv.setTextColor(Color.parseColor("#00C176"));
            powerBankView.setVisibility(View.VISIBLE);

            passwordLineTv.setTextColor(Color.parseColor("#000000"));
            passwordLineView.setVisibility(View.GONE);

            bluetoothCableTv.setTextColor(Color.parseColor("#000000"));
            bluetoothCableView.setVisibility(View.GONE);

            Offline.setTextColor(Color.parseColor("#000000"));
            Offlineview.setVisibility(View.GONE);
        } else if (i == 1) {
            if (isCiew) {
                viewpager.setCurrentItem(i);
            }
            powerBankTv.setTextColor(Color.parseColor("#000000"));
            powerBankView.setVisibility(View.INVISIBLE);

            passwordLineTv.setTextColor(Color.parseColor("#00C176"));
            passwordLineView.setVisibility(View.VISIBLE);

            bluetoothCableTv.setTextColor(Color.parseColor("#000000"));
            bluetoothCableView.setVisibility(View.INVISIBLE);

            Offline.setTextColor(Color.parseColor("#000000"));
            Offlineview.setVisibility(View.INVISIBLE);
        } else if (i == 2) {
            if (isCiew) {
                viewpager.setCurrentItem(i);
            }
            powerBankTv.setTextColor(Color.parseColor("#000000"));
            powerBankView.setVisibility(View.INVISIBLE);

            passwordLineTv.setTextColor(Color.parseColor("#000000"));
            passwordLineView.setVisibility(View.INVISIBLE);

            bluetoothCableTv.setTextColor(Color.parseColor("#00C176"));
            bluetoothCableView.setVisibility(View.VISIBLE);

            Offline.setTextColor(Color.parseColor("#000000"));
            Offlineview.setVisibility(View.INVISIBLE);
        } else if (i == 3) {
            if (isCiew) {
                viewpager.setCurrentItem(i);
            }
            powerBankTv.setTextColor(Color.parseColor("#000000"));
            powerBankView.setVisibility(View.INVISIBLE);

            passwordLineTv.setTextColor(Color.parseColor("#000000"));
            passwordLineView.setVisibility(View.INVISIBLE);

            bluetoothCableTv.setTextColor(Color.parseColor("#000000"));
            bluetoothCableView.setVisibility(View.INVISIBLE);

            Offline.setTextColor(Color.parseColor("#00C176"));
            Offlineview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread, so finish() is safe here; an event with a finish marker or the home
     * flag closes this screen, and other events leave it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager eventMeager) {
        if (eventMeager != null) {
            if (eventMeager.getFinishs() != null) {
                finish();
            } else {
                if (eventMeager.isHome()) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onErr() {
        // Logout runs 2000 ms later through message 2, letting any prompt from showDialog be seen
        // first.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe only updates tab highlighting; false avoids setting the page the pager just
        // moved to.
        nextFragment(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping every queued message keeps a pending dismiss or a pending logout from running
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        // Matches the register call in initView, so events stop reaching this destroyed instance.
        EventBus.getDefault().unregister(this);
    }
}
