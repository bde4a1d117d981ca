/*
 * Fetches user info through getUserInfo and delivers it to an InvitationCode view as a
 * UserInfoBean; onDestroy detaches the view.
 */
package com.norvetra.charger.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.UserInfoBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.InvitationCode;
import com.google.gson.Gson;

/**
 * 邀请码
 */
public class InvitationCodePresenter extends BasePresenter<InvitationCode> {

    /**
     * Detaches the view and then requests garbage collection.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * The reply arrives untyped and is turned into a UserInfoBean by writing it to JSON and
     * reading it back.
     */
    public void info(Context context) {
        RequestUtils.getUserInfo(context, new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object res) {
                // A conversion error is caught and its message shown in a dialog; the "" prefix
                // keeps a null message from being passed as null.
                try {
                    String json = new Gson().toJson(res);
                    UserInfoBean userInfoBean = new Gson().fromJson(json, UserInfoBean.class);
                    if (getView() != null) {
                        getView().upInformation(userInfoBean);
                    }
                } catch (Exception e) {
                    if (getView() != null) {
                        getView().showDialog("" + e.getMessage(), false);
                    }
                }
            }

            @Override
            public void onServerError(String msg) {
                // Both error logs use the tag onLoginFailed, with a prefix that names the actual
                // callback.
                Log.e("onLoginFailed", "onServerError=" + msg);
                if (getView() != null) {
                    getView().showDialog("" + msg, false);
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    // A login failure is the only path that also calls onErr.
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg, Object data) {
                Log.e("onLoginFailed", "onFailure=" + errorMsg);
                if (getView() != null) {
                    getView().showDialog("" + errorMsg, false);
                }
            }
        });
    }

}
