/*
 * Loads store counts and index figures for the attached IStoreManagement view. userStatistics
 * posts a JSON body of key and type to the shop-count endpoint, while appindex passes key to
 * RequestUtils directly. Both report either the parsed bean or an error dialog through the view,
 * and a login failure also triggers onErr. A callback that finds no attached view does nothing.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.AppIndexBean;
import com.norvetra.charger.agent.bean.ShopCountBean;
import com.norvetra.charger.agent.inter.IStoreManagement;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StoreManagementPresenter extends BasePresenter<IStoreManagement> {

    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * 查询我的业务相关统计
     */
    public void userStatistics(Context mContext,String key,String type){
        // Both key and type go into the body. Gson omits either one when it is null, so the server
        // then receives only the other. The ShopCountBean result is handed to
        // StoreManagementSuccess().
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("key",key);
        maps.put("type",type);
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RequestUtils.shopCount(mContext, body, new MyObserver<ShopCountBean>(mContext) {
            @Override
            public void onSuccess(ShopCountBean shopCountBeans) {
                if (getView() != null){
                    getView().StoreManagementSuccess(shopCountBeans);
                }
            }

            @Override
            public void onServerError(String msg) {
                // Every server error message is shown here; connection-drop text is not filtered
                // out.
                if (getView() != null){
                    getView().showDialog(msg+"", false);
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
            public void onFailure(int failureType, String msg, ShopCountBean t) {
                if (getView() != null){
                    getView().showDialog(msg,false);
                }
            }
        });
    }

    /**
     * 查询我的业务数据统计
     */
    public void appindex(Context mContext,String key){
        // No request body is built: key is handed to RequestUtils as is, and the AppIndexBean
        // reaches the view through appindex().
        RequestUtils.appindex(mContext, key, new MyObserver<AppIndexBean>(mContext) {
            @Override
            public void onSuccess(AppIndexBean appIndexBeans) {
                if (getView() != null){
                    getView().appindex(appIndexBeans);
                }
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null){
                    getView().showDialog(msg+"", false);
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
            public void onFailure(int failureType, String msg, AppIndexBean t) {
                if (getView() != null){
                    getView().showDialog(msg,false);
                }
            }
        });
    }
}
