/*
 * Fetches one page of share-list entries and passes the list, or an error message, to the attached
 * IDivideAPP view. userList builds a JSON body, posts it through RequestUtils.shareList and
 * returns at once. The reply arrives later in one of four MyObserver callbacks. Each callback
 * reads getView() when it runs, so after onDestroy has detached the view, late replies do nothing.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.ShareListBean;
import com.norvetra.charger.agent.inter.IDivideAPP;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DivideAPPPresenter extends BasePresenter<IDivideAPP> {

    /**
     * Detaching here is what makes getView() return null in the pending callbacks below, so their
     * null checks skip any reply that arrives after the screen is gone.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * The key, page and userCurrency1 entries come from the arguments; pageSize and userType are
     * fixed strings.
     */
    public void userList(Context context, String userId, String page, String type, int userCurrency1) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("key", userId);
        jsonParams.put("page", page);
        jsonParams.put("\u00a0type", "1");
        jsonParams.put("pageSize", "15");
        jsonParams.put("userType", "1");
        // Appending an empty string gives the int's decimal text, so 2 is sent as the JSON string
        // "2".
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

            // This is the only path that calls onErr, and it does so after showDialog; the other
            // failure paths only show the dialog.
            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog(message, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String msg, List<ShareListBean> t) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }
}
