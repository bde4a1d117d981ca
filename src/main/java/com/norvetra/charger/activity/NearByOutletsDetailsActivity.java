/*
 * Shows one outlet passed in the launching Intent under "bean": banner images, the canBorrow and
 * canReturn counts, distance, shop details and hours, plus a button that opens Google Maps
 * directions and one that starts a QR scan. Scanning goes through the presenter's camera
 * permission request, then CaptureActivity, then scanResult, which takes a device code from the
 * scanned text, asks the presenter to check it and opens ChargingRulesActivity when a bean comes
 * back. Prompts close themselves through the handler two seconds after showing. An error schedules
 * a logout that posts a finish event over EventBus, which this activity also receives. The
 * EventBus registration made in initView is undone in onDestroy.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.CheckBean;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.NearbyOutletsListBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.INearByOutletsDetails;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.NearByOutletsDetailsPresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.GlideImageLoader;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TextFontView;
import com.norvetra.charger.view.TitleView;
import com.norvetra.charger.zxing.activity.CaptureActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearByOutletsDetailsActivity extends BaseActivity implements INearByOutletsDetails {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.batteryCount)
    TextView batteryCount;
    @BindView(R.id.returnCount)
    TextView returnCount;
    @BindView(R.id.navigation)
    RelativeLayout navigation;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.businesshour)
    TextView businesshour;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.go)
    TextView go;
    @BindView(R.id.businesshours)
    TextFontView businesshours;
    @BindView(R.id.shopscans)
    RelativeLayout shopscans;
    /**
     * Banner image list, filled once in initView from the shop's banner entries.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private NearbyOutletsListBean person;
    /**
     * Ties the scanner launch in cameraPermissionSuccess to the matching check in
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 0;
    private NearByOutletsDetailsPresenter presenter;
    private PromptDialog promptDialog;
    /**
     * Last scanned device code, stored so scan() can forward it once the presenter's check returns
     * a bean.
     */
    private String deviceCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_outlets_details);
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
                .statusBarDarkFont(true).init();
        presenter = new NearByOutletsDetailsPresenter();
        presenter.attachView(this);
        // Sets Constant.Language from the stored preference before the presenter or any view text
        // is used.
        initLang();
        //注册EventBus
        EventBus.getDefault().register(this);
        title.setOnHeaderClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without a bean every view below keeps its layout text, since the whole fill-in block is
        // skipped.
        person = (NearbyOutletsListBean) getIntent().getSerializableExtra("bean");
        if (person != null) {
            List<NearbyOutletsListBean.ShopBannerEntity> shopBanner = person.getShopBanner();
            // An empty banner list still gets one fixed entry, so the banner always receives at
            // least one item.
            if (shopBanner.size() == 0) {
                urlList.add("iii");
            } else {
                for (int i = 0; i < shopBanner.size(); i++) {
                    urlList.add("" + shopBanner.get(i).getImage());
                }
            }
            banner.setBannerStyle(1);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6);
            //设置图片集合
            banner.setImages(urlList);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
            //banner设置方法全部调用完毕时最后调用
            banner.start();
            batteryCount.setText("" + person.getCanBorrow());
            returnCount.setText("" + person.getCanReturn());
            // Distance is truncated to whole metres, then shown in whole km from 1000 up: 2750.6
            // gives 2750, then 2750 / 1000 = 2 km; 999.9 gives 999 m.
            if ((int) person.getDistance() >= 1000) {
                int km = (int) person.getDistance() / 1000;
                distance.setText(km + getString(R.string.km));
            } else {
                distance.setText((int) person.getDistance() + getString(R.string.m));
            }
            // Views are filled by what the code passes, not by their ids: businesshour gets the
            // shop name, address the phone and tel the address.
            businesshour.setText("" + person.getShopName());
            address.setText("" + person.getShopPhone());
            tel.setText("" + person.getShopAddr());
            businesshours.setText("" + person.getBusinessHours());
        }
        go.setOnClickListener(v -> {
            // The shop's coordinates become the destination and the values from
            // getLatitude/getLongitude the start point.
            navigations(person.getLatitude(), person.getLongitude(), getLatitude(), getLongitude());
        });
        shopscans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner mode passed to the permission request follows the language: 2 for
                // "zh-CN", 1 for any other or empty value.
                if(SPUtils.getString(NearByOutletsDetailsActivity.this, "lang", "").equals("zh-CN")) {
                    presenter.cameraRequestPermission(NearByOutletsDetailsActivity.this,2);
                } else {
                    presenter.cameraRequestPermission(NearByOutletsDetailsActivity.this,1);
                }
            }
        });
    }
    /**
     * Called by the presenter once camera permission is granted; the scan result comes back
     * through onActivityResult with REQUEST_CODE.
     */
    @Override
    public void cameraPermissionSuccess() {
        Intent it = new Intent(NearByOutletsDetailsActivity.this, CaptureActivity.class);
        startActivityForResult(it, REQUEST_CODE);
    }
    /**
     * Reads the "result_string" extra set by the scanner; a missing Intent or missing extras ends
     * handling with no prompt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            //获取扫码结果
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String result_code = bundle.getString("result_string");
            Log.e("resultxxx", "" + result_code);
            if ("losehand".equals(result_code)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } else {
                scanResult(result_code);
            }
        }
    }
    //扫码结果处理
    private void scanResult(String code) {
        if (code != null) {
            String[] strs = code.split("/");
            int mark = strs.length - 1;
            for (int a = 0; a < strs.length; a++) {
                Log.e("deviceCode", strs[a]);
            }
            if (code.contains("cdb")) {
                deviceCode = strs[mark];
                presenter.check(this, deviceCode);
            } else {
                showDialog(getResources().getString(R.string.acquisitionFailed), false);
            }
        } else {
            // A null result also shows the acquisitionFailed prompt, posted through runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialog(getResources().getString(R.string.acquisitionFailed), false);
                }
            });
        }
    }
    //更换语言
    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        String lang = SPUtils.getString(this, "lang", "");
        Log.e("lang", "lang=" + lang);
        if (lang.equals("")) {
            //英文
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        } else {
            if (lang.equals("zh-CN")) {
                //中文
                Constant.Language = "zh-CN";
                MultiLanguageUtil.getInstance().updateLanguage(2);
            } else {
                //英文
                Constant.Language = "en-US";
                MultiLanguageUtil.getInstance().updateLanguage(1);
            }
        }
    }

    /**
     * Wraps the base context so the stored language applies to resources before onCreate inflates
     * the layout.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    /**
     * Builds a Google Maps driving-directions URL with saddr from the last two arguments and daddr
     * from the first two, each joined as "a,b".
     */
    private void navigations(String toLats, String toLnts, String taddress, String raddress) {
        try {
            // 起点终点，路线模式dirflg为d
            String mapUrl = "http://maps.google.com/maps?f=d&source=s_d" + "&saddr=" + taddress + "," + raddress + "&daddr=" + toLats + "," + toLnts + "&hl=zh&t=m&dirflg=d";
            Uri uri = Uri.parse(mapUrl);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // Limiting the Intent to the Google Maps package makes startActivity throw when that
            // app is absent, and the catch turns that into the notGooglemap prompt.
            it.setPackage("com.google.android.apps.maps");
            startActivity(it);
        } catch (Exception e) {
            // 没有安装google地图
            showDialog(getResources().getString(R.string.notGooglemap), false);
        }
    }
    @Override
    public void showDialog(String tip, boolean isSuccess) {
        // Skips the prompt when isLiving reports the activity is no longer alive, so no dialog is
        // shown on a closing window.
        if (!isLiving(NearByOutletsDetailsActivity.this)) {
            return;
        }
        // One dialog is reused while shown; the handler sets the field back to null on dismissal,
        // so the next call builds a new one.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip("" + tip, isSuccess);
        promptDialog.show();
        // Dropping any pending close message first restarts the two-second timer, so a second
        // prompt stays up for its full time.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }
    @Override
    public void onErr() {
        // Defers the logout by two seconds, leaving time for a prompt shown alongside the error to
        // be read.
        handler.sendEmptyMessageDelayed(2, 2000);
    }
    @Override
    public void scan(CheckBean bean, String json) {
        // A null bean means the check gave nothing usable, and no screen is opened.
        if (bean != null) {
            Intent it = new Intent(NearByOutletsDetailsActivity.this, ChargingRulesActivity.class);
            it.putExtra("deviceCode", deviceCode);
            it.putExtra("bean", bean);
            it.putExtra("json", json);
            startActivity(it);
        }
    }
    /**
     * Message 1 closes the current prompt; message 2 clears the token, opens LoginActivity and
     * posts a finish event.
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
                // The posted event reaches every registered subscriber, including this activity's
                // handleEvents, which then finishes it.
                setToken("");
                startActivity(new Intent(NearByOutletsDetailsActivity.this, LoginActivity.class));
                EventMeager eventMeay = new EventMeager();
                eventMeay.setFinishs("finish");
                EventBus.getDefault().post(eventMeay);
            }
        }
    };
    /**
     * Collects the package names of all installed packages and reports whether the given name is
     * among them; a null list from the package manager yields false.
     */
    public static boolean isInstallApk(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageName中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }
    /**
     * 在主线程执行EventBus方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager eventA) {
        // Any EventMeager whose finishs value is not null closes this activity, whatever its text.
        if (eventA != null) {
            if (eventA.getFinishs() != null) {
                finish();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing pending messages stops a delayed close or logout from running after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Pairs with the register call in initView; without it the bus would keep a reference to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }
}
