/*
 * Drives the main map screen of a charger-rental app: a Google map of nearby shops, a shop detail
 * popup, QR scanning of a device, and several side tasks run at start-up. Control runs as a
 * callback chain: onStart checks Play services and asks for the map, onMapReady asks the presenter
 * for location permission, permissionSuccess checks GPS and starts locating, and onComplete
 * centres the camera. Each camera stop then calls presenter.initMap, whose result comes back
 * through upMap to redraw the markers. The presenter answers through the IGoogleMapView callbacks
 * (upMap, scan, advertising, guidePage, commonData, onErr), and a Handler runs the delayed dialog
 * dismissal, logout and push-tag retry. State shared across these steps includes mMap, mapData and
 * the stored latitude and longitude that the base class keeps.
 */
package com.norvetra.charger.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.AdvertisingBean;
import com.norvetra.charger.bean.CheckBean;
import com.norvetra.charger.bean.CommonBean;
import com.norvetra.charger.bean.ContactBean;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.ShopBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IGoogleMapView;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.GoogleMapPresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.utils.Utils;
import com.norvetra.charger.view.CornerTransform;
import com.norvetra.charger.view.DialogUtils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TextFontView;
import com.norvetra.charger.zxing.activity.CaptureActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.PlaceDetectionClient;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainActivity extends BaseActivity implements IGoogleMapView, OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener, OnCompleteListener<Location>,
    DialogUtils.OnButtonClickListener {
    /**
     * Request code for the scanner started in cameraPermissionSuccess; onActivityResult treats 0
     * as a scan result and 2 as a return from the location settings screen.
     */
    private static final int REQUEST_CODE = 0;
    @BindView(R.id.backs)
    RelativeLayout backs;
    @BindView(R.id.heading)
    RelativeLayout heading;
    @BindView(R.id.scan)
    ImageView scan;
    @BindView(R.id.discountShop)
    ImageView discountShop;
    @BindView(R.id.coupon)
    ImageView coupon;
    @BindView(R.id.age)
    ImageView age;
    @BindView(R.id.rmap)
    RelativeLayout rmap;
    @BindView(R.id.shopName)
    RelativeLayout shopName;
    private GoogleMapPresenter presenter;
    private GoogleMap mMap;
    private LatLng target;
    /**
     * Set to 0 once a device fix succeeds and stored under "mapType"; while it is non-zero, upMap
     * draws its own marker at the stored position, because the live my-location layer has not been
     * set up.
     */
    public int mapType;
    private String guideVersionNum;
    /**
     * Every marker added by upMap and getPic is appended here; mMap.clear() removes them from the
     * map but does not empty this list.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    private PopupWindow popupWindow;
    private View vPopupWindow;
    private CornerTransform transformation;
    /**
     * Shops from the latest upMap call, in the same order as the marker titles, so a title "3"
     * indexes mapData.get(3) in initPopupWindow and in the navigation click.
     */
    private List<ShopBean> mapData = new ArrayList<>();
    private String customerPhone = "";
    private String customerTime = "";
    private PromptDialog promptDialog;
    /**
     * Overwritten with each loop index in upMap, so after the loop it holds the last index; the
     * marker callbacks use their own captured index, not this field.
     */
    private int pos;
    /**
     * Incremented on every upMap call; each image request in getPic captures the value current
     * when it started, and a callback whose value no longer matches returns early, so a slow icon
     * load from an earlier shop list cannot add a marker to the redrawn map.
     */
    private int mapGeneration;
    /**
     * Message codes: 1 dismisses and drops the prompt dialog, 2 logs the user out, and 4 retries
     * push tag registration. All of them run on the main thread, and onDestroy clears any that are
     * still pending.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Sent two seconds after every showDialog, so a prompt closes by itself; setting the
            // field to null makes the next showDialog build a fresh dialog.
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                // Triggered by onErr. The token is cleared before the login screen opens, and the
                // finish event reaches every EventBus subscriber, including this activity through
                // handleEvents, so the old screens close.
                setToken("");
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            } else if (msg.what == 4) {
                // Retries with the tags field set in onStart, not with the set passed to the
                // failed call.
                settags(MainActivity.this, tags);
            }

        }
    };

    private String imgUrl = "";
    private String jumpUrl = "";
    private String deviceCode;
    /**
     * 30 000 ms, so location updates are requested about every 30 seconds, and at most every 15
     * seconds through the fastest interval derived from it.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 30000L;

    /**
     * The fastest rate for active location updates. Updates will never be more frequent
     * than this value.
     */
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    /**
     * Built in initGoogleMap with no overridden methods, so the requested updates keep the fused
     * provider active but are not read; the position used on screen comes from getLastLocation in
     * onComplete.
     */
    private LocationCallback locationCallback;
    /**
     * Registered in initView and unregisters itself after its first broadcast.
     */
    private BatteryReceiver receiver = null;
    /**
     * Holds the login token as the only push tag; handler code 4 needs it, so it must be set
     * before a retry fires.
     */
    private HashSet tags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        try {
            initData();
            initView();
        } catch (Exception e) {

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Order matters here: the language is applied before any string is read, EventBus is
        // registered before any event can arrive, and the presenter must be attached before the
        // receiver and the start-up requests below use it.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initLang();
        EventBus.getDefault().register(this);
        presenter = new GoogleMapPresenter();
        presenter.attachView(this);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state right after registration, not only on the next change.
        receiver = new BatteryReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(receiver, filter);
        // Copies the stored token into the shared Constant, which the presenter's requests can
        // read.
        Constant.TOKEN = getToken();
        Log.e("token", getToken() + "vvv");
        // A 10 dp corner radius turned into pixels; setExceptCorner(false, false, false, false)
        // keeps all four corners rounded for the popup images.
        transformation = new CornerTransform(this, dip2px(this, 10));
        transformation.setExceptCorner(false, false, false, false);
        String lang = SPUtils.getString(this, "lang", "");
        boolean advertising = SPUtils.getBoolean(this, "advertising", false);
        // Start-up requests that do not depend on the map: the advertisement answer arrives
        // through advertising() and the contact answer through Success().
        presenter.advertising();
        presenter.about(null);
        List<Marker> marks = new ArrayList<>();
        // This runs from onCreate, before onStart has asked for the map, so at this point it can
        // only set sydney from the stored position.
        defaultData();
    }

    /**
     * 初始化语言
     */
    private void initLang() {
        // The stored code maps to a language index: "zh-CN" gives 2 and Constant.Language "zh-CN";
        // an empty or any other value gives 1 and "en-US".
        MultiLanguageUtil.attachBaseContext(this);
        String lang = SPUtils.getString(this, "lang", "");
        Log.e("lang", "lang=" + lang);
        if (lang.equals("")) {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        } else if (lang.equals("zh-CN")) {
            Constant.Language = "zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        } else {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context before the activity is built, so resources are resolved in the
        // stored language from the first layout inflation.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(base));
    }

    private void createToken() {
        Map<String, String> map = new HashMap<>();
        map.put("number", "5555555555554444");
        map.put("exp_month", "11");
        map.put("exp_year", "2021");
        map.put("cvc", "123");
        Map<String, Map<String, String>> hashMap = new HashMap<>();
        hashMap.put("card", map);
    }


    /**
     * Rounds to the nearest pixel; for example 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast
     * to 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        int i = (int) (dpValue * scale + 0.5f);
        Log.e("dip2px", i + "");
        return i;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so each return to the screen asks for the map again. Without Play
        // services the map container is hidden and only a prompt is shown.
        if (onCheckGooglePlayServices()) {
            initGoogleMap();
        } else {
            rmap.setVisibility(View.GONE);
            showDialog(getString(R.string.GooglePlayservices), false);
        }
        String token = getToken();
        // An empty string is the logged-out value; only a logged-in user gets a push tag, and it
        // is the token itself.
        if (!token.equals("")) {
            tags = new HashSet<>();
            tags.add(token);
            settags(this, tags);
        }
        // Asks for customer service data each time the screen starts; the answer arrives in
        // commonData.
        presenter.commonData(null);

    }

    /**
     * JPush reports status 0 on success; on status 6002, a timeout, handler code 4 retries after 3
     * seconds using the tags field. Other codes are not retried.
     */
    public void settags(Context context, Set<String> set) {
        JPushInterface.setTags(context, set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                switch (i) {
                    case 0:
                        Log.e("token", "设置成功");
                        break;
                    case 6002:
                        Log.e("token", "Failed to set alias and tags due to timeout. Try again after 60s.");
                        handler.sendEmptyMessageDelayed(4, 3000);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager event) {
        // Any event with a non-null finish marker closes this screen, including the one this
        // activity posts itself in handler code 2.
        if (event != null) {
            if (event.getFinishs() != null) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops a queued dismissal, logout or tag retry from running
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        presenter.onDestroy();
    }

    private SupportMapFragment mapFragment;
    private Task<Location> lastLocation;
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient fusedLocationClient;

    private void initGoogleMap() {
        // The callback must exist before location() and onResume pass it to
        // requestLocationUpdates.
        locationCallback = new LocationCallback();

        mapFragment = (SupportMapFragment) getSupportFragmentManager()
            .findFragmentById(R.id.map);
        // onMapReady is called later on the main thread, and mMap stays null until then, which is
        // why several methods check it first.
        mapFragment.getMapAsync(this);

    }

    @Override
    public void showDialog(String msg, boolean isSuccess) {
        // Skips the dialog once the activity is no longer alive, since a dialog needs a live
        // window.
        if (!isLiving(this)) {
            return;
        }
        // The same dialog is reused while it is open. Removing message 1 before sending it again
        // restarts the two-second timer, so a second prompt stays up for a full two seconds.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip("" + msg, isSuccess);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2 * 1000);
    }

    /**
     * Opens a blocking network connection, so it cannot run on the main thread; any failure,
     * including a bad URL, is caught and null is returned.
     */
    public Bitmap getBitmap(String path) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(path);
            URLConnection connection = url.openConnection();
            HttpURLConnection conn = (HttpURLConnection) connection;
            int length = conn.getContentLength();
            // 获得文件的长度
            connection.connect();
            // 获得输入流
            InputStream is = connection.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is, length);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close(); // 关闭流
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    /*
     * 更新地图
     * */
    @Override
    public void upMap(List<ShopBean> list) {
        Log.e("context", list.size() + "");
        // Bumping the generation before clearing makes every icon load still in flight from the
        // previous list drop its result.
        mapGeneration++;
        mapData.clear();
        // Removes every marker and overlay, including the user marker, before the new set is
        // drawn.
        mMap.clear();
        // The user marker gets the title "-2", which onMarkerClick rejects as negative, so tapping
        // it opens no popup.
        if (mapType != 0) {
            LatLng sydneys = new LatLng(Double.parseDouble(getLatitude()), Double.parseDouble(getLongitude()));
            Marker marks = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.locations)).title("-2").
                position(sydneys));
            markers.add(marks);
        }
        // An empty list leaves the map cleared and mapData empty.
        if (list.size() == 0) {
            return;
        }
        // Added once before the loop, so mapData indexes line up with the marker titles set in
        // getPic.
        mapData.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            pos = i;
            String lat = list.get(i).getLat();
            String lng = list.get(i).getLng();
            Log.e("data的长度遍历", i + "");
            // Shops with an empty latitude or longitude get no marker but keep their slot in
            // mapData.
            if (!lat.equals("") && !lng.equals("")) {
                getPic(list, i);
            }
        }
    }

    /**
     * 把资源文件转化为bitmap
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        // Only works for drawables backed by a bitmap; any other Drawable type throws
        // ClassCastException.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();
    }

    /**
     * Scales to the exact size given with filtering on, ignoring the aspect ratio.
     */
    private Bitmap getBitmap(Bitmap bm, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }

    private void getPic(List<ShopBean> list, int i) {
        // Captured per request, so each callback can check whether the list it belongs to is still
        // the current one.
        final int generation = mapGeneration;
        Glide.with(this).load(list.get(i).getShopIcon()).asBitmap().fitCenter()
            .into(new SimpleTarget<Bitmap>(60, 60) {//60, 60 为图标的大小
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // The 60x60 bitmap Glide delivers is scaled to 120x120 for the marker icon,
                    // and the title is the shop's list index as a string.
                    if (generation != mapGeneration) return;
                    //缩放图片
                    LatLng latLng = new LatLng(Double.parseDouble(list.get(i).getLat()), Double.parseDouble(list.get(i).getLng()));
                    // Markers from successful loads appear in the order the loads finish, not in
                    // list order.
                    Marker marks = mMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(getBitmap(resource, 120, 120))).title(i + "")
                        .position(latLng));
                    markers.add(marks);

                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // When the shop icon cannot be loaded, the marker falls back to the bundled
                    // shops icon at the same position and with the same index title.
                    if (generation != mapGeneration) return;
                    LatLng latLng = new LatLng(Double.parseDouble(list.get(i).getLat()), Double.parseDouble(list.get(i).getLng()));

                    if (list.get(i).getOnlineNum() > 0) {
                        Marker marks = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.shops)).title("" + i).
                            position(latLng));
                        markers.add(marks);
                    } else {
                        Marker marks = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.shops)).title("" + i).
                            position(latLng));
                        markers.add(marks);
                    }

                }
            });


    }

    /**
     * 权限请求成功返回
     */
    @Override
    public void permissionSuccess() {
        // Reached once the presenter has location permission; it starts the GPS check and location
        // chain, then asks for the guide page, whose answer arrives in guidePage.
        checkGpsStatus();
        presenter.guidePage(null);

    }

    private void checkGpsStatus() {
        // From Android M, if GPS is off, the settings dialog is shown and nothing else happens.
        // Its positive button opens the location settings with request code 2, and
        // onActivityResult calls this method again on return.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Utils.isGpsOpen(this)) {
                setTip(getString(R.string.openGpss));
                return;
            }
        }
        // setMyLocationEnabled draws the live location dot, and the built-in button is hidden
        // because the age button calls location() instead.
        if (mMap != null) {
            // Disable the my location button.
            mMap.getUiSettings().setMyLocationButtonEnabled(false);

            mMap.setMyLocationEnabled(true);
            mMap.setIndoorEnabled(false);
            // Get the current location of the device and set the position of the map.
            showCurrentPlace();
        }
    }

    /**
     * 弹出提示框
     *
     * @param tip 提示语
     */
    private void setTip(String tip) {
        // The listener is this activity, so the positive button runs onPositiveButtonClick.
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.setOnButtonClickListener(this);
        dialogUtils.showLogOuts(MainActivity.this, tip);
    }

    private void showCurrentPlace() {
        // Query the current place, then start locating once the query completes.
        mPlaceDetectionClient = Places.getPlaceDetectionClient(this, null);
        // The place result is not used; location() starts only when the place query finishes,
        // whether it succeeded or failed.
        mPlaceDetectionClient.getCurrentPlace(null)
            .addOnCompleteListener(task -> location());
    }

    private void location() {
        // Construct a FusedLocationProviderClient.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Builds a new client on each call, so each tap of the age button also starts a new update
        // request.
        lastLocation = fusedLocationClient.getLastLocation();
        if (lastLocation == null) {
            return;
        }
        // From here on, every camera stop calls onCameraIdle, which loads shops around the camera
        // centre.
        mMap.setOnCameraIdleListener(this);
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Updates are delivered on the calling thread's looper, which is the main looper here;
        // onPause removes them and onResume adds them again.
        fusedLocationClient
            .requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper());
        // Tied to this activity's lifecycle, so the result reaches onComplete only while the
        // activity is started.
        lastLocation.addOnCompleteListener(this, this);
    }

    /**
     * 打开相机的权限请成功返回
     */
    @Override
    public void cameraPermissionSuccess() {
        // The result comes back in onActivityResult with REQUEST_CODE.
        startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE);
    }

    /**
     * 校验Code返回
     */
    @Override
    public void scan(CheckBean result, String baterysn) {
        // deviceCode was set in scanResult before presenter.check ran, so it matches the code that
        // produced this result. A null result opens nothing.
        if (result != null) {
            Intent intent = new Intent(this, ChargingRulesActivity.class);
            intent.putExtra("deviceCode", deviceCode);
            intent.putExtra("bean", result);
            intent.putExtra("json", baterysn);
            startActivity(intent);
        }
    }

    /**
     * 请求错误返回
     */
    @Override
    public void onErr() {
        // Logout happens two seconds later through handler code 2, so any prompt shown for the
        // error stays visible first.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    /**
     * 客服获取返回
     */
    @Override
    public void commonData(CommonBean common) {
        // Keeps the previous phone and time when the answer is null.
        if (common != null) {
            customerPhone = common.getCustomerPhone();
            customerTime = common.getCustomerTime();
        }
    }

    @Override
    public void advertising(List<AdvertisingBean> result) {
        imgUrl = "";
        jumpUrl = "";
        // Every type 1 entry overwrites the last, so the last type 1 advertisement in the list is
        // the one shown; with none, imgUrl stays empty and no dialog opens.
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getType() == 1) {
                imgUrl = result.get(i).getImgUrl();
                jumpUrl = result.get(i).getJumpUrl();
            }
        }
        if (!imgUrl.equals(""))
            showAdvertising();
    }

    /**
     * 引导页获取成功
     */
    @Override
    public void guidePage(String num, String url) {
        String guideVersionNumber = SPUtils.getString(this, "guideVersionNumber", "");
        Log.e("guideVersionNumber1", "guideVersionNumber1=" + guideVersionNumber + ",guideVersionNum=" + num);
        // Saved in the field so the download callback can store the version only after the image
        // file has been written.
        guideVersionNum = num;
        Log.e("guidePage", guideVersionNumber + "");
        try {
            String file = SPUtils.getString(this, "file", "");
            Log.e("deleteSingleFile", file + "vvv");
            // The image downloaded last time is deleted before the new one is fetched, so at most
            // one guide image file is kept on disk through the "file" preference.
            if (!file.equals("")) {
                boolean b = deleteSingleFile(new File(file));
                Log.e("deleteSingleFile", b + "bbbb");
            }
            // Any exception from the delete or the request setup is swallowed, and then the stored
            // file path and version stay as they were.
            getImage(url);
        } catch (Exception e) {

        }
    }

    public static boolean deleteSingleFile(File file) {

        // Returns true only for an existing regular file that was deleted; a missing path or a
        // directory returns false without trying.
        if (file.exists() && file.isFile()) {

            if (file.delete()) {

                return true;

            } else {

                return false;

            }

        } else {

            return false;

        }

    }


    @Override
    public void permissionFileSuccess() {

    }

    @Override
    public void Success(ContactBean contact) {
        if (contact != null) {
            SPUtils.putString(this, "serviceEmail", contact.getServiceEmail());
        }
    }

    private void getImage(String url) {
        // The file is named from the current time as 14 digits plus ".png" and written in the
        // external storage root, so downloads started in different seconds do not overwrite each
        // other.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sdf.format(new Date());
        // OkHttpUtils runs the request asynchronously; progress and errors are ignored, so a
        // failed download leaves the old preferences in place.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), date + ".png") {
            @Override
            public void inProgress(float progress) {

            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(File response) {
                Log.e("yyy", "onResponse :" + response.getAbsolutePath());
                // The path is stored so the next guidePage call can delete this file, and the
                // version is stored only after the download succeeded.
                SPUtils.putString(MainActivity.this, "file", response.getAbsolutePath());
                SPUtils.putString(MainActivity.this, "guideVersionNumber", guideVersionNum + "");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops updates while the screen is hidden; the client is null until location() has run.
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates start again only if location() set up both the client and the request before the
        // pause.
        if (fusedLocationClient != null && mLocationRequest != null) {
            fusedLocationClient
                .requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper());
        }

    }

    private void showAdvertising() {
        // Only called when imgUrl is non-empty; jumpUrl may still be empty.
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.advertising(imgUrl, jumpUrl, MainActivity.this);
    }

    @Override
    public void onCameraIdle() {
        if (mMap != null) {
            // The camera centre, not the device position, decides which area's shops are loaded;
            // the stored user position is also sent.
            target = mMap.getCameraPosition().target;
        }
        // Fires after every pan, zoom or moveCamera, so onComplete and defaultData each trigger a
        // reload of the shop list.
        if (target != null)
            presenter.initMap(this, target.latitude + "",
                target.longitude + "", "" + getLatitude(), getLongitude());
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        String title = marker.getTitle();
        marker.hideInfoWindow();
        Log.e("title", title + "");
        // Titles are "-2" for the user marker and "0" and up for shops, so only shop markers open
        // the popup. Returning true stops the map from running its own marker click handling.
        if (title != null && Integer.parseInt(title) >= 0)
            showShopDetils(marker.getTitle());
        return true;
    }

    private void showShopDetils(String i) {
        // Only one detail popup is open at a time; the old one is dismissed before a new one is
        // built.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // For a negative index no new layout is inflated, and the popup reuses the previous view,
        // which may be null.
        if (i != null && Double.parseDouble(i) >= 0) {
            vPopupWindow = layoutInflater.inflate(R.layout.map_layout_item, null, false);
        }
        // Focusable, so a tap outside or the back key dismisses it, which runs the listener set in
        // addBackground.
        popupWindow = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true);

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The view is filled and the dimming is set before showAtLocation, as the comment below
        // notes.
        initPopupWindow(vPopupWindow, i);
        // Dims the window to 70 % opacity until the popup is dismissed.
        addBackground();
        // 设置好参数之后再show
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // A freshly inflated, unattached view is passed only as the anchor that showAtLocation
        // takes a window token from.
        View startView = LayoutInflater.from(this).inflate(R.layout.activity_start_up, null);
        // Shown at the bottom of the screen with a 30-pixel offset on each axis.
        if (i != null && Double.parseDouble(i) >= 0) {
            popupWindow.showAtLocation(startView, Gravity.BOTTOM, 30, 30);
        }
    }

    private void initPopupWindow(View popupWindow, String position) {
        try {
            // Every lookup below sits inside this try, so a bad index or a missing view is only
            // logged and the popup shows whatever was filled in before the failure.
            if (position != null && Double.parseDouble(position) >= 0) {
                RelativeLayout scan = popupWindow.findViewById(R.id.shopscans);
                // The marker title is the index into mapData, for example title "2" gives the
                // third shop of the latest upMap list.
                ShopBean shopBean = mapData.get(Integer.parseInt(position));
                Log.e("shopBean", new Gson().toJson(shopBean) + "___________________?");
                scan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The scan button in the popup asks for camera permission with a code
                        // chosen by the stored language, 2 for "zh-CN" and 1 otherwise.
                        if (SPUtils.getString(MainActivity.this, "lang", "").equals("zh-CN")) {
                            presenter.cameraRequestPermission(MainActivity.this, 2);
                        } else {
                            presenter.cameraRequestPermission(MainActivity.this, 1);
                        }
                    }
                });

                ImageView shopLogo = popupWindow.findViewById(R.id.shopLogo);
                // Memory and disk caching are off for popup images, so each opening downloads the
                // logo again; the shoplogos image covers both loading and failure.
                Glide.with(this).load(shopBean.getLogo()).asBitmap().skipMemoryCache(true).
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    transform(transformation).error(R.mipmap.shoplogos).placeholder(R.mipmap.shoplogos).into(shopLogo);
                TextFontView names = popupWindow.findViewById(R.id.shopName);
                names.setText(isNull(shopBean.getShopName()));
                TextFontView address = popupWindow.findViewById(R.id.address);
                address.setText(isNull(shopBean.getAddress()));
                TextFontView serviceTime = popupWindow.findViewById(R.id.serviceTime);
                // The service time is prefixed with the localised Monday string, and isNull guards
                // the text taken from the shop.
                serviceTime.setText(MainActivity.this.getString(R.string.Monday) + " " + isNull(shopBean.getServiceTime()));
                TextFontView canBorrow = popupWindow.findViewById(R.id.canBorrow);
                canBorrow.setText(shopBean.getCanBorrow() + "");
                TextFontView canReturn = popupWindow.findViewById(R.id.canReturn);
                canReturn.setText(shopBean.getCanReturn() + "");
                ImageView shopbanner = popupWindow.findViewById(R.id.shopbanner);
                List<ShopBean.ShopBannerEntity> shopBanner = shopBean.getShopBanner();
                // With no banner entries a non-URL string is loaded, and because the placeholder
                // and error images are both R.mipmap.error, that image is what shows.
                if (shopBanner.size() == 0) {
                    Glide.with(this).load("jj").asBitmap().skipMemoryCache(true).
                        diskCacheStrategy(DiskCacheStrategy.NONE).
                        transform(transformation).error(R.mipmap.error).placeholder(R.mipmap.error).into(shopbanner);
                } else {
                    Glide.with(this).load(shopBanner.get(0).getImage()).asBitmap().skipMemoryCache(true).
                        diskCacheStrategy(DiskCacheStrategy.NONE).
                        transform(transformation).error(R.mipmap.error).placeholder(R.mipmap.error).into(shopbanner);
                }
                RelativeLayout navigation = popupWindow.findViewById(R.id.navigation);
                navigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The index is parsed again on each click, and the shop's coordinates are
                        // read from mapData at click time.
                        navigations(mapData.get(Integer.parseInt(position)).getLat(), mapData.get(Integer.parseInt(position)).getLng(), getLatitude(), getLongitude());
                    }
                });
            }
        } catch (Exception e) {
            Log.e("shopBean", e.getMessage() + "----------------------?");
        }
    }

    /**
     * 谷歌导航
     */
    private void navigations(String shopLatitude, String shopLongitude, String userLatitude, String userLongitude) {
        try {
            // saddr is built from the user's coordinates and daddr from the shop's. dirflg=d
            // requests driving directions.
            Uri uri = Uri.parse("http://maps.google.com/maps?f=d&source=s_d" +
                "&saddr=" + userLatitude + "," + userLongitude +
                "&daddr=" + shopLatitude + "," + shopLongitude +
                "&hl=zh&t=m&dirflg=d");
            // Restricted to the Google Maps package, so without that app startActivity throws and
            // the catch shows notGooglemap.
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.setPackage("com.google.android.apps.maps");
            startActivity(it);
        } catch (Exception e) {
            showDialog(getResources().getString(R.string.notGooglemap), false);
        }
    }

    /**
     * Returns true only if packageName exactly matches an installed package; a null list from the
     * package manager gives false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Copies every installed package name into a list and then checks membership.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    //添加透明背景
    private void addBackground() {
        // Window alpha goes to 0.7 while the popup is open; the dismiss listener below sets it
        // back to 1 however the popup closes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        // 设置popWindow关闭监听，当PopWindow关闭，恢复透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    //初始化google地图
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before anything else, because permissionSuccess, checkGpsStatus and defaultData
        // all check mMap for null before using it.
        mMap = googleMap;
        // Customise the styling of the base map using a JSON object defined
        // in a raw resource file.
        mMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                this, R.raw.style_json));
        mMap.setOnMarkerClickListener(this);
        // The permission request code depends on the stored language: 2 for "zh-CN", 1 otherwise.
        // A granted permission comes back through permissionSuccess.
        if (SPUtils.getString(this, "lang", "").equals("zh-CN")) {
            presenter.requestPermission(MainActivity.this, 2);
        } else {
            presenter.requestPermission(MainActivity.this, 1);
        }

    }

    private LatLng sydney;

    private PlaceDetectionClient mPlaceDetectionClient;

    private void defaultData() {
        // A stored latitude of "0" is taken to mean no saved position, and then nothing is done.
        String lat = getLatitude();
        String lng = getLongitude();
        if (!lat.equals("0")) {
            sydney = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            // 检查地图对象
            if (mMap != null) {
                // 清除地图上的所有标记
                mapType = SPUtils.getInt(this, "mapType", -1);
                // mapType is read from preferences with -1 as the default, so until a device fix
                // has succeeded upMap also draws the user marker.
                mMap.clear();
                mMap.setMaxZoomPreference(25f);
                mMap.setMinZoomPreference(6);
                mMap.resetMinMaxZoomPreference();
                // Zoom 15 around the saved position; the camera move ends in onCameraIdle, which
                // loads shops there.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 15));
                mMap.setOnCameraIdleListener(this);
            }
        }
    }


    /**
     * 定位回调函数
     */
    @Override
    public void onComplete(Task<Location> task) {
        // Success with a null location is possible when the provider has no last fix; both that
        // case and failure show the positioningFailed prompt.
        if (task.isSuccessful()) {
            // Set the map's camera position to the current location of the device.
            if (task != null) {
                // Stored as 0 so that later upMap calls, even after a restart, rely on the
                // my-location layer and draw no user marker.
                mapType = 0;
                SPUtils.putInt(this, "mapType", 0);
                Location locations = task.getResult();
                if (locations == null) {
                    showDialog(getResources().getString(R.string.positioningFailed), false);
                    return;
                }
                // The fix becomes the shared position used by upMap, onCameraIdle and the
                // navigation link, through setLatitude and setLongitude.
                sydney = new LatLng(locations.getLatitude(), locations.getLongitude());
                // 检查地图对象
                if (mMap != null) {
                    // 清除地图上的所有标记
                    mMap.clear();
                    mMap.setMaxZoomPreference(25f);
                    mMap.setMinZoomPreference(6);
                    mMap.resetMinMaxZoomPreference();
                    // Saved before the camera moves, so the onCameraIdle that follows sends the
                    // new position to the presenter.
                    setLatitude(locations.getLatitude() + "");
                    setLongitude(locations.getLongitude() + "");
                    // Zoom 15 on the device position; the resulting camera stop triggers the shop
                    // reload.
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 15));
                    mMap.setOnCameraIdleListener(this);
                }
            } else {
                showDialog(getResources().getString(R.string.positioningFailed), false);
            }
        } else {
            showDialog(getResources().getString(R.string.positioningFailed), false);
        }
    }

    /**
     * Each listed view id is routed to onViewClicked; the switch below matches by the R.id
     * constants.
     */
    @OnClick({2131230882, 2131231184, 2131230844, 2131231570, 2131231518, 2131231016, 2131231070})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan:
                // isNotFastClick filters repeated taps.
                if (Utils.isNotFastClick()) {
                    // A logged-in user is asked for camera permission, with code 2 for "zh-CN" and
                    // 3 otherwise. A logged-out user is sent to login, and this screen closes.
                    if (!getToken().equals("")) {
                        if (SPUtils.getString(this, "lang", "").equals("zh-CN")) {
                            presenter.cameraRequestPermission(MainActivity.this, 2);
                        } else {
                            presenter.cameraRequestPermission(MainActivity.this, 3);
                        }
                    } else {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        finish();
                    }
                }
                break;
            case R.id.discountShop:
                if (Utils.isNotFastClick()) {
                    startActivity(new Intent(this, DiscountOutletsActivity.class));
                }
                break;
            case R.id.coupon:
                if (Utils.isNotFastClick()) {
                    startActivity(new Intent(this, GetCouponsActivity.class));
                }

                break;
            case R.id.age:
                // The locate button does nothing until the map is ready.
                if (mMap == null) {
                    break;
                }
                // Same GPS check as checkGpsStatus: if GPS is off, the settings dialog opens and
                // location is not requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Utils.isGpsOpen(this)) {
                        setTip(getString(R.string.openGpss));
                        return;
                    }
                }
                // Requests a fresh last location, which recentres the camera through onComplete
                // and also adds another update request.
                location();
                break;
            case R.id.shopName:
                if (Utils.isNotFastClick()) {
                    startActivity(new Intent(this, NearbyOutletsListActivity.class));
                }
                break;
            // The account screen needs a token; without one the user goes to login, and this
            // screen finishes.
            case R.id.backs:
                if (Utils.isNotFastClick()) {
                    if (!getToken().equals("")) {
                        startActivity(new Intent(this, MyAccountActivity.class));
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                    }
                }
                break;
        }
    }


    private void showCustomerTip() {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showCall(this, customerPhone, getString(R.string.operatingHours) + customerTime, getString(R.string.consumerHotline) + customerPhone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner returns its decoded text under "result_string"; code 2 is the return from
        // the location settings screen opened by onPositiveButtonClick.
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // A missing key gives null here, which scanResult reports as acquisitionFailed.
                String result = bundle.getString("result_string");
                Log.e("resultxxx", result + "");
                if ("losehand".equals(result)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                } else {
                    // Any text other than "losehand" is treated as a device link.
                    scanResult(result);
                }
            }
        } else if (requestCode == 2) {
            // Rechecks GPS after the settings screen closes; if the user turned it on, locating
            // starts.
            checkGpsStatus();
        }
    }

    private void scanResult(String result) {
        if (result != null) {
            // The device code is the last path segment of the scanned link
            String[] split = result.split("/");
            // String.split drops trailing empty strings, so "x/y/ABC" and "x/y/ABC/" both yield
            // ABC as the last element.
            int n = split.length - 1;
            for (int i = 0; i < split.length; i++) {
                Log.e("deviceCode", split[i]);
            }
            // Stored before the check, so scan() can pass the same code to ChargingRulesActivity.
            deviceCode = split[n];
            // The result arrives in scan(CheckBean, String).
            presenter.check(this, deviceCode);

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialog(getResources().getString(R.string.acquisitionFailed), false);
                }
            });

        }
    }

    /**
     * Check the device to make sure it has the Google Play Services APK.
     */
    private boolean onCheckGooglePlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        // Only SUCCESS counts as available; states such as service missing or out of date all make
        // onStart hide the map.
        return resultCode == ConnectionResult.SUCCESS;
    }

    /**
     * 定位权限回调
     */
    @Override
    public void onPositiveButtonClick(int requestCode, String type, AlertDialog dialog) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 2 makes onActivityResult run checkGpsStatus again when the user returns.
        startActivityForResult(intent, 2);
    }


    /**
     * Reports the battery level once: it converts level and scale to a percentage, sends it to the
     * presenter and unregisters itself, so later battery changes are not reported.
     */
    private class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getExtras().getInt("level");//获得当前电量
            int scale = intent.getExtras().getInt("scale");//获得手机总电量
            // Integer arithmetic truncates; for example level 45 with scale 100 gives 45, and
            // level 2 with scale 3 gives 200 / 3 = 66.
            int percent = 100 * level / scale;
            Log.e("percent", percent + "bbbb");
            presenter.chargePush(null, percent);
            // Unregisters the instance held in the receiver field, which is this receiver, so the
            // push happens only once per registration in initView.
            unregisterReceiver(receiver);
        }
    }


    @Override
    public void headText(String headText) {

    }
}
