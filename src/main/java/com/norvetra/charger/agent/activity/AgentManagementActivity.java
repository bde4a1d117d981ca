/*
 * Shows the agent levels as up to three tabs, each labelled with a level's name and agent count.
 * initView asks AgentManagementPresenter for the levels, and managementList receives them. That
 * first result builds the pages; every later call only refreshes the labels. Typing in the search
 * box posts an EventBus message that this same activity receives and turns into a fresh presenter
 * request with the text. The levels' group ids are broadcast in one event for the page fragments.
 * Tab clicks and pager swipes both go through nextFragment, which keeps the tab highlight and the
 * current page in step.
 */
package com.norvetra.charger.agent.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.adapter.EquipmentManagementAdapter;
import com.norvetra.charger.agent.bean.AgentLevelBean;
import com.norvetra.charger.agent.fragment.CityAgentFragment;
import com.norvetra.charger.agent.fragment.SalesmanFragment;
import com.norvetra.charger.agent.fragment.ShopFragment;
import com.norvetra.charger.agent.inter.IAgentManagement;
import com.norvetra.charger.agent.presenter.AgentManagementPresenter;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.view.NoPreloadViewPager;
import com.norvetra.charger.view.PromptDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IAgentManagement so the presenter can hand results back, and the pager listener so
 * swipes update the tab styling.
 */
