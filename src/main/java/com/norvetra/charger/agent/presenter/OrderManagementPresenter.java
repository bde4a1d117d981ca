/*
 * Fetches order status counts for an IOrderManagement view. orderStatusCount builds a three-key
 * JSON body and sends it through RequestUtils.orderStatusCount. Its MyObserver then delivers the
 * OrderStatusCountBean to OrderList() or shows a dialog. Each callback checks getView() for null
 * first, and a login failure also calls onErr().
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.agent.bean.OrderStatusCountBean;
import com.norvetra.charger.agent.inter.IOrderManagement;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderManagementPresenter extends BasePresenter<IOrderManagement> {
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * 运营商订单状态列表
     */
    public void orderStatusCount(Context context, String buySoldType, String borrowState, String userCurrency) {
        // The arguments go out under other names: buySoldType as "key", borrowState as "type" and
        // userCurrency as "userCurrency1". All three are Strings and are put even when null. For
        // example, ("1","2","3") gives {"key":"1","type":"2","userCurrency1":"3"}, in HashMap
        // order.
        Map<String, Object> map = new HashMap<>();
        map.put("key", buySoldType);
        map.put("type", borrowState);
        map.put("userCurrency1", userCurrency);
        Gson gson = new Gson();
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), route);
        RequestUtils.orderStatusCount(context, body, new MyObserver<OrderStatusCountBean>(context) {
            @Override
            public void onSuccess(OrderStatusCountBean data) {
                if (null != getView()) {
                    getView().OrderList(data);
                }
            }

            @Override
            public void onServerError(String message) {
                if (null != getView()) {
                    // The "" prefix turns a null message into the text "null" before it reaches
                    // the dialog.
                    getView().showDialog("" + message, false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (null != getView()) {
                    getView().showDialog(message, false);
                    // After the dialog, onErr() lets the view respond to the failed login.
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg, OrderStatusCountBean data) {
                // The error is logged even when no view is attached.
                Log.e("info", errmsg);
                if (null != getView()) {
                    getView().showDialog(errmsg, false);
                }
            }
        });
    }
}
