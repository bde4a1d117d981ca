/*
 * Fetches contact information for the help centre screen and hands it to the attached
 * INewHelpCenter view; only a successful response reaches the view.
 */
package com.norvetra.charger.presenter;

import android.content.Context;

import com.norvetra.charger.bean.ContactBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.INewHelpCenter;

/**
 * 内容:帮助中心界面逻辑
 */
public class NewHelpCenterPresenter extends BasePresenter<INewHelpCenter> {

    @Override
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * 联系我们
     */
    public void about(Context context) {
        // Login, server and other failures are all ignored, so the view gets no notice when the
        // request fails; a success is passed on only if getView() is not null.
        RequestUtils.contact(context, new MyObserver<ContactBean>(context) {
            @Override
            public void onSuccess(ContactBean object) {
                if (getView() != null) {
                    getView().Success(object);
                }
            }

            @Override
            public void onLoginFailed(String message) {

            }

            @Override
            public void onServerError(String message) {

            }

            @Override
            public void onFailure(int code, String message, ContactBean object) {

            }
        });
    }


}
