/*
 * Loads the user profile for an IMyPurse view. initUserInfo fetches the profile through
 * RequestUtils, parses the untyped payload into a UserInfoBean and passes it to onPersonal. Every
 * error shows a dialog, and a login failure also calls onErr().
 */
package com.norvetra.charger.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.UserInfoBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IMyPurse;
import com.google.gson.Gson;

public class MyPursePresenter extends BasePresenter<IMyPurse> {
    /**
     * Detaches the view; the callback below checks getView() before each view call.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    public void initUserInfo(Context context) {
        RequestUtils.getUserInfo(context, new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object o) {
                // The payload is logged as JSON and then parsed from that same JSON form, because
                // the observer is typed Object.
                Log.e("info", new Gson().toJson(o));
                String json = new Gson().toJson(o);
                UserInfoBean userInfoBean = (new Gson().fromJson(json, UserInfoBean.class));
                if (getView() != null) {
                    getView().onPersonal(userInfoBean);
                }
            }

            @Override
            public void onServerError(String s) {
                // No connection-text filter is applied here, unlike
                // MembershipCardPresenter.initUserInfo, so every server error shows a dialog.
                if (getView() != null) {
                    getView().showDialog("" + s, false);
                }
            }

            @Override
            public void onLoginFailed(String s) {
                if (getView() != null) {
                    getView().showDialog(s, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int i, String s, Object o) {
                if (getView() != null) {
                    getView().showDialog(s, false);
                }
            }
        });
    }
}
