/*
 * Fetches a page of agent borrow records, filtered by borrow state, shop type and key, and passes
 * the list to the ITimeOut view. Any error is shown as a dialog.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.AgentOrderListBean;
import com.norvetra.charger.agent.inter.ITimeOut;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TimeOutPresenter extends BasePresenter<ITimeOut> {
    public void onDestroy() {
        detachView();
        System.gc();
    }


    /**
     * 查询我的业务借出记录
     */
    public void agentOrderList(Context mContext, String borrowState, String page, String shopType, String mKey) {
        // Page size is fixed at 10 and userCurrency1 is always sent as "7". The shopType argument
        // goes out under the JSON key "type", not "shopType". Gson drops null arguments from the
        // JSON.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("borrowState", borrowState);
        maps.put("page", page);
        maps.put("pageSize", "10");
        maps.put("type", shopType);
        maps.put("key", mKey);
        maps.put("userCurrency1", "7");
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RequestUtils.agentOrderList(mContext, body, new MyObserver<List<AgentOrderListBean>>(mContext) {
            @Override
            public void onSuccess(List<AgentOrderListBean> orderListBeans) {
                if (getView() != null) {
                    getView().agentList(orderListBeans);
                }
            }

            @Override
            public void onServerError(String msg) {
                // Server errors are not filtered for connection-drop text here.
                if (getView() != null) {
                    getView().showDialog(msg + "", false);
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                // A login failure here only shows the dialog; unlike the other presenters in this
                // package, onErr is not called.
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }

            @Override
            public void onFailure(int failureType, String msg, List<AgentOrderListBean> t) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }
}
