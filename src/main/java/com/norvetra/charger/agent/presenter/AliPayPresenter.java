/*
 * Requests one page of the agent's users of a given userType and passes the list or any error
 * message to the attached IAliPay view. The request map is serialized with Gson into a JSON body
 * and sent through RequestUtils.userList. The MyObserver callbacks touch the view only while
 * getView() is non-null. A login failure also calls onErr after the dialog.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.UserListBean;
import com.norvetra.charger.agent.inter.IAliPay;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AliPayPresenter extends BasePresenter<IAliPay> {

    @Override
    public void onDestroy() {
        // Clears the view so pending callbacks skip it; System.gc() is only a request to the
        // runtime.
        detachView();
        System.gc();
    }

    //代理商用户列表(按用户类型分页)
    public void userList(Context context, String key, String page, String userType) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("page", page);
        // The page size is fixed at 15. userType is always sent, even when it is empty, unlike the
        // withdrawal-status filter in the withdrawals presenter.
        map.put("pageSize", "15");
        map.put("userType", userType);
        Gson gson = new Gson();
        String route = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), route);

        // This is the same RequestUtils.userList call the all-users presenter makes; the only
        // difference is the extra userType field in the body.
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
                    // Concatenating with "" shows a null message as the text "null".
                    getView().showDialog("" + errMsg, false);
                }
            }

            @Override
            public void onLoginFailed(String errMsg) {
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                    // onErr follows the dialog only for login failures.
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String errMsg, List<UserListBean> response) {
                if (getView() != null) {
                    // The code and response arguments are not used.
                    getView().showDialog(errMsg, false);
                }
            }
        });
    }
}
