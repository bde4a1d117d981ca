/*
 * Lists and removes shops for an IShop view, using the same RequestUtils.agentList and
 * RequestUtils.removeAgent calls and the same request bodies as SalesmanPresenter. Each method
 * serializes a map to JSON and attaches an anonymous MyObserver. The observer's callbacks report
 * success to the view or show a dialog. Every callback checks getView() for null, and login
 * failures also call onErr().
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.agent.bean.AgentListBean;
import com.norvetra.charger.agent.inter.IShop;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShopPresenter extends BasePresenter<IShop> {
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * 店铺列表
     */
    public void initAgent(Context context, String groupId, String page, String key) {
        // groupId, key and page are put even when null, and pageSize is fixed at "10". For
        // example, groupId "4", page "2" and key "cafe" give
        // {"groupId":"4","key":"cafe","page":"2","pageSize":"10"} as strings, in HashMap order.
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("key", key);
        map.put("page", page);
        map.put("pageSize", "10");
        Gson gson = new Gson();
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), route);
        // The result arrives as AgentListBean items, the same request and item type used for the
        // staff list; only the view that receives them differs.
        RequestUtils.agentList(context, body, new MyObserver<List<AgentListBean>>(context) {
            @Override
            public void onSuccess(List<AgentListBean> data) {
                // The list is serialized again only so it can be logged at error level.
                Log.e("info", new Gson().toJson(data));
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
                if (null != getView()) {
                    getView().showDialog(message, false);
                    // A login failure also calls onErr() after the dialog.
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg, List<AgentListBean> data) {
                if (null != getView()) {
                    getView().showDialog(errmsg, false);
                }
                // Logged after the dialog call, and logged even when no view is attached.
                Log.e("info", errmsg);
            }
        });
    }

    /**
     * 删除员工
     */
    public void removeAgent(Context context, String id) {
        Map<String, Object> map = new HashMap<>();
        // The id goes out as a JSON string; for example, "31" gives {"id":"31"}.
        map.put("id", id);
        Gson gson = new Gson();
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), route);
        RequestUtils.removeAgent(context, body, new MyObserver<String >(context) {
            @Override
            public void onSuccess(String data) {
                if (null != getView()) {
                    // The String reply is ignored; only deleteSuccess() is signalled, and the list
                    // is not reloaded here.
                    getView().deleteSuccess();
                }
            }

            @Override
            public void onServerError(String message) {
                if (null != getView()) {
                    getView().showDialog("" + message, false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (null != getView()) {
                    getView().showDialog(message, false);
                    // onErr() follows the dialog so the view can respond to the failed login.
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg, String data) {
                if (null != getView()) {
                    getView().showDialog(errmsg, false);
                }
                // Runs whether or not a view is attached.
                Log.e("info", errmsg);
            }
        });
    }
}
