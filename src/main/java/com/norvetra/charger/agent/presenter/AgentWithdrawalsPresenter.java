/*
 * Builds JSON request bodies for an agent's withdrawal records and withdrawal statistics, sends
 * them through RequestUtils, and passes each result or error to the attached IAgentWithdrawals
 * view. Each MyObserver callback checks getView() for null before using the view, so a response
 * that arrives with no view attached is dropped. Server, login and other failures all end in
 * showDialog, and a login failure also calls onErr.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.AgentWithdrawalListBean;
import com.norvetra.charger.agent.bean.AgentWithdrawalStatisticsBean;
import com.norvetra.charger.agent.inter.IAgentWithdrawals;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AgentWithdrawalsPresenter extends BasePresenter<IAgentWithdrawals> {

    @Override
    public void onDestroy() {
        // detachView runs first, so callbacks still in flight see a null getView() and skip the
        // view; System.gc() only asks the runtime to collect and guarantees nothing.
        detachView();
        System.gc();
    }

    //代理商代理商提现记录列表(分页)
    public void agentWithdrawalList(Context context, String endTime, String key, String page, String startTime, String withdrawalStatus) {
        // Every value is a String, so Gson writes them as JSON strings, e.g. page "1" becomes
        // "page":"1" rather than a number.
        Map<String, String> map = new HashMap<>();
        map.put("endTime", endTime);
        map.put("key", key);
        map.put("page", page);
        // The page size is fixed at 15 and is not a parameter, so callers choose only which page
        // to fetch.
        map.put("pageSize", "15");
        map.put("startTime", startTime);
        // An empty withdrawalStatus leaves the field out of the body entirely. A null value throws
        // NullPointerException here, because equals is called on it.
        if (!withdrawalStatus.equals("")) {
            map.put("withdrawalStatus", withdrawalStatus);
        }
        Gson gson = new Gson();
        String route = gson.toJson(map);
        // The serialized map becomes the application/json body handed to
        // RequestUtils.agentWithdrawalList.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), route);

        RequestUtils.agentWithdrawalList(context, requestBody, new MyObserver<List<AgentWithdrawalListBean>>(context) {
            @Override
            public void onSuccess(List<AgentWithdrawalListBean> response) {
                if (getView() != null) {
                    // The parsed list goes to the view unchanged; paging and appending are up to
                    // the view.
                    getView().agentWithdrawalList(response);
                }
            }

            @Override
            public void onServerError(String errMsg) {
                if (getView() != null) {
                    // Prefixing "" turns a null errMsg into the text "null" instead of passing
                    // null to showDialog.
                    getView().showDialog("" + errMsg, false);
                }
            }

            @Override
            public void onLoginFailed(String errMsg) {
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                    // onErr runs after the dialog only on the login-failure path, separating that
                    // case from ordinary errors.
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String errMsg, List<AgentWithdrawalListBean> response) {
                // The failure code and any partial response are ignored; only the message is
                // shown.
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                }
            }
        });
    }

    //代理商代理商提现页面统计信息
    public void agentWithdrawalStatistics(Context context) {
        // The statistics request sends no body or filters, only the context.
        RequestUtils.agentWithdrawalStatistics(context, new MyObserver<AgentWithdrawalStatisticsBean>(context) {
            @Override
            public void onSuccess(AgentWithdrawalStatisticsBean response) {
                if (getView() != null) {
                    getView().agentWithdrawalStatistics(response);
                }
            }

            @Override
            public void onServerError(String errMsg) {
                if (getView() != null) {
                    getView().showDialog("" + errMsg, false);
                }
            }

            @Override
            public void onLoginFailed(String errMsg) {
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String errMsg, AgentWithdrawalStatisticsBean response) {
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                }
            }
        });
    }
}
