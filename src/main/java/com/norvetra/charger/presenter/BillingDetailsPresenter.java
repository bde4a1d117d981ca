/*
 * Loads either a recharge record or a consumption record for the billing-details screen and passes
 * it to the IBillingDetails view. The two methods are independent requests with the same error
 * handling. Server errors and failures show errorMsg in a dialog, and login failures also call
 * onErr(). Every callback returns quietly when getView() is null.
 */
package com.norvetra.charger.presenter;

import android.content.Context;

import com.norvetra.charger.bean.ConsumptionBean;
import com.norvetra.charger.bean.RecahargeDetailBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IBillingDetails;

public class BillingDetailsPresenter extends BasePresenter<IBillingDetails> {
    /**
     * Detaches the view, possibly before requests return, which is why every callback checks
     * getView() for null.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * Requests a single recharge record by id and delivers it through Rechargedetails().
     */
    public void recahargeDetail(Context context,String id) {
        //建立model，请求数据
        RequestUtils.recahargeDetail(context,id,new MyObserver<RecahargeDetailBean>(context) {
            @Override
            public void onSuccess(RecahargeDetailBean recahargeDetailBean) {
                if (getView() != null) {
                    getView().Rechargedetails(recahargeDetailBean);
                }
            }
            @Override
            public void onServerError(String errorMsg) {
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                }
            }

            // Login failure is the only error path that does more than show the message: it also
            // calls onErr().
            @Override
            public void onLoginFailed(String errorMsg) {
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                    getView().onErr();
                }
            }
            @Override
            public void onFailure(int code, String errorMsg, RecahargeDetailBean recahargeDetailBean) {
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                }
            }
        });
    }


    /**
     * Requests a consumption record keyed by businessNo and delivers it through
     * Consumptiondetails(). Its callbacks mirror those of recahargeDetail().
     */
    public void consumption(Context context, String businessNo) {
        RequestUtils.consumption(context,businessNo,new MyObserver<ConsumptionBean>(context) {
            @Override
            public void onSuccess(ConsumptionBean consumptionBean) {
                if (getView() != null) {
                    getView().Consumptiondetails(consumptionBean);
                }
            }

            @Override
            public void onServerError(String errorMsg) {
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                }
            }
            @Override
            public void onLoginFailed(String errorMsg) {
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                    getView().onErr();
                }
            }
            @Override
            public void onFailure(int code, String errorMsg, ConsumptionBean consumptionBean) {
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                }
            }
        });
    }
}
