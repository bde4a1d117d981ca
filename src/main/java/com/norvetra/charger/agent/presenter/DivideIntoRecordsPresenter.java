/*
 * Loads share statistics of a given type for the IDivideIntoRecords view. userStatistics posts a
 * small JSON body through RequestUtils.shareStatistics. The resulting ShareStatisticsBean, or an
 * error message, is delivered later through MyObserver callbacks. Each callback checks getView()
 * first, so replies arriving after onDestroy are skipped.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.ShareStatisticsBean;
import com.norvetra.charger.agent.inter.IDivideIntoRecords;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DivideIntoRecordsPresenter extends BasePresenter<IDivideIntoRecords> {

    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * The body holds just key and type, with no paging fields. The reply is a single
     * ShareStatisticsBean, not a list.
     */
    public void userStatistics(Context context, String userId, String type) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("key", userId);
        jsonParams.put("type", type);
        Gson gson = new Gson();
        String strEntity = gson.toJson(jsonParams);
        RequestUtils.shareStatistics(context, RequestBody
                .create(MediaType.parse("application/json"), strEntity), new MyObserver<ShareStatisticsBean>(context) {
            @Override
            public void onSuccess(ShareStatisticsBean t) {
                if (getView() != null) {
                    getView().shareStatistics(t);
                }
            }

            @Override
            public void onServerError(String message) {
                // Concatenating with "" turns a null message into the text "null" before it is
                // shown.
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

            // Ignores code and t; the view only sees the message.
            @Override
            public void onFailure(int code, String msg, ShareStatisticsBean t) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }
}
