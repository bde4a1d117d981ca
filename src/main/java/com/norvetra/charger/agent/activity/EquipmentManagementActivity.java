/*
 * Runs a device management screen with four pager pages (online, bound, unbound, offline), whose
 * tab labels show counts fetched by the presenter. Search text, scan results and bind events all
 * end in handleEvents, which asks the presenter for fresh counts. Typing stores the text in key
 * and posts it on EventBus, and this activity receives its own post. A scanned code is written
 * into the search box, so it takes the same path. A main-thread Handler runs three delayed jobs by
 * message code, and the EventBus registration made in initView is removed in onDestroy.
 */
package com.norvetra.charger.agent.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.norvetra.charger.agent.bean.DeviceStateCountBean;
import com.norvetra.charger.agent.fragment.BoundFragment;
import com.norvetra.charger.agent.fragment.OfflineFragment;
import com.norvetra.charger.agent.fragment.OnlineFragment;
import com.norvetra.charger.agent.fragment.UntiedFragment;
import com.norvetra.charger.agent.inter.IEquipmentManagement;
import com.norvetra.charger.agent.presenter.EquipmentManagementPresenter;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.view.NoPreloadViewPager;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.zxing.activity.CaptureActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EquipmentManagementActivity extends BaseActivity implements IEquipmentManagement, NoPreloadViewPager.OnPageChangeListener {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.SearchContent)
    EditText SearchContent;
    @BindView(R.id.scan)
    ImageView scan;
    @BindView(R.id.powerBankTv)
    TextView powerBankTv;
    @BindView(R.id.powerBankView)
    View powerBankView;
    @BindView(R.id.powerBank)
    LinearLayout powerBank;
    @BindView(R.id.passwordLineTv)
    TextView passwordLineTv;
    @BindView(R.id.passwordLineView)
    View passwordLineView;
    @BindView(R.id.passwordLine)
    LinearLayout passwordLine;
    @BindView(R.id.bluetoothCableTv)
    TextView bluetoothCableTv;
    @BindView(R.id.bluetoothCableView)
    View bluetoothCableView;
    @BindView(R.id.bluetoothCable)
    LinearLayout bluetoothCable;
    @BindView(R.id.viewpager)
        NoPreloadViewPager viewpager;
    @BindView(R.id.Offline)
    TextView Offline;
    @BindView(R.id.Offlineview)
    View Offlineview;
    @BindView(R.id.Offlinel)
    LinearLayout Offlinel;

    /**
     * The order here sets the page indices 0 to 3 that onViewClicked and nextFragment use for tab
     * highlighting, so adding or reordering pages means updating both.
     */
    private ArrayList<Fragment> pageview;
    private EquipmentManagementAdapter adapter;
    private EquipmentManagementPresenter presenter;
    private Typeface typeface;
    private PromptDialog promptDialog;
    /**
     * Holds the latest search box text. It starts empty, is sent with the first count request, and
     * is re-posted after a bind event.
     */
    private String key = "";
    /**
     * Tab rows pass inint true so the pager moves as well as the highlight. Scan asks the
     * presenter for camera permission with code 3, and cameraPermissionSuccess continues the flow.
     */
    @OnClick({R.id.scan, R.id.powerBank, R.id.passwordLine, R.id.bluetoothCable, R.id.Offlinel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan://扫描
                presenter.cameraRequestPermission(this,3);
                break;
            case R.id.powerBank://在线
                nextFragment(0, true);
                break;
            case R.id.passwordLine://绑定
                nextFragment(1, true);

                break;
            case R.id.bluetoothCable://未绑定
                nextFragment(2, true);

                break;
            case R.id.Offlinel://离线
                nextFragment(3, true);

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_management);
        // Binding must happen before initView, which uses title, SearchContent and viewpager right
        // away.
        ButterKnife.bind(this);
        initView();
        initData();
    }
    @Override
    protected void initView() {


        ImmersionBar.with(this).statusBarDarkFont(true).init();

        // Registering here lets the text watcher's own posts and the logout finish event come back
        // to handleEvents.
        EventBus.getDefault().register(this);
        title.setOnHeaderClickListener(v -> finish());
        //      设置标题中的字体为粗体
        typeface = Typeface.createFromAsset(getAssets(), "fonts/microsoftbold.ttf");
        presenter = new EquipmentManagementPresenter();
        presenter.attachView(this);
        // The first count request is sent before any page exists, using the initial empty key.
        presenter.deviceStateCount(null,key,getType());

        pageview = new ArrayList<Fragment>();
        pageview.add(new OnlineFragment());
        pageview.add(new BoundFragment());
        pageview.add(new UntiedFragment());
        pageview.add(new OfflineFragment());

        // The pager adapter is attached 200 ms later by message 3, after the fragment list below
        // is filled.
        handler.sendEmptyMessageDelayed(3, 200);
        SearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //获取输入框的内容
                key = s.toString();
                EventMeager eventMeager = new EventMeager();
                eventMeager.setDeviceSearch(s.toString());
                EventBus.getDefault().post(eventMeager);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Swiping reaches onPageSelected, which keeps the tab highlight in step with the page.
        viewpager.setOnPageChangeListener(this);
    }
    @Override
    protected void initData() {

    }
    @Override
    public void setBoldText(TextView textView){
        textView.setTypeface(typeface);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }
    /**
     * Message codes: 1 closes the prompt dialog, 2 logs out, and 3 attaches the pager adapter.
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
                // Clears the token and opens login, then posts a finish event that handleEvents
                // here also receives, which closes this screen.
                setToken("");
                startActivity(new Intent(EquipmentManagementActivity.this, LoginActivity.class));
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            } else if (msg.what == 3) {

                adapter = new EquipmentManagementAdapter(getSupportFragmentManager(), pageview);
                viewpager.setAdapter(adapter);
                // A limit of 4 covers all four pages, so the pager keeps them after they are
                // created.
                viewpager.setOffscreenPageLimit(4);
            }
        }
    };
    //    弹框接口
    @Override
    public void showDialog(String msg, boolean flag) {
        if (!isLiving(this)) {
            return;
        }
        // One dialog is reused across calls. Each call replaces any pending close with its own,
        // 2000 ms later.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip("" + msg, flag);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Checked in order: a finish event wins over a search event, and the bind branch runs only
     * when no search text is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager eventMeager) {
        if (eventMeager != null) {
            if (eventMeager.getFinishs() != null) {
                finish();
            } else if (eventMeager.getDeviceSearch() != null) {
                presenter.deviceStateCount(null,eventMeager.getDeviceSearch(),getType());
            }else if (eventMeager.isBindShop()) {
                // Reached only when getDeviceSearch() is null, so null goes as the search
                // argument. The re-post of key then enters the branch above and requests counts
                // again with the current text.
                presenter.deviceStateCount(null,eventMeager.getDeviceSearch(),getType());
                EventMeager eventMeager1 = new EventMeager();
                eventMeager1.setDeviceSearch(key);
                EventBus.getDefault().post(eventMeager1);
            }

        }
    }


    @Override
    public void deviceStateCount(DeviceStateCountBean deviceStateCountBean) {
        // A null bean leaves the four tab labels as they were.
        if (deviceStateCountBean != null)
        {
            // For example, an online count of 5 gives the Online string followed by "(5)".
            powerBankTv.setText(getString(R.string.Online) + "(" + deviceStateCountBean.getOnLine() + ")");
            passwordLineTv.setText(getString(R.string.Bound)+"(" + deviceStateCountBean.getBinding() + ")");
            bluetoothCableTv.setText(getString(R.string.unbund)+"(" + deviceStateCountBean.getNotBinding() + ")");
            Offline.setText(getString(R.string.unline)+"(" + deviceStateCountBean.getOffLine() + ")");
        }

    }
    //    错误
    @Override
    public void onErr() {
        // The logout in message 2 runs 2000 ms after the error.
        handler.sendEmptyMessageDelayed(2, 2000);
    }
    @Override
    public void cameraPermissionSuccess() {
        Intent intent = new Intent(EquipmentManagementActivity.this, CaptureActivity.class);
        // The scan result comes back to onActivityResult under REQUEST_CODE 0.
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages stops a pending dialog close, logout or adapter setup from
        // running after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }
    /**
     * Index i (0 to 3) picks the highlighted tab, and any other value changes nothing. Pass inint
     * false when the pager already shows page i.
     */
    private void nextFragment(int i, boolean inint) {

        if (i == 0) {
            if (inint) {
                viewpager.setCurrentItem(i);
            }


            // The selected tab gets green text and a visible underline, and every other tab gets
            // black text with its underline hidden.
            powerBankTv.setTextColor(Color.parseColor("#00C176"));
            powerBankView.setVisibility(View.VISIBLE);


            passwordLineTv.setTextColor(Color.parseColor("#000000"));
            passwordLineView.setVisibility(View.GONE);

            bluetoothCableTv.setTextColor(Color.parseColor("#000000"));
            bluetoothCableView.setVisibility(View.GONE);

            Offline.setTextColor(Color.parseColor("#000000"));
            Offlineview.setVisibility(View.GONE);

        } else if (i == 1) {
            if (inint) {
                viewpager.setCurrentItem(i);
            }
            powerBankTv.setTextColor(Color.parseColor("#000000"));
            powerBankView.setVisibility(View.INVISIBLE);


            passwordLineTv.setTextColor(Color.parseColor("#00C176"));
            passwordLineView.setVisibility(View.VISIBLE);

            bluetoothCableTv.setTextColor(Color.parseColor("#000000"));
            bluetoothCableView.setVisibility(View.INVISIBLE);


            Offline.setTextColor(Color.parseColor("#000000"));
            Offlineview.setVisibility(View.INVISIBLE);
        } else if (i == 2) {
            if (inint) {

                viewpager.setCurrentItem(i);
            }

            powerBankTv.setTextColor(Color.parseColor("#000000"));
            powerBankView.setVisibility(View.INVISIBLE);


            passwordLineTv.setTextColor(Color.parseColor("#000000"));
            passwordLineView.setVisibility(View.INVISIBLE);

            bluetoothCableTv.setTextColor(Color.parseColor("#00C176"));
            bluetoothCableView.setVisibility(View.VISIBLE);


            Offline.setTextColor(Color.parseColor("#000000"));
            Offlineview.setVisibility(View.INVISIBLE);
        } else if (i == 3){
            if (inint) {
                viewpager.setCurrentItem(i);
            }

            powerBankTv.setTextColor(Color.parseColor("#000000"));
            powerBankView.setVisibility(View.INVISIBLE);


            passwordLineTv.setTextColor(Color.parseColor("#000000"));
            passwordLineView.setVisibility(View.INVISIBLE);

            bluetoothCableTv.setTextColor(Color.parseColor("#000000"));
            bluetoothCableView.setVisibility(View.INVISIBLE);


            Offline.setTextColor(Color.parseColor("#00C176"));
            Offlineview.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }
    @Override
    public void onPageSelected(int arg0) {
        Log.e("onPageScrolled", "" + arg0);
        // False here because the pager is already on arg0, so it isn't moved again.
        nextFragment(arg0,false);

    }
    //跳转其它页面返回的数据
    private static final int REQUEST_CODE = 0;
    /**
     * Holds the last path segment of an accepted scan.
     */
    private String deviceCode;
    private boolean isChinese;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
//        判断是扫码的返回值
            case REQUEST_CODE:
                // No data or no extras, for example when the scan screen closes without a result,
                // ends the method with nothing changed.
                if (data == null) //当Data为空时直接跳出方法
                    return;
                Bundle extras = data.getExtras();
                if (extras == null) {
                    return;
                }
                String result = extras.getString("result_string");
//            判断扫码是否错误或者失败
                if (!"losehand".equals(result)) {
                    scanResult(result);
                }
                break;
        }

    }

    private void scanResult(final String result) {
        if (result != null) {
            // For "x/cdb/AB12", split gives ["x","cdb","AB12"], i is 2 and deviceCode becomes
            // "AB12". Trailing empty pieces are dropped by split, so "x/cdb/" yields "cdb".
            String[] split = result.split("/");
            int i = split.length - 1;
            for (int j = 0; j < split.length; j++) {

                Log.e("deviceCode", split[j]);
            }
            // Only results containing "cdb" or "mmx" fill the search box, and both take the last
            // segment. Any other result is logged and then ignored.
            if (result.contains("cdb")) {

                deviceCode = split[i];
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Setting the text fires the text watcher, which updates key and leads to
                        // a new count request.
                        SearchContent.setText(isNull(deviceCode));

                    }

                });
            } else if (result.contains("mmx")) {

                deviceCode = split[i];
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SearchContent.setText(isNull(deviceCode));

                    }

                });
            }

        }
    }
}
