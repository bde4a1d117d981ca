/*
 * Shows the agent's directly run shops in a pull-to-refresh list and binds a scanned device to one
 * of them. Every load goes through DirectStorePresenter.userList, and the presenter answers
 * through the IdirectStore callbacks. The type field records which request is pending, so userList
 * knows whether to replace the list (0 for the first load or a search, 1 for a swipe refresh) or
 * append to it (2 for load more). Binding runs in a fixed order: a row's bind button stores the
 * shop, the presenter checks camera permission, cameraPermissionSuccess opens the scanner,
 * onActivityResult keeps the scan, and confirming the dialog sends it to presenter.check.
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

import androidx.annotation.NonNull;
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
import com.norvetra.charger.agent.inter.IdirectStore;
import com.norvetra.charger.agent.presenter.DirectStorePresenter;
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

public class   DirectStoreFragment extends Fragment implements IdirectStore, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,PullToRefreshListView.OnRefreshListener
        , AgentShopAdapter.OnButtonClickListener , DialogUtils.OnButtonClickListener{
    @BindView(R.id.tiperr)
    TextView tiperr;
    @BindView(R.id.network)
    LinearLayout nodata;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.networks)
    LinearLayout networks;
    @BindView(R.id.rv_list)
    PullToRefreshListView rvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srp;
    private View views;
    private Unbinder bind;
    /**
     * Backing list shared with AgentShopAdapter. It is cleared and refilled in place, so the
     * adapter built once keeps seeing the same object.
     */
    private ArrayList<AgentShopListBean> mlist = new ArrayList<>();
    private AgentShopAdapter adapter;
    /**
     * type picks how the next userList reply is applied. page is the last page already shown and
     * starts at 1.
     */
    private int type, page;
    private DirectStorePresenter presenter;
    private PromptDialog promptDialog;
    private static final  int REQUEST_CODE = 0;
    /**
     * Index into mlist of the shop whose bind button was pressed. The row itself is kept in
     * selectedShop, which the scan confirm uses, so a reload in between does not change the shop.
     */
    private int positions; // 店铺位置
    private AgentShopListBean selectedShop;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.direct_shop_fragment, container, false);
        // ButterKnife fills the @BindView fields here, so initView has to run after this line.
        bind = ButterKnife.bind(this, views);
        initView();
        return views;
    }

    /**
     * The handler passes an empty string here to log out before it opens the login screen.
     */
    public void setToken(String clientid) {
        SPUtils.putString(getActivity(), "token", clientid);
    }

    /**
     * Value stored by SPUtils under "type", or an empty string if unset. It is sent with every
     * list and check request.
     */
    public String getType() {
        return SPUtils.getString(getActivity(), "type", "");
    }
    /**
     * Search keyword sent with every list request. It stays empty until a search event sets it,
     * and refresh and load more keep it.
     */
    private String key = "";

    private void initView() {
        // EventBus throws if the same subscriber registers twice, and the view can be created
        // again for this fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new DirectStorePresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        page = 1;
        type = 0;
        presenter.userList(null, key, getType(), page + "");
        rvList.setOnItemClickListener(this);
        tiperr.setText(R.string.NoShop);
        network();
    }

    /**
     * This only hides the content when offline. The next response makes srp visible and hides the
     * offline panel again.
     */
    private void network() {
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            networks.setVisibility(View.VISIBLE);
            srp.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }
    /**
     * Runs on the thread that builds the fragment. Message 1 closes the prompt, 2 logs out, and 3
     * ends the list's refresh or load-more indicator.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2 && getActivity() != null) {
                setToken("");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                EventMeager meager = new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);
            } else if (msg.what == 3) {
                // Message 3 is sent with a 3 s delay, so the bound view may be gone by the time it
                // arrives.
                if (rvList != null) {
                    rvList.onRefreshComplete();
                }
            }
        }
    };

    @Override
    public void showDialog(String msg, boolean isOk) {
        if (!isLiving(getActivity()))
            return;
        if (promptDialog == null) {
            // One dialog is reused until message 1 dismisses it and clears the field.
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.setTvTip("" + msg, isOk);
        promptDialog.show();
        // Each call replaces any pending dismiss with its own. Two prompts within 2 s share one
        // dialog, which closes 2 s after the later one.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    public static boolean isLiving(Activity activity) {
        if (activity == null) {
            Log.d("wisely", "activity == null");
            return false;
        } else if (activity.isFinishing()) {
            Log.d("wisely", "activity is finishing");
            return false;
        }
        return true;
    }

    /**
     * Types 0 and 1 differ only inside initDatas, where type 1 also stops the swipe spinner.
     */
    @Override
    public void userList(List<AgentShopListBean> list) {
        if (type == 0) {
            initDatas(list);
        } else if (type == 1) {
            initDatas(list);
        } else if (type == 2) {
            addData(list);

        }
    }

    /**
     * Appends one load-more page. page moves only when rows arrive, so an empty or null page
     * leaves it as it was. For example, with page 3 shown and page 4 empty, the next load more
     * asks for 4 again.
     */
    private void addData(List<AgentShopListBean> list) {
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        if (list != null) {
            if (list.size() != 0) {
                mlist.addAll(list);
                page++;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                showDialog(getResources().getString(R.string.noData), true);
            }
        } else {
            showDialog(getResources().getString(R.string.noData), true);
        }
        handler.sendEmptyMessageDelayed(3,3000);
    }


    /**
     * Rebuilds the list for the first load, a search or a swipe refresh. The adapter is built on
     * the first non-empty reply and reused after that.
     */
    private void initDatas(List<AgentShopListBean> list) {
        if (type == 1) {
            srp.setRefreshing(false);
        }
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        mlist.clear();
        if (list.size() != 0) {
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            mlist.addAll(list);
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
        // 3 s later, message 2 clears the token and opens the login screen.
        handler.sendEmptyMessageDelayed(2, 3000);
    }

    private String deviceCode;

    @Override
    public void cameraPermissionSuccess() {
        // The scanner's reply comes back to onActivityResult with REQUEST_CODE.
        startActivityForResult(new Intent(getActivity(), com.norvetra.charger.zxing.activity.CaptureActivity.class), REQUEST_CODE);
    }

    @Override
    public void onDownPullRefresh() {

    }

    @Override
    public void bindDevice() {
        showDialog(getString(R.string.Bindsuccessfully),true);

    }

    @Override
    public void onRefresh() {
        // Swipe refresh reloads page 1 with the current key.
        type = 1;
        page = 1;
        presenter.userList(null, key, getType(), page + "");
        network();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager meager) {
        if (meager != null) {
            // A search event resets to page 1 with the new key. The add-shop branch reloads page 1
            // with the current key.
            if (meager.getUserSearch() != null) {
                key = meager.getUserSearch();
                page = 1;
                type = 0;
                presenter.userList(null, key, getType(), page + "");
                network();
            } else if (meager.isAddShop()) {
                page = 1;
                type = 0;
                presenter.userList(null, key, getType(), page + "");
                network();
            }
        }
    }

    @Override
    public void onLoadingMore() {
        // A load more that starts during a swipe refresh is dropped and its indicator closed, so
        // the two replies can't both write mlist.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }

        // The next page is requested, but page itself moves only in addData.
        int page2 = page + 1;
        type = 2;
        presenter.userList(null, key, getType(), page2 + "");
        network();
    }


    private String deviceIds = "";

    @Override
    public void onPositiveButtonClick(int position) {
        positions = position;
        selectedShop = mlist.get(position);
        // The presenter answers through cameraPermissionSuccess, which opens the scanner.
        presenter.cameraRequestPermission(getActivity(), 3);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scanner results are handled. A result with no data or no extras does nothing.
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Kept in a field, because the confirm callback reads it later instead of using
                // its own argument.
                result = bundle.getString("result_string");
                Log.e("resultxxx", "" + result);
                // A result of "losehand" gets no bind prompt.
                if (!"losehand".equals(result)) {
                    showPopAll();
                }
            }
        }
    }

    private String result;

    /**
     * Takes the last "/"-separated segment as the device code, so "a/cdb/123" gives "123". Only
     * scans that contain "cdb" or "mmx" go to presenter.check, together with the selected shop's
     * id and name. Any other scan is ignored.
     */
    private void scanResult(String result) {
        if (result != null) {
            String[] split = result.split("/");
            int i = split.length - 1;
            for (int j = 0; j < split.length; j++) {
                Log.e("deviceCode", split[j]);
            }
            if (result.contains("cdb")) {
                deviceCode = split[i];
                presenter.check(deviceCode, selectedShop.getId() + "", selectedShop.getShopName(), getType(),getActivity());
            } else if (result.contains("mmx")) {
                deviceCode = split[i];
                presenter.check(deviceCode, selectedShop.getId() + "", selectedShop.getShopName(), getType(),getActivity());
            }
        }
    }

    /**
     * DialogUtils calls back onPositiveButtonClick(int, String, AlertDialog) on this fragment when
     * the user confirms.
     */
    private void showPopAll() {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.setOnButtonClickListener(this);
        dialogUtils.showLogOut(getActivity(),getString(R.string.isBind));
    }


    @Override
    public void onPositiveButtonClick(int whichButton, String result, AlertDialog dialog) {
        // Ignores the dialog's arguments and binds with the scan held in the result field.
        scanResult(this.result);
    }
}
