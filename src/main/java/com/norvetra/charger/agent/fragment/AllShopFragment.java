/*
 * Shows the agent's shops in a pull-to-refresh list and lets a shop be bound to a scanned device.
 * Loads go through AllShopPresenter, which answers through userList. The int field type, read when
 * the answer arrives, decides whether the rows replace the list or are appended. A row button
 * stores the chosen shop and asks for camera permission; cameraPermissionSuccess opens the
 * scanner, onActivityResult keeps its text and shows a confirm dialog, and confirming passes that
 * text to scanResult, which calls presenter.check. A main-thread Handler runs the delayed prompt
 * dismissal, footer completion and forced return to login.
 */
package com.norvetra.charger.agent.fragment;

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

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.agent.adapter.AgentShopAdapter;
import com.norvetra.charger.agent.bean.AgentShopListBean;
import com.norvetra.charger.agent.inter.IAllShop;
import com.norvetra.charger.agent.presenter.AllShopPresenter;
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

/**
 * 全部门店
 */
public class AllShopFragment extends Fragment implements IAllShop, SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener,
        AgentShopAdapter.OnButtonClickListener , DialogUtils.OnButtonClickListener {

    private Unbinder bind;
    private View views;

    /**
     * Panel shown when a load returns no shops; it is bound to R.id.network, while the offline
     * panel is R.id.networks.
     */
    @BindView(R.id.network)
    LinearLayout nodata;

    /**
     * Offline panel: network() shows it, and every data callback hides it again.
     */
    @BindView(R.id.networks)
    LinearLayout networks;

    @BindView(R.id.refresh)
    TextView refresh;

    @BindView(R.id.rv_list)
    PullToRefreshListView rvList;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srp;

    @BindView(R.id.tiperr)
    TextView tiperr;

    /**
     * Shared by reference with the adapter: initDatas clears and refills it and addData appends,
     * so swapping in a new list instance would leave the adapter showing old rows.
     */
    private ArrayList<AgentShopListBean> mlist = new ArrayList<>();

    private AllShopPresenter presenter;
    private AgentShopAdapter adapter;

    /**
     * Last page loaded; refresh, search and add-shop events reset it to 1. Example: at page 1,
     * load-more asks for "2"; a non-empty answer makes page 2, so the next request asks for "3".
     * An empty answer leaves page at 1, so the next try asks for "2" again.
     */
    private int page;
    /**
     * Load mode: 0 for first load, search or add-shop reload, 1 for swipe refresh, 2 for
     * load-more; set just before each request.
     */
    private int type;
    private PromptDialog promptDialog;
    /**
     * Search keyword sent with every load; empty until a search event sets it, then kept across
     * refreshes and paging.
     */
    private String key = "";
    private String deviceCode;

    /**
     * Message 1 closes the prompt, 2 forces a new login, and 3 closes the list's loading footer;
     * all are sent delayed, and onDestroy drops any still queued.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {// 关闭提示框
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }

            } else if (msg.what == 2) {// 清除token，重新登录
                setToken("");
                Intent login = new Intent(getActivity(), LoginActivity.class);
                startActivity(login);
                // handleEvents here acts only on search text or the add-shop flag.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.all_shop_fragment, container, false);
        // Binding has to happen before initView, which uses srp, rvList and tiperr.
        bind = ButterKnife.bind(this, views);
        initView();
        return views;
    }


    public void setToken(String token) {
        SPUtils.putString(getActivity(), "token", token);
    }

    private void initView() {
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // for an instance that is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new AllShopPresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        page = 1;
        type = 0;
        // First load: page 1 in mode 0 with the current key and the stored role string.
        presenter.userList(null, key, getType(), "" + page);
        rvList.setOnItemClickListener(this);
        tiperr.setText(R.string.NoShop);
        network();
    }

    /**
     * Reads the stored preference "type" (default "") that every request sends; this string is not
     * the int field type used for load mode.
     */
    public String getType() {
        String types = SPUtils.getString(getActivity(), "type", "");
        return types;
    }

    /**
     * It only switches to the offline panel and never back; addData and initDatas restore the list
     * when data arrives.
     */
    private void network() {
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            networks.setVisibility(View.VISIBLE);
            srp.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }


    @Override
    public void showDialog(String msg, boolean flag) {
        if (!isLiving(getActivity())) return;
        // One PromptDialog is reused while it is open; message 1 nulls it, so the next call builds
        // a new one.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.setTvTip("" + msg, flag);
        promptDialog.show();
        // Every show replaces any pending dismissal with its own, 2000 ms later.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }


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
    public void userList(List<AgentShopListBean> shopListBeans) {
        if (type == 0) {
            initDatas(shopListBeans);
        } else if (type == 1) {
            initDatas(shopListBeans);
        } else if (type == 2) {
            addData(shopListBeans);
        }
    }

    /**
     * A non-empty page is appended and advances page; an empty or null page only shows a no-data
     * prompt. In every case, message 3 closes the footer 3000 ms later.
     */
    private void addData(List<AgentShopListBean> shopListBeans) {
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        if (shopListBeans != null) {
            if (shopListBeans.size() != 0) {
                mlist.addAll(shopListBeans);
                page++;
                // The adapter exists only after a first non-empty initDatas; rows appended before
                // that stay in mlist and are not shown.
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            } else {
                showDialog(getResources().getString(R.string.noData), true);
            }
        } else {
            showDialog(getResources().getString(R.string.noData), true);
        }

        handler.sendEmptyMessageDelayed(3, 3000);
    }


    /**
     * mlist is cleared before the size check, so an empty answer empties the list and shows the
     * no-data panel in its place. The adapter is built once over mlist, with this fragment as its
     * row-button listener; later loads only notify it.
     */
    private void initDatas(List<AgentShopListBean> shopListBeans) {
        if (type == 1)
            srp.setRefreshing(false);
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        mlist.clear();
        if (shopListBeans.size() != 0) {
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            mlist.addAll(shopListBeans);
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
        // After 3000 ms, message 2 clears the token, opens login and posts the finish event.
        handler.sendEmptyMessageDelayed(2, 3000);
    }

    @Override
    public void cameraPermissionSuccess() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        // Request code 0 matches REQUEST_CODE, so onActivityResult picks up the scanner's answer.
        startActivityForResult(intent, 0);
    }

    @Override
    public void bindDevice() {
        showDialog(getString(R.string.Bindsuccessfully), true);
    }

    @Override
    public void onRefresh() {
        type = 1;
        page = 1;
        presenter.userList(null, key, getType(), "" + page);
        network();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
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
                presenter.userList(null, key, getType(), "" + page);
                network();
            } else if (eventMeager.isAddShop()) {//添加门店成功及时刷新列表
                page = 1;
                type = 0;
                presenter.userList(null, key, getType(), "" + page);
                network();
            }
        }
    }

    @Override
    public void onLoadingMore() {
        // A load-more during a swipe refresh is cancelled and its footer closed at once, so the
        // two loads never overlap.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }
        // page is advanced in addData once the next page arrives
        int nextPage = page + 1;
        type = 2;
        presenter.userList(null, key, getType(), "" + nextPage);
        network();
    }

    private static final int REQUEST_CODE = 0;
    /**
     * Last scan text; it is kept until the confirm dialog's button hands it to scanResult.
     */
    private String result;
    @Override
    public void onPositiveButtonClick(int positions) {
        this.positions = positions;
        this.selectedShop = mlist.get(positions);
        presenter.cameraRequestPermission(getActivity(), 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Missing intent or extras ends the flow. Any text other than "losehand" opens the
            // bind confirm dialog.
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null)
                return;
            result = bundle.getString("result_string");
            Log.e("resultxxx", result + "");
            if (!"losehand".equals(result)) {
                showPopAll();
            }

        }
    }

    private String deviceIds = "";
    private int positions;
    private AgentShopListBean selectedShop;

    /**
     * Acts only on text containing "cdb" or "mmx", taking the last "/" segment as the device code.
     * Example: "a/cdb/77" splits into ["a","cdb","77"], so deviceCode is "77" and is checked with
     * selectedShop's id and name. split drops trailing empty segments, so "a/cdb/" yields "cdb".
     * selectedShop must already be set by the row callback.
     */
    private void scanResult(String result) {
        if (result != null) {
            String[] split = result.split("/");
            int length1 = split.length - 1;
            for (int i = 0; i < split.length; i++) {
                Log.e("deviceCode", split[i]);
            }
            if (result.contains("cdb")) {
                deviceCode = split[length1];
                presenter.check(deviceCode, selectedShop.getId() + "", selectedShop.getShopName(), getType(), getActivity());
            } else if (result.contains("mmx")) {
                deviceCode = split[length1];
                presenter.check(deviceCode, selectedShop.getId() + "", selectedShop.getShopName(), getType(), getActivity());
            }
        }
    }

    private void showPopAll() {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.setOnButtonClickListener(this);
        // This fragment is the dialog's listener, so its confirm button reaches
        // onPositiveButtonClick(int, String, AlertDialog).
        dialogUtils.showLogOut(getActivity(),getString(R.string.isBind));
    }

    @Override
    public void onDownPullRefresh() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPositiveButtonClick(int type, String contents, AlertDialog alertDialog) {
        // Ignores its arguments and binds using the stored scan text.
        scanResult(result);
    }
}
