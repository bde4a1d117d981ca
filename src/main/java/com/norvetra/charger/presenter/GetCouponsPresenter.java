/*
 * Lists coupons for an IGetCoupons view and claims one. initOrder posts a status filter and passes
 * the list to upData, while getCoupon sends an id and code and calls received on success. Both
 * share the same failure handling: a dialog while a view is attached, onErr on a login failure,
 * and log lines under the tag initOrder.
 */
package com.norvetra.charger.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.CouponListBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IGetCoupons;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GetCouponsPresenter extends BasePresenter<IGetCoupons> {

    @Override
    public void onDestroy() {
        // Detaching lets a late list or claim response pass without touching the view.
        detachView();
        System.gc();
    }

    /**
     * 初始化
     */
    public void initOrder(Context mContext) {

        // The body holds a single filter and serializes to {"status":"0"}, with no paging fields.
        Map<String,String> map = new HashMap<>();
        map.put("status","0");

        String params = new Gson().toJson(map);
        // getUserCoupon decodes into List<CouponListBean>, the same bean the expired-coupon list
        // uses.
        RequestUtils.getUserCoupon(mContext, RequestBody.create(MediaType.parse("application/json"), params) ,new MyObserver<List<CouponListBean>>(mContext) {

            @Override
            public void onSuccess(List<CouponListBean> o) {
                if (getView() != null) {
                    getView().upData(o);
                }
            }

            @Override
            public void onServerError(String message) {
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

    /**
     * 领取优惠券
     */
    public void getCoupon(Context mContext,String id,String code) {


        // The response body is not read, so the observer is typed Object; only success or failure
        // matters here.
        RequestUtils.getCoupon(mContext, id, code, new MyObserver<Object>(mContext) {

            @Override
            public void onSuccess(Object o) {

                if (getView() != null) {
                    getView().received();
                }

            }

            @Override
            public void onServerError(String message) {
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
            public void onFailure(int code, String message, Object getUrl) {
                // Here the log sits inside the view check, so with no view attached this failure
                // is not logged, unlike onServerError above.
                if (getView() != null) {
                    Log.e("initOrder", message);
                    getView().showDialog(message,false);
                }
            }
        });
    }
}
