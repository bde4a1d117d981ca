/*
 * Shows user counts per channel in four tabs (all, WeChat, Alipay, app) above a view pager of
 * user-list fragments, with a search box. ChooseMerchantPresenter fetches the statistics and calls
 * back ChooseSuccess, which writes the counts into the tab labels. On its first non-null result
 * only, ChooseSuccess also creates the four fragments and the pager adapter. Tab taps and pager
 * swipes both go through nextFragment, which keeps the highlighted label and indicator in step
 * with the current page. A search posts the key on EventBus and refetches the counts, and a
 * main-thread Handler runs the delayed dialog dismissal and the logout redirect after an error.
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
import com.norvetra.charger.agent.bean.UserStatisticsBean;
import com.norvetra.charger.agent.fragment.APPFragment;
import com.norvetra.charger.agent.fragment.AliPayFragment;
import com.norvetra.charger.agent.fragment.AllUsersFragment;
import com.norvetra.charger.agent.fragment.WechatFragment;
import com.norvetra.charger.agent.inter.IChooseMerchant;
import com.norvetra.charger.agent.presenter.ChooseMerchantPresenter;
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

public class ChooseMerchantActivity extends BaseActivity implements IChooseMerchant, NoPreloadViewPager.OnPageChangeListener {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.SearchContent)
    EditText SearchContent;
    @BindView(R.id.powerBankTv)
    TextView powerBankTv;
    @BindView(R.id.powerBankView)
    View powerBankView;
    @BindView(R.id.passwordLineTv)
    TextView passwordLineTv;
    @BindView(R.id.passwordLineView)
    View passwordLineView;
    @BindView(R.id.bluetoothCableTv)
    TextView bluetoothCableTv;
    @BindView(R.id.bluetoothCableView)
    View bluetoothCableView;
    @BindView(R.id.Offline)
    TextView Offline;
    @BindView(R.id.Offlineview)
    View Offlineview;
    @BindView(R.id.powerBank)
    LinearLayout powerBank;
    @BindView(R.id.passwordLine)
    LinearLayout passwordLine;
    @BindView(R.id.bluetoothCable)
    LinearLayout bluetoothCable;
    @BindView(R.id.Offlinel)
    LinearLayout Offlinel;
    @BindView(R.id.viewpager)
    NoPreloadViewPager viewpager;
    /**
     * Raw list of the four fragments handed to the adapter; its order defines the page positions 0
     * to 3 that nextFragment uses.
     */
    private ArrayList pageview;
    private EquipmentManagementAdapter adapter;
    /**
     * Set once the pager has been built, so later statistics results only refresh the labels.
     */
    private boolean age;
    private ChooseMerchantPresenter presenter;
    private PromptDialog promptDialog;
    /**
     * Message 1 closes the prompt dialog. Message 2 clears the token, opens LoginActivity and
     * posts a finish event, which this activity handles by finishing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            }else if (msg.what==2){
                setToken("");
                startActivity(new Intent(ChooseMerchantActivity.this, LoginActivity.class));
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_merchant);
        ButterKnife.bind(this);
        initData();
        initView();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        title.setOnHeaderClickListener(v -> ChooseMerchantActivity.this.finish());
        EventBus.getDefault().register(this);
        presenter = new ChooseMerchantPresenter();
        presenter.attachView(this);
        // Loads the first statistics with an empty search key; the pager stays empty until this
        // call succeeds.
        presenter.userStatistics(null, "");
        viewpager.setOnPageChangeListener(this);
        SearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. The posted event carries the
                // key for any EventBus subscriber, and the counts are refetched with the same key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = SearchContent.getText().toString();
                    EventMeager eventMeager = new EventMeager();
                    eventMeager.setUserSearch(key);
                    EventBus.getDefault().post(eventMeager);
                    presenter.userStatistics(null, key);
                }
                // Returning false lets the editor also run its default handling for the action.
                return false;
            }
        });
    }


    @Override
    public void showDialog(String msg, boolean isb) {
        if (!isLiving(this)) return;
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip(msg + "", isb);
        promptDialog.show();
        // Dropping any pending dismiss restarts the 2 second timer for each new message.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void ChooseSuccess(UserStatisticsBean bean) {
        if (bean != null) {
            // Each label is the localized name followed by the count in brackets; a count of 12
            // gives name(12).
            powerBankTv.setText(getString(R.string.All)+"("+bean.getAllUsersNumber()+")");
            passwordLineTv.setText(getString(R.string.wechat)+"("+bean.getWeChatUsersNumber()+")");
            bluetoothCableTv.setText(getString(R.string.alipays)+"("+bean.getAlipayUsersNumber()+")");
            Offline.setText(getString(R.string.app)+"("+bean.getAppUsersNumber()+")");
            // Fragments are built only on the first successful result; a null bean or a later
            // search leaves the pager as it is.
            if (!age) {
                age = true;
                pageview = new ArrayList();
                pageview.add(new AllUsersFragment());
                pageview.add(new WechatFragment());
                pageview.add(new AliPayFragment());
                pageview.add(new APPFragment());
                adapter = new EquipmentManagementAdapter(getSupportFragmentManager(), pageview);
                viewpager.setAdapter(adapter);
                // The limit of 4 matches the four pages.
                viewpager.setOffscreenPageLimit(4);
            }

        }
    }

    @OnClick({R.id.powerBank, R.id.passwordLine, R.id.bluetoothCable, R.id.Offlinel})
    public void onViewClicked(View view) {
        // Each tab container maps to its pager position; passing true makes nextFragment also move
        // the pager.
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
     * Styles the tab at position (0 to 3) as selected: its label gets the highlight colour and its
     * indicator is shown, while the other labels turn black and their indicators are hidden. With
     * isprt true the pager also moves; onPageSelected passes false because the pager is already on
     * that page. Any position outside 0 to 3 does nothing.
     */
    private void nextFragment(int position, boolean isprt) {
        if (position == 0) {
            if (isprt) {
                viewpager.setCurrentItem(position);
            }
            powerBankTv.setTextColor(Color.parseColor("#00C176"));
            powerBankView.setVisibility(View.VISIBLE);
            passwordLineTv.setTextColor(Color.parseColor("#000000"));
            passwordLineView.setVisibility(View.GONE);
            bluetoothCableTv.setTextColor(Color.parseColor("#000000"));
            bluetoothCableView.setVisibility(View.GONE);
            Offline.setTextColor(Color.parseColor("#000000"));
            Offlineview.setVisibility(View.GONE);

        } else if (position == 1) {
            if (isprt) {
                viewpager.setCurrentItem(position);
            }
            powerBankTv.setTextColor(Color.parseColor("#000000"));
            powerBankView.setVisibility(View.INVISIBLE);
            passwordLineTv.setTextColor(Color.parseColor("#00C176"));
            passwordLineView.setVisibility(View.VISIBLE);
            bluetoothCableTv.setTextColor(Color.parseColor("#000000"));
            bluetoothCableView.setVisibility(View.INVISIBLE);
            Offline.setTextColor(Color.parseColor("#000000"));
            Offlineview.setVisibility(View.INVISIBLE);

        } else if (position == 2) {
            if (isprt) {
                viewpager.setCurrentItem(position);
            }
            powerBankTv.setTextColor(Color.parseColor("#000000"));
            powerBankView.setVisibility(View.INVISIBLE);
            passwordLineTv.setTextColor(Color.parseColor("#000000"));
            passwordLineView.setVisibility(View.INVISIBLE);
            bluetoothCableTv.setTextColor(Color.parseColor("#00C176"));
            bluetoothCableView.setVisibility(View.VISIBLE);
            Offline.setTextColor(Color.parseColor("#000000"));
            Offlineview.setVisibility(View.INVISIBLE);

        } else if (position == 3) {
            if (isprt) {
                viewpager.setCurrentItem(position);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager msg) {
        if (msg != null) {
            if (msg.getFinishs() != null) {
                finish();
            } else if (msg.isHome()) {
                finish();
            }
        }
    }

    @Override
    public void onErr() {
        // After 2 seconds, message 2 logs the user out.
        handler.sendEmptyMessageDelayed(2,2000);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe only restyles the tabs, since the pager is already on the page.
        nextFragment(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    protected void onDestroy() {
        // Pending handler messages are removed, so the delayed dismiss or logout redirect cannot
        // run after the activity is gone; then EventBus delivery stops.
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
