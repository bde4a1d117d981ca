/*
 * Fetches one page of the agent list filtered by a name keyword and passes it to an IChooseAgent
 * view. initAgentList turns the keyword, the page and a fixed page size of 15 into JSON. It hands
 * RequestUtils an observer that sends the list to chooseAgentList and any error message to a
 * dialog. Each callback skips the view whenever getView() is null.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.agent.bean.DeviceAgentListBean;
import com.norvetra.charger.agent.inter.IChooseAgent;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChooseAgentPresenter extends BasePresenter<IChooseAgent> {
    /**
     * Detaches the view and then suggests a garbage collection run; call this when the screen is
     * destroyed.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * agentName is sent under the field "key". For example, "north" with page "2" produces
     * {"key":"north","page":"2","pageSize":"15"}, with the fields in HashMap order.
     */
    public void initAgentList(Context context, String agentName, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("key", agentName);
        map.put("page", page);
        map.put("pageSize", "15");

        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        RequestUtils.deviceAgentList(context, RequestBody.create(MediaType.parse("application/json"), strJson), new MyObserver<List<DeviceAgentListBean>>(context) {
            @Override
            public void onSuccess(List<DeviceAgentListBean> date) {
                // Logs the whole received list, turned back into JSON, before the view sees it.
                Log.e("info", new Gson().toJson(date));
                if (getView() != null) {
                    getView().chooseAgentList(date);
                }
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null) {
                    getView().showDialog("" + msg, false);
                }
            }

            // Only a login failure also calls onErr after the dialog.
            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String msg, List<DeviceAgentListBean> date) {
                // A failure here is logged and shown to the user in a dialog.
                Log.e("info", "" + msg);
                if (getView() != null) {
                    getView().showDialog("" + msg, false);
                }
            }
        });
    }
}
