/*
 * Logs a user in with phone number and password: googleLogin builds a JSON body, posts it through
 * RequestUtils.googleLogin and converts the reply into a LoginBean for the IPhoneLogin view.
 */
package com.norvetra.charger.presenter;

import android.content.Context;

import com.norvetra.charger.bean.LoginBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IPhoneLogin;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 内容:手机号登录界面逻辑处理层
 */
public class PhoneLoginPresenter extends BasePresenter<IPhoneLogin> {

    @Override
    public void onDestroy() {
        detachView();
        System.gc();
    }

    public void googleLogin(Context context,String numerical, String phoneText,
                            String googlePlay) {
        // Keys are mobile, pwd, a fixed type of "1" and format; with a HashMap the JSON key order
        // is not fixed, so the body is e.g. {"mobile":"123","pwd":"x","type":"1","format":"g"} in
        // some order.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", numerical);
        map.put("pwd", phoneText);
        map.put("type", "1");
        map.put("format", googlePlay);
        String obj = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), obj);
        RequestUtils.googleLogin(context, requestBody, new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object data) {
                // The Object payload is serialised back to JSON and parsed as LoginBean, since the
                // observer is not typed to it.
                String json = new Gson().toJson(data);
                LoginBean bean = new Gson().fromJson(json, LoginBean.class);
                if (getView() != null) {
                    getView().loginSuccessful(bean);
                }
            }


            // Login failures are ignored here, so only server errors and other failures reach the
            // dialog.
            @Override
            public void onLoginFailed(String message) {

            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog("" + message, false);
                }
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                if (getView() != null) {
                    getView().showDialog(message, false);
                }
            }
        });
    }
}
