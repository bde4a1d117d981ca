/*
 * Fetches the user agreement or the privacy policy text and passes it to the IPrivacyPermission
 * view's onSuccess; both methods share that one view callback, so the view has to remember which
 * text it asked for.
 */
package com.norvetra.charger.presenter;

import android.content.Context;

import com.norvetra.charger.bean.AgreementBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IPrivacyPermission;

/**
 * 内容:隐私政策界面逻辑
 */
public class PrivacyPermissionPresenter extends BasePresenter<IPrivacyPermission> {

    @Override
    public void onDestroy() {
        // detachView runs before the garbage-collection hint, so callbacks arriving later depend
        // on their getView() null checks.
        detachView();
        System.gc();
    }


    /**
     * 用户告示
     */
    public void agreement(Context context) {
        RequestUtils.agreement(context, new MyObserver<AgreementBean>(context) {
            @Override
            public void onSuccess(AgreementBean bean) {
                if (getView() != null) {
                    // Only the content string of the AgreementBean reaches the view; prefixing ""
                    // turns a null content into the text "null".
                    getView().onSuccess("" + bean.getContent());
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog("" + message, false);
                }
            }

            @Override
            public void onFailure(int code, String message, AgreementBean user) {
                if (getView() != null) {
                    getView().showDialog(message, false);
                }
            }

            // Login failures are dropped without telling the view, unlike server errors and other
            // failures.
            @Override
            public void onLoginFailed(String message) {

            }
        });
    }

    /**
     * 隐私政策
     */
    public void privacy(Context context) {
        // Same flow as agreement() against the privacy request, so the view receives the policy
        // text through the same onSuccess method.
        RequestUtils.privacy(context, new MyObserver<AgreementBean>(context) {
            @Override
            public void onSuccess(AgreementBean bean) {
                if (getView() != null) {
                    getView().onSuccess("" + bean.getContent());
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog("" + message, false);
                }

            }

            @Override
            public void onFailure(int code, String message, AgreementBean user) {
                if (getView() != null) {
                    getView().showDialog(message, false);
                }
            }

            // As in agreement(), a login failure produces no dialog.
            @Override
            public void onLoginFailed(String message) {

            }
        });
    }
}
