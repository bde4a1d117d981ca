/*
 * Loads the user profile and the membership card list for the personal centre screen and routes
 * each result or error to the IPersonalCenter view. Both requests go through RequestUtils with a
 * MyObserver whose four callbacks map to view calls, each guarded by a null check on getView().
 */
package com.norvetra.charger.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.MembershipCardBean;
import com.norvetra.charger.bean.UserInfoBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IPersonalCenter;
import com.google.gson.Gson;

import java.util.List;

/**
 * 内容:个人中心界面逻辑层
 */
public class PersonalCenterPresenter extends BasePresenter<IPersonalCenter> {


    @Override
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * 获取用户信息
     *
     * @param context 上下文
     */
    public void initUserInfo(Context context) {
        // The observer is typed Object, so the payload is serialised back to JSON and parsed as
        // UserInfoBean; the same JSON text is also logged under the "info" tag.
        RequestUtils.getUserInfo(context, new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object userInfoBean) {
                Log.e("info", new Gson().toJson(userInfoBean));
                String obj = new Gson().toJson(userInfoBean);
                UserInfoBean user = new Gson().fromJson(obj, UserInfoBean.class);
                if (getView() != null) {
                    getView().onPersonal(user);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog(message, false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                // A login failure shows the message and then also calls onErr(), unlike server
                // errors and other failures, which only show the dialog.
                if (getView() != null) {
                    getView().showDialog(message, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, Object user) {
                if (getView() != null) {
                    getView().showDialog(message, false);
                }
            }
        });
    }


    public void memberlist(Context context) {
        RequestUtils.memberlist(context, new MyObserver<List<MembershipCardBean>>(context) {
            @Override
            public void onSuccess(List<MembershipCardBean> object) {
                if (getView() != null) {
                    getView().Success(object);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    // Concatenating with "" turns a null message into the text "null" instead of
                    // passing null to the dialog.
                    getView().showDialog("" + message, false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    // Here the dialog flag is true, where initUserInfo passes false for the same
                    // case.
                    getView().showDialog(message, true);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, List<MembershipCardBean> object) {
                if (getView() != null) {
                    getView().showDialog(message, true);
                }
            }
        });
    }
}
