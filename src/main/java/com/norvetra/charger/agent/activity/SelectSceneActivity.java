/*
 * Lets the user pick an industry scene from a paged, searchable list and returns the choice as the
 * activity result. Requests go through SelectScenePresenter.userList. The shared type field
 * records which request is in flight: 0 for the first load or a search, 1 for a pull-down refresh,
 * 2 for loading more. The userList callback reads that value to either replace the list in
 * initDatas or append to it in addData. A presenter error leads, 3 s later, to a token reset, the
 * login screen and a finish event on the EventBus.
 */
package com.norvetra.charger.agent.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import butterknife.Unbinder;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.agent.adapter.SelectSceneAdapter;
import com.norvetra.charger.agent.bean.IndustryListBean;
import com.norvetra.charger.agent.inter.ISelectScene;
import com.norvetra.charger.agent.presenter.SelectScenePresenter;
import com.norvetra.charger.agent.utils.CommonUtil;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.PullToRefreshListView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectSceneActivity extends BaseActivity implements ISelectScene, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener {
  private Unbinder bind;
  @BindView(R.id.title)
  TitleView title;
  @BindView(R.id.search)
  ImageView search;
  @BindView(R.id.SearchShop)
  EditText SearchShop;
  @BindView(R.id.swipeLayout)
  SwipeRefreshLayout srp;
  @BindView(R.id.rv_list)
  PullToRefreshListView rvList;
  @BindView(R.id.networks)
  LinearLayout networks;//网络
  @BindView(R.id.network)
  LinearLayout nodata;//数据
  @BindView(R.id.refresh)
  TextView refresh;
  @BindView(R.id.tiperr)
  TextView tiperr;
  private View views;
  private ArrayList<IndustryListBean> mlist = new ArrayList<>();
  /**
   * Last page loaded. addData advances it only when a non-empty page arrives, and a refresh resets
   * it to 1.
   */
  private int page;
  private SelectSceneAdapter adapter;
  private SelectScenePresenter presenter;
  /**
   * Must be set before each userList request, because the callback reads it to decide between
   * replacing and appending.
   */
  private int type;
  private String key = "";
  private PromptDialog promptDialog;
  /**
   * Message 3 ends the list's load-more indicator. addData sends it 3 s after each page;
   * onLoadingMore sends it at once while a refresh is running.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 1) {
        //隐藏对话框
        if (promptDialog != null) {
          promptDialog.dismiss();
          promptDialog = null;
        }
      } else if (msg.what == 2) {
        setToken("");
        startActivity(new Intent(SelectSceneActivity.this, LoginActivity.class));
        EventMeager finish = new EventMeager();
        finish.setFinishs("finish");
        EventBus.getDefault().post(finish);
      } else if (msg.what == 3) {
        if (rvList != null) {
          rvList.onRefreshComplete();
        }
      }
    }
  };
  private String deviceIds = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_scene);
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
    EventBus.getDefault().register(this);
    title.setOnHeaderClickListener(view -> {
      finish();
    });
    presenter = new SelectScenePresenter();
    presenter.attachView(this);
    srp.setOnRefreshListener(this);
    rvList.setOnRefreshListener(this);
    page = 1;
    type = 0;
    page = 1;
    presenter.userList(null, key, page + "");
    rvList.setOnItemClickListener(this);
    tiperr.setText(R.string.NoUsers);
    // Checked after the request is sent, so without a connection the offline panel replaces the
    // list and swipe layout.
    network();
    SearchShop.setOnEditorActionListener((textView, actionId, keyEvent) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        key = SearchShop.getText().toString();
        page = 1;
        type = 0;
        presenter.userList(null, key, (1 - 1) * 10 + "");
      }
      return false;
    });
  }

  /**
   * Only shows the offline panel; the next result restores the panels through initDatas or
   * addData.
   */
  private void network() {
    if (!CommonUtil.isNetworkAvailable(this)) {
      networks.setVisibility(View.VISIBLE);
      srp.setVisibility(View.GONE);
      nodata.setVisibility(View.GONE);
      rvList.setVisibility(View.GONE);
    }
  }

  @Override
  public void showDialog(String msg, boolean isok) {
    if (!isLiving(this)) {
      return;
    }
    if (promptDialog == null) {
      promptDialog = new PromptDialog(this);
    }
    promptDialog.setTvTip("" + msg, isok);
    promptDialog.show();
    // 让对话框显示一段时间后消失
    handler.removeMessages(1);
    handler.sendEmptyMessageDelayed(1, 2000);
  }

  /**
   * Static check used by showDialog: it returns false for a null or finishing activity and logs
   * which of the two applied.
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
  public void userList(List<IndustryListBean> list) {
    // Types 0 and 1 both replace the list; only type 2 appends.
    if (type == 0) {

      initDatas(list);
    } else if (type == 1) {

      initDatas(list);
    } else if (type == 2) {

      addData(list);
    }
  }

  private void addData(List<IndustryListBean> list) {
    srp.setVisibility(View.VISIBLE);
    networks.setVisibility(View.GONE);
    // A null or empty page leaves page unchanged and shows the noData message, so the next
    // load-more asks for the same page number again.
    if (list != null) {
      if (list.size() != 0) {
        mlist.addAll(list);
        page += 1;
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
      } else {
        showDialog(getResources().getString(R.string.noData), true);
      }
    } else {
      showDialog(getResources().getString(R.string.noData), true);
    }
    // The load-more indicator closes 3 s later whether or not rows were added.
    handler.sendEmptyMessageDelayed(3, 3000);
  }

  private void initDatas(List<IndustryListBean> list) {
    // Only a pull-down refresh runs the swipe spinner, so only type 1 stops it.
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
      // The adapter wraps mlist itself. It is created on the first non-empty result, and later
      // loads only refill mlist and notify it.
      if (adapter == null) {
        adapter = new SelectSceneAdapter(this, mlist);
        rvList.setAdapter(adapter);
      } else {
        adapter.notifyDataSetChanged();
      }
    } else {
      // An empty result shows the no-data panel with the NoUsers text set in initView.
      nodata.setVisibility(View.VISIBLE);
      rvList.setVisibility(View.GONE);
    }

  }

  @Override
  public void onErr() {
    // Message 2 then clears the token, opens LoginActivity and posts a finish event.
    handler.sendEmptyMessageDelayed(2, 3000);
  }

  @Override
  public void onDownPullRefresh() {

  }

  @Override
  public void onLoadingMore() {
    // While a refresh runs, load-more is only closed, so no page is appended to a list that the
    // refresh is about to replace.
    if (srp.isRefreshing()) {
      handler.sendEmptyMessage(3);
      return;
    }
    // page itself is advanced in addData once results arrive
    int pages = page + 1;
    type = 2;
    presenter.userList(null, key, pages + "");
    network();
  }

  @Override
  public void onRefresh() {
    // Refresh restarts at page 1 with type 1, so the result replaces the list and stops the
    // spinner.
    type = 1;
    page = 1;
    page = 1;
    presenter.userList(null, key, page + "");
    network();
  }

  @Override
  public void onItemClick(AdapterView<?> list, View view, int position, long l) {
    Intent intent = new Intent();
    intent.putExtra("scenesId", "" + mlist.get(position).getIndustryId());
    // When Constant.Language is "en-US" the name comes from getLanguages; otherwise
    // getIndustryName is returned.
    if (Constant.Language.equals("en-US")) {
      intent.putExtra("scenesName", "" + mlist.get(position).getLanguages());
    } else {
      intent.putExtra("scenesName", "" + mlist.get(position).getIndustryName());
    }
    // The caller receives result code 1 with the scenesId and scenesName extras.
    setResult(1, intent);
    finish();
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

  /**
   * Closes on any event carrying a finish marker, such as the one message 2 posts.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleEvents(EventMeager event) {
    if (event != null) {
      if (event.getFinishs() != null) {
        finish();
      }
    }
  }
}
