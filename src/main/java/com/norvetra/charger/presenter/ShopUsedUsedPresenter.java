/*
 * Fetches one merchant coupon list for a view implementing IShopUsed, calling
 * RequestUtils.getMerchantCouponList with the fixed argument "1". The anonymous MyObserver passes
 * a received list to upData and turns every failure into a dialog. getView() is checked for null
 * in each callback before the view is used, and onDestroy detaches the view before requesting
 * garbage collection.
 */
package com.norvetra.charger.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.MerchantCouponListBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IShopUsed;

import java.util.List;

public class ShopUsedUsedPresenter extends BasePresenter<IShopUsed> {

    public void onDestroy() {
        detachView();
        System.gc();
    }

    public void initOrder(Context context) {
        // The request only starts here, and the outcome reaches the view through the callbacks
        // below.
        RequestUtils.getMerchantCouponList(context, "1", new MyObserver<List<MerchantCouponListBean>>(context) {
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
                    // With an empty string in front, a null errorCode is shown as the text "null"
                    // rather than being passed on as null.
                    getView().showDialog("" + errorCode, false);
                }


            }

            @Override
            public void onLoginFailed(String errMessage) {
                // Both showDialog and onErr run only when getView() is non-null, and the dialog is
                // shown first.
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
