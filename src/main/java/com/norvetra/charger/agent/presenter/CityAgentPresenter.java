/*
 * Lists and removes agents for an ICityAgent view. initAgent posts a JSON query of groupId, a name
 * key, the page and a fixed page size of 10, then sends the returned list to agentList.
 * removeAgent posts a JSON body holding only the agent id and calls deleteSuccess when it
 * succeeds. Both methods handle errors the same way. Server, login and other failures show their
 * message in a dialog, a login failure also calls onErr, and every view call is skipped when
 * getView() is null.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.agent.bean.AgentListBean;
import com.norvetra.charger.agent.inter.ICityAgent;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CityAgentPresenter extends BasePresenter<ICityAgent> {
    /**
     * Detaches the view, then suggests a garbage collection run.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * The name argument is sent under "key". For example, groupId "5", page "1" and name "abc"
     * give {"groupId":"5","key":"abc","page":"1","pageSize":"10"}, with the fields in HashMap
     * order.
     */
    public void initAgent(Context context, String groupId, String page, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("key", name);
        map.put("page", page);
        map.put("pageSize", "10");

        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        RequestUtils.agentList(context, RequestBody.create(MediaType.parse("application/json"), strJson), new MyObserver<List<AgentListBean>>(context) {
            @Override
            public void onSuccess(List<AgentListBean> date) {
                // Logs the full list as JSON before passing it on.
                Log.e("info", new Gson().toJson(date));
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

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String msg, List<AgentListBean> date) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
                Log.e("info", msg);
            }
        });

    }

    /**
     * The id is the only field in the body. The String result is ignored, and success only calls
     * deleteSuccess.
     */
    public void removeAgent(Context context, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        RequestUtils.removeAgent(context, RequestBody.create(MediaType.parse("application/json"), strJson), new MyObserver<String>(context) {
            @Override
            public void onSuccess(String date) {
                if (getView() != null) {
                    getView().deleteSuccess();
                }
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null) {
                    getView().showDialog("" + msg, false);
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            // A failure shows the message first and logs it afterwards, so it is logged even when
            // no view is attached.
            @Override
            public void onFailure(int code, String msg, String date) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
                Log.e("info", msg);
            }
        });
    }
}
