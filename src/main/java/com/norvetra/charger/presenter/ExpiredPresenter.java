/*
 * Fetches a coupon list for an IExpired view: initOrder sends a fixed JSON filter and passes the
 * result to upData. Each failure path shows a dialog while a view is attached. Server errors and
 * general failures also log under the tag initOrder, and only a login failure calls onErr.
 */
package com.norvetra.charger.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.CouponListBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IExpired;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ExpiredPresenter extends BasePresenter<IExpired> {

    @Override
    public void onDestroy() {
        // After detaching, the callbacks below find getView() null and leave the UI alone.
        detachView();
        System.gc();
    }

    /**
     * 初始化
     */
    public void initOrder(Context mContext) {

        // The body carries no caller input: code is sent empty and status as "2", giving
        // {"code":"","status":"2"} in HashMap key order.
        Map<String,String> map = new HashMap<>();
        map.put("code","");
        map.put("status","2");

        String params = new Gson().toJson(map);
        // Posts to giveCouponList with the same JSON-body and observer pattern used for the other
        // lists.
        RequestUtils.giveCouponList(mContext, RequestBody.create(MediaType.parse("application/json"), params) ,new MyObserver<List<CouponListBean>>(mContext) {

            @Override
            public void onSuccess(List<CouponListBean> o) {
                if (getView() != null) {
                    getView().upData(o);
                }
            }

            @Override
            public void onServerError(String message) {
                // Logged before the view check, so the message is kept even when no view is
                // attached.
                Log.e("initOrder", message);
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, List<CouponListBean> getUrl) {
                Log.e("initOrder", message);
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }
        });
    }
}
