/*
 * Loads one page of share-list entries for the IDivideIntoAll view. userList sends a JSON body
 * through RequestUtils.shareList and returns immediately. The parsed list or an error message
 * reaches the view later through the MyObserver callbacks. Those callbacks fetch the view when
 * they run, so after onDestroy detaches it, late replies are dropped.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.ShareListBean;
import com.norvetra.charger.agent.inter.IDivideIntoAll;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DivideIntoAllPresenter extends BasePresenter<IDivideIntoAll> {

    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * No userType entry is added here, so the body carries only key, page, type, pageSize and
     * userCurrency1.
     */
    public void userList(Context context, String userId, String page, String type, int userCurrency1) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("key", userId);
        jsonParams.put("page", page);
        jsonParams.put("\u00a0type", type);
        jsonParams.put("pageSize", "15");
        jsonParams.put("userCurrency1", userCurrency1 + "");
        Gson gson = new Gson();
        // Gson writes the map as a single JSON object; HashMap gives no fixed key order, and the
        // JSON object form does not rely on one.
        String strEntity = gson.toJson(jsonParams);
        RequestUtils.shareList(context, RequestBody
                .create(MediaType.parse("application/json"), strEntity), new MyObserver<List<ShareListBean>>(context) {
            @Override
            public void onSuccess(List<ShareListBean> t) {
                if (getView() != null) {
                    getView().userList(t);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog(message + "", false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog(message, false);
                    getView().onErr();
                }
            }

            // The status code and any partial list are ignored; only the message reaches the view.
            @Override
            public void onFailure(int code, String msg, List<ShareListBean> t) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }
}
