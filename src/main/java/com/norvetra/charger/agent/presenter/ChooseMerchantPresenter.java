/*
 * Requests user statistics matching a text key and delivers the single UserStatisticsBean result
 * to an IChooseMerchant view. The body is a one-field JSON object built from the key. The observer
 * passed to RequestUtils sends a success to ChooseSuccess and shows every failure message in a
 * dialog. Each callback skips the view when getView() is null.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.UserStatisticsBean;
import com.norvetra.charger.agent.inter.IChooseMerchant;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChooseMerchantPresenter extends BasePresenter<IChooseMerchant> {

    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * The body holds only the "key" field, so unlike the list requests in this package it has no
     * page or page size.
     */
    public void userStatistics(Context context, String text) {
        Map<String, String> map = new HashMap<>();
        map.put("key", text);
        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        RequestUtils.userStatistics(context, RequestBody.create(MediaType.parse("application/json"), strJson), new MyObserver<UserStatisticsBean>(context) {
            @Override
            public void onSuccess(UserStatisticsBean date) {
                // With no braces, the if guards only the next statement, the ChooseSuccess call.
                if (getView() != null)
                    getView().ChooseSuccess(date);
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null) {
                    getView().showDialog("" + msg, false);
                }
            }

            // A login failure adds an onErr call after the dialog so the view can react beyond the
            // message.
            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String msg, UserStatisticsBean date) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }
}
