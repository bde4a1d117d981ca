/*
 * Loads a device's details and sends shop-related changes for it, reporting back to an
 * IDeviceDetail view. agentDeviceDetails fetches an AgentDeviceDetailsBean by id, and emptyShop
 * sends an id to RequestUtils.emptyShop. bindingShop sends a device id together with a shop id.
 * Each method posts a small JSON body through RequestUtils and calls one view method on success.
 * Failures show their message in a dialog. The exception is that agentDeviceDetails and emptyShop
 * drop server errors whose message contains "unexpected end of stream on Connection". No callback
 * in this presenter calls onErr.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.AgentDeviceDetailsBean;
import com.norvetra.charger.agent.inter.IDeviceDetail;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @describe ：设备详情
 */
public class DeviceDetailsPresenter extends BasePresenter<IDeviceDetail> {
    /**
     * Detaches the view and then suggests a garbage collection run.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * id + "" leaves a string unchanged but turns null into the text "null". A null id is
     * therefore sent as {"id":"null"} rather than failing before the request.
     */
    public void agentDeviceDetails(final Context context, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");

        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        RequestUtils.agentDeviceDetails(context, RequestBody.create(MediaType.parse("application/json"), strJson), new MyObserver<AgentDeviceDetailsBean>(context) {
            @Override
            public void onSuccess(AgentDeviceDetailsBean date) {
                if (getView() != null) {
                    getView().DeviceDetail(date);
                }
            }

            @Override
            public void onServerError(String msg) {
                // A server error whose message contains this connection text is dropped silently.
                // Any other message reaches the dialog if a view is attached.
                if (msg.contains("unexpected end of stream on Connection")) {

                } else {
                    if (getView() != null) {
                        getView().showDialog("" + msg, false);
                    }
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }

            @Override
            public void onFailure(int code, String msg, AgentDeviceDetailsBean date) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }

        });
    }

    /**
     * The body has the same shape as in agentDeviceDetails, a single id field, but the success
     * result is not used; the view only gets emptyShop().
     */
    public void emptyShop(final Context context, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");

        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        RequestUtils.emptyShop(context, RequestBody.create(MediaType.parse("application/json"), strJson), new MyObserver<String>(context) {
            @Override
            public void onSuccess(String date) {
                if (getView() != null) {
                    getView().emptyShop();
                }
            }

            @Override
            public void onServerError(String msg) {
                // Drops the same connection-ended message silently, as agentDeviceDetails does.
                if (msg.contains("unexpected end of stream on Connection")) {

                } else {
                    if (getView() != null) {
                        getView().showDialog("" + msg, false);
                    }
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }

            @Override
            public void onFailure(int code, String msg, String date) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }

        });
    }

    /**
     * The device id is sent as "deviceId" next to "shopId". Both pass through + "", so a null
     * shopId is sent as the text "null".
     */
    public void bindingShop(final Context context, String id, String shopId) {
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", id + "");
        map.put("shopId", shopId + "");

        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        RequestUtils.bindingShop(context, RequestBody.create(MediaType.parse("application/json"), strJson), new MyObserver<String>(context) {
            @Override
            public void onSuccess(String date) {
                if (getView() != null) {
                    getView().bindingShop();
                }
            }

            // Unlike the other two requests, every server error message here reaches the dialog,
            // including the connection-ended one.
            @Override
            public void onServerError(String msg) {

                if (getView() != null) {
                    getView().showDialog("" + msg, false);
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }

            @Override
            public void onFailure(int code, String msg, String date) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }

        });
    }
}
