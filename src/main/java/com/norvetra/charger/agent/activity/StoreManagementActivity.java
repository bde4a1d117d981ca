/*
 * Runs a store-management screen with three count tabs, a pager of matching fragments, a search
 * box and an add-shop entry. initView asks the presenter for appindex using the stored id; that
 * callback records groupId and requests userStatistics, whose callback StoreManagementSuccess
 * fills the tab labels and builds the pager once. Tab clicks and page swipes both go through
 * nextFragment to repaint the highlight. EventBus sends search text out and brings finish, home
 * and add-shop events back, while a Handler times the prompt dialog and the delayed return to
 * login.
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
import com.norvetra.charger.agent.bean.AppIndexBean;
import com.norvetra.charger.agent.bean.ShopCountBean;
import com.norvetra.charger.agent.fragment.AllShopFragment;
import com.norvetra.charger.agent.fragment.DirectStoreFragment;
import com.norvetra.charger.agent.fragment.SubordinateFragment;
import com.norvetra.charger.agent.inter.IStoreManagement;
import com.norvetra.charger.agent.presenter.StoreManagementPresenter;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.NoPreloadViewPager;
import com.norvetra.charger.view.PromptDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门店管理页面
 */
public class StoreManagementActivity extends BaseActivity implements IStoreManagement, NoPreloadViewPager.OnPageChangeListener {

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
    @BindView(R.id.viewpager)
    NoPreloadViewPager viewpager;
    @BindView(R.id.addagent)
    ImageView addagent;
    @BindView(R.id.inco)
    LinearLayout inco;
    private StoreManagementPresenter presenter;
    private PromptDialog promptDialog;
    /**
     * Message 1 closes the prompt dialog that showDialog opened; message 2, queued by onErr, opens
     * the login screen and broadcasts a finish event.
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
                startActivity(new Intent(StoreManagementActivity.this, LoginActivity.class));
                // Posted to every subscriber, including handleEvents below, which finishes this
                // activity when getFinishs() is non-null.
                EventMeager meager = new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);
            }
        }
    };
    /**
     * The pager's fragments: one when groupId is 6, otherwise three. They are built only on the
     * first successful count response.
     */
    private ArrayList pageview;
    /**
     * age turns true once the pager has been built, so later count responses only refresh the tab
     * labels.
     */
    private boolean age, isChinese;
    private EquipmentManagementAdapter adapter;
    /**
     * Last text submitted from the search box; null until a search is made, and reused when an
     * add-shop event triggers a reload.
     */
    private String key;
    /**
     * Stays 0 until appindex returns; the value 6 hides the add button and the direct and
     * subordinate tabs.
     */
    private int groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before initView, which uses the bound views straight
        // away.
        setContentView(R.layout.activity_store_management);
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
        title.setOnHeaderClickListener(view -> finish());
        // Registered here and unregistered in onDestroy; handleEvents receives posts on the main
        // thread.
        EventBus.getDefault().register(this);
        presenter = new StoreManagementPresenter();
        presenter.attachView(this);
        // With no stored id nothing is requested, so the tabs keep their layout text and the pager
        // never gets an adapter.
        String id = SPUtils.getString(this, "id", "");
        if (!id.equals("")) {
            presenter.appindex(null, id);
        }
        viewpager.setOnPageChangeListener(this);
        // Only the IME search action reacts: it stores the text as key, posts it for other
        // subscribers, and asks the presenter for counts filtered by it.
        SearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = SearchContent.getText().toString();
                    key = content;
                    EventMeager meager = new EventMeager();
                    meager.setUserSearch(content);
                    EventBus.getDefault().post(meager);
                    presenter.userStatistics(null, content, getType());
                }
                // Returning false leaves the action unconsumed, so default editor handling still
                // runs.
                return false;
            }
        });
    }

    @Override
    public void showDialog(String msg, boolean isSuccess) {
        // Skipped when isLiving reports false, so no dialog is attached to a finishing activity.
        if (!isLiving(this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip("" + msg, isSuccess);
        promptDialog.show();
        // Dropping any pending close before sending a new one keeps the dialog open for 2000 ms
        // after the most recent message, not the first.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void StoreManagementSuccess(ShopCountBean shopCountBean) {
        // Labels are rebuilt on every response, e.g. whole count 12 gives the AllShops string
        // followed by "(12)". A null bean changes nothing.
        if (shopCountBean != null) {
            powerBankTv.setText(getString(R.string.AllShops) + "(" + shopCountBean.getWholeCount() + ")");
            // groupId comes from appindex, which runs before this request, so the tabs are hidden
            // before the labels are set.
            if (groupId == 6) {
                passwordLine.setVisibility(View.GONE);
                bluetoothCable.setVisibility(View.GONE);
            }
            passwordLineTv.setText(getString(R.string.DirectStore) + "(" + shopCountBean.getDirectlyUnderCount() + ")");
            bluetoothCableTv.setText(getString(R.string.Subordinate) + "(" + shopCountBean.getSubordinateCount() + ")");
            if (!age) {
                age = true;
                pageview = new ArrayList<>();
                pageview.add(new AllShopFragment());
                if (groupId != 6) {
                    pageview.add(new DirectStoreFragment());
                    pageview.add(new SubordinateFragment());
                }
                adapter = new EquipmentManagementAdapter(getSupportFragmentManager(), pageview);
                viewpager.setAdapter(adapter);
                viewpager.setOffscreenPageLimit(3);
            }
        }
    }

    @OnClick({R.id.powerBank, R.id.passwordLine, R.id.bluetoothCable, R.id.inco})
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
            case R.id.inco:
                Intent intent1 = new Intent(this, AddShopActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * The parameter age shadows the field: clicks pass true so the pager moves, and onPageSelected
     * passes false because the pager has already moved. The chosen tab gets the highlight text
     * colour and a visible underline, and the other tabs are reset.
     */
    private void nextFragment(int type, boolean age) {
        if (type == 0) {
            if (age) {
                viewpager.setCurrentItem(type);
            }
            powerBankTv.setTextColor(Color.parseColor("#00C176"));
            powerBankView.setVisibility(View.VISIBLE);
            passwordLineTv.setTextColor(Color.parseColor("#000000"));
            passwordLineView.setVisibility(View.GONE);
            bluetoothCableTv.setTextColor(Color.parseColor("#000000"));
            bluetoothCableView.setVisibility(View.GONE);
        } else if (type == 1) {
            if (age) {
                viewpager.setCurrentItem(type);
            }
            powerBankTv.setTextColor(Color.parseColor("#000000"));
            powerBankView.setVisibility(View.INVISIBLE);
            passwordLineTv.setTextColor(Color.parseColor("#00C176"));
            passwordLineView.setVisibility(View.VISIBLE);
            bluetoothCableTv.setTextColor(Color.parseColor("#000000"));
            bluetoothCableView.setVisibility(View.INVISIBLE);
        } else if (type == 2) {
            if (age) {
                viewpager.setCurrentItem(type);
            }
            powerBankTv.setTextColor(Color.parseColor("#000000"));
            powerBankView.setVisibility(View.INVISIBLE);
            passwordLineTv.setTextColor(Color.parseColor("#000000"));
            passwordLineView.setVisibility(View.INVISIBLE);
            bluetoothCableTv.setTextColor(Color.parseColor("#00C176"));
            bluetoothCableView.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            if (age) {
                viewpager.setCurrentItem(type);
            }
            powerBankTv.setTextColor(Color.parseColor("#000000"));
            powerBankView.setVisibility(View.INVISIBLE);
            passwordLineTv.setTextColor(Color.parseColor("#000000"));
            passwordLineView.setVisibility(View.INVISIBLE);
            bluetoothCableTv.setTextColor(Color.parseColor("#000000"));
            bluetoothCableView.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager usersearch) {
        if (usersearch != null) {
            if (usersearch.getFinishs() != null) {
                finish();
            } else if (usersearch.isHome()) {
                finish();
            } else if (usersearch.isAddShop()) {
                presenter.userStatistics(null, key, getType());
            }
        }
    }

    @Override
    public void onErr() {
        // Each call queues its own message 2, so several errors within three seconds each run the
        // login step.
        handler.sendEmptyMessageDelayed(2, 3000L);
    }

    @Override
    public void appindex(AppIndexBean appIndexBean) {
        if (appIndexBean != null) {
            groupId = appIndexBean.getGroupId();
            if (groupId == 6) {
                addagent.setVisibility(View.GONE);
            } else {
                addagent.setVisibility(View.VISIBLE);
            }
            presenter.userStatistics(null, "", getType());
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The pager has already changed page, so only the tab highlight is updated.
        nextFragment(i, false);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending dialog close or delayed login so neither runs after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
