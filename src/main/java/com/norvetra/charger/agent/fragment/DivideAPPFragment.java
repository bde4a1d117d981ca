/*
 * Shows entries grouped by month in a pull-to-refresh list, and a tapped row opens
 * ShareDetailsActivity. Each reply from DivideAPPPresenter.userList is flattened into
 * TransactionBean rows: a header row (type true) holding the month, then one row for each item in
 * that month's getOrderCommissionList. The type field decides whether a reply rebuilds the list (0
 * for the first load or a search, 1 for a swipe refresh) or appends a page (2 for load more).
 * title carries the last month header across pages, so an appended page can continue a month
 * without a second header.
 */
package com.norvetra.charger.agent.fragment;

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
import com.norvetra.charger.agent.activity.ShareDetailsActivity;
import com.norvetra.charger.agent.adapter.DivideIntoAdapter;
import com.norvetra.charger.agent.bean.ShareListBean;
import com.norvetra.charger.agent.inter.IDivideAPP;
import com.norvetra.charger.agent.presenter.DivideAPPPresenter;
import com.norvetra.charger.agent.utils.CommonUtil;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.TransactionBean;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DivideAPPFragment extends Fragment implements IDivideAPP, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener
        ,PullToRefreshListView.OnRefreshListener {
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
     * Flat row list shared with the adapter. Headers and entries alternate in display order, so a
     * list position maps straight to one row.
     */
    private ArrayList<TransactionBean> mlist = new ArrayList<>();
    private DivideIntoAdapter adapter;
    private int  page;
    /**
     * Month of the last header added. initDatas sets it, and addData compares against it.
     */
    private String title;
    private int type, userCurrency1;
    private DivideAPPPresenter presenter;
    private PromptDialog promptDialog;
    private String deviceIds = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.divide_app_fragment, container, false);
        bind = ButterKnife.bind(this, views);
        initView();
        return views;
    }

    public void setToken(String clientid) {
        SPUtils.putString(getActivity(), "token", clientid);
    }

    private String key = "";

    private void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Read once, defaulting to 7 if unset, and sent unchanged with every request.
        userCurrency1= SPUtils.getInt(getActivity(),"userCurrency1",7);
        presenter = new DivideAPPPresenter();
        presenter.attachView(this);
        srp.setOnRefreshListener(this);
        rvList.setOnRefreshListener(this);
        page = 1;
        type = 0;
        // Page 1 with an empty key. The reply arrives in userList with type 0.
        presenter.userList(null, key, page + "",getType(),userCurrency1);
        rvList.setOnItemClickListener(this);
        tiperr.setText(R.string.notransaction);
        network();
    }

    private void network() {

        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            networks.setVisibility(View.VISIBLE);
            srp.setVisibility(View.GONE);
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }

    public String getType() {
        return SPUtils.getString(getActivity(), "type", "");
    }

    /**
     * Message 1 closes the prompt. Message 2 clears the token, opens the login screen and posts a
     * finish event. Message 3 closes the list's indicator.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what==1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            }else if(msg.what==2){
                setToken("");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                EventMeager meager=new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);
            } else if(msg.what==3){
                if(rvList!=null) {
                    rvList.onRefreshComplete();
                }
            }
        }
    };
    @Override
    public void showDialog(String msg,boolean isOk) {
        if(!isLiving(getActivity()))
            return;
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.setTvTip(""+msg,isOk);
        promptDialog.show();
        // Each prompt restarts the 2 s dismiss timer, so prompts that follow quickly share one
        // dialog.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1,2000);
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

    @Override
    public void userList(List<ShareListBean> list)
    {
        // Types 0 and 1 both rebuild the list. Only type 1 also stops the swipe spinner inside
        // initDatas.
        if (type == 0) {
            initDatas(list);
        } else if (type == 1) {
            initDatas(list);
        } else if (type == 2) {
            addData(list);

        }
    }

    /**
     * Appends one load-more page. A header is added at a month's first entry only if that month
     * differs from title. For example, if page 1 ends in month M and page 2 starts with M, page
     * 2's entries continue under the existing M header. A month with no entries adds no rows at
     * all, not even a header.
     */
    private void addData(List<ShareListBean> list) {
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        if(list!=null) {
            if (list.size() != 0) {
                for (int i=0;i<list.size();i++){
                    List<ShareListBean.OrderCommissionListEntity> orderCommissionList = list.get(i).getOrderCommissionList();
                    for (int j=0;j<orderCommissionList.size();j++){
                        if(j==0){
                            String date = list.get(i).getMonth();
                            if(!title.equals(date)){
                                TransactionBean transactionBean=new TransactionBean();
                                transactionBean.type=true;
                                transactionBean.dataTitle=date;
                                title=date;
                                mlist.add(transactionBean);
                            }
                        }
                        TransactionBean transactionBean1=new TransactionBean();
                        transactionBean1.type=false;
                        transactionBean1.num=orderCommissionList.get(j).getId()+"";
                        transactionBean1.time=orderCommissionList.get(j).getCreateDate();
                        transactionBean1.sourceType="1";
                        // userType 6 gets the rmbmbols prefix and all others get symbols, as in
                        // initDatas.
                        if(orderCommissionList.get(j).getUserType()==6){
                            transactionBean1.money=getResources().getString(R.string.rmbmbols)+" "+orderCommissionList.get(j).getFenchengAmount();
                        }else{
                            transactionBean1.money=getResources().getString(R.string.symbols)+" "+orderCommissionList.get(j).getFenchengAmount();
                        }

                        transactionBean1.status=1;
                        // num holds the entry id and id holds the order id. onItemClick sends num
                        // to the details screen.
                        transactionBean1.id=orderCommissionList.get(j).getOrderId()+"";
                        mlist.add(transactionBean1);
                    }
                }
                // page moves only for a non-empty reply, so after an empty one the next load more
                // asks for the same page again.
                adapter.notifyDataSetChanged();
                page++;
            } else {
                showDialog(getResources().getString(R.string.noData),true);
            }
        }else {
            showDialog(getResources().getString(R.string.noData),true);

        }
        // Closes the load-more indicator 3 s later in every case.
        handler.sendEmptyMessageDelayed(3,3000);
    }


    /**
     * Rebuilds mlist from scratch. Each month with entries gets a header, and title ends as the
     * last month seen, so a later addData carries on from it. A new adapter is created for every
     * non-empty reply.
     */
    private void initDatas(List<ShareListBean> list) {
        if (type == 1) {
            srp.setRefreshing(false);
        }
        srp.setVisibility(View.VISIBLE);
        networks.setVisibility(View.GONE);
        mlist.clear();
        // A null list and an empty list both show the no-data panel.
        if (list != null && list.size() != 0) {
            nodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            for (int i=0;i<list.size();i++){
                List<ShareListBean.OrderCommissionListEntity> orderCommissionList = list.get(i).getOrderCommissionList();
                for (int j=0;j<orderCommissionList.size();j++){
                    if(j==0){
                        String date = list.get(i).getMonth();
                        TransactionBean transactionBean=new TransactionBean();
                        transactionBean.type=true;
                        transactionBean.dataTitle=date;
                        title=date;
                        mlist.add(transactionBean);
                    }
                    TransactionBean transactionBean1=new TransactionBean();
                    transactionBean1.type=false;
                    transactionBean1.num=orderCommissionList.get(j).getId()+"";
                    transactionBean1.sourceType="1";
                    transactionBean1.time=orderCommissionList.get(j).getCreateDate();
                    if(orderCommissionList.get(j).getUserType()==6){
                        transactionBean1.money=getResources().getString(R.string.rmbmbols)+" "+orderCommissionList.get(j).getFenchengAmount();
                    }else{
                        transactionBean1.money=getResources().getString(R.string.symbols)+" "+orderCommissionList.get(j).getFenchengAmount();
                    }
                    transactionBean1.status=1;
                    transactionBean1.id=orderCommissionList.get(j).getOrderId()+"";
                    mlist.add(transactionBean1);
                }
            }
            adapter = new DivideIntoAdapter(getActivity(),mlist,1);
            rvList.setAdapter(adapter);
        } else {
            nodata.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }
    }
    @Override
    public void onErr() {
        // 3 s later, message 2 logs the user out.
        handler.sendEmptyMessageDelayed(2,3000);
    }

    @Override
    public void onDownPullRefresh() {

    }

    @Override
    public void onRefresh() {
        // Swipe refresh reloads page 1 with the current key and currency.
        type = 1;
        page = 1;
        presenter.userList(null, key, page + "",getType(),userCurrency1);
        network();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ShareDetailsActivity.class);
        // Sends the row's num, the entry id, as the "id" extra.
        intent.putExtra("id",""+mlist.get(position).num);
        startActivity(intent);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending dismiss, logout or indicator message, so none of them runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager meager) {
        if (meager != null) {
            // Only search events are handled here. A search resets to page 1 with the new key.
            if (meager.getUserSearch() != null) {
                key = meager.getUserSearch();
                page = 1;
                type = 0;
                presenter.userList(null, key, page + "",getType(),userCurrency1);
                network();
            }
        }
    }

    @Override
    public void onLoadingMore() {
        // A load more that starts during a swipe refresh is dropped, so the two replies can't both
        // write mlist.
        if (srp.isRefreshing()) {
            rvList.onRefreshComplete();
            return;
        }

        // The next page is requested, but page itself moves only in addData.
        int page2=page+1;
        type = 2;
        presenter.userList(null, key, page2 + "",getType(),userCurrency1);
        network();
    }

}
