/*
 * Fetches one share record for an IShareDetails view. details passes the id straight to
 * RequestUtils.shareDetails with no JSON body. The MyObserver delivers the ShareDetailsBean to
 * shareDetails() or shows a dialog. Every callback does nothing when getView() is null, and a
 * login failure also calls onErr().
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.ShareDetailsBean;
import com.norvetra.charger.agent.inter.IShareDetails;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;

public class ShareDetailsPresenter extends BasePresenter<IShareDetails> {
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * 运营商和代理商分享详情
     */
    public void details(Context context, String id) {
        // The id string is passed on unchanged; how it is placed in the request is left to
        // RequestUtils.shareDetails.
        RequestUtils.shareDetails(context, id, new MyObserver<ShareDetailsBean>(context) {
            @Override
            public void onSuccess(ShareDetailsBean data) {
                if (null != getView()) {
                    getView().shareDetails(data);
                }
            }

            @Override
            public void onServerError(String message) {
                if (null != getView()) {
                    // The "" prefix turns a null message into the text "null".
                    getView().showDialog("" + message, false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (null != getView()) {
                    getView().showDialog(message, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg, ShareDetailsBean data) {
                if (null != getView()) {
                    // This failure handler shows the dialog without logging.
                    getView().showDialog(errmsg, false);
                }
            }
        });
    }
}
