/*
 * Shows a searchable, pull-to-refresh list of outlets loaded by DiscountOutletsPresenter, filtered
 * by a search key and by a province, city and district chosen in a three-level picker, and opens a
 * popup with the details of a tapped outlet. Every query goes through presenter.initMap with the
 * current location, a type and a page, and the presenter answers through upData. type and page are
 * shared state: search, the picker and swipe refresh reset page to 1, load-more asks for page + 1,
 * and addData moves page forward only when rows arrive. A Handler runs the delayed steps: closing
 * the prompt, going to login after an error, and ending load-more.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.norvetra.charger.R;
import com.norvetra.charger.adapter.NearbyShopAdapter;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.JsonBean;
import com.norvetra.charger.bean.NearbyOutletsListBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IDiscountOutlets;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.DiscountOutletsPresenter;
import com.norvetra.charger.utils.GetJsonDataUtil;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.CornerTransform;
import com.norvetra.charger.view.MImageGetter;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.PullToRefreshListView;
import com.norvetra.charger.view.TitleView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 优惠网点列表
 */
public class DiscountOutletsActivity extends BaseActivity implements IDiscountOutlets,
        SwipeRefreshLayout.OnRefreshListener, PullToRefreshListView.OnRefreshListener, AdapterView.OnItemClickListener {
    private DiscountOutletsPresenter presenter;

    private PromptDialog promptDialog;
    /**
     * what 1 dismisses the prompt and drops it, so the next showDialog builds a new one. what 2
     * clears the token, opens LoginActivity and posts a finish event, which this activity's own
     * handleEvents also receives, so the screen closes. what 3 stops the list's load-more
     * indicator.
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
                startActivity(new Intent(DiscountOutletsActivity.this, LoginActivity.class));
                EventMeager meager = new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);

            } else if (msg.what == 3) {
                if (mRecyclerView != null) {
                    mRecyclerView.onRefreshComplete();
                }
            }
        }
    };

    @BindView(R.id.SearchContent)
    EditText SearchContent;
    /**
     * The picker data is held in two sets of three parallel levels: the *Items lists come from
     * province.json and the *en lists from test.json. In each set, options2.get(i) holds the
     * cities of province i and options3.get(i).get(c) holds the districts of city c, and the
     * picker indexes them the same way.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3en = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2en = new ArrayList<>();
    private List<JsonBean> options1en = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Used only as per-province temporaries in the English loop of initJsonData; every province
     * gets fresh lists.
     */
    private ArrayList<ArrayList<String>> province_areaListen;
    private ArrayList<String> cityListen;
    private CornerTransform transformation;
    /**
     * page is the last page loaded. type records which action started the current query: 0 for the
     * first load, a search or a picker choice, 1 for swipe refresh, 2 for load more. It is passed
     * to initMap, and initDatas checks for 1 to stop the swipe spinner.
     */
    private int page;
    private int type;
    /**
     * key changes only on the IME search action. initView, onRefresh and onLoadingMore read the
     * EditText directly, while the search action and the picker use key. So text typed without
     * pressing search is used by refresh but not by the picker.
     */
    private String key = "";
    /**
     * All three start empty and are set together by the picker.
     */
    private String province = "", city = "", district = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_outlets);
        // Binding must come before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        EventBus.getDefault().register(this);
        presenter = new DiscountOutletsPresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        transformation = new CornerTransform(this, dip2px(this, 10));
        transformation.setExceptCorner(false, false, false, false);
        type = 0;
        page = 1;
        // First query: type 0, page 1, with the trimmed search text and no area chosen.
        presenter.initMap(this, getLatitude(), getLongitude(), type, page, SearchContent.getText().toString().trim(), province, city, district);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnItemClickListener(this);
        tiperr.setText(R.string.noshop);
        networkimage.setImageResource(R.mipmap.nodata);
        title.setOnHeaderClickListener((v) -> {
            finish();
        });
        // The picker lists are filled here, synchronously, before the location button is wired to
        // showPickerView.
        initJsonData();
        title.setLocation((v) -> {
            showPickerView();
        });
        // Only the search action runs a query and consumes the event. Returning false for other
        // actions leaves them to default handling. Unlike the other calls, key is not trimmed
        // here.
        SearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    key = SearchContent.getText().toString();
                    type = 0;
                    page = 1;
                    presenter.initMap(DiscountOutletsActivity.this, getLatitude(), getLongitude(), type, page, key, province, city, district);
                    return true;
                }
                return false;
            }
        });

        initLang();
    }

    /**
     * Maps the saved "lang" value to Constant.Language and to a language code: "zh-CN" gives zh-CN
     * and 2; an empty or any other value gives en-US and 1. For example, "fr" ends as en-US.
     * showPickerView reads Constant.Language to choose the data set.
     */
    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        String lang = SPUtils.getString(DiscountOutletsActivity.this, "lang", "");
        Log.e("lang","lang="+lang);
        if (lang.equals(""))
        {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }else {
            if (lang.equals("zh-CN"))
            {
                Constant.Language = "zh-CN";
                MultiLanguageUtil.getInstance().updateLanguage(2);
            }else {
                Constant.Language = "en-US";
                MultiLanguageUtil.getInstance().updateLanguage(1);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that resources follow the chosen language from the time the
        // activity is created.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void headText(String headText) {

    }

    /**
     * Builds the nested levels for each data set. For example, if province 0 has cities A and B,
     * options2Items.get(0) is [A, B] and options3Items.get(0) is [districts of A, districts of B].
     * Each district list is a new ArrayList copy of the bean's list. If a file fails to parse, its
     * lists stay empty.
     */
    private void initJsonData() {//解析数据

        String provinceCn = new GetJsonDataUtil().getJson(this,"province.json");
        String provinceEn = new GetJsonDataUtil().getJson(this,"test.json");

        ArrayList<JsonBean> provinceBeanEn = parseData(provinceEn);//用Gson 转成实体
        ArrayList<JsonBean> provinceBeanCn = parseData(provinceCn);//用Gson 转成实体
        /**
         * 添加省份数据
         */
        options1Items = provinceBeanCn;
        options1en = provinceBeanEn;

        for (int i = 0; i < provinceBeanCn.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < provinceBeanCn.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = provinceBeanCn.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                ArrayList<String> areas = new ArrayList<>(provinceBeanCn.get(i).getCityList().get(c).getArea());
                city_AreaList.addAll(areas);
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }


        // Same shape as the loop above, filling options2en and options3en.
        for (int i = 0; i < provinceBeanEn.size(); i++) {//遍历省份
            cityListen = new ArrayList<>();//该省的城市列表（第二级）
            province_areaListen = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < provinceBeanEn.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = provinceBeanEn.get(i).getCityList().get(c).getName();
                cityListen.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                ArrayList<String> areas = new ArrayList<>(provinceBeanEn.get(i).getCityList().get(c).getArea());
                city_AreaList.addAll(areas);
                province_areaListen.add(city_AreaList);
            }
            options2en.add(cityListen);
            options3en.add(province_areaListen);
        }
    }

    /**
     * Any exception, such as bad JSON or an element that is not an object, is caught and printed.
     * Parsing stops there, the entries read so far are kept, and the method never returns null.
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
     * The selected indices are resolved against the Chinese lists in both languages. So province,
     * city and district are always sent as the Chinese names at the same positions, even when the
     * English names were shown.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String opt1tx;
                String opt2tx;
                String opt3tx;
                if (options1Items.size() > 0
                        ) {
                    opt1tx = options1Items.get(options1).getPickerViewText();
                } else {
                    opt1tx = "";
                }
                // A level with no entries gives "" for that part. For example, a city with an
                // empty district list leaves district "".
                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    opt2tx = options2Items.get(options1).get(options2);
                } else {
                    opt2tx = "";
                }
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0) {
                    opt3tx = options3Items.get(options1).get(options2).get(options3);
                } else {
                    opt3tx = "";
                }

                // The joined text is only logged; the filter uses the three parts separately.
                String tx = opt1tx + opt2tx + opt3tx;
                Log.e("txxxxxxx", tx + "bb");
                province = opt1tx;
                city = opt2tx;
                district = opt3tx;
                // A new area starts again from page 1 with type 0 and reuses the last searched
                // key.
                type = 0;
                page = 1;
                presenter.initMap(DiscountOutletsActivity.this, getLatitude(), getLongitude(), type, page, key, province, city, district);
            }
        }).setTitleText("城市选择")

                .setDividerColor(Color.parseColor("#FFCECECE"))
                .setTextColorCenter(Color.parseColor("#FF030303")) //设置选中项文字颜色
                .setContentTextSize(13)
                .setLineSpacingMultiplier(48)
                .build();
        // en-US shows the lists from test.json; any other language shows the lists from
        // province.json.
        if (Constant.Language.equals("en-US"))
        {
            pvOptions.setPicker(options1en, options2en, options3en);//三级选择器
        }else {
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        }

        if (Constant.Language.equals("en-US"))
        {
            pvOptions.setText();
        }

        pvOptions.show();

    }

    @Override
    public void showDialog(String tipStr, boolean show) {
        // Nothing is shown once the activity is no longer alive. An existing prompt is reused, so
        // only one is open at a time.
        if (!isLiving(this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }

        promptDialog.setTvTip(tipStr + "", show);

        promptDialog.show();

        // Each call replaces any pending dismiss, so every prompt stays for its own two seconds.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    private ArrayList<NearbyOutletsListBean> mlist = new ArrayList<>();
    private int pageType = 1;

    /**
     * refesh 0 and 1 both replace the list, 2 appends, and any other value is ignored.
     */
    @Override
    public void upData(List<NearbyOutletsListBean> list, int refesh) {
        if (refesh == 0) {
            initDatas(list);
        } else {
            if (refesh == 1) {
                initDatas(list);
            } else {
                if (refesh == 2) {
                    addData(list);
                }
            }
        }
    }

    /**
     * page moves forward only when rows arrive, so a failed or empty load-more asks for the same
     * next page again. For example, with page 1 load-more requests 2; ten rows make page 2, while
     * no rows keep it at 1 and show the no-more-data prompt.
     */
    private void addData(List<NearbyOutletsListBean> list) {
        srp.setVisibility(View.VISIBLE);
        if (list != null) {
            if (list.size() != 0) {
                mlist.addAll(list);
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
        // Sent in every case, so the load-more indicator stops three seconds after any response.
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    @BindView(R.id.rv_list)
    PullToRefreshListView mRecyclerView;
    private NearbyShopAdapter mAdapter;
    @BindView(R.id.networkimage)
    ImageView networkimage;
    @BindView(R.id.network)
    LinearLayout nodata;
    @BindView(R.id.tiperr)
    TextView tiperr;
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srp;

    /**
     * Replaces the list content. After a swipe refresh (type 1) it stops the spinner. A non-empty
     * result hides the no-data view and builds a new adapter over mlist. An empty result shows the
     * no-data view and hides the list.
     */
    private void initDatas(List<NearbyOutletsListBean> list) {
        srp.setVisibility(View.VISIBLE);
        // mlist is cleared, and the adapter told, before the null check. A null list therefore
        // shows an empty list but leaves every visibility unchanged.
        mlist.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (type == 1) {
            srp.setRefreshing(false);
        }
        if (list != null) {
            if (list.size() != 0) {

                nodata.setVisibility(View.GONE);
                srp.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);

                mlist.addAll(list);


                mAdapter = new NearbyShopAdapter(this, mlist, pageType);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                nodata.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void onErr() {
        // A server error logs the user out after two seconds through message 2.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void onDownPullRefresh() {

    }

    /**
     * Swipe refresh: type 1 and page 1 with the current trimmed text, not key.
     */
    @Override
    public void onRefresh() {
        type = 1;
        page = 1;
        presenter.initMap(this, getLatitude(), getLongitude(), type, page, SearchContent.getText().toString().trim(), province, city, district);
    }

    /**
     * Adds 0.5 before truncating, to round to the nearest pixel. For example, 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.0, which is 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        int pxValue = (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
        Log.e("dip2px", "" + pxValue);
        return pxValue;
    }

    /**
     * page itself is left unchanged here; addData advances it only if the response has rows.
     */
    @Override
    public void onLoadingMore() {
        type = 2;
        presenter.initMap(this, getLatitude(), getLongitude(), type, (page + 1), SearchContent.getText().toString().trim(), province, city, district);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into mlist.
        showShopDetils(mlist.get(position));
    }

    private PopupWindow popupWindow;
    private View vPopupWindow;

    /**
     * Any popup already open is dismissed first, so only one detail popup exists. The popup is
     * focusable and is the full width and the screen height minus 200 px.
     */
    private void showShopDetils(NearbyOutletsListBean bean) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);            //获取自定义布局文件.xml的视图
        vPopupWindow = layoutInflater.inflate(R.layout.activity_discountoutletdetails,
                null, false);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels - 200;
        Log.e("uu", height + "mmmmmmmmmmmmmmmmmmmmm");
        int width = ViewGroup.LayoutParams.FILL_PARENT;

        // 显示PopupWindow
        popupWindow = new PopupWindow(vPopupWindow, width, height, true);

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initPopupWindow(vPopupWindow, bean);
        addBackground();
        //添加动画效果
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);

        //获取根布局
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_start_up, null);
        //在底部显示
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 100, 0);
    }

    /**
     * Dims the activity window to 0.6 alpha while the popup is shown. popupWindow must already be
     * assigned, because the dismiss listener that restores alpha 1.0 is set on that field.
     */
    private void addBackground() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    private void initPopupWindow(View vMenu, NearbyOutletsListBean bean) {
        TextView tv = vMenu.findViewById(R.id.tv);
        ImageView shopLogo = (ImageView) vMenu.findViewById(R.id.shopLogo);
        TextView shopName = vMenu.findViewById(R.id.shopName);
        TextView addr = vMenu.findViewById(R.id.address);
        TextView servicetime = vMenu.findViewById(R.id.servicetime);
        ImageView delete = vMenu.findViewById(R.id.delete);


        Glide.with(DiscountOutletsActivity.this).load("" + bean.getShopLogo())
                .error(R.mipmap.shoplogos).placeholder(R.mipmap.shoplogos)
                .into(shopLogo);
        // Each text is passed through isNull before it is set.
        shopName.setText(isNull(bean.getShopName()));
        addr.setText(isNull(bean.getShopAddr()));
        servicetime.setText(getString(R.string.Monday) + " " + isNull(bean.getBusinessHours()));
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        MImageGetter imgGetter = new MImageGetter(tv, this);
        // Null offer details give empty text. The details are rendered as HTML, and their images
        // are fetched through MImageGetter.
        tv.setText(Html.fromHtml(bean.getOfferDetails() == null ? "" : bean.getOfferDetails(), imgGetter, null));

    }

    @Override
    public void cameraPermissionSuccess() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void handleEvents(EventMeager event) {
        if (event != null) {
            if (event.getFinishs() != null) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps EventBus from holding this destroyed activity. The presenter is
        // released last.
        EventBus.getDefault().unregister(this);
        // This closes a prompt that is still open and removes delayed handler messages.
        handler.removeCallbacksAndMessages(null);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        presenter.onDestroy();
    }
}
