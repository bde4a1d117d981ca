/*
 * Shows an agent's orders in on-loan, completed and timeout tabs, each backed by a fragment in a
 * NoPreloadViewPager. On start the presenter is asked for per-status counts. Its OrderList
 * callback writes those counts into the tab labels and, on the first non-null result only, builds
 * the fragments and the adapter. A search term, from the keyboard's search action or from clearing
 * the box, is posted on the EventBus as an order-search event and also sent back to the presenter
 * to refresh the counts. Tab taps and page swipes both pass through nextFragment, which highlights
 * the selected tab.
 */
package com.norvetra.charger.agent.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.norvetra.charger.agent.bean.OrderStatusCountBean;
import com.norvetra.charger.agent.fragment.CompletedFragement;
import com.norvetra.charger.agent.fragment.OrderOnloanFragment;
import com.norvetra.charger.agent.fragment.TimeOutFragment;
import com.norvetra.charger.agent.inter.IOrderManagement;
import com.norvetra.charger.agent.presenter.OrderManagementPresenter;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.NoPreloadViewPager;
import com.norvetra.charger.view.PromptDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderManagementActivity extends BaseActivity implements IOrderManagement, NoPreloadViewPager.OnPageChangeListener {
  @BindView(R.id.title)
  TitleView title;
  @BindView(R.id.search)
  ImageView search;
  @BindView(R.id.SearchContent)
  EditText SearchContent;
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
  @BindView(R.id.Offline)
  TextView Offline;
  @BindView(R.id.Offlineview)
  View Offlineview;
  @BindView(R.id.Offlinel)
  LinearLayout Offlinel;
  @BindView(R.id.viewpager)
  NoPreloadViewPager viewpager;
  private ArrayList<Fragment> pageview;
  private EquipmentManagementAdapter adapter;
  private OrderManagementPresenter presenter;
  /**
   * Set once the pager has been filled, so later count refreshes (for example after a search)
   * update only the tab labels and never rebuild the fragments.
   */
  private boolean age;
  /**
   * Shared by showDialog and the handler; it is nulled after dismissal, so the next showDialog
   * creates a fresh dialog.
   */
  private PromptDialog promptDialog;
  /**
   * Main-thread handler. Message 1 hides the prompt dialog and is sent 2 s after each showDialog.
   * Message 2 clears the token, opens LoginActivity and posts a finish event, which this
   * activity's own handleEvents also answers by finishing.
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
        startActivity(new Intent(OrderManagementActivity.this, LoginActivity.class));
        EventMeager finish = new EventMeager();
        finish.setFinishs("finish");
        EventBus.getDefault().post(finish);
      }
    }
  };
  /**
   * Search term for the first count request; it is never reassigned, because later searches pass
   * the typed text directly.
   */
  private String key = "";
  /**
   * Set when afterTextChanged removes a CJK character. Example: typing one CJK character into an
   * empty box makes afterTextChanged set the flag and delete it; the deletion re-enters
   * onTextChanged with empty text, which sees the flag, clears it and posts no search.
   */
  private boolean isChinese;
  /**
   * Currency setting read through SPUtils, defaulting to 7, and sent as a string with every count
   * request.
   */
  private int userCurrency1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_management);
    // Views must be bound before initView, which uses title, viewpager and SearchContent.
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
    // Registered here and unregistered in onDestroy; handleEvents receives finish events only
    // while registered.
    EventBus.getDefault().register(this);
    title.setOnHeaderClickListener(view -> {
      finish();
    });
    presenter = new OrderManagementPresenter();
    presenter.attachView(this);
    userCurrency1 = SPUtils.getInt(this, "userCurrency1", 7);
    // First count request, made with the empty key and the account type from getType; the answer
    // arrives in OrderList.
    presenter.orderStatusCount(null, key, getType(), userCurrency1 + "");
    viewpager.setOnPageChangeListener(this);
    SearchContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString();
        // Only an emptied box acts as a search here: it posts an empty order search and reloads
        // the unfiltered counts, so clearing the field resets the list without pressing search.
        if (TextUtils.isEmpty(content)) {
          if (!isChinese) {
            EventMeager equipmentSearch = new EventMeager();
            equipmentSearch.setOrderSearch(content);
            EventBus.getDefault().post(equipmentSearch);
            presenter.orderStatusCount(null, content, getType(), userCurrency1 + "");
            isChinese = false;
          } else {
            isChinese = false;
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        int length = s.length();
        if (length > 0) {
          // strip CJK characters from the search input
          for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 0x4e00 && c <= 0x9fff) {
              isChinese = true;
              s.delete(i, i + 1);
            }
          }
          // Clears the flag whenever text remains, so a stale flag cannot block a later clearing
          // of the box.
          if (s.length() > 0) {
            isChinese = false;
          }
        }

      }
    });
    SearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search key on the soft keyboard: post the typed text as an order search and refresh the
        // counts with it.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          String content = SearchContent.getText().toString();
          EventMeager meager = new EventMeager();
          meager.setOrderSearch(content);
          EventBus.getDefault().post(meager);
          presenter.orderStatusCount(null, content, getType(), userCurrency1 + "");
        }
        // Returning false leaves the action to the default editor handling as well.
        return false;
      }
    });
  }

  @Override
  public void showDialog(String msg, boolean isok) {
    // No dialog unless isLiving reports the activity as still usable.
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
   * A null bean leaves both the labels and the pager untouched.
   */
  @Override
  public void OrderList(OrderStatusCountBean bean) {
    if (bean != null) {
      powerBankTv.setText(getString(R.string.Onloan) + "(" + bean.getOnLoan() + ")");
      passwordLineTv.setText(getString(R.string.completed) + "(" + bean.getCompleted() + ")");
      Offline.setText(getString(R.string.Timeout) + "(" + bean.getOvertimeBill() + ")");
      if (!age) {
        age = true;
        pageview = new ArrayList<>();
        OrderOnloanFragment onloan = new OrderOnloanFragment();
        pageview.add(onloan);
        CompletedFragement completed = new CompletedFragement();
        pageview.add(completed);
        // Only account type "1" gets the third, timeout page. For any other type the timeout tab
        // is hidden and the pager holds 2 pages.
        if (getType().equals("1")) {
          TimeOutFragment timeOutFragment = new TimeOutFragment();
          pageview.add(timeOutFragment);
        } else {
          Offlinel.setVisibility(View.GONE);
        }
        adapter = new EquipmentManagementAdapter(getSupportFragmentManager(), pageview);
        viewpager.setAdapter(adapter);
        viewpager.setOffscreenPageLimit(4);
      }
    }


  }

  /**
   * Tab taps pass isb true, so nextFragment also moves the pager; the indices match the order in
   * which the fragments were added.
   */
  @OnClick({R.id.powerBank, R.id.passwordLine, R.id.Offlinel})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.powerBank:
        nextFragment(0, true);
        break;
      case R.id.passwordLine:
        nextFragment(1, true);
        break;
      case R.id.Offlinel:
        nextFragment(2, true);
        break;
    }
  }

  /**
   * Any event with a non-null finish marker closes this screen, including the one the handler
   * posts for message 2.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleEvents(EventMeager event) {
    if (event != null) {
      if (event.getFinishs() != null) {
        finish();
      }
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /**
   * Swipes arrive here with isb false, because the pager has already moved and only the tab
   * styling must follow.
   */
  @Override
  public void onPageSelected(int position) {
    nextFragment(position, false);
  }

  /**
   * Colours the tab at position green (#00C176) with its underline visible and turns the other
   * tabs black; isb true also scrolls the pager. Position 3 is styled like position 2, and any
   * other value changes nothing.
   */
  private void nextFragment(int position, boolean isb) {
    if (position == 0) {
      if (isb) {
        viewpager.setCurrentItem(position);
      }
      powerBankTv.setTextColor(Color.parseColor("#00C176"));
      powerBankView.setVisibility(View.VISIBLE);
      passwordLineTv.setTextColor(Color.parseColor("#000000"));
      passwordLineView.setVisibility(View.GONE);
      Offline.setTextColor(Color.parseColor("#000000"));
      Offlineview.setVisibility(View.GONE);
    } else if (position == 1) {
      if (isb) {
        viewpager.setCurrentItem(position);
      }
      powerBankTv.setTextColor(Color.parseColor("#000000"));
      powerBankView.setVisibility(View.INVISIBLE);
      passwordLineTv.setTextColor(Color.parseColor("#00C176"));
      passwordLineView.setVisibility(View.VISIBLE);
      Offline.setTextColor(Color.parseColor("#000000"));
      Offlineview.setVisibility(View.INVISIBLE);
    } else if (position == 2) {
      if (isb) {
        viewpager.setCurrentItem(position);
      }
      powerBankTv.setTextColor(Color.parseColor("#000000"));
      powerBankView.setVisibility(View.INVISIBLE);
      passwordLineTv.setTextColor(Color.parseColor("#000000"));
      passwordLineView.setVisibility(View.INVISIBLE);
      Offline.setTextColor(Color.parseColor("#00C176"));
      Offlineview.setVisibility(View.VISIBLE);
    } else if (position == 3) {
      if (isb) {
        viewpager.setCurrentItem(position);
      }
      powerBankTv.setTextColor(Color.parseColor("#000000"));
      powerBankView.setVisibility(View.INVISIBLE);
      passwordLineTv.setTextColor(Color.parseColor("#000000"));
      passwordLineView.setVisibility(View.INVISIBLE);
      Offline.setTextColor(Color.parseColor("#00C176"));
      Offlineview.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onErr() {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering and dropping queued messages keeps a delayed hide or login redirect from
    // running against a destroyed activity.
    EventBus.getDefault().unregister(this);
    handler.removeCallbacksAndMessages(null);
    if (promptDialog != null) {
      promptDialog.dismiss();
      promptDialog = null;
    }
  }
}
