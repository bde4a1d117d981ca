/*
 * Fetches the details of one order and hands the decoded RentalDetailsBean to rentalDetail on the
 * IRentalDetail view. Server errors and failures show a dialog, and a login failure also calls
 * onErr.
 */
package com.norvetra.charger.presenter;

import android.content.Context;

import com.norvetra.charger.bean.RentalDetailsBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IRentalDetail;

public class RentalDetailsPresenter extends BasePresenter<IRentalDetail> {

    public void onDestroy() {
        detachView();
        System.gc();
    }

    public void recahargeDetail(Context mContext, String order) {
        // The order identifier goes to RequestUtils.orderList as a plain argument, not a JSON
        // body. The observer is typed to RentalDetailsBean, so no manual re-parsing is done.
        RequestUtils.orderList(mContext, order, new MyObserver<RentalDetailsBean>(mContext) {
            @Override
            public void onSuccess(RentalDetailsBean o) {
                if (getView() != null)
                    getView().rentalDetail(o);
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null)
                    getView().showDialog(msg + "", false);
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null){
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String msg, RentalDetailsBean bean) {
                if (getView() != null ){
                    getView().showDialog(msg, false);
                }
            }
        });
    }
}
