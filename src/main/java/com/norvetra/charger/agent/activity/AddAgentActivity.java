/*
 * Drives a form screen that creates a new agent or, when launched with an "id" extra, loads and
 * edits an existing one. Button taps open bottom popup lists or a three-level region picker, and
 * each pick writes a string code into a field and a label into a TextView. Save sends those fields
 * to AddAgentPresenter, whose callbacks come back through the IAddAgent methods. A Handler runs
 * the delayed steps by message code: closing the prompt, logging out, finishing the screen or
 * hiding the loading dialog. In edit mode the details request is sent only after the agent levels
 * have loaded.
 */
package com.norvetra.charger.agent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.agent.adapter.AddAgentAdapter;
import com.norvetra.charger.agent.bean.AddAgentBean;
import com.norvetra.charger.agent.bean.AgentDetailsBean;
import com.norvetra.charger.agent.bean.AgentLevelBean;
import com.norvetra.charger.agent.inter.IAddAgent;
import com.norvetra.charger.agent.presenter.AddAgentPresenter;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.JsonBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.utils.GetJsonDataUtil;
import com.norvetra.charger.view.LoadingDialog;
import com.norvetra.charger.view.PromptDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Implements OnTouchListener so that touches on the scroll view hide the soft keyboard before the
 * scroll goes ahead.
 */
