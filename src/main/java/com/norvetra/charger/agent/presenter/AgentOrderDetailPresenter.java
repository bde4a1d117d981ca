/*
 * Fetches one order's details by order number and passes the parsed AgentOrderDetailsBean to the
 * IAgentOrderDetail view. Failures become dialogs, and a login failure also calls onErr. onDestroy
 * detaches the view, after which the getView() check in each callback makes late responses do
 * nothing.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.AgentOrderDetailsBean;
import com.norvetra.charger.agent.inter.IAgentOrderDetail;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AgentOrderDetailPresenter extends BasePresenter<IAgentOrderDetail> {

    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * 订单详情
     * @param content
     * @param orderSn
     */
    public void orderDetails(Context content,String orderSn) {
        // The body is a one-field JSON object, so an orderSn of A100 is sent as
        // {"orderSn":"A100"}.
        Map map = new HashMap();
        map.put("orderSn",orderSn);

        String json = new Gson().toJson(map);
        RequestUtils.orderDetails(content, RequestBody.create(MediaType.parse("application/json"),json), new MyObserver<AgentOrderDetailsBean>(content) {
            @Override
            public void onSuccess(AgentOrderDetailsBean data) {
                if (getView() != null) {
                    getView().agentOrderDetail(data);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    // A null message shows as the text null because of the empty-string
                    // concatenation.
                    getView().showDialog(""+message,false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                // onErr follows the dialog only on a login failure.
                if (getView() != null) {
                    getView().showDialog(message,false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errorCode, String message, AgentOrderDetailsBean data) {
                // errorCode and data are dropped; only the message is shown.
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }
        });
    }
}
