/*
 * Handles password reset, registration and coupon claiming for IRegisteredView, each sent through
 * RequestUtils with the outcome routed to the view. Callers of the first two build the JSON body
 * themselves and pass it as a string. Login-failure callbacks do nothing for those two requests,
 * while getCoupon shows them as a dialog.
 */
package com.norvetra.charger.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.R;
import com.norvetra.charger.bean.LoginBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IRegisteredView;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisteredPresenter extends BasePresenter<IRegisteredView> {

    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * 忘记密码
     */
    public void retrievePassword(String json, Context context) {
        // The JSON string is wrapped unchanged as an application/json body, so its shape is set
        // entirely by the caller.
        RequestUtils.updatePassword(context, RequestBody.create(MediaType.parse("application/json"), json), new MyObserver<String>(context) {
            @Override
            public void onSuccess(String o) {
                if (getView() != null)
                    getView().updatePassword();
            }

            @Override
            public void onServerError(String msg) {
                // Both error paths show the localized R.string.ooops text instead of the server
                // message; the server message is only logged, in onFailure.
                if (getView() != null)
                    getView().showDialog(context.getString(R.string.ooops), false);
            }

            // Left empty, so a login failure during password reset produces neither a dialog nor
            // an onErr call.
            @Override
            public void onLoginFailed(String msg) {

            }

            @Override
            public void onFailure(int code, String msg, String bean) {
                Log.e("error", msg + "");
                if (getView() != null)
                    getView().showDialog(context.getString(R.string.ooops), false);
            }
        });
    }


    /**
     * 注册
     */
    public void register(String json, Context context) {
        RequestUtils.register(context, RequestBody.create(MediaType.parse("application/json"), json), new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object o) {
                // The untyped payload is re-serialized and parsed as a LoginBean for
                // onRegisteredSuccess. Unlike retrievePassword, this request's errors show the
                // server's own message.
                String json = new Gson().toJson(o);
                LoginBean loginBean = new Gson().fromJson(json, LoginBean.class);
                if (getView() != null)
                    getView().onRegisteredSuccess(loginBean);
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null)
                    getView().showDialog(msg + "", false);
            }

            @Override
            public void onLoginFailed(String msg) {

            }

            @Override
            public void onFailure(int code, String msg, Object bean) {
                Log.e("error", msg + "");
                if (getView() != null)
                    getView().showDialog(msg, false);
            }
        });
    }

    /**
     * Claims coupon couponId for activitId, passing both as plain arguments rather than a JSON
     * body. A login failure only shows the message, with no onErr call.
     */
    public void getCoupon(Context mContext, String couponId, String activitId) {
        RequestUtils.getCoupon(mContext, couponId, activitId, new MyObserver<Object>(mContext) {
            @Override
            public void onSuccess(Object o) {
                if (getView() != null)
                    getView().received();
            }

            @Override
            public void onServerError(String msg) {
                Log.e("initOrder", msg);
                if (getView() != null)
                    getView().showDialog(msg, false);
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null)
                    getView().showDialog(msg, false);
            }

            @Override
            public void onFailure(int code, String msg, Object bean) {
                if (getView() != null) {
                    Log.e("initOrder", msg);
                    getView().showDialog(msg, false);
                }
            }
        });
    }
}
