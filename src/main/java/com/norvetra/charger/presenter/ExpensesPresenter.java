/*
 * Loads one page of expense records for an Iexoenses view: initOrder posts a JSON body and passes
 * the decoded list to upData. Every failure callback shows the message in a dialog when a view is
 * still attached and logs it under one tag. A login failure also calls onErr.
 */
package com.norvetra.charger.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.ExoensesListBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.Iexoenses;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ExpensesPresenter extends BasePresenter<Iexoenses> {

    @Override
    public void onDestroy() {
        // Detaching first means responses still in flight find no view and skip their UI work.
        detachView();
        System.gc();
    }

    /**
     * 初始化
     */
    public void initOrder(Context mContext, int data) {

        // page comes from data, while pageSize is fixed at 10 and orderType at "1", so data 1
        // sends {"page":"1","pageSize":"10","orderType":"1"} with keys in HashMap order.
        Map<String,String> map = new HashMap<>();
        map.put("page",data+"");
        map.put("pageSize","10");
        map.put("orderType","1");

        String params = new Gson().toJson(map);
        // The observer is typed to List<ExoensesListBean>, the shape RequestUtils.exoense delivers
        // on success.
        RequestUtils.exoense(mContext, RequestBody.create(MediaType.parse("application/json"), params),new MyObserver<List<ExoensesListBean>>(mContext) {

            @Override
            public void onSuccess(List<ExoensesListBean> o) {
                if (getView() != null) {
                    getView().upData(o);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
                // The log is written outside the null check, so the message is recorded even after
                // the view is gone.
                Log.e("onServerError",message);
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                    getView().onErr();
                }
                // Login failures are logged under the same tag as server errors and general
                // failures.
                Log.e("onServerError",message);

            }

            @Override
            public void onFailure(int code, String message, List<ExoensesListBean> getUrl) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
                Log.e("onServerError",message);
            }
        });
    }
}
