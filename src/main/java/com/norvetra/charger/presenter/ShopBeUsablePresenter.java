/*
 * Serves the merchant coupon screen behind IShopBeUsable. initOrder loads the coupon list and
 * useMerchantCoupon redeems one coupon, each through RequestUtils with the outcome sent to the
 * view. Both requests log server errors and failures under the tag "initOrder" and show the server
 * message as a dialog. A login failure shows the message and calls onErr.
 */
package com.norvetra.charger.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.MerchantCouponListBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IShopBeUsable;

import java.util.List;

public class ShopBeUsablePresenter extends BasePresenter<IShopBeUsable> {

    public void onDestroy() {
        detachView();
        System.gc();
    }

    public void useMerchantCoupon(Context context, String couponId) {
        // Only couponId is sent. Success gives the view nothing but a useSuccess call, and the
        // list loaded by initOrder is not reloaded here.
        RequestUtils.useMerchantCoupon(context, couponId, new MyObserver<String>(context) {
            @Override
            public void onSuccess(String o) {
                if (getView() != null)
                    getView().useSuccess();
            }

            @Override
            public void onServerError(String msg) {
                Log.e("initOrder", msg);
                if (getView() != null)
                    getView().showDialog(msg + "", false);
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String msg, String bean) {
                Log.e("initOrder", msg);
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }


    public void initOrder(Context mContext) {
        // Passes the fixed argument "0" to getMerchantCouponList. The observer is typed to a list
        // of MerchantCouponListBean, so the result goes to upData without re-parsing.
        RequestUtils.getMerchantCouponList(mContext, "0", new MyObserver<List<MerchantCouponListBean>>(mContext) {
            @Override
            public void onSuccess(List<MerchantCouponListBean> o) {
                if (getView() != null)
                    getView().upData(o);
            }

            @Override
            public void onServerError(String msg) {
                Log.e("initOrder", msg);
                if (getView() != null)
                    getView().showDialog(msg + "", false);
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String msg, List<MerchantCouponListBean> bean) {
                Log.e("initOrder", msg);
                if (getView() != null)
                    getView().showDialog(msg, false);
            }
        });
    }
}
