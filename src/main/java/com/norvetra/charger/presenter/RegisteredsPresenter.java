/*
 * Requests an SMS verification code. The reply is parsed into a GetMsgBean and passed to the
 * IRegistered view's onVerificationSuccess. Server errors and other failures appear as a dialog,
 * while login failures are ignored.
 */
package com.norvetra.charger.presenter;

import android.content.Context;

import com.norvetra.charger.bean.GetMsgBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IRegistered;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisteredsPresenter extends BasePresenter<IRegistered> {

    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * 发送验证码
     *
     * @param format   号码区域
     * @param mobile   电话
     * @param type     类
     * @param mContext 上下文
     */
    public void sendSMS(String format, String mobile, String type, Context mContext) {
        // The three arguments are stored under keys of the same names, format, mobile and type,
        // and Gson serializes them into the JSON body.
        Map<String, String> map = new HashMap<>();
        map.put("format", format);
        map.put("mobile", mobile);
        map.put("type", type);
        String json = new Gson().toJson(map);
        RequestUtils.getSend(mContext, RequestBody.create(MediaType.parse("application/json"), json), new MyObserver<Object>(mContext) {

            @Override
            public void onSuccess(Object o) {
                // The untyped payload is round-tripped through Gson to fill a GetMsgBean; this
                // parsing runs even when no view is attached.
                String json = new Gson().toJson(o);
                GetMsgBean getMsgBean = new Gson().fromJson(json, GetMsgBean.class);
                if (getView() != null)
                    getView().onVerificationSuccess(getMsgBean);
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null)
                    getView().showDialog(msg + "", false);
            }

            // Left empty, so a login failure reaches the view neither as a dialog nor as onErr.
            @Override
            public void onLoginFailed(String msg) {

            }

            @Override
            public void onFailure(int code, String msg, Object bean) {
                if (getView() != null)
                    getView().showDialog(msg, false);
            }
        });
    }
}
