/*
 * Fetches agent statistics, scene proportions and monthly income from the server and hands each
 * result to the attached IStatistics view. Each public method starts one asynchronous request
 * through RequestUtils with a MyObserver whose four callbacks send either the parsed bean or an
 * error message back to the view. Every error path shows the message through showDialog, and a
 * login failure also calls onErr. Each callback checks getView() first, so a reply that arrives
 * when no view is attached is dropped.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.AgentStatisticsBean;
import com.norvetra.charger.agent.bean.MonthlyIncomeBean;
import com.norvetra.charger.agent.bean.ProportionScenesBean;
import com.norvetra.charger.agent.inter.IStatistics;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StatisticsPresenter extends BasePresenter<IStatistics> {
    /**
     * detachView() runs first; the System.gc() call after it is only a hint that the runtime may
     * ignore.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * Builds a JSON body from the query fields and posts it. startTime and endTime are added only
     * when non-null. page is fixed at "1" and pageSize at "10", so only the first page of ten
     * entries is requested. For example, with startTime null, endTime "E", type "T" and currency
     * "C", the body holds page, pageSize, type, endTime and userCurrency1 but no startTime key.
     */
    public void agentStatistics(Context mContext, String endTime, String type, String startTime,String currency) {
        Map<String, String> maps = new HashMap<String, String>();
        if (startTime != null){
            maps.put("startTime",startTime);
        }
        maps.put("page", "1");
        maps.put("pageSize", "10");
        maps.put("type", type);
        if (endTime != null){
            maps.put("endTime", endTime);
        }
        maps.put("userCurrency1", currency);
        // By default Gson leaves out map entries whose value is null, so a null type or currency
        // is omitted rather than sent as null. Key order follows the HashMap and is not fixed.
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RequestUtils.agentStatistics(mContext, body, new MyObserver<AgentStatisticsBean>(mContext) {
            @Override
            public void onSuccess(AgentStatisticsBean agentStatisticsBeans) {
                if (getView() != null) {
                    getView().agentStatistics(agentStatisticsBeans);
                }
            }

            @Override
            public void onServerError(String msg) {
                // A server error whose message contains this connection-drop text produces no
                // dialog; any other message is shown.
                if (!msg.contains("unexpected end of stream on Connection")) {
                    if (getView() != null) {
                        getView().showDialog(msg + "", false);
                    }
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    // The dialog comes first, then onErr; a login failure is the only path in this
                    // class that calls onErr.
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int failureType, String msg, AgentStatisticsBean t) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }
    /**
     * Passes type and key straight to RequestUtils with no JSON body and hands the list of
     * ProportionScenesBean to the view. Unlike agentStatistics, every server error message is
     * shown here, including connection-drop ones.
     */
    public void proportionScenes(Context mContext,String type,String key){
        RequestUtils.proportionScenes(mContext, type, key, new MyObserver<List<ProportionScenesBean>>(mContext) {
            @Override
            public void onSuccess(List<ProportionScenesBean> proportionScenesBeans) {
                if (getView() != null){
                    getView().proportionScenes(proportionScenesBeans);
                }
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null){
                    getView().showDialog(msg+"", false);
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int failureType, String msg, List<ProportionScenesBean> t) {
                if (getView() != null){
                    getView().showDialog(msg,false);
                }
            }
        });
    }

    /**
     * Follows the same flow as proportionScenes, but for the monthly income list, which reaches
     * the view through monthlyIncome().
     */
    public void monthlyIncome(Context mContext,String type,String key){
        RequestUtils.monthlyIncome(mContext, type, key, new MyObserver<List<MonthlyIncomeBean>>(mContext) {
            @Override
            public void onSuccess(List<MonthlyIncomeBean> monthlyIncomeBeans) {
                if (getView() != null){
                    getView().monthlyIncome(monthlyIncomeBeans);
                }
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null){
                    getView().showDialog(msg+"", false);
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null){
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int failureType, String msg, List<MonthlyIncomeBean> t) {
                if (getView() != null){
                    getView().showDialog(msg,false);
                }
            }
        });
    }
}
