/*
 * Collects the fields of a shop and either creates a new shop or, when started with a "shopId"
 * extra, loads that shop and edits it. Regions come from two bundled JSON files that fill a
 * three-level picker. Scene, salesperson and store manager come back from other screens through
 * onActivityResult, and photos come from the camera or album through TakePhoto. On save, any newly
 * picked logo and shop icon are uploaded one after the other through the presenter's upAvatar
 * callback before saveShop or updateShop runs. Delayed Handler messages close dialogs, finish the
 * screen after success and send the user to login after onErr.
 */
package com.norvetra.charger.agent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.agent.adapter.AddAgentAdapter;
import com.norvetra.charger.agent.bean.AddAgentBean;
import com.norvetra.charger.agent.bean.ShopDetailsBean;
import com.norvetra.charger.agent.presenter.AddShopPresenter;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.JsonBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IAddShop;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.utils.GetJsonDataUtil;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.LoadingDialog;
import com.norvetra.charger.view.PromptDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Acts as the IAddShop view of AddShopPresenter, which calls back into upAvatar,
 * permissionSuccess, addShopSuccess, modified, shopDetails and onErr. It extends TakePhotoActivity
 * so that takeSuccess receives the picked or captured image.
 */
public class AddShopActivity extends TakePhotoActivity implements IAddShop {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.Save)
    TextView Save;
    @BindView(R.id.shopIcon)
    ImageView shopIcon;
    @BindView(R.id.shopName)
    EditText shopName;
    @BindView(R.id.selecttheregion)
    TextView selecttheregion;
    @BindView(R.id.area)
    LinearLayout area;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.scenes)
    LinearLayout scenes;
    @BindView(R.id.scenesTv)
    TextView scenesTv;
    @BindView(R.id.businessHours)
    EditText businessHours;
    @BindView(R.id.addpic)
    ImageView addpic;
    @BindView(R.id.locationTv)
    EditText locationTv;
    @BindView(R.id.location)
    LinearLayout location;
    @BindView(R.id.deposit)
    EditText deposit;
    @BindView(R.id.depositGbp)
    EditText depositGbp;
    @BindView(R.id.freeTime)
    EditText freeTime;
    @BindView(R.id.priceHour)
    EditText priceHour;
    @BindView(R.id.priceHourGbp)
    EditText priceHourGbp;
    @BindView(R.id.priceDayMax)
    EditText priceDayMax;
    @BindView(R.id.priceDayMaxGbp)
    EditText priceDayMaxGbp;
    @BindView(R.id.refundTv)
    TextView refundTv;
    @BindView(R.id.refund)
    LinearLayout refund;
    @BindView(R.id.freeDepositTv)
    TextView freeDepositTv;
    @BindView(R.id.Account)
    LinearLayout Account;
    @BindView(R.id.Agentlevel)
    LinearLayout Agentlevel;
    @BindView(R.id.tel)
    EditText tel;
    @BindView(R.id.storeClean)
    TextView storeClean;
    @BindView(R.id.storemanagementTv)
    TextView storemanagementTv;
    @BindView(R.id.storemanagement)
    LinearLayout storemanagement;
    @BindView(R.id.ShopCommissionTv)
    TextView ShopCommissionTv;
    @BindView(R.id.ShopCommission)
    LinearLayout ShopCommission;
    @BindView(R.id.salespersonClean)
    TextView salespersonClean;
    @BindView(R.id.salespersonTv)
    TextView salespersonTv;
    @BindView(R.id.salesperson)
    LinearLayout salesperson;
    @BindView(R.id.commissionTv)
    TextView commissionTv;
    @BindView(R.id.commission)
    LinearLayout commission;
    private PromptDialog promptDialog;
    private View vPopupWindow;
    private PopupWindow popupWindow;
    private AddShopPresenter presenter;
    private int picType; //1 Logo(addpic) 2 店铺图标(shopIcon)
    /**
     * Local path of a newly picked logo image, set in takeSuccess when picType is 1. While it is
     * null, Save sends no new logo.
     */
    private String filePath;

    private AddAgentAdapter addAgentAdapter;
    private ListView list;
    private ArrayList<AddAgentBean> refundList;
    private ArrayList<AddAgentBean> freeDepositList;

    /**
     * logo keeps the uploaded logo id between the first and the second upload, so that the shop
     * icon upload can send both ids together.
     */
    private String shopIcons = "";private String logo = "";
    private int updataNum;
    private LoadingDialog loadingDialog;
    private int width;
    private int height;
    /**
     * A null shopId means add mode (saveShop). A non-null shopId means edit mode (updateShop plus
     * shopDetails prefill).
     */
    private String shopId;
    /**
     * Tells the shared list popup's item listener which list is showing: 1 for the refund choices,
     * 2 for the free-deposit choices.
     */
    private int type;

    /**
     * These are reassigned for each province in initJsonData, so after it runs they hold only the
     * last province's English lists. The full data lives in options2en and options3en.
     */
    private ArrayList<String> cityListen;
    private ArrayList<ArrayList<String>> province_areaListen;

    /**
     * These names always come from the province.json data set, even when the English names are
     * displayed, and they are the values sent to saveShop and updateShop.
     */
    private String provinceName = "";
    private String cityName = "";
    private String areaName = "";

    /**
     * Messages: 1 closes the prompt dialog, 2 logs out and returns to login, 3 finishes after a
     * successful save, 4 hides the loading dialog. All of them are sent delayed, and onDestroy
     * removes any that are still pending.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (null != promptDialog) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                // Clears the stored token, opens login, and posts a finish event so that other
                // subscribed screens close as well.
                setToken("");
                startActivity(new Intent(AddShopActivity.this, LoginActivity.class));
                finish();
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            }else if(msg.what==3){
                finish();
            }else if(msg.what==4){
                dismissLoading();
            }
        }
    };
    /**
     * Holds the groupId of the chosen refund entry, "0" or "1". The default "0" matches the first
     * entry, which is preselected in refundList.
     */
    private String zitui = "0";
    /**
     * Records which image the current upload is for (1 logo, 2 shop icon), so that upAvatar knows
     * where to put the returned id.
     */
    private int picsType;
    /**
     * An empty string means no scene is chosen. It is filled from SelectSceneActivity or from the
     * shop's industry when that is non-zero.
     */
    private String scenesId="";
    private int userCurrency1;
    private String trim;
    /**
     * salesmanId and storeManagemenId hold agent ids returned by ChooseSalespersonActivity, or ""
     * when none is chosen. The store manager depends on the salesperson, so clearing the
     * salesperson also clears the manager.
     */
    private String salesmanId ="";
    private String storeManagemenId = "";
    /**
     * Overwritten on Save from the "lat,lng" text in locationTv, so any edit to that field wins
     * over the values set elsewhere.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Holds the groupId of the free-deposit choice, "0" or "1". The default "0" matches the
     * preselected "no" entry.
     */
    private String userClass = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop);
        // Binding has to happen before initData and initView, because both use the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * Writing an empty token through SPUtils is how the logout path in message 2 drops the
     * session.
     */
    public void setToken(String token) {
        SPUtils.putString(this, "token", token);
    }
    protected void initData() {
        // Clears the salesperson only when one is shown, and then also clears the store manager
        // and both commission texts. The manager was chosen with the old salesman id, so it cannot
        // stay.
        salespersonClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(salespersonTv.getText().toString())){
                    salespersonTv.setText("");
                    salesmanId = "";
                    commissionTv.setText("");
                    storeManagemenId="";
                    storemanagementTv.setText("");
                    ShopCommissionTv.setText("");
                }
            }
        });

        // Clears only the store manager and its commission, and leaves the salesperson in place.
        storeClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeManagemenId="";
                storemanagementTv.setText("");
                ShopCommissionTv.setText("");
            }
        });
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Registers for EventMeager events handled in handleEvents. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Maps the stored "lang" to Constant.Language and a language index: empty or "en-US" gives
        // 1, "zh-CN" gives 2, and any other value gives "zh-TW" with 3.
        String lang = SPUtils.getString(this, "lang", "");
        if (lang.equals("")) {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        } else if (lang.equals("zh-CN")) {
            Constant.Language = "zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        } else if (lang.equals("en-US")) {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        } else {
            Constant.Language = "zh-TW";
            MultiLanguageUtil.getInstance().updateLanguage(3);
        }

        presenter = new AddShopPresenter();
        presenter.attachView(this);

        title.setOnHeaderClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The region data has to be parsed before the area picker can open, so it is loaded here,
        // once per screen.
        initJsonData();
        // Each list has two entries: index 0 is preselected (status true) with groupId "0", and
        // index 1 has groupId "1". The item listener copies groupId into zitui or userClass.
        refundList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            AddAgentBean addAgentBean = new AddAgentBean();
            if (i == 0) {
                addAgentBean.status = true;
                addAgentBean.content = getString(R.string.Userwithdrawal);
                addAgentBean.groupId = "0";
            } else {
                addAgentBean.content = getString(R.string.AutomaticRefund);
                addAgentBean.groupId = "1";
            }
            refundList.add(addAgentBean);
        }
        freeDepositList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            AddAgentBean addAgentBean = new AddAgentBean();

            if (i == 0) {
                addAgentBean.status = true;
                addAgentBean.content = getString(R.string.no);
                addAgentBean.groupId = "0";
            } else {
                addAgentBean.content = getString(R.string.yes);
                addAgentBean.groupId = "1";
            }
            freeDepositList.add(addAgentBean);
        }
        // When a shopId is present, the title switches to shop details and the presenter is asked
        // to load the shop. The result arrives in shopDetails.
        shopId = getIntent().getStringExtra("shopId");
        if(shopId!=null){
            title.setTitles(getString(R.string.shopDetails));
            presenter.shopDetails(AddShopActivity.this,shopId);
        }
    }
    /**
     * The *Items lists hold the province.json data and the *en lists hold the test.json data. The
     * picker reads both with the same three indexes, so the two files need their provinces, cities
     * and areas in the same order and count.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private List<JsonBean> options1en = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2en = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3en = new ArrayList<>();
    /**
     * Turns each parsed JsonBean tree into the parallel lists the picker wants. For example,
     * province i with cities c0 and c1 adds [c0, c1] to options2Items and [[areas of c0], [areas
     * of c1]] to options3Items.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取json文件数据
        String JsonData1 = new GetJsonDataUtil().getJson(this, "test.json");//获取json文件数据
        ArrayList<JsonBean> enItems = parseData(JsonData1);//用Gson 转成实体
        ArrayList<JsonBean> cnItems = parseData(JsonData);//用Gson 转成实体
        options1Items=cnItems;
        options1en = enItems;

        for (int i = 0; i < cnItems.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < cnItems.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = cnItems.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表


                City_AreaList.addAll(cnItems.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
        for (int i = 0; i < enItems.size(); i++) {//遍历省份
            cityListen = new ArrayList<>();//该省的城市列表（第二级）
            province_areaListen = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < enItems.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = enItems.get(i).getCityList().get(c).getName();
                cityListen.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                City_AreaList.addAll(enItems.get(i).getCityList().get(c).getArea());
                province_areaListen.add(City_AreaList);//添加该省所有地区数据
            }
            options2en.add(cityListen);
            options3en.add(province_areaListen);
        }
    }

    /**
     * 判断是不是小数
     */

    public boolean isDouble(String str) {
        // Accepts an optional sign, then digits with an optional fraction or a leading-dot
        // fraction, then an optional exponent and an optional d or D suffix. For example "12.5"
        // and "-.5e3" match, and "abc" does not.
        Pattern pattern = Pattern.compile("^[-+]?(\\d+(\\.\\d*)?|\\.\\d+)([eE]([-+]?([012]?\\d{1,2}|30[0-7])|-3([01]?[4-9]|[012]?[0-3])))?[dD]?$");
        Matcher match = pattern.matcher(str);
        return match.matches();
    }

    /**
     * Parses a JSON array and converts each element to a JsonBean with Gson. If the parse fails,
     * it returns the elements converted so far, which is an empty list when the text is not a
     * valid array.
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
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    /**
     * Reads the stored "type" value, "" when absent, and passes it with every save and update
     * call.
     */
    public String getType() {
        String type = SPUtils.getString(this, "type", "");
        return type;
    }

    /**
     * One handler for all the clickable rows. Picture rows set picType before opening the picture
     * popup, so that takeSuccess and getCropOptions know which image is being chosen.
     */
    @OnClick({R.id.shopIcon, R.id.area, R.id.scenes, R.id.addpic, R.id.location, R.id.Save, R.id.refund, R.id.Account,R.id.Agentlevel,R.id.ShopCommission,R.id.storemanagement,R.id.salesperson,R.id.commission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopIcon:
                picType = 2;
                showPopupWindow(null, null);
                break;
            case R.id.area:
                showPickerView();
                break;
            case R.id.scenes://选择场景
                Intent intent = new Intent(AddShopActivity.this, SelectSceneActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.addpic:
                picType = 1;
                showPopupWindow(null, null);
                break;
            case R.id.refund://退款方式
                showSelectList(1);
                break;
            case R.id.Account://是否免押金
                showSelectList(2);
                break;
            case R.id.salesperson:
            case R.id.commission:
                // Both the salesperson row and its commission row open the chooser with "types"
                // "5" and request code 5, which onActivityResult handles.
                Intent salespersonIntent = new Intent(AddShopActivity.this,ChooseSalespersonActivity.class);
                salespersonIntent.putExtra("types","5");
                startActivityForResult(salespersonIntent,5);
                break;
            case R.id.storemanagement://选择店长
            case R.id.ShopCommission:
                Intent storemanagementIntent = new Intent(AddShopActivity.this,ChooseSalespersonActivity.class);
                storemanagementIntent.putExtra("types","6");
                // Passes the current salesman id as "id" only when one is set. A manager picked
                // with one id is cleared in onActivityResult whenever the salesperson changes.
                if(!salesmanId.equals("")){
                    storemanagementIntent.putExtra("id",salesmanId);
                }
                startActivityForResult(storemanagementIntent,6);
                break;
            case R.id.Save://保存
                // Save needs a location of the form "lat,lng". An empty text, a text that does not
                // split into exactly two parts, or a text with an empty part shows a prompt and
                // stops.
                trim = locationTv.getText().toString().trim();
                if(TextUtils.isEmpty(trim)){
                    showDialog(getString(R.string.selectlatitude),true);
                    return;
                }
                // For example, "22.5,114.1" gives latitude "22.5" and longitude "114.1". The text
                // "22.5," splits into a single part because String.split drops trailing empty
                // strings, so the length check rejects it. The text ",114.1" gives two parts and
                // is rejected by the empty-part check.
                String[] split = trim.split(",");
                if(split.length!=2){
                    showDialog(getString(R.string.selectlatitudes),true);
                    return;
                }
                if(split[0].equals("")|split[1].equals("")){
                    showDialog(getString(R.string.selectlatitudes),true);
                    return;
                }
                latitude = split[0];
                longitude = split[1];
                // With no new logo and no new shop icon, the shop is sent straight away with null
                // for both image ids.
                if (filePath == null&&shopfilePath==null) {
                    if(shopId==null){
                        presenter.saveShop(this, shopName.getText().toString(), provinceName,cityName, areaName,
                                address.getText().toString(), scenesId, businessHours.getText().toString(), null,
                                latitude, longitude, deposit.getText().toString(), freeTime.getText().toString(),
                                priceHour.getText().toString(), priceDayMax.getText().toString(), zitui,userClass,
                                tel.getText().toString(),salesmanId,storeManagemenId,getType(),
                                depositGbp.getText().toString().trim(),priceHourGbp.getText().toString().trim(),priceDayMaxGbp.getText().toString().trim(),null);
                    }else{
                        presenter.updateShop(AddShopActivity.this, shopName.getText().toString(), provinceName,cityName, areaName,
                                address.getText().toString(), scenesId, businessHours.getText().toString(), null,
                                latitude, longitude, deposit.getText().toString(), freeTime.getText().toString(),
                                priceHour.getText().toString(), priceDayMax.getText().toString(), zitui,userClass,
                                tel.getText().toString(),salesmanId,storeManagemenId,shopId,getType(),depositGbp.getText().toString().trim(),priceHourGbp.getText().toString().trim(),priceDayMaxGbp.getText().toString().trim(),null);
                    }
                } else {
                    // Otherwise the upload is chained: the logo goes first if one was picked, else
                    // the shop icon. upAvatar continues the chain and finally calls saveShop or
                    // updateShop.
                    updataNum = 1;
                    if (filePath!=null) {
                        picsType = 1;
                        File file = new File(filePath);
                        presenter.upLoadImg(file, this);
                    }else if(shopfilePath!=null){
                        picsType=2;
                        File file = new File(shopfilePath);
                        presenter.upLoadImg(file, this);
                    }
                }
                break;
        }
    }
    /**
     * Stores the list type first, because the item listener built in initPopWindow reads this.type
     * when an entry is tapped.
     */
    private void showSelectList(int type) {
        this.type = type;
        if (type == 1) {
            showPopupWindow(getString(R.string.Waywithdrawal), refundList);
        } else if (type == 2) {
            showPopupWindow(getString(R.string.iscustody), freeDepositList);
        }
    }

    /**
     * A null tag inflates the camera/album chooser, and a non-null tag inflates the titled list
     * chooser. Any popup already open is dismissed first, so only one exists at a time.
     */
    private void showPopupWindow(String tag, ArrayList<AddAgentBean> lists) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (tag == null) {
            vPopupWindow = inflater.inflate(R.layout.take_picture_layout, null, false);
        } else {
            vPopupWindow = inflater.inflate(R.layout.user_level_layout, null, false);
        }
        initPopWindow(vPopupWindow, tag, lists);
        popupWindow = new PopupWindow(vPopupWindow, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Has to run after popupWindow is created, because addBackground attaches its dismiss
        // listener to that instance.
        addBackground();
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View vShow = LayoutInflater.from(this).inflate(R.layout.activity_start_up, null);
        popupWindow.showAtLocation(vShow, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Dims the window to 0.7 alpha while the popup is showing, and the dismiss listener sets it
     * back to 1.
     */
    private void addBackground() {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.alpha = 1f;
            getWindow().setAttributes(lp1);
        });
    }

    /**
     * Builds the popup contents. The picture chooser sends permission tag 0 for the camera and 1
     * for the album, which permissionSuccess turns into the matching action.
     */
    private void initPopWindow(View view, String tag, ArrayList<AddAgentBean> lists) {
        if (tag == null) {
            TextView album = view.findViewById(R.id.album);
            TextView pictures = view.findViewById(R.id.pictures);
            TextView cancel = view.findViewById(R.id.cancel);
            // The language index passed here is 2 for "zh-CN", 3 for "zh-TW" and 1 for anything
            // else, including an empty value.
            pictures.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    String lang = SPUtils.getString(AddShopActivity.this, "lang", "");

                    if (lang.equals("zh-CN")) {
                        presenter.requestPermission(AddShopActivity.this, 2, 0);
                    } else if (lang.equals("zh-TW")) {
                        presenter.requestPermission(AddShopActivity.this, 3, 0);
                    } else {
                            presenter.requestPermission(AddShopActivity.this, 1, 0);
                    }
                }
            });
            album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    String lang = SPUtils.getString(AddShopActivity.this, "lang", "");
                    if (lang.equals("zh-CN")) {
                        presenter.requestPermission(AddShopActivity.this, 2, 1);
                    } else if (lang.equals("zh-TW")) {
                        presenter.requestPermission(AddShopActivity.this, 3, 1);
                    } else {
                        presenter.requestPermission(AddShopActivity.this, 1, 1);
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        } else {
            TextView titles = view.findViewById(R.id.title);
            list = view.findViewById(R.id.list);
            titles.setText(tag);
            addAgentAdapter = new AddAgentAdapter(this, lists);
            list.setAdapter(addAgentAdapter);
            // Copies the tapped entry's groupId into zitui (type 1) or userClass (type 2), shows
            // its text, and closes the popup.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (type == 1) {
                        zitui = refundList.get(position).groupId;
                        refundTv.setText(refundList.get(position).content);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    } else if (type == 2) {
                        userClass = freeDepositList.get(position).groupId;
                        freeDepositTv.setText(freeDepositList.get(position).content);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                }
            });
        }
    }

    /**
     * The dialog is created once and reused. It is made non-cancelable so the user cannot dismiss
     * it by tapping outside.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds the three-level region picker. The loading dialog shown here is cleared 50 ms later
     * by handler message 4.
     */
    private void showPickerView() {//弹出选择器
        showLoading();
        handler.sendEmptyMessageDelayed(4,50);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.size() > 0 ?
                        options1Items.get(option1).getPickerViewText() : "";
                // When a province has no cities or a city has no areas, the empty-list checks
                // leave that level as "" instead of indexing into an empty list.
                String txs = options2Items.size() > 0 && options2Items.get(option1).size() > 0 ?
                        options2Items.get(option1).get(option2) : "";
                String s = options2Items.size() > 0 && options3Items.get(option1).size() > 0 &&
                        options3Items.get(option1).get(option2).size() > 0 ?
                        options3Items.get(option1).get(option2).get(options3) : "";
                provinceName = tx;
                cityName = txs;
                areaName = s;
                // In English the text shown comes from the English lists at the same positions,
                // while provinceName, cityName and areaName keep the province.json names.
                if(Constant.Language.equals("en-US")){
                    String tx1 = options1en.size() > 0 ?
                            options1en.get(option1).getPickerViewText() : "";
                    String txs1 = options2en.size() > 0 && options2en.get(option1).size() > 0 ?
                            options2en.get(option1).get(option2) : "";
                    String s1 = options3en.size() > 0 && options3en.get(option1).size() > 0 &&
                            options3en.get(option1).get(option2).size() > 0 ?
                            options3en.get(option1).get(option2).get(options3) : "";
                    selecttheregion.setText(tx1+"-"+txs1+"-"+s1);
                }else{
                    selecttheregion.setText(provinceName+"-"+cityName+"-"+areaName);
                }
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.parseColor("#FFCECECE"))
                .setTextColorCenter(Color.parseColor("#FF030303"))
                .setContentTextSize(13)
                .setLineSpacingMultiplier(48)
                .build();
        // The picker shows the English data in "en-US" and the province.json data otherwise.
        // Either way the selection callback reads both sets by position.
        if(Constant.Language.equals("en-US")){
            pvOptions.setPicker(options1en, options2en, options3en);
        }else{
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        }
        if(Constant.Language.equals("en-US")){
            pvOptions.setText();
        }
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");
            locationTv.setText(latitude + "," + longitude);
        } else if (requestCode == 2 && resultCode == 1) {//场景
            scenesId = data.getStringExtra("scenesId");
            String stringExtra = data.getStringExtra("scenesName");
            scenesTv.setText(isNull(stringExtra));
        }  else if (requestCode == 5 && resultCode == 1) {//业务员返回
            String businessName = data.getStringExtra("businessName");
            salespersonTv.setText(isNull(businessName));
            String agentMoney = data.getStringExtra("agentMoney");
            commissionTv.setText(isNull(agentMoney));
            salesmanId = data.getStringExtra("agentId");
            storeManagemenId="";
            storemanagementTv.setText("");
            ShopCommissionTv.setText("");
        } else if(requestCode==6&&resultCode==1){
            String businessName = data.getStringExtra("businessName");
            storemanagementTv.setText(isNull(businessName));
            String agentMoney = data.getStringExtra("agentMoney");
            ShopCommissionTv.setText(isNull(agentMoney));
            storeManagemenId = data.getStringExtra("agentId");
        }
    }

    /**
     * Maps both a null string and the literal text "null" to "", so values built with ""+x from a
     * null object also display as empty.
     */
    public String isNull(String s) {
        if (s == null || s.equals("null")) {
            return "";
        }
        return s;
    }

    @Override
    public void upData() {

    }

    @Override
    public void showDialog(String msg, boolean flag) {
        if (!isLiving(this)) {
            return;
        }
        if (null == promptDialog) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip(msg + "" + "", flag);
        promptDialog.show();
        // Removing any pending message 1 restarts the timer. For example, calls at 0 s and 1 s
        // close the dialog at 3 s, not at 2 s.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Returns false for a null activity or one that is finishing, so dialogs are never shown on a
     * closing screen.
     */
    public static boolean isLiving(Activity activity) {
        if (activity == null) {
            return false;
        }
        return !activity.isFinishing();
    }

    @Override
    public void onErr() {
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void upAvatar(String imgID, String url) {
        if (picsType == 1) {
            if(shopfilePath==null){
                if(shopId==null){
                    presenter.saveShop(this, shopName.getText().toString(), provinceName,cityName, areaName,
                            address.getText().toString(), scenesId, businessHours.getText().toString(), imgID,
                            latitude, longitude, deposit.getText().toString(), freeTime.getText().toString(),
                            priceHour.getText().toString(), priceDayMax.getText().toString(), zitui,userClass,
                            tel.getText().toString(),salesmanId,storeManagemenId,getType(),
                            depositGbp.getText().toString().trim(),priceHourGbp.getText().toString().trim(),priceDayMaxGbp.getText().toString().trim(),null);
                }else{
                    presenter.updateShop(AddShopActivity.this, shopName.getText().toString(), provinceName,cityName, areaName,
                            address.getText().toString(), scenesId, businessHours.getText().toString(), imgID,
                            latitude, longitude, deposit.getText().toString(), freeTime.getText().toString(),
                            priceHour.getText().toString(), priceDayMax.getText().toString(), zitui,userClass,
                            tel.getText().toString(),salesmanId,storeManagemenId,shopId,getType(),depositGbp.getText().toString().trim(),priceHourGbp.getText().toString().trim(),priceDayMaxGbp.getText().toString().trim(),null);
                }
            }else{
                // Switching picsType to 2 before the next upload makes the following callback take
                // the submit branch below.
                picsType=2;
                this.logo=imgID;
                File file = new File(shopfilePath);
                presenter.upLoadImg(file, this);
            }
        }else{
            // For the shop icon, the final argument carries imgID and the ninth carries logo,
            // which is "" when only an icon was picked.
            if(shopId==null){
                presenter.saveShop(this, shopName.getText().toString(), provinceName,cityName, areaName,
                        address.getText().toString(), scenesId, businessHours.getText().toString(), logo,
                        latitude, longitude, deposit.getText().toString(), freeTime.getText().toString(),
                        priceHour.getText().toString(), priceDayMax.getText().toString(), zitui,userClass,
                        tel.getText().toString(),salesmanId,storeManagemenId,getType(),
                        depositGbp.getText().toString().trim(),priceHourGbp.getText().toString().trim(),priceDayMaxGbp.getText().toString().trim(),imgID);
            }else{
                presenter.updateShop(AddShopActivity.this, shopName.getText().toString(), provinceName,cityName, areaName,
                        address.getText().toString(), scenesId, businessHours.getText().toString(), logo,
                        latitude, longitude, deposit.getText().toString(), freeTime.getText().toString(),
                        priceHour.getText().toString(), priceDayMax.getText().toString(), zitui,userClass,
                        tel.getText().toString(),salesmanId,storeManagemenId,shopId,getType(),depositGbp.getText().toString().trim(),priceHourGbp.getText().toString().trim(),priceDayMaxGbp.getText().toString().trim(),imgID);
            }
        }
    }

    @Override
    public void permissionSuccess(int tag) {
        switch (tag) {
            case 0:
                captureWithCrop(getTakePhoto());
                break;
            case 1:
                getPic();
                break;
            default:
                break;
        }
    }

    @Override
    public void addShopSuccess() {
        showDialog(getString(R.string.AddedSuccessfully),true);
        EventMeager eventMeager = new EventMeager();
        eventMeager.setAddShop(true);
        EventBus.getDefault().post(eventMeager);
        handler.sendEmptyMessageDelayed(3,3000);
    }

    @Override
    public void shopDetails(ShopDetailsBean result) {
        if(result!=null){
            shopName.setText(isNull(result.getShopName()));
            if(Constant.Language.equals("en-US")) {
                selecttheregion.setText(result.getProvinceEnglish()+"-"+result.getCityEnglish()+"-"+result.getDistrictEnglish());
            }else{
                selecttheregion.setText(result.getProvince()+"-"+result.getCity()+"-"+result.getDistrict());
            }
            provinceName = isNull(result.getProvince());
            cityName=isNull(result.getCity());
            areaName = isNull(result.getDistrict());
            address.setText(isNull(result.getAddress()));
            if(Constant.Language.equals("en-US")) {
                scenesTv.setText(isNull(result.getIndustryNameEnglish()));
            }else{
                scenesTv.setText(isNull(result.getIndustryName()));
            }
            // An industry of 0 leaves scenesId as "", which is the same as having no scene chosen.
            if(result.getIndustry()!=0){
                scenesId =""+result.getIndustry();
            }
            businessHours.setText(isNull(result.getBusinessHours()));
            Glide.with(this).load(""+result.getShopIcon()).error(R.mipmap.addpic).placeholder(R.mipmap.addpic).into(shopIcon);
            Glide.with(this).load(""+result.getLogo()).error(R.mipmap.addpic).placeholder(R.mipmap.addpic).into(addpic);
            locationTv.setText(isNull(result.getLatitude())+","+isNull(result.getLongitude()));
            latitude = isNull(result.getLatitude());
            longitude = isNull(result.getLongitude());
            deposit.setText(""+result.getDeposit());
            // The cast drops any fraction, so a free time of 30.0 shows as "30".
            int freeTimes = (int)result.getFreeTime();
            freeTime.setText(""+freeTimes);
            priceHour.setText(""+result.getPriceHour());
            priceDayMax.setText(""+result.getPriceDayMax());
            // Any non-zero value from the server is treated as "1", so only the two list choices
            // can be sent back.
            if(result.getZitui()==0){
                zitui="0";
                refundTv.setText(getString(R.string.Userwithdrawal));
            }else{
                zitui="1";
                refundTv.setText(getString(R.string.AutomaticRefund));
            }
            if(result.getFreeDeposit()==0){
                freeDepositTv.setText(getString(R.string.no));
                userClass="0";
            }else{
                freeDepositTv.setText(getString(R.string.yes));
                userClass="1";
            }
            tel.setText(isNull(result.getTel()));
            // An agent id of 0 leaves salesmanId as "", meaning no salesperson. The same holds for
            // the store manager below.
            if(result.getAgentId4()!=0){
                salesmanId = ""+result.getAgentId4();
            }
            if(result.getAgentId5()!=0){
                storeManagemenId = ""+result.getAgentId5();
            }
            priceDayMaxGbp.setText(""+result.getPriceDayMaxGbp());
            priceHourGbp.setText(""+result.getPriceHourGbp());
            depositGbp.setText(""+result.getDepositGbp());
            salespersonTv.setText(isNull(result.getBusinessName()));
            // ""+ turns a null amount into "null", which isNull then shows as "".
            commissionTv.setText(isNull(""+result.getAgentMoney4()));
            storemanagementTv.setText(isNull(result.getNetworkName()));
            ShopCommissionTv.setText(isNull(""+result.getAgentMoney5()));
        }
    }

    @Override
    public void modified() {
        showDialog(getString(R.string.modified),true);
        handler.sendEmptyMessageDelayed(3,3000);
        EventMeager eventMeager = new EventMeager();
        eventMeager.setAddShop(true);
        EventBus.getDefault().post(eventMeager);
    }

    /**
     * Opens the album picker for a single image with crop options. The last argument is 3 for
     * "zh-CN", 2 for "zh-TW" and 1 otherwise, which is a different order from the one used for
     * requestPermission.
     */
    private void getPic() {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        String lang = SPUtils.getString(this, "lang", "");
        if (lang.equals("zh-CN")) {
            getTakePhoto().onPickMultipleWithCrop(1, getCropOptions(), 3);
        } else if (lang.equals("zh-TW")) {
            getTakePhoto().onPickMultipleWithCrop(1, getCropOptions(), 2);
        } else {
            getTakePhoto().onPickMultipleWithCrop(1, getCropOptions(), 1);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        if (picType == 1) {
            filePath = result.getImages().get(0).getOriginalPath();
            File file =new File(filePath);
            Glide.with(this).load(file).into(addpic);
        } else {
            shopfilePath = result.getImages().get(0).getOriginalPath();
            File file =new File(shopfilePath);
            Glide.with(this).load(file).into(shopIcon);
        }
    }

    /**
     * Captures into a new timestamped jpg under /temp on external storage, creating the folder
     * first if it does not exist.
     */
    private void captureWithCrop(TakePhoto takePhoto) {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
    }
    /**
     * Crop output is 800x800 for the logo (picType 1) and 70x70 for the shop icon. The width and
     * height fields are overwritten on every call.
     */
    private CropOptions getCropOptions() {
        if (picType == 1) {
            height = Integer.parseInt("800");
            width = Integer.parseInt("800");
        } else {
            height = Integer.parseInt("70");
            width = Integer.parseInt("70");
        }
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(width).setOutputY(height);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    /**
     * Local path of a newly picked shop icon. A null value means no icon upload happens on Save.
     */
    private String shopfilePath;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager eventMeager) {
        if (null != eventMeager) {
            if (eventMeager.getFinishs() != null) {
                finish();
            }else if(eventMeager.isHome()){
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (null != promptDialog) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        EventBus.getDefault().unregister(this);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
