/*
 * Pages through agent users for an ISelectUser view. userList posts a JSON search to
 * RequestUtils.userList, and its MyObserver passes the returned list to UserList() or shows a
 * dialog. Every callback checks getView() for null first, and a login failure also calls onErr().
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.UserListBean;
import com.norvetra.charger.agent.inter.ISelectUser;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SelectUserPresenter extends BasePresenter<ISelectUser> {
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * 代理商列表
     */
    public void userList(Context context, String channelId, String page) {
        // channelId goes out as "key", and pageSize is "15" rather than the "10" used by the other
        // list requests in this package. For example, ("8","2") gives
        // {"key":"8","page":"2","pageSize":"15"}, in HashMap order.
        Map<String, Object> map = new HashMap<>();
        map.put("key", channelId);
        map.put("page", page);
        map.put("pageSize", "15");
        Gson gson = new Gson();
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), route);
        RequestUtils.userList(context, body, new MyObserver<List<UserListBean>>(context) {
            @Override
            public void onSuccess(List<UserListBean> data) {
                if (null != getView()) {
                    getView().UserList(data);
                }
            }

            @Override
            public void onServerError(String message) {
                if (null != getView()) {
                    // The "" prefix turns a null message into the text "null".
                    getView().showDialog("" + message, false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (null != getView()) {
                    getView().showDialog(message, false);
                    // After the dialog, onErr() lets the view handle the failed login.
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg, List<UserListBean> data) {
                if (null != getView()) {
                    // This failure handler shows the dialog without logging.
                    getView().showDialog(errmsg, false);
                }
            }
        });
    }
}
