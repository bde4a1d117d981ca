/*
 * Loads a page of users of the given userType for the IWechat view, filtered by key. It reports
 * either the list or an error dialog, and a login failure also calls onErr.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.UserListBean;
import com.norvetra.charger.agent.inter.IWechat;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WechatPresenter extends BasePresenter<IWechat> {
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * Page size is fixed at 15, while page comes from the caller as a string, so the caller
     * chooses which page to load. Gson drops any null argument from the JSON body. For example,
     * key "k", page "3" and userType "u" send those three values plus pageSize "15".
     */
    public void userList(Context mContext, String key, String page, String userType) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("key", key);
        maps.put("page", page);
        maps.put("pageSize", "15");
        maps.put("userType", userType);
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RequestUtils.userList(mContext, body, new MyObserver<List<UserListBean>>(mContext) {
            @Override
            public void onSuccess(List<UserListBean> userListBeans) {
                if (getView() != null) {
                    getView().userList(userListBeans);
                }
            }

            @Override
            public void onServerError(String msg) {
                // Every server error message is shown here; connection-drop text is not filtered
                // out.
                if (getView() != null) {
                    getView().showDialog(msg + "", false);
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int failureType, String msg, List<UserListBean> t) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }
}
