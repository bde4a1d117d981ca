/*
 * Loads one page of agents to choose from, filtered by key and groupId, and gives the list to an
 * IChooseSales view. userList builds a JSON body with a page size of 10 and posts it through
 * RequestUtils.shopChoiceAgent. The observer sends the list to the view's userList and any error
 * message to a dialog. Each view call is guarded by a null check on getView().
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.ShopChoiceAgentBean;
import com.norvetra.charger.agent.inter.IChooseSales;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChooseSalespersonPresenter extends BasePresenter<IChooseSales> {
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * id is optional and goes into the map only when it is non-null. With a null id the body
     * carries just key, groupId, page and pageSize. The other three arguments are always added,
     * and pageSize is "10" here, not "15".
     */
    public void userList(final Context context, String key, String id, String groupId, String page) {
        Map<String, String> map = new HashMap<>();
        if (id != null) {
            map.put("id", id);
        }
        map.put("key", key);
        map.put("groupId", groupId);
        map.put("page", page);
        map.put("pageSize", "10");
        Gson gson = new Gson();
        String strJson = gson.toJson(map);

        RequestUtils.shopChoiceAgent(context, RequestBody.create(MediaType.parse("application/json"), strJson), new MyObserver<List<ShopChoiceAgentBean>>(context) {
            @Override
            public void onSuccess(List<ShopChoiceAgentBean> date) {

                if (getView() != null) {
                    getView().userList(date);
                }
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null) {
                    getView().showDialog("" + msg, false);
                }
            }

            // A login failure is the only path that also calls onErr.
            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String msg, List<ShopChoiceAgentBean> date) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }


        });
    }
}
