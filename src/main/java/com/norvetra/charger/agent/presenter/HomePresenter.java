/*
 * Loads the agent home-page summary for the IHome view. Unlike the other presenters, it builds no
 * JSON body here; the userId goes straight to RequestUtils.appindex. The AppIndexBean or an error
 * message comes back through MyObserver callbacks, which check getView() so that nothing reaches a
 * view detached by onDestroy.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.AppIndexBean;
import com.norvetra.charger.agent.inter.IHome;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;

public class HomePresenter extends BasePresenter<IHome> {

    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * 代理首页数据汇总
     */
    public void appindex(Context context, String userId) {
        // The callback runs after this method returns; its result is applied only if the view is
        // still attached then.
        RequestUtils.appindex(context, userId, new MyObserver<AppIndexBean>(context) {
            @Override
            public void onSuccess(AppIndexBean t) {
                if (getView() != null) {
                    getView().appindex(t);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog(message + "", false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                // Shows the message and then calls onErr, so the view gets both a dialog and the
                // error hook.
                if (getView() != null) {
                    getView().showDialog(message, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String msg, AppIndexBean t) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }
}
