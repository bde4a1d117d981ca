/*
 * Loads one page of rental orders for the rental screen and passes the list, or any error message,
 * to the IPowerBankLineRental view.
 */
package com.norvetra.charger.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.OrderListBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IPowerBankLineRental;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 内容:租赁界面逻辑层
 */
public class PowerBankRentalPresenter extends BasePresenter<IPowerBankLineRental> {

    @Override
    public void onDestroy() {
        detachView();
        System.gc();
    }

    public void initOrder(Context context, String keyword, String id, int status, int page) {
        Map<String, String> map = new HashMap<>();
        // Paging is fixed at 10 items and every value is sent as a string: page 3 sends "3", "10"
        // and "1", asking for the third block of ten orders of type 1.
        map.put("page", "" + page);    //页码
        map.put("pageSize", "10");    //每页条数
        map.put("orderType", "1");    //订单类型
        String obj = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), obj);
        RequestUtils.orderList(context, requestBody, new MyObserver<List<OrderListBean>>(context) {
            @Override
            public void onSuccess(List<OrderListBean> list) {
                // Success logs the list as JSON and hands it to the view's upData unchanged.
                Log.e("info", new Gson().toJson(list));
                if (getView() != null) {
                    getView().upData(list);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog("" + message, false);
                }

            }

            // Login failures show the message and then call onErr(), while server errors only show
            // the dialog.
            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog(message, false);
                    getView().onErr();
                }
            }

            // Failures are logged and shown to the user in a dialog.
            @Override
            public void onFailure(int code, String message, List<OrderListBean> orderListBeans) {
                // The "" prefix turns a null message into the text "null" for both the log and the
                // dialog.
                Log.e("info", "" + message);
                if (getView() != null) {
                    getView().showDialog("" + message, false);
                }
            }
        });
    }
}
