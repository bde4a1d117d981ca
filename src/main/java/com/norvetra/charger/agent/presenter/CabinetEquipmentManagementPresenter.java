/*
 * Sends device-management requests for one shop and reports the results to an
 * ICabinetEquipmentManagement view. userList posts a JSON body asking for one page of the shop's
 * devices, and agentRebootDevice asks for a reboot of one device by id. Both pass an anonymous
 * MyObserver to RequestUtils. Its callbacks send a success to one view method and show any error
 * message in a dialog. Every callback checks getView() for null and leaves the view alone when
 * none is attached, though logging still happens.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.agent.bean.ShopDeviceListBean;
import com.norvetra.charger.agent.inter.ICabinetEquipmentManagement;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CabinetEquipmentManagementPresenter extends BasePresenter<ICabinetEquipmentManagement> {

    /**
     * Call this when the screen goes away. It detaches the view and then suggests a garbage
     * collection run to the JVM.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * Gson turns the map into a flat JSON object with the fields page, pageSize, shopId and key.
     * Every value, including the fixed page size of 15, is sent as a JSON string rather than a
     * number.
     */
    public void userList(final Context context, String key, String page, String shopId) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", "15");
        map.put("shopId", shopId);
        map.put("key", key);
        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        RequestUtils.shopDeviceList(context, RequestBody.create(MediaType.parse("application/json"), strJson), new MyObserver<List<ShopDeviceListBean>>(context) {
            @Override
            public void onSuccess(List<ShopDeviceListBean> date) {
                // Logs the number of devices received with a fixed "bbb" suffix, so 12 devices log
                // as "12bbb". This runs before the view check, so it also runs when no view is
                // attached.
                Log.e("userList",date.size()+"bbb");
                if (getView() != null) {
                    getView().userList(date);
                }
            }

            @Override
            public void onServerError(String msg) {

                if (getView() != null) {
                    getView().showDialog("" + msg, false);
                }
                Log.e("userList", msg);
            }

            // A login failure shows the message and also calls onErr, so the view can react beyond
            // the dialog. The server and other failure paths only show the dialog.
            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String msg, List<ShopDeviceListBean> date) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
                Log.e("userList", msg);
            }


        });
    }

    /**
     * Unlike userList, the device id is passed straight to RequestUtils instead of being wrapped
     * in a JSON body. The returned String is not used, and success only calls agentSuccess.
     */
    public void agentRebootDevice(final Context context, String id) {
        RequestUtils.agentRebootDevice(context, id, new MyObserver<String>(context) {
            @Override
            public void onSuccess(String date) {
                if (getView() != null) {
                    getView().agentSuccess();
                }
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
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
            public void onFailure(int code, String msg, String date) {

                Log.e("info",msg);
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }
}
