/*
 * Requests one page of share-list entries for the IDivideInto view. The JSON body goes to
 * RequestUtils.shareList, and the asynchronous reply is delivered through the MyObserver
 * callbacks. A successful reply calls userList on the view. Errors call showDialog, and login
 * failures also call onErr. Every callback checks getView() first, so a view detached by onDestroy
 * receives nothing.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.ShareListBean;
import com.norvetra.charger.agent.inter.IDivideInto;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DivideIntoPresenter extends BasePresenter<IDivideInto> {

    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * The type and page values are passed through as strings. The page size is fixed at "15" and
     * userType at "5".
     */
    public void userList(Context context, String userId, String page, String type, int userCurrency1) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("key", userId);
        jsonParams.put("page", page);
        jsonParams.put("\u00a0type", type);
        jsonParams.put("pageSize", "15");
        jsonParams.put("userType", "5");
        // An int such as 1 is sent as the string "1", because it is concatenated with an empty
        // string.
        jsonParams.put("userCurrency1", userCurrency1 + "");
        Gson gson = new Gson();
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
                    // Shows the dialog first and then calls onErr; this is the only callback here
                    // that calls onErr.
                    getView().showDialog(message, false);
                    getView().onErr();
                }
            }

            // Only msg is used; the code and the partially parsed list are dropped.
            @Override
            public void onFailure(int code, String msg, List<ShareListBean> t) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }
}
