/*
 * Shows one user's account details for an agent and lets the agent change the user's class and
 * withdraw permission. The user id comes from the launching Intent, the presenter loads the
 * details, and its callbacks fill the views and seed isuser and iswithdraw. Tapping a row opens a
 * bottom list popup; freeRental sets type first, so the shared item-click listener knows which
 * field to change. Save sends id, withdraw and userClass to the presenter. A main-thread Handler
 * runs delayed steps: message 1 hides the prompt, message 2 logs out and message 3 closes the
 * screen.
 */
package com.norvetra.charger.agent.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.agent.adapter.AddAgentAdapter;
import com.norvetra.charger.agent.bean.AddAgentBean;
import com.norvetra.charger.agent.bean.UserDetailsBean;
import com.norvetra.charger.agent.inter.IAgentUserDetails;
import com.norvetra.charger.agent.presenter.AgentUserDetailsPresenter;
import com.norvetra.charger.agent.view.MicrosoftTextView;
import com.norvetra.charger.agent.view.MicrosoftTextViewBold;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.PromptDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter callbacks (agentUserDetails, onErr, updata, showDialog, setToken, isNull) come in
 * through IAgentUserDetails once initView has attached this activity.
 */
public class AgentUserDetailsActivity extends BaseActivity implements IAgentUserDetails {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.username)
    MicrosoftTextViewBold username;
    @BindView(R.id.ID)
    MicrosoftTextView ID;
    @BindView(R.id.sdview)
    SimpleDraweeView sdview;
    @BindView(R.id.userNames)
    RelativeLayout userNames;
    @BindView(R.id.UserSource)
    TextView UserSource;
    @BindView(R.id.userlevel)
    TextView userlevel;
    @BindView(R.id.usertype)
    TextView usertype;
    @BindView(R.id.withdrawpermission)
    TextView withdrawpermission;
    @BindView(R.id.deposit)
    TextView deposit;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.Save)
    TextView Save;
    @BindView(R.id.usertypeLay)
    RelativeLayout usertypeLay;
    @BindView(R.id.permissionLay)
    RelativeLayout permissionLay;
    private AgentUserDetailsPresenter presenter;
    /**
     * Created lazily by showDialog and nulled by handler message 1, so the next prompt after an
     * auto-dismiss builds a fresh dialog.
     */
    private PromptDialog promptDialog;
    /**
     * Copy of the Intent id; while it is null, Save only shows the failure prompt.
     */
    private String ids;
    /**
     * The Handler's no-argument constructor binds it to the main looper of the thread building the
     * activity, so every delayed step touches views on that thread.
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
                // Writing an empty token clears the stored login, then the event below carries a
                // non-null finishs value, which handleEvents in this and any other registered
                // screen turns into finish().
                setToken("");
                startActivity(new Intent(AgentUserDetailsActivity.this, LoginActivity.class));
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            } else if (msg.what == 3) {
                finish();
            }
        }
    };

    /**
     * Both callbacks are required by IAgentUserDetails and deliberately do nothing on this screen.
     */
    @Override
    public void permissionSuccess(int status) {
    }

    @Override
    public void upAvatar(String image, String path) {

    }

    @Override
    public void setToken(String token) {
        // Persists the value under the key "token"; onErr relies on this to clear the login by
        // passing "".
        SPUtils.putString(this, "token", token);
    }

    private String firstName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_user_details);
        // Must run before initView, which reads the bound title view right away.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initData() {
    }

    private int TEXT_MAX = 10;

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Registration lasts until onDestroy unregisters, so logout events from other screens also
        // close this one.
        EventBus.getDefault().register(this);
        title.setOnHeaderClickListener(view -> {
            finish();
        });
        presenter = new AgentUserDetailsPresenter();
        presenter.attachView(this);
        String id = getIntent().getStringExtra("id");
        ids = id;
        // With no id, no request is made and the screen keeps its empty layout values.
        if (id != null) {
            presenter.userDetails(this, id);
        }
        // The index 0 option is general with groupId "0" and index 1 is free with groupId "1",
        // matching the userClass values agentUserDetails reads.
        usermlist = new ArrayList<AddAgentBean>();
        for (int i = 0; i < 2; i++) {
            AddAgentBean bean = new AddAgentBean();
            if (i == 0) {
                bean.status = true;
                bean.content = getString(R.string.generaluser);
                bean.groupId = "0";
            } else {
                bean.content =  getString(R.string.FreeUser);
                bean.groupId = "1";
            }
            usermlist.add(bean);
        }

        // Here the order differs from the values: index 0 is allow with groupId "1" and index 1 is
        // prohibit with groupId "0", matching withdraw where 0 shows Prohibit.
        withdrawmlist = new ArrayList<AddAgentBean>();
        for (int i = 0; i < 2; i++) {
            AddAgentBean bean = new AddAgentBean();
            if (i == 0) {
                bean.status = true;
                bean.content = getString(R.string.allow);
                bean.groupId = "1";
            } else {
                bean.content = getString(R.string.Prohibit);
                bean.groupId = "0";
            }
            withdrawmlist.add(bean);
        }

    }

    @Override
    public void showDialog(String msg, boolean success) {
        // Skips showing a dialog when the activity is already finishing.
        if (!isLiving(this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        // Concatenating with "" turns a null message into the text "null" instead of failing.
        promptDialog.setTvTip("" + msg, success);
        promptDialog.show();
        // Each call replaces any pending dismiss with its own, so every prompt stays its full 2 s.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Returns false only for a null activity or one that is finishing; other states count as
     * living.
     */
    public static boolean isLiving(Activity activity) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager eventMeager) {
        if (eventMeager != null) {
            if (eventMeager.getFinishs() != null) {
                finish();
            } else if (eventMeager.isHome()) {
                finish();
            }
        }
    }

    @OnClick({R.id.usertypeLay, R.id.permissionLay, R.id.Save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.usertypeLay:
                // freeRental must run before showSelect, since it sets the type the popup's item
                // listener reads.
                freeRental(1);
                showSelect(getString(R.string.usertype), usermlist);
                break;
            case R.id.permissionLay:
                freeRental(2);
                showSelect(getString(R.string.withdrawpermission), withdrawmlist);
                break;
            case R.id.Save:
                if (ids != null) {
                    // iswithdraw stays empty until details load or a permission is picked; isuser
                    // is sent as is, so it goes out empty if details never loaded and only the
                    // permission was chosen.
                    if (!iswithdraw.equals("")) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", ids);
                        map.put("withdraw", iswithdraw);
                        map.put("userClass", isuser);
                        presenter.updata(map, AgentUserDetailsActivity.this);
                    } else {
                        showDialog(getString(R.string.failedData), false);
                    }

                } else {
                    showDialog(getString(R.string.failedData), false);
                }
                break;
        }
    }

    @Override
    public void agentUserDetails(UserDetailsBean bean) {
        if (bean != null) {
            switch (bean.getUserType()) {
                case 1:
                    UserSource.setText(getString(R.string.Accountlogin));
                    break;
                case 2:
                    UserSource.setText(getString(R.string.facebook));
                    break;
                case 3:
                    UserSource.setText(getString(R.string.google));
                    break;
                case 4:
                    UserSource.setText(getString(R.string.ios));
                    break;
                case 5:
                    UserSource.setText(getString(R.string.wechats));
                    break;
                case 6:
                    UserSource.setText(getString(R.string.Alipay));
                    break;
            }
            // Stored as text for the Save map; userClass 0 becomes "0", the same string the
            // general option's groupId holds.
            isuser = bean.getUserClass() + "";
            if (bean.getUserClass() == 0) {
                usertype.setText(getString(R.string.generaluser));
            } else {
                usertype.setText(getString(R.string.FreeUser));
            }

            iswithdraw = bean.getWithdraw() + "";
            if (bean.getWithdraw() == 0) {
                withdrawpermission.setText(getString(R.string.Prohibit));
            } else {
                withdrawpermission.setText(getString(R.string.allow));
            }
            firstName = isNull(bean.getFirstName());
            // Amounts are shown raw with the currency suffix appended, with no formatting of
            // decimals.
            deposit.setText(bean.getAccountYajin() + getString(R.string.yuan));
            balance.setText(bean.getAccountMy() + getString(R.string.yuan));
            username.setText(isNull(bean.getFirstName()));
            ID.setText(getString(R.string.ID) + bean.getNumber());
            // A missing picture becomes "" through isNull, so no null reaches the image view.
            sdview.setImageURI(isNull(bean.getPic()));
        }
    }

    @Override
    public void onErr() {
        // After 2 s, message 2 clears the token, opens login and closes screens through the finish
        // event.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    private PopupWindow popupWindow;
    private View vPopupWindow;
    private ListView list;
    private AddAgentAdapter addAgentAdapter;
    private ArrayList<AddAgentBean> usermlist;
    private ArrayList<AddAgentBean> withdrawmlist;

    @Override
    public void updata() {
        // The success prompt auto-hides at 2 s through message 1, and message 3 closes the screen
        // at 3 s.
        showDialog(getString(R.string.modified), true);
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        // Passing null removes every pending message, so no delayed logout or finish fires after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Each call dismisses the previous popup and builds a new one with a new adapter, so only one
     * popup is ever shown.
     */
    private void showSelect(String title, ArrayList<AddAgentBean> mList) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        vPopupWindow = inflater.inflate(R.layout.user_level_layout, null, false);
        //参数2,3：指明popupwindow的宽度和高度
        popupWindow = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initPopupWindow(vPopupWindow, mList, title);
        // Must follow popup creation, since it installs the dismiss listener that restores the
        // dim.
        addBackground();

        // 设置好参数之后再show
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_start_up, null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * The adapter shows mlist, but clicks read from usermlist or withdrawmlist by type; they agree
     * because onViewClicked always pairs the type with its own list.
     */
    private void initPopupWindow(View vPopupWindow, ArrayList<AddAgentBean> mlist, String title) {
        TextView text = vPopupWindow.findViewById(R.id.title);
        list = vPopupWindow.findViewById(R.id.list);
        text.setText(title);
        addAgentAdapter = new AddAgentAdapter(this, mlist);
        list.setAdapter(addAgentAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // For example, tapping index 1 with type 1 sets isuser to "1" and shows the free
                // label, so that value is what Save sends.
                if (type == 1) {
                    isuser = usermlist.get(i).groupId;
                    usertype.setText(usermlist.get(i).content);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                } else if (type == 2) {
                    iswithdraw = withdrawmlist.get(i).groupId;
                    withdrawpermission.setText(withdrawmlist.get(i).content);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public String isNull(String isNull) {
        if (isNull == null || isNull.equals("null")) {
            return "";
        }
        return isNull;
    }


    /**
     * Both hold groupId strings ("0" or "1") that Save sends; empty means not yet known.
     */
    private String iswithdraw = "";
    private String isuser = "";
    /**
     * 1 means the user class list and 2 means the withdraw list; freeRental sets it and the item
     * listener reads it.
     */
    private int type;

    /**
     * Resets the status flags so only index 0 is set, whatever value was picked before.
     */
    private void freeRental(int type) {
        this.type = type;
        if (type == 1) {
            for (int i = 0; i < usermlist.size(); i++) {
                if (i == 0) {
                    usermlist.get(i).status = true;
                } else {
                    usermlist.get(i).status = false;
                }
            }
        } else {
            for (int i = 0; i < withdrawmlist.size(); i++) {
                if (i == 0) {
                    withdrawmlist.get(i).status = true;
                } else {
                    withdrawmlist.get(i).status = false;
                }
            }
        }
    }

    private CharSequence temp;
    private EditText phoneNum;

    /**
     * Returns "" to drop inserted text equal to a single space and null to keep any other input;
     * setFilters replaces any filters the field already had.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {  //禁止输入空格，不执行任何操作即可
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 屏幕设置背景渐变
     */
    private void addBackground() {
        // Dims the window to 0.7 alpha while the popup is shown.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        // On dismiss, alpha goes back to 1, whether an item was picked or the popup was closed in
        // another way.
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params1 = getWindow().getAttributes();
            params1.alpha = 1f;
            getWindow().setAttributes(params1);
        });
    }
}
