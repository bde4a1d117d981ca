/*
 * Shows an agent's home dashboard: it reads an id from the launching intent, asks HomePresenter
 * for the index data, and, when appindex is called back with the result, fills the amount fields
 * and builds a menu grid whose entries depend on the returned group id. The gcb toggle flips
 * userCurrency1 between 6 and 7, and setuserCurrency1 redraws the symbol labels and the second row
 * of amounts from the cached contexts bean. Tips appear in a reused PromptDialog that the handler
 * closes after a delay, and the error callback schedules a move to the login screen. EventBus
 * events let other screens close this one or make it reload its data.
 */
package com.norvetra.charger.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.activity.WithdrawActivity;
import com.norvetra.charger.agent.adapter.MenuAdapter;
import com.norvetra.charger.agent.bean.AppIndexBean;
import com.norvetra.charger.agent.bean.MenuBean;
import com.norvetra.charger.agent.inter.IHome;
import com.norvetra.charger.agent.presenter.HomePresenter;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.utils.Utils;
import com.norvetra.charger.view.PromptDialog;
import com.gigamole.library.ShadowLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the IHome view for HomePresenter, which is attached in initView and reports back
 * through the appindex, showDialog and onErr callbacks.
 */
public class HomeActivity extends BaseActivity implements IHome {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.balance)
    LinearLayout balance;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.cashamount)
    RelativeLayout cashamount;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rltypec)
    RelativeLayout rltypec;
    @BindView(R.id.money)
    ShadowLayout money;
    @BindView(R.id.menu)
    GridView menu;
    /**
     * Taken from the 'id' intent extra; when the launcher gave none it stays null, no data is ever
     * requested and the menu grid stays empty.
     */
    private String id;
    @BindView(R.id.sameDayAmount)
    TextView sameDayAmount;
    @BindView(R.id.shareAmount)
    TextView shareAmount;
    @BindView(R.id.sureWithdrawnAmount)
    TextView sureWithdrawnAmount;
    @BindView(R.id.toBeReviewedAmount)
    TextView toBeReviewedAmount;
    @BindView(R.id.failedAmount)
    TextView failedAmount;
    @BindView(R.id.completeWithdrawnAmount)
    TextView completeWithdrawnAmount;
    private HomePresenter presenter;
    private ArrayList<MenuBean> list;
    private String[] text;
    private int[] image;
    @BindView(R.id.sameDayAmountGBP)
    TextView sameDayAmountGBP;
    @BindView(R.id.shareAmountGBP)
    TextView shareAmountGBP;
    @BindView(R.id.gcb)
    ImageView gcb;
    @BindView(R.id.currency)
    TextView currency;
    @BindView(R.id.currencys)
    TextView currencys;
    @BindView(R.id.homepage)
    RelativeLayout homepage;
    /**
     * Group id from the last appindex result, 0 until then. It picks both the menu labels in
     * appindex and the targets of positions 3 to 5 in the click listener, so the two must be
     * changed together.
     */
    private int groupId;
    /**
     * Created lazily by showDialog and set back to null when closed, so a fresh dialog is built
     * after each close.
     */
    private PromptDialog promptDialog;
    /**
     * Message 1 closes the tip dialog. Message 2, queued by onErr, clears the saved token, opens
     * the login screen and posts an EventMeager with the finish marker set, which handleEvents
     * here and in MenuActivity answer by finishing.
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
                Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                startActivity(intent);
                EventMeager meager = new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must happen before initView, which reads and sets the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * Currency mode: 6 shows the rmbmbols symbol with the plain amounts; any other value, 7 by
     * default, shows the symbols string with the GBP amounts.
     */
    private int userCurrency1 = 7;

    /**
     * Redraws both currency labels and the second row of amounts for the given mode, then saves
     * the mode under 'userCurrency1'. While contexts is null only the save happens. Example: mode
     * 7 puts getSameDayAmountGBP() into sameDayAmountGBP, while mode 6 puts getSameDayAmount()
     * there, the same figure appindex writes into sameDayAmount.
     */
    private void setuserCurrency1(int uuserCurrency1) {
        if (contexts != null) {
            if (uuserCurrency1 == 6) {
                currency.setText(getString(R.string.rmbmbols));
                currencys.setText(getString(R.string.rmbmbols));
                sameDayAmountGBP.setText(contexts.getSameDayAmount() + "");
                shareAmountGBP.setText(contexts.getShareAmount() + "");
            } else {
                currency.setText(getString(R.string.symbols));
                currencys.setText(getString(R.string.symbols));
                sameDayAmountGBP.setText(contexts.getSameDayAmountGBP() + "");
                shareAmountGBP.setText(contexts.getShareAmountGBP() + "");
            }
        }
        SPUtils.putInt(HomeActivity.this, "userCurrency1", uuserCurrency1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Pairs with the unregister in onDestroy; EventBus rejects a second register of the same
        // object, so initView must run once per instance.
        EventBus.getDefault().register(this);
        // contexts is still null here, so this call only saves mode 7; the amount fields get their
        // 0.00 placeholders further down.
        setuserCurrency1(userCurrency1);
        // Positions follow the label order built in appindex: for groups other than 6 it is
        // equipment, orders, stores, agents, records, then statistics for group 1 only; group 6
        // has no agent entry, so its position 3 opens records. Utils.isNotFastClick drops repeated
        // taps. No adapter exists until appindex runs, so nothing is clickable before data
        // arrives.
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        if (Utils.isNotFastClick()) {
                            Intent intent = new Intent(HomeActivity.this, EquipmentManagementActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        if (Utils.isNotFastClick()) {
                            Intent intent = new Intent(HomeActivity.this, OrderManagementActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        if (Utils.isNotFastClick()) {
                            Intent intent = new Intent(HomeActivity.this, StoreManagementActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        if (Utils.isNotFastClick()) {
                            if (groupId != 6) {
                                Intent intent = new Intent(HomeActivity.this, AgentManagementActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(HomeActivity.this, DivideIntoRecordsActivity.class);
                                startActivity(intent);
                            }
                        }
                        break;
                    case 4:
                        if (Utils.isNotFastClick()) {
                            if (groupId != 6) {
                                Intent intent = new Intent(HomeActivity.this, DivideIntoRecordsActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(HomeActivity.this, StatisticsActivity.class);
                                startActivity(intent);
                            }
                        }
                        break;
                    case 5:
                        if (Utils.isNotFastClick()) {
                            if (groupId != 6) {
                                Intent intent = new Intent(HomeActivity.this, StatisticsActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(HomeActivity.this, StatisticsActivity.class);
                                startActivity(intent);
                            }
                        }
                        break;
                    case 6:
                        if (Utils.isNotFastClick()) {
                            Intent intent = new Intent(HomeActivity.this, DivideIntoRecordsActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 7:
                        if (Utils.isNotFastClick()) {
                            Intent intent = new Intent(HomeActivity.this, StatisticsActivity.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        cashamount.setOnClickListener(v -> startActivity(new Intent(this, AgentWithdrawalsActivity.class)));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter must be attached before appindex is requested below, because the reply
        // comes back through this activity's IHome methods.
        presenter = new HomePresenter();
        presenter.attachView(this);
        // Placeholders until appindex replaces them; the four withdrawal rows always carry the
        // symbols string, whatever currency mode is chosen.
        sameDayAmount.setText("0.00");
        shareAmount.setText("0.00");
        sameDayAmountGBP.setText("0.00");
        shareAmountGBP.setText("0.00");
        sureWithdrawnAmount.setText(getString(R.string.symbols)+" 0.00");
        toBeReviewedAmount.setText(getString(R.string.symbols)+" 0.00");
        failedAmount.setText(getString(R.string.symbols)+" 0.00");
        completeWithdrawnAmount.setText(getString(R.string.symbols)+" 0.00");

        // The id is saved in preferences under 'id' and used to request the index data; both steps
        // are skipped when the extra is missing.
        id = getIntent().getStringExtra("id");
        if (id != null) {
            SPUtils.putString(this, "id", id);
        }
        if (id != null) {
            presenter.appindex(HomeActivity.this, id);
        }

        // Each tap flips the mode, swaps the icon and redraws through setuserCurrency1; any mode
        // other than 7 counts as 6 here, so from the default 7 the first tap selects 6 and shows
        // the gcb image.
        gcb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userCurrency1 == 7) {
                    gcb.setImageResource(R.mipmap.gcb);
                    userCurrency1 = 6;
                    setuserCurrency1(userCurrency1);
                } else {
                    gcb.setImageResource(R.mipmap.rmb);
                    userCurrency1 = 7;
                    setuserCurrency1(userCurrency1);
                }
            }
        });
    }

    /**
     * Called by the debounced listener that HomeActivity_ViewBinding sets on submit; opens
     * WithdrawActivity with the 'agent' extra.
     */
    @OnClick(R.id.submit)
    public void onViewClicked() {
        Intent intent = new Intent(this, WithdrawActivity.class);
        intent.putExtra("agent", "agent");
        startActivity(intent);
    }

    @Override
    public void showDialog(String tip, boolean isEggs) {
        if (!isLiving(this)){
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip(tip + "", isEggs);
        promptDialog.show();
        // Each call replaces any pending close with its own, queued after 2000 ms.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Last index data received, null until the first non-null reply; setuserCurrency1 reads it, so
     * currency toggles before then only save the mode.
     */
    private AppIndexBean contexts;

    @Override
    public void appindex(AppIndexBean context) {
        if (context != null) {
            contexts = context;
            sameDayAmount.setText(context.getSameDayAmount() + "");
            shareAmount.setText(context.getShareAmount() + "");
            setuserCurrency1(userCurrency1);
            sureWithdrawnAmount.setText(getString(R.string.symbols)+" "+context.getSureWithdrawnAmount());
            toBeReviewedAmount.setText(getString(R.string.symbols)+" "+context.getToBeReviewedAmount());
            failedAmount.setText(getString(R.string.symbols)+" "+context.getFailedAmount());
            completeWithdrawnAmount.setText(getString(R.string.symbols)+" "+context.getCompleteWithdrawnAmount());

            // Group 1 gets six entries ending in statistics, group 6 gets four without agent
            // management, and any other group gets five ending in records; the onItemClick switch
            // relies on exactly these orders.
            groupId = context.getGroupId();
            if (groupId == 1) {
                text = new String[]{getString(R.string.equipmentmanagement), getString(R.string.ordermanagement),
                        getString(R.string.storemanagement), getString(R.string.agentmanagement),
                        getString(R.string.divideintorecords), getString(R.string.statistics)};
                image = new int[]{R.mipmap.equipmentmanagement, R.mipmap.ordermanagement, R.mipmap.storemanagement,
                        R.mipmap.agentmanagement, R.mipmap.divideintorecords,R.mipmap.statistics};
            } else {
                if (groupId != 6) {
                    text = new String[]{getString(R.string.equipmentmanagement), getString(R.string.ordermanagement),
                            getString(R.string.storemanagement), getString(R.string.agentmanagement),
                            getString(R.string.divideintorecords)};
                    image = new int[]{R.mipmap.equipmentmanagement, R.mipmap.ordermanagement, R.mipmap.storemanagement,
                            R.mipmap.agentmanagement, R.mipmap.divideintorecords};
                } else {
                    text = new String[]{getString(R.string.equipmentmanagement), getString(R.string.ordermanagement),
                            getString(R.string.storemanagement),getString(R.string.divideintorecords)};
                    image = new int[]{R.mipmap.equipmentmanagement, R.mipmap.ordermanagement, R.mipmap.storemanagement,
                            R.mipmap.divideintorecords};
                }
            }
            // text and image must have equal length because the loop reads text at each image
            // index; every reply, including a withdraw-triggered reload, replaces the list and
            // adapter.
            list = new ArrayList<MenuBean>();
            for (int i = 0; i < image.length; i++) {
                MenuBean bean = new MenuBean();
                bean.image = image[i];
                bean.title = text[i];
                list.add(bean);
            }
            MenuAdapter adapter = new MenuAdapter(HomeActivity.this, list);
            menu.setAdapter(adapter);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager meager) {
        if (meager != null) {
            if (meager.getFinishs() != null) {
                finish();
            } else if (meager.isHome()) {
                finish();
            } else if (meager.isAgentWithdraw()) {
                if (id != null) {
                    presenter.appindex(HomeActivity.this, id);
                }
            }
        }
    }

    @Override
    public void onErr() {
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
    }
}
