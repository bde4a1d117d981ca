/*
 * Fetches contact information from the server and passes it to the attached IAboutUs view. about()
 * sends one request, and only a successful response reaches the view; the failure, login-failure
 * and server-error callbacks do nothing.
 */
package com.norvetra.charger.presenter;

import android.content.Context;

import com.norvetra.charger.bean.ContactBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IAboutUs;

public class AboutUsPresenter extends BasePresenter<IAboutUs> {
    /**
     * Detaches the view, so any request callbacks still pending find getView() null and skip the
     * view.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    public void about(Context context) {
        //建立model，请求数据
        RequestUtils.contact(context, new MyObserver<ContactBean>(context) {
            @Override
            public void onSuccess(ContactBean mineBean) {
                if (getView() != null) {
                    getView().Success(mineBean);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg, ContactBean mineBean) {

            }

            @Override
            public void onLoginFailed(String errorMsg) {

            }

            @Override
            public void onServerError(String errorMsg) {

            }
        });

    }
}