public class AddAgentActivity extends BaseActivity implements IAddAgent, View.OnTouchListener {
    @BindView(R.id.title)
    TitleView title;
    private AddAgentPresenter presenter;
    @BindView(R.id.rating)
    TextView rating;
    @BindView(R.id.Agentlevel)
    LinearLayout Agentlevel;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.firstname)
    TextView firstname;
    @BindView(R.id.BindUser)
    LinearLayout BindUser;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.tel)
    EditText tel;
    @BindView(R.id.agentMoney)
    EditText agentMoney;
    @BindView(R.id.lease)
    TextView lease;
    @BindView(R.id.FreeRental)
    LinearLayout FreeRental;
    @BindView(R.id.permission)
    TextView permission;
    @BindView(R.id.PopUp)
    LinearLayout PopUp;
    @BindView(R.id.withdraws)
    TextView withdraws;
    @BindView(R.id.withdraw)
    LinearLayout withdraw;
    @BindView(R.id.AccountStatus)
    TextView AccountStatus;
    @BindView(R.id.Account)
    LinearLayout Account;
    @BindView(R.id.Save)
    TextView Save;
    /**
     * Message codes: 1 dismisses and drops the prompt dialog, 2 clears the token, opens login and
     * posts a finish event, 3 finishes this screen, and any other code (4 is sent by the region
     * picker) hides the loading dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //如果为1则关闭提示框
            if (msg.what == 1) {
                //如果dialog不为空，说明没关闭直接关闭
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
                //如果为2则清除登录状态
            } else if (msg.what == 2) {
                //清除token
                setToken("");
                //跳转至登录页
                startActivity(new Intent(AddAgentActivity.this, LoginActivity.class));
                //创建事件对象
                EventMeager meager = new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);
                //保存成功关闭此界面
            } else if (msg.what == 3) {
                finish();
            } else {
                //否则判断是否在加载，如果是，关闭加载
                dismissLoading();
            }
        }
    };
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.selecttheregion)
    TextView selecttheregion;
    @BindView(R.id.area)
    LinearLayout area;
    private View vPopupWindow;
    private PopupWindow popupWindow;
    private AddAgentAdapter addAgentAdapter;
    private ListView list;
    /**
     * Records which selection popup is open: 1 agent level, 2 rental, 3 pop-up permission, 4
     * withdraw permission, 5 account status. The popup's item-click handler reads it to choose
     * which field to update.
     */
    private int type;
    private ArrayList<AddAgentBean> userClassList;
    private ArrayList<AddAgentBean> ejectTypeList;
    private ArrayList<AddAgentBean> groupIdlist;
    private ArrayList<AddAgentBean> lockList;
    /**
     * Stays null for a new agent. Otherwise it holds the agent id, which makes Save call
     * updateAgent and makes AgentLevelSuccess request the details.
     */
    private String id;
    /**
     * These string codes are what Save sends. They keep these starting values unless a popup pick
     * or loaded details replace them, so groupId stays empty until a level is picked or loaded.
     */
    private String groupId="";
    private String userClass="0";
    private String ejectType="0";
    private String isWithdraw="0";
    private String lock="0";
    //省份列表中文
    private List<JsonBean> options1Items = new ArrayList<>();
    //省份列表英文
    private List<JsonBean> options1en = new ArrayList<>();
    //城市列表中文
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * The English lists mirror the Chinese ones index for index. The picker returns positions from
     * whichever set it shows, and the Chinese lists are always read with those positions, so both
     * asset files must list provinces, cities and areas in the same order.
     */
    private ArrayList<ArrayList<String>> options2en = new ArrayList<>();
    private ArrayList<String> cityListen;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3en = new ArrayList<>();
    private ArrayList<ArrayList<String>> province_areaListen;
    private String provinceName="";
    private String cityName="";
    private String areaName="";
    private PromptDialog promptDialog;
    //Json数据解析
    private String jsonData;
    private LoadingDialog loadingDialog;
    /**
     * Request code for SelectUserActivity, checked again in onActivityResult.
     */
    private int CODE=1;
    private String firstName="";
    private String userId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_agent);
        // Binding must come before initView, which uses the bound views right away.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Paired with the unregister in onDestroy. Without it, handleEvents would never receive
        // the finish event posted by message 2 or by other screens.
        EventBus.getDefault().register(this);
        title.setOnHeaderClickListener(view -> finish());
        presenter=new AddAgentPresenter();
        presenter.attachView(this);
        // Starts the level request. Until AgentLevelSuccess fills groupIdlist, tapping the level
        // row does nothing.
        presenter.agentLevel(this,"");
        // Two-row lists of display text plus code: rental uses allow = "1" and prohibit = "0".
        userClassList=new ArrayList<>();
        for(int i=0;i<2;i++){
            AddAgentBean bean=new AddAgentBean();
            if(i==0){
                bean.status=true;
                bean.content=getString(R.string.allow);
                bean.groupId="1";
            }else{
                bean.content=getString(R.string.Prohibit);
                bean.groupId="0";
            }
            userClassList.add(bean);
        }
        // This list is shared by the pop-up permission and withdraw popups, which is why the two
        // branches in freeRental reset it the same way.
        ejectTypeList=new ArrayList<>();
        for(int i=0;i<2;i++){
            AddAgentBean bean=new AddAgentBean();
            if(i==0){
                bean.content=getString(R.string.Prohibit);
                bean.groupId="0";
            }else{
                bean.status=true;
                bean.content=getString(R.string.allow);
                bean.groupId="1";
            }
            ejectTypeList.add(bean);
        }
        // Account status codes: normal = "0", deactivate = "1".
        lockList=new ArrayList<>();
        for(int i=0;i<2;i++){
            AddAgentBean bean=new AddAgentBean();
            if(i==0){
                bean.status=true;
                bean.content=getString(R.string.normal);
                bean.groupId="0";
            }else{
                bean.content=getString(R.string.Deactivate);
                bean.groupId="1";
            }
            lockList.add(bean);
        }
        //解析省市区数据
        initJsonData();
        // A non-null id switches the screen to details mode: the amount becomes read-only and the
        // title changes.
        id=getIntent().getStringExtra("id");
        if(id!=null){
            //设置代理金额为不可编辑
            agentMoney.setEnabled(false);
            //设置标题为详情
            title.setTitles(getString(R.string.AgentDetails));
        }
        //EditText键盘冲突
        sv.setOnTouchListener(this);
    }

    /**
     * 解析Json文件
     */
    private void initJsonData() {//解析数据
        // Reads both region files from assets and parses them into the nested picker lists. A file
        // that fails to parse yields empty lists, which the picker callback guards against.
        jsonData = new GetJsonDataUtil().getJson(this, "province.json");
        String province_en=new GetJsonDataUtil().getJson(this, "test.json");
        ArrayList<JsonBean> provinceEn = parseData(province_en);
        ArrayList<JsonBean> provinceCn = parseData(jsonData);
        options1Items=provinceCn;
        options1en=provinceEn;
        // For province i, options2Items.get(i) holds its city names and
        // options3Items.get(i).get(c) holds the areas of city c, giving the three index levels the
        // picker expects.
        for (int i = 0; i < provinceCn.size(); i++) {
            ArrayList<String> cityName = new ArrayList<>();
            ArrayList<ArrayList<String>> province_AreaName = new ArrayList<>();
            for (int c = 0; c < provinceCn.get(i).getCityList().size(); c++) {
                String city = provinceCn.get(i).getCityList().get(c).getName();
                cityName.add(city);
                ArrayList<String> city_AreaList = new ArrayList<>();
                city_AreaList.addAll(provinceCn.get(i).getCityList().get(c).getArea());
                province_AreaName.add(city_AreaList);
            }
            options2Items.add(cityName);
            options3Items.add(province_AreaName);
        }
        //英文处理,和中文结果一样
        for(int i=0;i<provinceEn.size();i++){
            // Fresh lists are made for each province so that every province gets its own city and
            // area lists.
            cityListen= new ArrayList<>();
            province_areaListen= new ArrayList<>();
            for(int j=0;j<provinceEn.get(i).getCityList().size();j++){
                String cityEn=provinceEn.get(i).getCityList().get(j).getName();
                cityListen.add(cityEn);
                ArrayList<String> cityArea=new ArrayList<>();
                cityArea.addAll(provinceEn.get(i).getCityList().get(j).getArea());
                province_areaListen.add(cityArea);
            }
            options2en.add(cityListen);
            options3en.add(province_areaListen);
        }
    }

    /**
     * Parses a JSON array text, turning each element into a JsonBean with Gson. Any exception,
     * such as malformed text or a non-object element for which optJSONObject returns null, is
     * printed, and the entities parsed so far are returned. The result may be empty but is never
     * null.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Reuses one dialog instance and makes it non-cancelable, so only dismissLoading or the
     * handler's default branch closes it.
     */
    public void showLoading() {//显示加载对话框
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void dismissLoading() {//隐藏加载对话框
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.Agentlevel, R.id.BindUser, R.id.Save, R.id.area,
            R.id.FreeRental, R.id.PopUp, R.id.withdraw, R.id.Account})
    public void onViewClicked(View view) {
        // The row taps go to freeRental with a type code, to agentlevel, to the region picker, to
        // user selection for a result, or to Save.
        switch (view.getId()) {
            //选中代理商
            case R.id.Agentlevel:
                agentlevel();
                break;
            //关联用户
            case R.id.BindUser:
                startActivityForResult(new Intent(this, SelectUserActivity.class), CODE);
                break;
            //是否允许租借
            case R.id.FreeRental:
                freeRental(2);
                break;
            //弹出权限
            case R.id.PopUp:
                freeRental(3);
                break;
            case R.id.area:
                showPickerView();
                break;
                //是否允许提现
            case R.id.withdraw:
                freeRental(4);
                break;
            case R.id.Account:
                freeRental(5);
                break;
            //保存
            case R.id.Save:
                // Create or update is chosen by id. Only the amount is trimmed; the name, address
                // and phone text are sent as typed, together with the code fields chosen so far.
                if(id==null){
                    presenter.addAgent(this, address.getText().toString(), agentMoney.getText().toString().trim(), areaName,
                            cityName, ejectType, groupId, lock, name.getText().toString(), provinceName, tel.getText().toString(), userClass, userId, isWithdraw);
                }else{
                    presenter.updateAgent(this, address.getText().toString(), agentMoney.getText().toString().trim(), areaName,
                            cityName, ejectType, groupId, lock, name.getText().toString(), provinceName, tel.getText().toString(), userClass, userId, isWithdraw, id);
                }

                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the scroll view still handle the touch after the keyboard is
        // hidden.
        inputClose(sv, this);
        return false;
    }

    /**
     * 关闭输入法
     */
    public static void inputClose(View view, Context context) {
        // Focus is cleared only when the given view is itself an EditText. The keyboard is hidden
        // through the view's window token, and a NullPointerException from this step is printed
        // and ignored.
        if (view instanceof EditText) {
            view.clearFocus();
        }
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void showPickerView() {// 弹出选择器
        showLoading();
        // Shows the loading dialog for about 50 ms. Message 4 falls to the handler's default
        // branch, which dismisses it.
        handler.sendEmptyMessageDelayed(4,50);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // Example: positions (2, 0, 3) set provinceName to options1Items.get(2), cityName to
            // city 0 of that province and areaName to area 3 of that city. Each part becomes an
            // empty string when its list is empty.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                //  options1： 省份id，   options2： 城市id，options: 地区ID
                String tx =  options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";
                String tx1 =  options2Items.size()> 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";
                String tx2 = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";
                // The stored names always come from the Chinese lists, even when the English text
                // is shown, so the request sends Chinese region names.
                provinceName=tx;
                cityName=tx1;
                areaName=tx2;
                //如果是英文则显示英文
                if(Constant.Language.equals("en-US")){
                    // In English mode only the label uses the English lists, read with the same
                    // three positions.
                    String ex =  options1en.size() > 0 ?
                            options1en.get(options1).getPickerViewText() : "";
                    String ex1 =  options2en.size()> 0
                            && options2en.get(options1).size() > 0 ?
                            options2en.get(options1).get(options2) : "";
                    String ex2 = options3en.size() > 0
                            && options3en.get(options1).size() > 0
                            && options3en.get(options1).get(options2).size() > 0 ?
                            options3en.get(options1).get(options2).get(options3) : "";
                    selecttheregion.setText(ex + "-" + ex1 + "-" + ex2);
                }else{
                    selecttheregion.setText(provinceName +"-"+ cityName + "-" + areaName);
                }
            }
        }).setTitleText("城市选择").setDividerColor(Color.parseColor("#FFCECECE"))
                .setTextColorCenter(Color.parseColor("#FF030303")).setContentTextSize(13)
                .setLineSpacingMultiplier(48)
                .build();
        // The picker shows the list set that matches Constant.Language, and the positions it
        // returns index both sets.
        if(Constant.Language.equals("en-US")){
            pvOptions.setPicker(options1en, options2en, options3en);//三级选择器
        }else{
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        }
        if(Constant.Language.equals("en-US")){
            pvOptions.setText();
        }
        pvOptions.show();

    }


    /**
     * Hides the keyboard for whatever view has focus in the given activity. When nothing has
     * focus, it does nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Types 3 and 4 reset the shared permission list to mark its second row. Type 2 marks the
     * first rental row. Any other type, used here only with 5, marks the first account row before
     * the popup opens.
     */
    private void freeRental(int type) {
        this.type=type;
        if(type==3){
            for(int i=0;i<ejectTypeList.size();i++){
                if(i==0){
                    ejectTypeList.get(i).status=false;
                }else{
                    ejectTypeList.get(i).status=true;
                }
            }
            showSelect(getString(R.string.permission),ejectTypeList);
        }else if(type==4){
            for(int i=0;i<ejectTypeList.size();i++){
                if(i==0){
                    ejectTypeList.get(i).status=false;
                }else{
                    ejectTypeList.get(i).status=true;
                }
            }
            showSelect(getString(R.string.withdrawpermission),ejectTypeList);
        }else if(type==2){
            for(int i=0;i<userClassList.size();i++){
                if(i==0){
                    userClassList.get(i).status=true;
                }else{
                    userClassList.get(i).status=false;
                }
            }
            showSelect(getString(R.string.Freerental),userClassList);
        } else{
            // The same first-row marking used for the account popup.
            for(int i=0;i<lockList.size();i++){
                if(i==0){
                    lockList.get(i).status=true;
                }else{
                    lockList.get(i).status=false;
                }
            }
            showSelect(getString(R.string.Accountstatus),lockList);
        }
    }

    //选中代理商
    private void agentlevel(){
        // Has no effect while the level request is pending or has failed, because groupIdlist is
        // still null.
        if(groupIdlist!=null){
            type=1;
            for(int i=0;i<groupIdlist.size();i++){
                if(i==0){
                    groupIdlist.get(i).status=true;
                }else{
                    groupIdlist.get(i).status=false;
                }
            }
            showSelect(getString(R.string.Agencylevel),groupIdlist);
        }
    }


    /**
     * Any open popup is dismissed first, so at most one stays on screen. The window is made
     * focusable and shown at the bottom.
     */
    private void showSelect(String name, ArrayList<AddAgentBean> userClassList) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // A new view and window are built for each call, so the dismiss listener and adapter
        // always belong to the current popup.
        vPopupWindow = (LayoutInflater.from(this)).inflate(R.layout.user_level_layout, null, false);
        popupWindow = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initPopupWindow(vPopupWindow, userClassList, name);
        // Must run after the popup is created, because it attaches the listener that restores the
        // dim background on dismiss.
        addBackground();
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        View anchor = LayoutInflater.from(this).inflate(R.layout.activity_start_up, null);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the popup title and list. The adapter gets the list passed in, while the click
     * handler picks its source list by the type field, so type must be set before showSelect is
     * called.
     */
    private void initPopupWindow(View rootView, ArrayList<AddAgentBean> userClassList, String name) {
        TextView title = (TextView) rootView.findViewById(R.id.title);
        list = (ListView) rootView.findViewById(R.id.list);
        title.setText(name);
        addAgentAdapter=new AddAgentAdapter(this,userClassList);
        list.setAdapter(addAgentAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each branch copies the tapped row's code into the matching request field, shows
                // its text and closes the popup. A type outside 1 to 5 leaves the popup open.
                if(type==1){
                    groupId=groupIdlist.get(position).groupId;
                    rating.setText(groupIdlist.get(position).content);
                    if(popupWindow!=null){
                        popupWindow.dismiss();
                    }
                }else if(type==2){
                    // The parameter named userClassList hides the field, so the field is reached
                    // through AddAgentActivity.this.
                    userClass=AddAgentActivity.this.userClassList.get(position).groupId;
                    lease.setText(AddAgentActivity.this.userClassList.get(position).content);
                    if(popupWindow!=null){
                        popupWindow.dismiss();
                    }
                }else if(type==3){
                    ejectType=ejectTypeList.get(position).groupId;
                    permission.setText(ejectTypeList.get(position).content);
                    if(popupWindow!=null){
                        popupWindow.dismiss();
                    }
                }else if(type==4){
                    isWithdraw=ejectTypeList.get(position).groupId;
                    withdraws.setText(ejectTypeList.get(position).content);
                    if(popupWindow!=null){
                        popupWindow.dismiss();
                    }
                }else if(type==5){
                    lock=lockList.get(position).groupId;
                    AccountStatus.setText(lockList.get(position).content);
                    if(popupWindow!=null){
                        popupWindow.dismiss();
                    }
                }
            }
        });
    }

    //添加背景
    private void addBackground() {
        // Dims the activity to 70% opacity while the popup is open. The dismiss listener sets it
        // back to full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void showDialog(String msg, boolean dialog) {
        // Returns early when isLiving(this) is false, so no dialog is shown for a screen that has
        // gone.
        if (!isLiving(this)) {
            return;
        }
        // Reused while open. Message 1 nulls it after dismissing, so the next call builds a new
        // one.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip(msg + "", dialog);
        promptDialog.show();
        // Every call replaces any pending dismissal with its own, 2 s later (message 1).
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void AgentLevelSuccess(List<AgentLevelBean> agentLevelBeanList) {
        //记录代理等级列表
        groupIdlist=new ArrayList<>();
        // Turns each level into a popup row, using the English name when Constant.Language is
        // "en-US", and stores the numeric group id as a string code.
        for(int i=0;i<agentLevelBeanList.size();i++){
            AddAgentBean bean=new AddAgentBean();
            //记录代理等级名称
            if(Constant.Language.equals("en-US")){
                bean.content=agentLevelBeanList.get(i).getNameEnglish();
            }else{
                bean.content=agentLevelBeanList.get(i).getName();
            }
            //记录代理等级的id
            bean.groupId=agentLevelBeanList.get(i).getGroupId()+"";
            // The first level is flagged; groupId is still set only by a pick or by loaded
            // details.
            if(i==0){
                //默认选中第一个
                bean.status=true;
            }
            groupIdlist.add(bean);
        }
        // Details are requested only here, after the levels exist, which keeps that order for edit
        // mode.
        if(id!=null){
            presenter.agentDetails(this,id);
        }
    }

    /**
     * Timeline: the prompt closes after 2 s (message 1) and the screen finishes after 3 s (message
     * 3). The posted event carries setAgent(true).
     */
    @Override
    public void addAgentSuccess() {
        //提示添加成功
        showDialog(getString(R.string.AddedSuccessfully),true);
        //创建事件对象记录一个用户添加成功
        EventMeager agent=new EventMeager();
        agent.setAgent(true);
        EventBus.getDefault().post(agent);
        //页面回退
        handler.sendEmptyMessageDelayed(3,3000);
    }

    /**
     * Two seconds after an error, message 2 clears the token, opens login and posts a finish event
     * that this screen's own handleEvents also receives.
     */
    @Override
    public void onErr() {
        //出错后清除登录并跳转登录页
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void modifyAgentSuccess() {
        //修改代理商成功
        showDialog(getString(R.string.modified),true);
        //记录代理成功
        EventMeager agent=new EventMeager();
        agent.setAgent(true);
        EventBus.getDefault().post(agent);
        // Same 3 s delayed finish as after adding.
        handler.sendEmptyMessageDelayed(3,3000);
    }


    @Override
    public void agentDetails(AgentDetailsBean agentDetailsBean) {
        // With null details, the form keeps its current values.
        if(agentDetailsBean==null){
            return;
        }
        if(agentDetailsBean!=null){
            groupId=agentDetailsBean.getGroupId()+"";
            // Group ids 1 to 6 map to fixed labels. Any other id still sets groupId but leaves the
            // level text as it was.
            if(agentDetailsBean.getGroupId()==1){//平台代理商
                rating.setText(getString(R.string.PlatformAgent));
            }else if(agentDetailsBean.getGroupId()==2){//省级代理商
                rating.setText(getString(R.string.ProvincialAgent));
            }else if(agentDetailsBean.getGroupId()==3){//城市代理商
                rating.setText(getString(R.string.Cityagent));
            }else if(agentDetailsBean.getGroupId()==4){//区域代理商
                rating.setText(getString(R.string.RegionalAgent));
            }else if(agentDetailsBean.getGroupId()==5){//业务员
                rating.setText(getString(R.string.Salesmans));
            }else if(agentDetailsBean.getGroupId()==6){//门店管理
                rating.setText(getString(R.string.StoreManagement));
            }
        }
         name.setText(isNull(agentDetailsBean.getName()));
         //用户userid
        userId=agentDetailsBean.getUserId()+"";
         firstname.setText(isNull(agentDetailsBean.getUserName()));
         // Region names are overwritten only when a province comes back, so a re-save sends what
         // was loaded unless the picker changes it.
         if(!isNull(agentDetailsBean.getProvince()).equals("")){
             provinceName=isNull(agentDetailsBean.getProvince());
             cityName=isNull(agentDetailsBean.getCity());
             areaName=isNull(agentDetailsBean.getDistrict());
             //选择的城市
             selecttheregion.setText(isNull(agentDetailsBean.getProvince())+"-"+
                    isNull(agentDetailsBean.getCity())+"-"+isNull(agentDetailsBean.getDistrict()));
         }
         address.setText(isNull(agentDetailsBean.getAddress()));
         tel.setText(isNull(agentDetailsBean.getTel()));
         agentMoney.setText(isNull(agentDetailsBean.getAgentMoney()+""));
         // Each flag keeps the raw server value as its code. For display, 0 means prohibit (or
         // normal for lock) and any other value means allow (or deactivate).
         userClass=agentDetailsBean.getUserClass()+"";
         if(agentDetailsBean.getUserClass()==0){
             //禁止
             lease.setText(getString(R.string.Prohibit));
         }else{
             lease.setText(getString(R.string.allow));
         }
        ejectType=agentDetailsBean.getEjectType()+"";
        if(agentDetailsBean.getEjectType()==0){
            permission.setText(getString(R.string.Prohibit));
        }else{
            permission.setText(getString(R.string.allow));
        }
        isWithdraw=agentDetailsBean.getWithdraw()+"";
        if(agentDetailsBean.getWithdraw()==0){
            withdraws.setText(getString(R.string.Prohibit));
        }else{
            withdraws.setText(getString(R.string.allow));
        }
        lock=agentDetailsBean.getLock()+"";
        if(agentDetailsBean.getLock()==0){
            AccountStatus.setText(getString(R.string.normal));
        }else{
            AccountStatus.setText(getString(R.string.Deactivate));
        }
        // In edit mode, disabling these rows stops taps on them from reaching onViewClicked, so
        // the level and bound user cannot be changed.
        Agentlevel.setEnabled(false);
        BindUser.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a result code of exactly 1, not RESULT_OK (which is -1), and expects data
        // to be non-null when that code comes back.
        if(requestCode==CODE&&resultCode==1) {
            String userName = data.getStringExtra("firstName");
            String user_id = data.getStringExtra("userId");
            if(userName!=null){
                firstName=userName;
                firstname.setText(firstName);
            }
            if(user_id!=null){
                userId=user_id;
            }
        }
    }

    /**
     * @param meager 信息对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程中执行
    public void handleEvents(EventMeager meager) {
        // Ignores null events and events with no finish marker. For example, the agent-flag events
        // posted after a save do not close this screen unless they also carry the marker.
        if (meager == null || meager.getFinishs() == null) {
            return;
        }
        //关闭界面
        finish();
    }

    //界面销毁事件
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops all pending handler messages so a delayed finish, logout or dismissal cannot run
        // after destruction. Then it releases the bus, dialogs and popup.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        dismissLoading();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
