/*
 * Loads one CommonBean for the ICommonProblem view. commonData starts the RequestUtils call, and
 * its MyObserver sends success to the view's commonData, shows each error message in a dialog, and
 * also calls onErr on login failure. Callbacks check getView() for null first, and onDestroy
 * detaches the view before requesting garbage collection.
 */
package com.norvetra.charger.presenter;

import android.content.Context;

import com.norvetra.charger.bean.CommonBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.ICommonProblem;

public class CommonPresenter extends BasePresenter<ICommonProblem> {

    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * The same Context goes to the request and the observer, and the typed CommonBean reaches the
     * view without being re-parsed.
     */
    public void commonData(Context context) {

        RequestUtils.common(context, new MyObserver<CommonBean>(context) {
            @Override
            public void onSuccess(CommonBean data) {
                if (getView() != null) {
                    getView().commonData(data);
                }
            }

            @Override
            public void onServerError(String errorMessage) {
                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                }
            }

            @Override
            public void onLoginFailed(String errorMessage) {
                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, CommonBean data) {
                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                }

            }

        });

    }

}
