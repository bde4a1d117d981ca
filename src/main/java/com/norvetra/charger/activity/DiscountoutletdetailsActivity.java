/*
 * Shows one discount outlet passed in the launching intent: its image list feeds a rotating
 * banner, and its offer details, given as HTML, fill a text view with inline images. The screen
 * registers on the EventBus in initView, unregisters in onDestroy, and closes itself when a finish
 * event arrives. It also reads the saved language choice and applies it both to the shared
 * Constant.Language value and to MultiLanguageUtil.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.NearbyOutletsListBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.GlideImageLoader;
import com.norvetra.charger.view.MImageGetter;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscountoutletdetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv)
    TextView tv;
    private ArrayList<String> urlList = new ArrayList<String>();
    private NearbyOutletsListBean person;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discountoutletdetails);
        ButterKnife.bind(this);
        // initData is empty, so all setup happens in initView, after ButterKnife has filled the
        // view fields it uses.
        initData();
        initView();
    }
    @Override
    protected void initData() {


    }


    @Override
    protected void initView() {
        ImmersionBar.with(this).init();
        EventBus.getDefault().register(this);
        title.setOnHeaderClickListener(asd-> finish());
        final MImageGetter imgGetter = new MImageGetter(tv,DiscountoutletdetailsActivity.this);

        // The outlet arrives as a Serializable extra under the key bean; without it the banner and
        // text stay unset, but the language step still runs.
        person = (NearbyOutletsListBean) this.getIntent().getSerializableExtra("bean");
        if(person!=null){
            List<String> rotationChart = person.getRotationChart();
            if(rotationChart.size()==0){
                // An empty image list still gives the banner one entry, this fixed string, so it
                // has something to show.
                urlList.add("iii");
            }else{
                for (int i = 0; i <rotationChart.size() ; i++) {
                    // String concatenation turns each entry into text, so a null entry becomes the
                    // text null.
                    urlList.add(""+rotationChart.get(i));
                }
            }
            //为轮播填充数据
            banner.setBannerStyle(1);
            //指示器位置
            banner.setIndicatorGravity(6);
            banner.setImages(urlList);
            //图片加载器
            banner.setImageLoader(new GlideImageLoader());
            //banner的执行方式
            banner.start();

            // imgGetter loads the img tags inside the offer HTML into tv; no tag handler is
            // passed.
            tv.setText(Html.fromHtml( person.getOfferDetails(),imgGetter,null));
        }

        initLang();

    }

    private  void initLang(){
        MultiLanguageUtil.attachBaseContext(this);
        String lang = SPUtils.getString(this, "lang", "");
        Log.e("lang","lang="+lang);
        // Only the exact value zh-CN selects Chinese (mode 2); an empty or any other stored value
        // falls back to en-US (mode 1).
        if(lang.equals("")){
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }else if(lang.equals("zh-CN")){
            Constant.Language = "zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        }else{
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager event) {
        // Any EventMeager whose finish value is non-null closes this screen, whatever that value
        // is.
        if (event != null &&event.getFinishs()!=null) {
            finish();
        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
