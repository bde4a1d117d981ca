/*
 * Shows a pull-to-refresh list of coupons loaded through BeUsablePresenter and starts a QR scan to
 * check a charging device. initView attaches this fragment to the presenter and requests the first
 * load. Results come back through the IBeUsable methods: upData rebuilds the list, and showDialog
 * shows a self-dismissing prompt. A list button leads to onPositiveButtonClick, then a camera
 * permission request, then cameraPermissionSuccess, which opens the scanner. Its result goes
 * through onActivityResult and scanResult to presenter.check, and a non-null check opens
 * ChargingRulesActivity in scan(). A Handler created with the fragment runs the delayed prompt
 * dismissal and the forced re-login.
 */
package com.norvetra.charger.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.ChargingRulesActivity;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.activity.MembershipCardActivity;
import com.norvetra.charger.adapter.BeUsableAdapter;
import com.norvetra.charger.bean.CheckBean;
import com.norvetra.charger.bean.CouponListBean;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.inter.IBeUsable;
import com.norvetra.charger.presenter.BeUsablePresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeUsableFragment extends Fragment implements AdapterView.OnItemClickListener, IBeUsable, SwipeRefreshLayout.OnRefreshListener, BeUsableAdapter.OnButtonClickListener {
    private static final int REQUEST_CODE = 0x0000; //二维码扫描
    @BindView(R.id.rentlist)
    ListView rentlist;
    @BindView(R.id.srp)
    SwipeRefreshLayout srp;
    @BindView(R.id.tiperr)
    TextView tiperr;
    @BindView(R.id.network)
    LinearLayout nodata;
    private BeUsableAdapter transactionDetailsAdapter;//订单详情数据适配器
    private PopupWindow popupWindow;
    /**
     * Delayed work posted by shows() and onErr(). Message 1 dismisses the prompt and drops it, so
     * the next shows() builds a fresh PromptDialog. Message 2 wipes the saved token, opens
     * LoginActivity and posts an EventMeager carrying "finish". Message 3 does nothing here.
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
                SPUtils.putString(getActivity(), "token", "");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                EventMeager tradeMessage = new EventMeager();
                tradeMessage.setFinishs("finish");
                EventBus.getDefault().post(tradeMessage);
            } else if (msg.what == 3) {
            }
        }
    };
    private String title = "";
    private String times = "";
    private Unbinder bind;
    private View views;
    private PromptDialog promptDialog;
    private int page = 1;
    private int type; //0 首次加载   1 下拉刷新
    private BeUsablePresenter presenter;
    /**
     * Backing list passed to each new BeUsableAdapter; initData clears and refills this same
     * instance rather than replacing it.
     */
    private ArrayList<CouponListBean> mlist = new ArrayList<>();
    private String selectTime = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.fragment_be_usable, container, false);
        bind = ButterKnife.bind(this, views);
        initView();
        return views;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife-bound views with the view hierarchy; bind is nulled because a
        // second unbind() on the same binding throws IllegalStateException.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        presenter = null;
        // Pending dismiss and login-redirect messages are dropped so none of them fire after the
        // fragment is destroyed.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        System.gc();
    }


    /**
     * The fragment is attached as the presenter's view before the first request; type is still 0
     * then, so that reply goes to initData as an initial load.
     */
    private void initView() {
        presenter = new BeUsablePresenter();
        presenter.attachView(this);
        presenter.initOrder(getActivity());
        rentlist.setOnItemClickListener(this);
        srp.setOnRefreshListener(this);
        tiperr.setText(R.string.relevant);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager message) {
        message.getFinishs();
    }

    private String getToken() {
        return SPUtils.getString(getActivity(), "token", "");
    }

    @Override
    public void showDialog(final String msg, final boolean type) {
        shows(msg, type);
    }

    public void shows(final String msg, final boolean type) {
        // No prompt is shown when the host activity is null or finishing. An open dialog is
        // reused, and a new one is built after message 1 has nulled it.
        if (!isLiving(getActivity())) return;
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.setTvTip("" + msg, type);
        promptDialog.show();
        // Each call replaces any pending dismiss with its own, so a second prompt shown within 2 s
        // stays for its own 2 s.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Returns false for a null or finishing activity, logging which case applied, and true
     * otherwise.
     */
    private static boolean isLiving(Activity activity) {
        if (activity == null) {
            Log.d("wisely", "activity == null");
            return false;
        }
        // android.app.Fragment中的getActivity()在Fragment与Activity解绑之后有可能为null。
        if (activity.isFinishing()) {
            Log.d("wisely", "activity is finishing");
            return false;
        }
        return true;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void upData(List<CouponListBean> list) {
        // Initial load (0) and pull-down refresh (1) both replace the whole list; any other type
        // value leaves it untouched.
        switch (type) {
            case 0:
                initData(list);
                break;
            case 1:
                initData(list);
                break;
        }

    }

    private void initData(List<CouponListBean> msg) {
        // Clearing and notifying the old adapter first empties the visible rows before either the
        // new data or the empty-state layout appears.
        mlist.clear();
        srp.setVisibility(View.VISIBLE);
        if (transactionDetailsAdapter != null) {
            transactionDetailsAdapter.notifyDataSetChanged();
        }
        // Only a refresh has the spinner running, so only type 1 stops it.
        if (type == 1) {
            srp.setRefreshing(false);
        }
        if (msg.size() != 0) {
            nodata.setVisibility(View.GONE);
            rentlist.setVisibility(View.VISIBLE);
            mlist.addAll(msg);
            // Each non-empty load builds a new adapter in mode 1 and registers this fragment for
            // its button clicks.
            transactionDetailsAdapter = new BeUsableAdapter(getActivity(), mlist, 1);
            transactionDetailsAdapter.setOnButtonClickListener(this);
            rentlist.setAdapter(transactionDetailsAdapter);
        } else {
            // An empty result shows the no-data layout, which is bound from R.id.network, and
            // hides the list.
            nodata.setVisibility(View.VISIBLE);
            rentlist.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErr() {
        // After 2 s, message 2 clears the stored token and sends the user to the login screen.
        handler.sendEmptyMessageDelayed(2, 2000);
    }


    @Override
    public void cameraPermissionSuccess() {
        // The scanner is started with REQUEST_CODE so that onActivityResult can tell its reply
        // apart.
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        /**
         * 检测二维码
         */
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void scan(CheckBean checkBean, String deviceCode) {
        // A null check result opens nothing. The "deviceCode" extra is read from the field set in
        // scanResult, and the parameter travels as "json".
        if (checkBean != null) {
            Intent intent = new Intent(getActivity(), ChargingRulesActivity.class);
            intent.putExtra("deviceCode", this.deviceCode);
            intent.putExtra("bean", checkBean);
            intent.putExtra("json", deviceCode);
            startActivity(intent);
        }
    }


    @Override
    public void onRefresh() {
        // Going back to page 1 and marking the load as a refresh lets initData stop the spinner
        // when the data arrives.
        type = 1;
        page = 1;
        presenter.initOrder(getActivity());
    }

    @Override
    public void onPositiveButtonClick(int dialogType, String content, int dialog) {
        // Only dialogType 1 is handled. Dialog 2 opens the membership card screen. Otherwise the
        // camera permission is requested with 2 when the saved "lang" is "zh-CN", and with 3 for
        // any other value, including none.
        if (dialogType == 1) {
            if (dialog == 2) {
                startActivity(new Intent(getActivity(), MembershipCardActivity.class));
            } else if (SPUtils.getString(getActivity(), "lang", "").equals("zh-CN")) {
                presenter.cameraRequestPermission(getActivity(), 2);
            } else {
                presenter.cameraRequestPermission(getActivity(), 3);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's reply is handled; a missing intent or missing extras end the method
        // without any prompt.
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                String scanResult = bundle.getString("result_string");
                Log.e("resultxxx", scanResult + "");
                // "losehand" only posts an empty runnable, so nothing follows it; every other
                // value, null included, goes to scanResult.
                if ("losehand".equals(scanResult)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } else {
                    scanResult(scanResult);
                }
            }
        }
    }


    /**
     * 扫描结果处理，取最后一段作为设备编号
     *
     * @param scanResult
     */
    private String deviceCode;

    /**
     * When the text contains "cdb", the part after the last '/' becomes the device code. For
     * example, "x/cdb/A12" splits into 3 parts and gives "A12". Otherwise, and on null, an
     * acquisition-failed prompt is shown.
     */
    private void scanResult(final String scanResult) {
        if (scanResult != null) {
            String[] split = scanResult.split("/");
            int length = split.length - 1;
            for (int i = 0; i < split.length; i++) {
                Log.e("deviceCode", split[i]);
            }
            // The "cdb" test matches anywhere in the text. The code is kept in the field because
            // scan() reads it later, after presenter.check.
            if (scanResult.contains("cdb")) {
                deviceCode = split[length];
                presenter.check(getActivity(), deviceCode);
            } else {
                showDialog(getResources().getString(R.string.acquisitionFailed), false);
            }
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialog(getResources().getString(R.string.acquisitionFailed), false);
                }
            });
        }
    }
}
