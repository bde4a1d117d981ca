/*
 * Claims a merchant coupon for an ILease view through giveMerchantCoupon and reports success or
 * the error message; onDestroy detaches the view.
 */
package com.norvetra.charger.presenter;

import android.content.Context;

import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.ILease;

/**
 * 租借控制器
 */
public class LeasePresenter extends BasePresenter<ILease> {

    /**
     * Detaches the view, then requests a garbage collection the runtime may skip.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * The Integer result is not read; any success simply calls receiveSuccessful. Error paths show
     * their message, and a login failure also calls onErr.
     */
    public void receive(Context context, String merchantId) {
        RequestUtils.giveMerchantCoupon(context, merchantId, new MyObserver<Integer>(context) {
            @Override
            public void onSuccess(Integer res) {
                if (getView() != null) {
                    getView().receiveSuccessful();
                }
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null) {
                    // The "" prefix turns a null message into the text "null".
                    getView().showDialog("" + msg, false);
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int Code, String errorMsg, Integer res) {
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                }
            }
        });
    }

}
