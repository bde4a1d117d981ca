/*
 * Fetches one page of agent orders for an ICompleted view, filtered by borrow state, type and
 * keyword. agentOrderList posts these filters as JSON with a page size of 10 and a constant
 * userCurrency1 of "7". It then sends the returned list to agentList. Server, login and other
 * failures only show their message in a dialog. No view call is made when getView() is null.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.AgentOrderListBean;
import com.norvetra.charger.agent.inter.ICompleted;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CompletedPresenter extends BasePresenter<ICompleted> {
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * statusCode is sent as "borrowState" and keyworld as "key"; page and type keep their own
     * names.
     */
    public void agentOrderList(final Context context, String statusCode, String page, String type, String keyworld) {
        Map<String, String> map = new HashMap<>();
        map.put("borrowState", statusCode);
        map.put("page", page);
        map.put("pageSize", "10");
        map.put("type", type);
        map.put("key", keyworld);
        map.put("userCurrency1", "7");
        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        RequestUtils.agentOrderList(context, RequestBody.create(MediaType.parse("application/json"), strJson), new MyObserver<List<AgentOrderListBean>>(context) {
            @Override
            public void onSuccess(List<AgentOrderListBean> date) {
                if (getView() != null) {
                    getView().agentList(date);
                }
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null) {
                    getView().showDialog("" + msg, false);
                }
            }

            // Unlike most presenters in this package, a login failure here shows the dialog
            // without calling onErr.
            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }

            @Override
            public void onFailure(int code, String msg, List<AgentOrderListBean> date) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }


        });
    }
}
