/*
 * Requests an SMS verification code and passes the reply, parsed into a GetMsgBean, to
 * onVerificationSuccess on the IRetrievePasswor view. The request body and callbacks match
 * RegisteredsPresenter.sendSMS; only the view interface differs.
 */
package com.norvetra.charger.presenter;

import android.content.Context;

import com.norvetra.charger.bean.GetMsgBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IRetrievePasswor;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RetrievePassworPresenter extends BasePresenter<IRetrievePasswor> {

    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * 获得验证码
     */
    public void sendSMS(String format, String mobile, String type, Context mContext){
        // format, mobile and type are stored under keys of the same names and serialized by Gson
        // into the application/json body.
        Map<String, String> map = new HashMap<>();
        map.put("format", format);
        map.put("mobile", mobile);
        map.put("type", type);
        String json = new Gson().toJson(map);
        RequestUtils.getSend(mContext, RequestBody.create(MediaType.parse("application/json"), json), new MyObserver<Object>(mContext) {
            @Override
            public void onSuccess(Object o) {
                String json = new Gson().toJson(o);
                GetMsgBean getMsgBean = new Gson().fromJson(json, GetMsgBean.class);
                if (getView() != null)
                    getView().onVerificationSuccess(getMsgBean);
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null)
                    getView().showDialog(msg+"", false);
            }

            // Left empty, so a login failure here shows nothing and does not call onErr.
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
