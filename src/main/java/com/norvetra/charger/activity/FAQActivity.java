/*
 * Loads frequently asked questions through CommonPresenter and shows them as an expandable list,
 * one group per question with its answer as the children. initView attaches the presenter and
 * starts the request, and the result comes back through commonData, which builds mlist and the
 * adapter. Click listeners keep a per-question type flag in mlist and let only one group stay
 * open. showDialog shows a prompt that the handler closes two seconds later. The customer phone
 * number and hours from the same response are kept for the call dialog.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.adapter.MyExtendableListViewAdapter;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.CommonBean;
import com.norvetra.charger.bean.CommonProblemBean;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.ICommonProblem;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.CommonPresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.DialogUtils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 常见问题
 */
public class FAQActivity extends BaseActivity implements ICommonProblem {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.expend_list)
    ExpandableListView expandableListView;
    /**
     * Index of the last clicked group; because it starts at 100, the first click on any group
     * below index 100 goes through the select-new-group branch.
     */
    private int conunt = 100;
    private ArrayList<CommonProblemBean> mlist = new ArrayList<>();
    private CommonPresenter presenter;
    private MyExtendableListViewAdapter myExtendableListViewAdapter;
    private String customerPhone = "";
    private String customerTime = "";
    private PromptDialog promptDialog;
    /**
     * Message 1 is the delayed close that showDialog posts; it dismisses the prompt and drops the
     * reference, so the next showDialog builds a fresh one.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                if(promptDialog!=null){
                    promptDialog.dismiss();
                    promptDialog=null;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_a_q);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initData() {
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {

                // Clicking the same group again flips its flag, while clicking another group
                // clears every flag, sets the clicked one and remembers its index. For example,
                // clicks on group 2, then group 2, then group 4 leave group 2 true, then false,
                // then group 4 true with conunt set to 4.
                if (groupPosition == conunt) {
                    mlist.get(groupPosition).type = !mlist.get(groupPosition).type;
                    myExtendableListViewAdapter.notfig(mlist);
                    myExtendableListViewAdapter.notifyDataSetChanged();
                } else {
                    for (CommonProblemBean m : mlist) {
                        m.type = false;
                    }
                    mlist.get(groupPosition).type = true;

                    myExtendableListViewAdapter.notfig(mlist);
                    myExtendableListViewAdapter.notifyDataSetChanged();
                    conunt = groupPosition;
                    myExtendableListViewAdapter.notfig(mlist);
                    myExtendableListViewAdapter.notifyDataSetChanged();

                }

                // Returning false lets ExpandableListView still expand or collapse the clicked
                // group itself.
                return false;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // Returning true marks child clicks as handled, so tapping an answer does nothing.
                return true;
            }
        });
        //展开一组时收起其余各组
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // This extra adapter over the same mlist is used only to read the group count.
                MyExtendableListViewAdapter tt = new MyExtendableListViewAdapter(mlist, FAQActivity.this);
                int groupCount = tt.getGroupCount();
                for (int i = 0; i < groupCount; i++) {

                    if (i != groupPosition) {
                        expandableListView.collapseGroup(i);
                    }
                }

            }
        });
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).init();
        EventBus.getDefault().register(this);
        // The presenter is attached before commonData is called, because its reply arrives through
        // this activity's ICommonProblem methods.
        presenter = new CommonPresenter();
        presenter.attachView(this);
        presenter.commonData(this);//常见问题

        title.setOnHeaderClickListener(asd -> finish());
        initLang();

    }

    private void initLang() {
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
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(base));
    }

    @Override
    public void onErr() {

    }

    @Override
    public void showDialog(String msg, boolean type) {
        // Nothing is shown when isLiving reports false for this activity; otherwise one
        // PromptDialog is reused, and only its text and type change.
        if (!isLiving(FAQActivity.this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(FAQActivity.this);
        }
        promptDialog.setTvTip(""+msg, type);
        promptDialog.show();
        // Each call replaces any pending close with its own, 2000 ms later.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1,2000);
    }

    @Override
    public void commonData(CommonBean data) {
        // A null response or an empty question list shows the noData prompt instead of the list.
        if (data != null) {

            customerPhone = data.getCustomerPhone();
            customerTime = data.getCustomerTime();

            List<CommonBean.RaqsEntity> list = data.getRaqs();
            if (list.size() != 0) {

                for (int i = 0; i < list.size(); i++) {
                    // Each question starts collapsed with type false and is appended to mlist.
                    CommonProblemBean m = new CommonProblemBean();
                    m.groupString = list.get(i).getTitle();
                    m.type = false;
                    m.childStrings = list.get(i).getContent();

                    mlist.add(m);
                }

                // The adapter is created once the list is built, and it holds the same mlist that
                // the click listeners change.
                myExtendableListViewAdapter = new MyExtendableListViewAdapter(mlist, this);

                expandableListView.setAdapter(myExtendableListViewAdapter);

            } else {
                showDialog( getResources().getString(R.string.noData), false);
            }

            customerPhone = data.getCustomerPhone();

        } else {
            showDialog( getResources().getString(R.string.noData), false);
        }


    }



    //拨打电话弹出框
    private void servicesPhone() {
        // Both strings come from commonData and stay empty until the response arrives; the number
        // is passed both for dialing and inside the hotline label.
        DialogUtils customerdialog = new DialogUtils();
        customerdialog.showCall(this,
                customerPhone,
                getString(R.string.operatingHours) + customerTime,
                getString(R.string.consumerHotline) + customerPhone);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager event) {
        // Any EventMeager with a non-null finish value closes this screen.
        if (event != null &&event.getFinishs()!=null) {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A prompt still open when the screen ends is dismissed, and the presenter is released
        // after the EventBus unregistration.
        if(promptDialog!=null){
            promptDialog.dismiss();
        }
        presenter.onDestroy();
    }

}
