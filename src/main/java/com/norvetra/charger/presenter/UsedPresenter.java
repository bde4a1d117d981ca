/*
 * Requests a coupon list by posting a JSON body to RequestUtils.giveCouponList and delivers the
 * result to a view implementing IUsed. initOrder builds the body, and the anonymous MyObserver
 * routes a received list to upData and each error to a dialog, with onErr also called on a login
 * failure. Each callback checks getView() for null before touching the view, and onDestroy
 * detaches the view.
 */
package com.norvetra.charger.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.CouponListBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IUsed;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UsedPresenter extends BasePresenter<IUsed> {

    public void onDestroy() {
        detachView();
        System.gc();
    }

    public void initOrder(Context context) {
        // Gson serializes the map as a JSON object such as {"code":"","status":"1"}; the key order
        // follows HashMap iteration and is not fixed.
        Map<String, String> map = new HashMap<>();
        map.put("code", "");
        map.put("status", "1");
        String json = new Gson().toJson(map);
        // The JSON string becomes an OkHttp request body with type application/json; the request
        // runs later, and no value is returned to the caller.
        RequestUtils.giveCouponList(context,
                RequestBody.create(MediaType.parse("application/json"), json)
                , new MyObserver<List<CouponListBean>>(context) {
            @Override
            public void onSuccess(List<CouponListBean> order) {
                if (getView() != null) {
                    getView().upData(order);
                }
            }

            @Override
            public void onServerError(String errorCode) {
                Log.e("initOrder", errorCode);
                if (getView() != null) {
                    // The empty-string prefix makes a null errorCode appear as "null" in the
                    // dialog.
                    getView().showDialog("" + errorCode, false);
                }


            }

            @Override
            public void onLoginFailed(String errMessage) {
                if (getView() != null) {
                    getView().showDialog(errMessage, false);
                    getView().onErr();

                }


            }

            @Override
            public void onFailure(int type, String errorCode, List<CouponListBean> t) {
                // The error code is logged under the tag "initOrder", the same tag the other
                // presenters use.
                Log.e("initOrder", errorCode);
                if (getView() != null) {
                    getView().showDialog(errorCode, false);
                }


            }


        });


    }

}