public class AgentManagementActivity extends BaseActivity implements IAgentManagement, NoPreloadViewPager.OnPageChangeListener {


    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.SearchContent)
    EditText SearchContent;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.powerBank)
    LinearLayout powerBank;
    @BindView(R.id.powerBankView)
    View powerBankView;
    @BindView(R.id.powerBankTv)
    TextView powerBankTv;
    @BindView(R.id.passwordLine)
    LinearLayout passwordLine;
    @BindView(R.id.passwordLineView)
    View passwordLineView;
    @BindView(R.id.passwordLineTv)
    TextView passwordLineTv;
    @BindView(R.id.bluetoothCable)
    LinearLayout bluetoothCable;
    @BindView(R.id.bluetoothCableView)
    View bluetoothCableView;
    @BindView(R.id.bluetoothCableTv)
    TextView bluetoothCableTv;
    @BindView(R.id.viewpager)
    NoPreloadViewPager viewpager;


    /**
     * One page per level returned, built only on the first managementList call.
     */
    private ArrayList<Fragment> pageview;
    private EquipmentManagementAdapter adapter;

    private AgentManagementPresenter presenter;
    /**
     * Becomes true after the first managementList call. From then on, later calls update the tab
     * labels but no longer replace the adapter and pages or broadcast group ids.
     */
    private boolean age;
    /**
     * Dismissed and cleared when the handler receives message 1.
     */
    private PromptDialog promptDialog;
    @BindView(R.id.inco)
    LinearLayout inco;
    @BindView(R.id.addagent)
    ImageView addagent;


    @Override
    protected void initData() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_management);
        ButterKnife.bind(this);
        initData();
        initView();
    }


    /**
     * 设备状态栏透明
     */
    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//高版本 强制 设置状态栏字体颜色
                .init();
        // Registered here and unregistered in onDestroy. Until then this activity receives every
        // EventMeager post on the main thread, including the ones it posts itself.
        EventBus.getDefault().register(AgentManagementActivity.this);
        title.setOnHeaderClickListener(new TitleView.onHeaderClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        });
        presenter = new AgentManagementPresenter();
        // attachView comes before the first request so that results can be delivered back through
        // managementList.
        presenter.attachView(this);
        // Initial load with an empty search string.
        presenter.agentLevel(null, "");
        SearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stored so that a later isAgent refresh reuses the current filter.
                agentSearch = s.toString();
                // Each text change posts the text as an event, which handleEvents turns into a
                // request filtered by that text. For example, typing "ab" one letter at a time
                // sends one request for "a" and then one for "ab".
                EventMeager eventMeager = new EventMeager();
                eventMeager.setAgentSearch(agentSearch);
                EventBus.getDefault().post(eventMeager);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        viewpager.setOnPageChangeListener(this);
    }

    /**
     * Branches are checked in order and only the first match acts. A finish or home event closes
     * the screen, a search event reloads with its text, and an isAgent event reloads with the last
     * text typed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager eventMeager) {
        if (eventMeager != null) {
            if (eventMeager.getFinishs() != null) {
                finish();
            } else if (eventMeager.isHome()) {
                finish();
            } else if (eventMeager.getAgentSearch() != null) {
                presenter.agentLevel(null, eventMeager.getAgentSearch());
            }else if (eventMeager.isAgent()){
                presenter.agentLevel(null, agentSearch);
            }
        }
    }

    /**
     * Message 1 closes the prompt dialog if one is open. Message 2 clears the stored token, opens
     * LoginActivity and posts a finish event, which handleEvents answers by finishing this screen
     * as well.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (message.what == 2) {
                setToken("");
                Intent intent = new Intent(AgentManagementActivity.this, LoginActivity.class);
                startActivity(intent);

                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            }
        }
    };


    @Override
    public void showDialog(String msg, boolean fets) {


    }

    @Override
    public void onErr() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts empty, so an isAgent refresh before any typing requests the unfiltered list.
     */
    private String agentSearch = "";

    /**
     * Fills the tabs from the levels in list order: entry 0 labels the first tab, entry 1 the
     * second and entry 2 the third. Each label is the name plus the agent count in brackets, using
     * the Chinese name when Constant.Language is zh-CN and the English name otherwise. For
     * example, levels A with 5 agents and B with 3 give labels A(5) and B(3), two pages, a hidden
     * third tab and one event carrying both group ids. An empty list leaves the labels as they
     * are.
     */
    @Override
    public void managementList(List<AgentLevelBean> agentLevelBeans) {


        if (agentLevelBeans.size() == 0) {

        } else if (agentLevelBeans.size() == 1) {
            if (Constant.Language.equals("zh-CN")) {
                powerBankTv.setText(agentLevelBeans.get(0).getName() + "(" + agentLevelBeans.get(0).getAgentCount() + ")");

            } else {
                powerBankTv.setText(agentLevelBeans.get(0).getNameEnglish() + "(" + agentLevelBeans.get(0).getAgentCount() + ")");
            }
            // Pages are built only on the first result; later results, such as those after a
            // search, just relabel the tabs.
            if (!age) {

                pageview = new ArrayList<>();
                pageview.add(new CityAgentFragment());
                adapter = new EquipmentManagementAdapter(getSupportFragmentManager(), pageview);
                viewpager.setAdapter(adapter);
                // With a single level, the second and third tabs are removed from the layout.
                passwordLine.setVisibility(View.GONE);
                bluetoothCable.setVisibility(View.GONE);

                EventMeager eventMeager = new EventMeager();
                // groupId becomes a String by concatenation. The event carries each level's group
                // id for the page fragments.
                eventMeager.setCity(agentLevelBeans.get(0).getGroupId() + "");
                // Posted once the pager is on screen: before that it has made no pages to receive it.
                viewpager.post(() -> EventBus.getDefault().post(eventMeager));
            }
        } else if (agentLevelBeans.size() == 2) {
            if (Constant.Language.equals("zh-CN")) {
                powerBankTv.setText(agentLevelBeans.get(0).getName() + "(" + agentLevelBeans.get(0).getAgentCount() + ")");

                passwordLineTv.setText(agentLevelBeans.get(1).getName() + "(" + agentLevelBeans.get(1).getAgentCount() + ")");
            } else {
                powerBankTv.setText(agentLevelBeans.get(0).getNameEnglish() + "(" + agentLevelBeans.get(0).getAgentCount() + ")");

                passwordLineTv.setText(agentLevelBeans.get(1).getNameEnglish() + "(" + agentLevelBeans.get(1).getAgentCount() + ")");

            }
            if (!age) {

                pageview = new ArrayList<>();
                pageview.add(new CityAgentFragment());
                pageview.add(new SalesmanFragment());
                adapter = new EquipmentManagementAdapter(getSupportFragmentManager(), pageview);
                viewpager.setAdapter(adapter);
                bluetoothCable.setVisibility(View.GONE);
                // The offscreen page limit is set to the page count, here 2; the three-level
                // branch uses 3.
                viewpager.setOffscreenPageLimit(2);
                EventMeager eventMeager = new EventMeager();
                eventMeager.setCity(agentLevelBeans.get(0).getGroupId() + "");
                eventMeager.setSalesman(agentLevelBeans.get(1).getGroupId() + "");
                viewpager.post(() -> EventBus.getDefault().post(eventMeager));
            }
        } else if (agentLevelBeans.size() == 3) {
            if (Constant.Language.equals("zh-CN")) {
                powerBankTv.setText(agentLevelBeans.get(0).getName() + "(" + agentLevelBeans.get(0).getAgentCount() + ")");

                passwordLineTv.setText(agentLevelBeans.get(1).getName() + "(" + agentLevelBeans.get(1).getAgentCount() + ")");

                bluetoothCableTv.setText(agentLevelBeans.get(2).getName() + "(" + agentLevelBeans.get(2).getAgentCount() + ")");
            } else {
                powerBankTv.setText(agentLevelBeans.get(0).getNameEnglish() + "(" + agentLevelBeans.get(0).getAgentCount() + ")");

                passwordLineTv.setText(agentLevelBeans.get(1).getNameEnglish() + "(" + agentLevelBeans.get(1).getAgentCount() + ")");

                bluetoothCableTv.setText(agentLevelBeans.get(2).getNameEnglish() + "(" + agentLevelBeans.get(2).getAgentCount() + ")");
            }
            if (!age) {


                pageview = new ArrayList<>();
                pageview.add(new CityAgentFragment());
                pageview.add(new SalesmanFragment());
                pageview.add(new ShopFragment());
                adapter = new EquipmentManagementAdapter(getSupportFragmentManager(), pageview
                );
                viewpager.setAdapter(adapter);
                viewpager.setOffscreenPageLimit(3);
                EventMeager eventMeager = new EventMeager();
                eventMeager.setCity(agentLevelBeans.get(0).getGroupId() + "");

                eventMeager.setSalesman(agentLevelBeans.get(1).getGroupId() + "");
                eventMeager.setShop(agentLevelBeans.get(2).getGroupId() + "");
                viewpager.post(() -> EventBus.getDefault().post(eventMeager));
            }
        }

        // Set whichever branch ran, so pages are built at most once for this activity.
        age = true;
    }

    /**
     * num picks the tab to highlight, from 0 to 2; any other value changes no styling. isThrow is
     * true when a tab was tapped, so the pager is moved as well. It is false from onPageSelected,
     * where the pager is already on that page.
     */
    private void nextFragment(int num, boolean isThrow) {
        if (num == 0) {

            powerBankTv.setTextColor(Color.parseColor("#00C176"));
            powerBankView.setVisibility(View.VISIBLE);

            passwordLineTv.setTextColor(Color.parseColor("#000000"));
            passwordLineView.setVisibility(View.GONE);

            bluetoothCableTv.setTextColor(Color.parseColor("#000000"));
            bluetoothCableView.setVisibility(View.GONE);

        } else if (num == 1) {

            powerBankTv.setTextColor(Color.parseColor("#000000"));
            powerBankView.setVisibility(View.INVISIBLE);

            passwordLineTv.setTextColor(Color.parseColor("#00C176"));
            passwordLineView.setVisibility(View.VISIBLE);

            bluetoothCableTv.setTextColor(Color.parseColor("#000000"));
            bluetoothCableView.setVisibility(View.INVISIBLE);
        } else if (num == 2) {

            powerBankTv.setTextColor(Color.parseColor("#000000"));
            powerBankView.setVisibility(View.INVISIBLE);

            passwordLineTv.setTextColor(Color.parseColor("#000000"));
            passwordLineView.setVisibility(View.INVISIBLE);

            bluetoothCableTv.setTextColor(Color.parseColor("#00C176"));
            bluetoothCableView.setVisibility(View.VISIBLE);
        }
        if (isThrow) {
            viewpager.setCurrentItem(num);
        }
    }

    /**
     * One handler for the three tab headers and the add button, told apart by view id. The tab
     * cases pass isThrow true so the pager follows the tap.
     */
    @OnClick({R.id.powerBank, R.id.passwordLine, R.id.bluetoothCable, R.id.addagent})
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
            // This screen's list is not reloaded here; it reloads only through handleEvents, for
            // example on an isAgent event.
            case R.id.addagent:
                startActivity(new Intent(this,AddAgentActivity.class));
                break;
        }
    }

    /**
     * Swipes land here. Passing false restyles the tabs without setting the item the pager has
     * just moved to.
     */
    @Override
    public void onPageSelected(int i) {
        nextFragment(i, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
