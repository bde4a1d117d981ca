/*
 * Shows a paged list of shops, filtered by a search key and the saved account type, and lets the
 * user bind a scanned device to a chosen shop. The first page is requested as soon as the view is
 * built. Later loads come from swipe refresh, pull-up load-more and EventBus events, and the
 * presenter replies through userList, which replaces or appends according to type. Binding runs in
 * a fixed order: a row button stores the shop and asks for camera permission,
 * cameraPermissionSuccess opens CaptureActivity, onActivityResult keeps the scan text and shows a
 * confirmation dialog, and that dialog's button hands the code and shop to presenter.check.
 */
package com.norvetra.charger.agent.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.agent.adapter.AgentShopAdapter;
import com.norvetra.charger.agent.bean.AgentShopListBean;
import com.norvetra.charger.agent.inter.ISubordinate;
import com.norvetra.charger.agent.presenter.SubordinatePresenter;
import com.norvetra.charger.agent.utils.CommonUtil;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.DialogUtils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.PullToRefreshListView;
import com.norvetra.charger.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubordinateFragment extends Fragment implements ISubordinate, SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener,
        AgentShopAdapter.OnButtonClickListener, DialogUtils.OnButtonClickListener {
    @BindView(R.id.tiperr)
    TextView tiperr;
    /**
     * Bound to R.id.network but shown when a load returns no shops; networks is the offline panel.
     */
    @BindView(R.id.network)
    LinearLayout nodata;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.networks)
    LinearLayout networks;
    private SubordinatePresenter presenter;
    @BindView(R.id.rv_list)
    PullToRefreshListView rvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srp;
    private AgentShopAdapter adapter;
    private ArrayList<AgentShopListBean> mlist = new ArrayList<>();
    /**
     * Number of the last page in mlist; load-more requests page + 1, and addData advances page
     * only when rows arrive.
     */
    private int page;
    /**
     * Chosen before each request and read in userList: 0 rebuilds after an event or the first
     * load, 1 rebuilds after a swipe refresh, 2 appends.
     */
    private int type;
    private String key = "";
    private Unbinder bind;
    private View views;
    private PromptDialog promptDialog;
    // 1: hide the prompt, 2: session expired, back to login, 3: end load-more
    private Handler handler = new Handler() {
        // what 2 needs the host activity to build the login Intent, so it returns quietly if the
        // fragment is already detached.
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                if (getActivity() == null) {
                    return;
                }
                setToken("");
                Intent it = new Intent(getActivity(), LoginActivity.class);
                startActivity(it);
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            } else if (msg.what == 3) {
                if (rvList != null) {
                    rvList.onRefreshComplete();
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.subordinate_shop_fragment, container, false);
        bind = ButterKnife.bind(this, views);
        initView();
        return views;
    }

    public void setToken(String token) {
        SPUtils.putString(getActivity(), "token", token);
    }

    /**
     * Read from preferences on every call (default "") and sent with each list request and device
     * check.
     */
    public String getType() {
        String type = SPUtils.getString(getActivity(), "type", "");
        return type;
    }

    private void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new SubordinatePresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        // The first page is requested right away with type 0, and its reply fills the list through
        // userList.
        page = 1;
        type = 0;
        presenter.userList(null, key, getType(), page + "");
        rvList.setOnItemClickListener(this);
        tiperr.setText(R.string.NoShop);
        network();
    }

    private void network() {
        boolean networkAvailable = CommonUtil.isNetworkAvailable(getActivity());
        if (!networkAvailable) {
            networks.setVisibility(View.VISIBLE);
            srp.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        } else {
            networks.setVisibility(View.GONE);
        }
    }

    @SuppressLint("LongLogTag")

    @Override
    public void showDialog(String error, boolean finish) {
        if (!isLiving(getActivity())) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.setTvTip(error + "", finish);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * False for a missing or finishing activity, which stops showDialog from building a dialog
     * there.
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

    @Override
    public void userList(List<AgentShopListBean> values) {
        if (type == 0) {
            initDatas(values);
        } else if (type == 1) {
            initDatas(values);
        } else if (type == 2) {
            addData(values);
        }
    }

    /**
     * Appends a load-more page. A null or empty page shows the no-data prompt and keeps page, so
     * the next pull repeats the request; with page = 2, a pull asks for "3" and a non-empty reply
     * sets page to 3.
     */
    private void addData(List<AgentShopListBean> values) {
        srp.setVisibility(View.VISIBLE);
        if (values != null) {
            if (values.size() == 0) {
                showDialog(getResources().getString(R.string.noData), true);
            } else {
                mlist.addAll(values);
                page = page + 1;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            showDialog(getResources().getString(R.string.noData), true);
        }
        // The footer closes three seconds later through what 3, whether rows came or not.
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    private String deviceCode;
    private String deviceIds = "";

    /**
     * Rebuilds from a first page; values must be non-null. The row-button listener is attached
     * only when the adapter is first created, because later calls keep that adapter and its
     * listener.
     */
    private void initDatas(List<AgentShopListBean> values) {
        if (type == 1) {
            srp.setRefreshing(false);
        }
        srp.setVisibility(View.VISIBLE);
        // Cleared before the size check so an empty reply leaves no old shops behind.
        mlist.clear();
        if (values.size() != 0) {
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            mlist.addAll(values);
            if (adapter == null) {

                adapter = new AgentShopAdapter(getActivity(), mlist);
                rvList.setAdapter(adapter);
                adapter.setOnButtonClickListener(this);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            nodata.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErr() {
        // The two-second delay lets a pending prompt show before the what-2 message sends the user
        // to login.
        handler.sendEmptyMessageDelayed(2, 2000);

    }

    @Override
    public void cameraPermissionSuccess() {
        // Called by the presenter once camera permission is granted; the scanner's answer comes
        // back in onActivityResult under REQUEST_CODE.
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void bindDevice() {
        showDialog(getString(R.string.Bindsuccessfully), true);
    }

    @Override
    public void onDownPullRefresh() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 with type 1 so initDatas stops the refresh spinner.
        type = 1;
        page = 1;
        presenter.userList(null, key, getType(), page + "");
        network();
    }

    @Override
    public void onDestroy() {
        // The prompt is dismissed and the subscriber unregistered so events stop reaching the
        // destroyed fragment.
        super.onDestroy();
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager eventMeager) {
        if (eventMeager != null) {
            if (eventMeager.getUserSearch() != null) {
                key = eventMeager.getUserSearch();
                page = 1;
                type = 0;
                presenter.userList(null, key, getType(), page + "");
                network();
            } else if (eventMeager.isAddShop()) {
                page = 1;
                type = 0;
                presenter.userList(null, key, getType(), page + "");
                network();
            }
        }
    }

    @Override
    public void onLoadingMore() {
        // Refused during a swipe refresh, because both requests share type and the refresh reply
        // could otherwise be appended.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        int pages = page + 1;
        type = 2;
        presenter.userList(null, key, getType(), pages + "");
        network();
    }

    @Override
    public void onPositiveButtonClick(int position) {
        // position and the row are captured before the permission request, because the scanner and
        // dialog come between this click and their use; the 3 is passed to the presenter's
        // permission request.
        this.positions = position;
        this.selectedShop = mlist.get(position);
        presenter.cameraRequestPermission(getActivity(), 3);
    }

    /**
     * 0, the same value onActivityResult compares requestCode with.
     */
    private static final int REQUEST_CODE = 0;
    private int positions;
    private AgentShopListBean selectedShop;
    /**
     * Scan text kept from onActivityResult until the confirmation dialog's button is pressed.
     */
    private String result;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns without a dialog when the scanner gives back no Intent or no extras. A result
        // equal to "losehand" also skips the dialog.
        if (requestCode == 0) {
            if (data == null) {
                return;
            } else {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                result = bundle.getString("result_string");
                Log.e("resultxxx", result + "");
                if (!"losehand".equals(result)) {
                    showPopAll();
                }
            }
        }
    }

    /**
     * Uses the last '/'-separated segment as the device code, but only when the text contains
     * "cdb" or "mmx"; any other text does nothing. For example, "x/cdb/42" splits into three
     * parts, last is 2, and deviceCode becomes "42". Text with no '/' yields one part, so the
     * whole string becomes the code.
     */
    private void scanResult(String result) {
        if (result != null) {
            String[] parts = result.split("/");
            int last = parts.length - 1;
            for (int i = 0; i < parts.length; i++) {
                Log.e("deviceCode", parts[i]);
            }
            if (result.contains("cdb")) {
                deviceCode = parts[last];
                // selectedShop is the row as it was when the button was pressed.
                presenter.check(deviceCode, selectedShop.getId() + "", selectedShop.getShopName(),
                        getType(), getActivity());
            } else if (result.contains("mmx")) {
                deviceCode = parts[last];
                presenter.check(deviceCode, selectedShop.getId() + "", selectedShop.getShopName(),
                        getType(), getActivity());
            }
        }
    }

    private void showPopAll() {
        DialogUtils dialogUtils = new DialogUtils();
        // The listener is set before the dialog is shown, so its positive button reaches this
        // fragment.
        dialogUtils.setOnButtonClickListener(this);
        dialogUtils.showLogOut(getActivity(), getString(R.string.isBind));
    }

    @Override
    public void onPositiveButtonClick(int position, String id, AlertDialog diaDevice) {
        // The dialog's own arguments are ignored; only the stored scan text is used.
        scanResult(result);
    }
}
