/*
 * Loads one page of agent orders for an IOrderOnloan view. agentOrderList sends paging, filter and
 * search fields as a JSON body through RequestUtils.agentOrderList. Its MyObserver hands the
 * returned list to agentList() or shows a dialog on any failure. Each callback tests getView() for
 * null before using it.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.AgentOrderListBean;
import com.norvetra.charger.agent.inter.IOrderOnloan;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderOnloanPresenter extends BasePresenter<IOrderOnloan> {
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * 代理商订单列表
     */
    public void agentOrderList(Context context, String borrowState
        , String page, String buySoldType, String sn) {
        // Whatever the caller passes, pageSize is fixed at "10" and userCurrency1 at "7".
        // buySoldType goes out as "type" and sn as "key". For page "3", the body holds
        // borrowState, page "3", pageSize "10", type, key and userCurrency1, all as JSON strings.
        Map<String, Object> map = new HashMap<>();
        map.put("borrowState", borrowState);
        map.put("page", page);
        map.put("pageSize", "10");
        map.put("type", buySoldType);
        map.put("key", sn);
        map.put("userCurrency1","7");
        Gson gson = new Gson();
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), route);
        RequestUtils.agentOrderList(context, body, new MyObserver<List<AgentOrderListBean>>(context) {
            @Override
            public void onSuccess(List<AgentOrderListBean> data) {
                if (null != getView()) {
                    getView().agentList(data);
                }
            }

            @Override
            public void onServerError(String message) {
                if (null != getView()) {
                    // The "" prefix turns a null message into the text "null".
                    getView().showDialog("" + message, false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                // In this presenter a login failure only shows the message; onErr() is not called.
                if (null != getView()) {
                    getView().showDialog(message, false);
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg, List<AgentOrderListBean> data) {
                // This failure handler shows the dialog without logging anything.
                if (null != getView()) {
                    getView().showDialog(errmsg, false);
                }
            }
        });
    }
}
