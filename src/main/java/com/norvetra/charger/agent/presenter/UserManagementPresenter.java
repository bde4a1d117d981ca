/*
 * Loads a paged list of shops for the IUserManagement view, filtered by shop type, type and key.
 * Errors are shown as dialogs, except server messages that contain the connection-drop text.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.ShopListBean;
import com.norvetra.charger.agent.inter.IUserManagement;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserManagementPresenter extends BasePresenter<IUserManagement> {
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * page + "" turns a null page into the string "null" instead of leaving it out, while a null
     * key, shopType or type is dropped from the JSON by Gson. pageSize is fixed at 10.
     */
    public void shopList(Context mContext,String page,String shopType,String type,String key){
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("page", page + "");
        maps.put("pageSize", "10");
        maps.put("key", key);
        maps.put("shopType", shopType);
        maps.put("type", type);
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RequestUtils.shopList(mContext, body, new MyObserver<List<ShopListBean>>(mContext) {
            @Override
            public void onSuccess(List<ShopListBean> shopListBeans) {
                if (getView() != null) {
                    // The list is passed unchanged to the view's Success() method.
                    getView().Success(shopListBeans);
                }
            }

            @Override
            public void onServerError(String msg) {
                // Only messages without the connection-drop text reach a dialog.
                if (!msg.contains("unexpected end of stream on Connection")) {
                    if (getView() != null) {
                        getView().showDialog(msg + "", false);
                    }
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                // The dialog is shown first; onErr follows only for a login failure.
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int failureType, String msg, List<ShopListBean> t) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }
}
