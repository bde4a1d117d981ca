/*
 * Shows a searchable, pull-to-refresh list of nearby outlets and opens a detail screen for a
 * tapped one. Each load goes through NearbyOutletsPresenter.initMap with getLatitude,
 * getLongitude, a request type, a page number and the search text. Results come back through
 * upData, which either rebuilds the shared mlist (codes 0 and 1) or appends to it (code 2). A
 * main-thread Handler runs the delayed work: dismissing the prompt dialog, returning to login
 * after an error, and ending the load-more state. A city picker is filled from the bundled
 * province.json file, and EventBus finish events close the screen.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.norvetra.charger.R;
import com.norvetra.charger.adapter.NearbyShopAdapter;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.JsonBean;
import com.norvetra.charger.bean.NearbyOutletsListBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.INearbyOutlets;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.NearbyOutletsPresenter;
import com.norvetra.charger.utils.GetJsonDataUtil;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.CornerTransform;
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
 * @Description:   网点列表
 */
public class NearbyOutletsListActivity extends BaseActivity implements INearbyOutlets, SwipeRefreshLayout.OnRefreshListener, PullToRefreshListView.OnRefreshListener, AdapterView.OnItemClickListener {
    private NearbyOutletsPresenter presenter;
    private CornerTransform transformation;
    private PromptDialog promptDialog;
    /**
     * Request kind sent to initMap: 0 for the first load and for searches, 1 for swipe refresh, 2
     * for load more. initDatas reads it to decide whether to stop the swipe spinner.
     */
    private int type;
    /**
     * Last page shown. It is reset to 1 on new loads and advanced only in addData, when a
     * non-empty batch arrives.
     */
    private int page;
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.network)
    LinearLayout nodata;
    @BindView(R.id.SearchContent)
    EditText SearchContent;
    @BindView(R.id.tiperr)
    TextView tiperr;
    @BindView(R.id.rv_list)
    PullToRefreshListView mRecyclerView;
    @BindView(R.id.networkimage)
    ImageView networkimage;

    /**
     * Picker data in three parallel levels indexed by province, then city: options2Items.get(p)
     * holds the city names of province p, and options3Items.get(p).get(c) holds the areas of that
     * city. initJsonData fills them.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private NearbyShopAdapter mAdapter;
    /**
     * Delayed-message codes: 1 dismisses the prompt dialog and drops it, so the next showDialog
     * builds a fresh one. 2 clears the token, opens login and posts a finish event, which this
     * screen's own handleEvents also receives. 3 ends the list's load-more state.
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
                startActivity(new Intent(NearbyOutletsListActivity.this, LoginActivity.class));
                EventMeager meager = new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);
            } else if (message.what == 3 && mRecyclerView != null) {
                mRecyclerView.onRefreshComplete();
            }
        }
    };
    /**
     * Backing list shared by reference with NearbyShopAdapter, so addData only has to call
     * notifyDataSetChanged.
     */
    private ArrayList<NearbyOutletsListBean> mlist = new ArrayList<>();
    /**
     * Passed to every new NearbyShopAdapter and not changed anywhere in this class.
     */
    private int pageType = 1;
    /**
     * Search text captured on the keyboard search action. Swipe refresh and load more read
     * SearchContent directly instead.
     */
    private String key = "";
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_outlets_list);
        // Binding must happen before initView, which uses the bound views at once.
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
        initLang();
        EventBus.getDefault().register(this);
        presenter = new NearbyOutletsPresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        transformation = new CornerTransform(this, dip2px(NearbyOutletsListActivity.this, 10));
        transformation.setExceptCorner(false, false, false, false);
        type = 0;
        page = 1;
        // Initial load with type 0 on page 1, using whatever text is already in the search box.
        presenter.initMap(this, getLatitude(), getLongitude(), type, page, SearchContent.getText().toString().trim());
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnItemClickListener(this);
        networkimage.setImageResource(R.mipmap.nodata);
        tiperr.setText(R.string.noshop);
        title.setOnHeaderClickListener(v -> finish());
        // Fills the picker lists once; the picker built on each title click reuses them.
        initJsonData();
        title.setLocation(v -> showPickerView());
        SearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Other actions return false so
                // their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = v.getText().toString().trim();
                    key = SearchContent.getText().toString().trim();
                    type = 0;
                    page = 1;
                    presenter.initMap(NearbyOutletsListActivity.this, getLatitude(), getLongitude(), type, page, key);
                    return true;
                }
                return false;
            }
        });
    }

    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        String l = SPUtils.getString(this, "lang", "");
        Log.e("lang", "lang=" + l);
        // An empty or unrecognised stored value falls back to en-US with index 1; only zh-CN
        // selects index 2. Constant.Language gets the same tag in each branch.
        if (l.equals("")) {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        } else {
            if (l.equals("zh-CN")) {
                Constant.Language = "zh-CN";
                MultiLanguageUtil.getInstance().updateLanguage(2);
            } else {
                Constant.Language = "en-US";
                MultiLanguageUtil.getInstance().updateLanguage(1);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province, city names go to level two and each city's area list goes to level
        // three, in the same order, so the indices line up.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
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

    }

    /**
     * Parses the JSON array one element at a time with Gson. On any failure, such as malformed
     * text, it prints the trace and returns the entries parsed so far, which may be none;
     * initJsonData then builds empty picker lists.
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

    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(NearbyOutletsListActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                // Each level is guarded against empty lists and falls back to an empty string. The
                // indices come from the picker, which is built on these same three lists.
                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";

                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";


            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.parseColor("#FFCECECE"))          //分割线
                .setTextColorCenter(Color.parseColor("#FF030303")) //设置选中项文字颜色
                .setContentTextSize(13)
                .setLineSpacingMultiplier(48)
                .build();

        // The three lists must stay parallel, because levels two and three are looked up by the
        // province index chosen on level one.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    @Override
    public void cameraPermissionSuccess() {

    }

    @Override
    public void showDialog(String desc, boolean b) {
        // Returns without showing anything when isLiving reports the activity is no longer live.
        if (!isLiving(NearbyOutletsListActivity.this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip("" + desc, b);
        promptDialog.show();
        // Each call replaces any pending dismissal with its own, 2000 ms later. Calls inside that
        // window share one dialog.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void upData(List<NearbyOutletsListBean> data, int code) {
        if (code == 0) {
            initDatas(data);
        } else if (code == 1) {
            initDatas(data);
        } else if (code == 2) {
            addData(data);
        }
    }

    /**
     * Example: page is 1 and load more requests page 2. If 10 items come back, they join mlist and
     * page becomes 2, so the next pull asks for page 3. An empty or null batch shows the
     * no-more-data tip and leaves page unchanged, so the next pull asks for page 2 again.
     */
    private void addData(List<NearbyOutletsListBean> data) {
        srp.setVisibility(View.VISIBLE);
        if (data != null) {
            if (data.size() != 0) {
                mlist.addAll(data);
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
        // The footer is released 3 s later in every case, including an empty batch.
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    private void initDatas(List<NearbyOutletsListBean> data) {
        srp.setVisibility(View.VISIBLE);
        // Clearing and notifying first keeps the old adapter from showing stale rows. On null data
        // the list stays empty and the empty-state view is left as it was.
        mlist.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Only a swipe refresh (type 1) turned the spinner on, so only that case turns it off.
        if (type == 1) {
            srp.setRefreshing(false);
        }
        if (data != null) {
            if (data.size() != 0) {
                nodata.setVisibility(View.GONE);
                srp.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mlist.addAll(data);
                // Each full load builds a new adapter around the same mlist.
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
        // After 2 s, handler code 2 sends the user to login.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void onDownPullRefresh() {

    }

    @Override
    public void onRefresh() {
        // Swipe refresh restarts from page 1 with type 1 and the current search box text.
        type = 1;
        page = 1;
        presenter.initMap(this, getLatitude(), getLongitude(), type, page, SearchContent.getText().toString().trim());
    }

    /** * 根据手机的分辨率从 dp 的单位 转成为 px(像素) */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        int size = (int) (dpValue * scale + 0.5f);
        Log.e("dip2px", "" + size);
        return size;
    }

    @Override
    public void onLoadingMore() {
        // Asks for the next page without advancing page; addData advances it only after a
        // non-empty result.
        int b = page + 1;
        type = 2;
        presenter.initMap(this, getLatitude(), getLongitude(), type, b, SearchContent.getText().toString().trim());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(this, NearByOutletsDetailsActivity.class);
        // The clicked position is used directly as an index into mlist.
        intent.putExtra("bean", mlist.get(position));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending message, so a delayed dismissal, login jump or footer reset cannot
        // reach this destroyed activity.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        presenter.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager msg) {
        if (msg != null && msg.getFinishs() != null) {
            finish();
        }
    }
}
