/*
 * Loads FAQ entries through CommonPresenter and shows them in an expandable list where only one
 * group stays open. commonData turns each entry into a CommonProblemBean, adds it to mlist and
 * sets a new adapter; null or empty data shows a "no data" prompt instead. Group clicks update
 * each entry's type flag, with conunt remembering the last group clicked, and the expand listener
 * collapses every other group. showDialog reuses one prompt, and Handler message 1 closes it after
 * 2000 ms.
 */
package com.norvetra.charger.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvetra.charger.R;
import com.norvetra.charger.adapter.MyExtendableListViewAdapter;
import com.norvetra.charger.bean.CommonBean;
import com.norvetra.charger.bean.CommonProblemBean;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.inter.ICommonProblem;
import com.norvetra.charger.presenter.CommonPresenter;
import com.norvetra.charger.view.PromptDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FAQFragment extends Fragment implements ICommonProblem {

    private View views;

    @BindView(R.id.expend_list)
    ExpandableListView expandableListView;
    /**
     * Position of the last group clicked; the click handler compares each new click against it,
     * starting from 100.
     */
    private int conunt = 100;
    private ArrayList<CommonProblemBean> mlist = new ArrayList<>();
    private String customerPhone = "";
    private CommonPresenter presenter;
    private String customerTime = "";
    private PromptDialog promptDialog;
    private MyExtendableListViewAdapter myExtendableListViewAdapter;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            }
        }
    };
    private Unbinder bind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.activity_f_a_q, container, false);
        bind = ButterKnife.bind(this, views);
        initView();
        initData();
        return views;
    }

    protected void initData() {
        expandableListView.setOnGroupClickListener((parent, view, groupPosition, id) -> {

            // A second click on the same group flips its flag. For example, clicking group 2 twice
            // sets type true and then false.
            if (groupPosition == conunt) {
                boolean type = mlist.get(groupPosition).type;
                mlist.get(groupPosition).type = !type;
                myExtendableListViewAdapter.notfig(mlist);
                myExtendableListViewAdapter.notifyDataSetChanged();
                // Returning false lets ExpandableListView run its default expand or collapse after
                // the flags change.
                return false;
            }
            // A click on a new group clears every flag, marks only the clicked entry, and then
            // records its position.
            for (int i = 0; i < mlist.size(); i++) {
                mlist.get(i).type = false;
            }
            mlist.get(groupPosition).type = true;

            myExtendableListViewAdapter.notfig(mlist);
            myExtendableListViewAdapter.notifyDataSetChanged();
            conunt = groupPosition;
            myExtendableListViewAdapter.notfig(mlist);
            myExtendableListViewAdapter.notifyDataSetChanged();
            return false;
        });
        expandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) ->
                true);
        expandableListView.setOnGroupExpandListener(groupPosition -> {
            // A throwaway adapter over mlist is built only to read the group count.
            int groupCount = new MyExtendableListViewAdapter(mlist, getActivity()).getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                if (i != groupPosition) {
                    expandableListView.collapseGroup(i);
                }
            }
        });
    }


    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new CommonPresenter();
        presenter.attachView(FAQFragment.this);

        // The result arrives through commonData, or through onErr, which does nothing here.
        presenter.commonData(getActivity());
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
    public void showDialog(String tips, boolean istrue) {
        if (!isLiving(getActivity())) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.setTvTip(tips + "", istrue);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void onErr() {
    }

    @Override
    public void commonData(CommonBean list) {
        if (list != null) {
            customerPhone = list.getCustomerPhone();
            customerTime = list.getCustomerTime();
            List<CommonBean.RaqsEntity> raqs = list.getRaqs();
            // Entries are appended to mlist, and the adapter is built on that same list.
            if (raqs.size() != 0) {
                for (int i = 0; i < raqs.size(); i++) {
                    CommonProblemBean commonProblemBean = new CommonProblemBean();
                    commonProblemBean.groupString = raqs.get(i).getTitle();
                    commonProblemBean.type = false;
                    commonProblemBean.childStrings = raqs.get(i).getContent();
                    mlist.add(commonProblemBean);
                }
                myExtendableListViewAdapter = new MyExtendableListViewAdapter(mlist, getActivity());
                expandableListView.setAdapter(myExtendableListViewAdapter);
            } else {
                // An empty raqs list and a null bean both show the same "no data" prompt.
                showDialog(getActivity().getResources().getString(R.string.noData), false);
            }
            customerPhone = list.getCustomerPhone();
        } else {
            showDialog(getActivity().getResources().getString(R.string.noData), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager event) {
        if (event != null) {
            String finishs = event.getFinishs();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters what initView registered, so no more events are delivered to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        presenter.onDestroy();
    }
}
