package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.UserListBean;
import com.norvetra.charger.agent.inter.IAllUsers;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Fetches one page of the agent's users and passes the list or an error message to the IAllUsers
 * view. It builds a JSON body from key, page and a fixed page size, sends it through
 * RequestUtils.userList, and checks getView() for null in every callback before touching the view.
 */
public class AllUsersPresenter extends BasePresenter<IAllUsers> {

    @Override
    public void onDestroy() {
        // Callbacks that finish after this see no view; System.gc() only requests a collection.
        detachView();
        System.gc();
    }

    //代理商用户列表(分页)
    public void userList(Context context, String key, String page) {

        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("page", page);
        // The body has no userType, unlike the AliPay presenter's call to the same endpoint; the
        // page size is fixed at 15.
        map.put("pageSize", "15");
        Gson gson = new Gson();
        String route = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), route);

        RequestUtils.userList(context, requestBody, new MyObserver<List<UserListBean>>(context) {
            @Override
            public void onSuccess(List<UserListBean> response) {
                if (getView() != null) {
                    getView().userList(response);
                }
            }

            @Override
            public void onServerError(String errMsg) {
                if (getView() != null) {
                    // "" + errMsg makes a null message display as "null".
                    getView().showDialog("" + errMsg, false);
                }
            }

            @Override
            public void onLoginFailed(String errMsg) {
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                    // onErr runs after the dialog only on login failure.
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String errMsg, List<UserListBean> response) {
                if (getView() != null) {
                    // Only the message is used; the code and response are ignored.
                    getView().showDialog(errMsg, false);
                }
            }
        });
    }
}
