/*
 * Fetches one page of user records for an IAPP view. userList builds a JSON body from a search
 * key, a page number, a fixed page size and a user type, and posts it through RequestUtils. The
 * outcome is routed back to the view, and every callback checks getView() for null before calling
 * it. onDestroy detaches the view through BasePresenter.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.UserListBean;
import com.norvetra.charger.agent.inter.IAPP;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class APPPresenter extends BasePresenter<IAPP> {
    public void onDestroy() {
        detachView();
        System.gc();
    }

//用户列表
    public void userList(Context context, String key,  String page,String userType) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("page", page);
        // The page size is fixed at 15, so callers choose only which page and which filters to
        // send.
        map.put("pageSize","15");
        map.put("userType",userType);
        String jsonString = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        RequestUtils.userList(context, body, new MyObserver<List<UserListBean>>(context) {
            @Override
            public void onSuccess(List<UserListBean> userListBeans) {
                if (getView() != null) {
                    getView().userList(userListBeans);
                }
            }

            @Override
            public void onServerError(String errMsg) {
                // Prefixing "" turns a null errMsg into the text "null", so showDialog always
                // receives a String object.
                if (getView() != null) {
                    getView().showDialog("" + errMsg, false);
                }
            }

            @Override
            public void onLoginFailed(String errMsg) {
                if (getView() != null) {
                    // A login failure shows the message and then also calls onErr; the other
                    // failure paths only show the dialog.
                    getView().showDialog(errMsg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String msg,  List<UserListBean> userListBeans) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }
}
