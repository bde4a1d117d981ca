/*
 * Pages through industry types for an ISelectScene view. userList posts a JSON search to
 * RequestUtils.industryList, and its MyObserver hands the list to the view's userList() or shows a
 * dialog. Every callback does nothing when getView() is null, and a login failure also calls
 * onErr().
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.IndustryListBean;
import com.norvetra.charger.agent.inter.ISelectScene;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SelectScenePresenter extends BasePresenter<ISelectScene> {
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * 行业类型分页
     */
    public void userList(Context context, String groupId, String page) {
        // The groupId argument is sent under "key", not under "groupId", alongside page and a
        // fixed pageSize of "10". For example, ("2","1") gives
        // {"key":"2","page":"1","pageSize":"10"}, in HashMap order, all as strings.
        Map<String, Object> map = new HashMap<>();
        map.put("key", groupId);
        map.put("page", page);
        map.put("pageSize", "10");
        Gson gson = new Gson();
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), route);
        RequestUtils.industryList(context, body, new MyObserver<List<IndustryListBean>>(context) {
            @Override
            public void onSuccess(List<IndustryListBean> data) {
                if (null != getView()) {
                    getView().userList(data);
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
                    // onErr() runs after the dialog so the view can respond to the failed login.
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg, List<IndustryListBean> data) {
                // This failure handler shows the dialog without logging.
                if (null != getView()) {
                    getView().showDialog(errmsg, false);
                }
            }
        });
    }
}
