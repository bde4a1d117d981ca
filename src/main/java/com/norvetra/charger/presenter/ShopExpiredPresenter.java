/*
 * Fetches one merchant coupon list and hands it to a view implementing IShopExpired, calling
 * RequestUtils.getMerchantCouponList with the fixed argument "2". An anonymous MyObserver sends a
 * received list to upData, and each error path shows a dialog instead. Each callback reads the
 * view through getView() and skips the view call when it returns null, and onDestroy calls
 * detachView before requesting garbage collection.
 */
package com.norvetra.charger.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.MerchantCouponListBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IShopExpired;

import java.util.List;

public class ShopExpiredPresenter extends BasePresenter<IShopExpired> {

    public void onDestroy() {
        detachView();
        System.gc();
    }

    public void initOrder(Context context) {
        // No list is returned here; the result arrives later through one of the observer callbacks
        // below.
        RequestUtils.getMerchantCouponList(context, "2", new MyObserver<List<MerchantCouponListBean>>(context) {
            @Override
            public void onSuccess(List<MerchantCouponListBean> order) {
                if (getView() != null) {
                    getView().upData(order);
                }
            }

            @Override
            public void onServerError(String errorCode) {
                Log.e("initOrder", errorCode);
                if (getView() != null) {
                    // Concatenating with an empty string turns a null errorCode into the text
                    // "null", so showDialog always receives a String.
                    getView().showDialog("" + errorCode, false);
                }


            }

            @Override
            public void onLoginFailed(String errMessage) {
                // A login failure shows the message first and then calls onErr, and both are
                // skipped together when no view is available.
                if (getView() != null) {
                    getView().showDialog(errMessage, false);
                    getView().onErr();

                }


            }

            @Override
            public void onFailure(int type, String errorCode, List<MerchantCouponListBean> t) {
                Log.e("initOrder", errorCode);
                if (getView() != null) {
                    getView().showDialog(errorCode, false);
                }


            }


        });


    }

}
