/*
 * Drives the subordinate-store screen: it lists stores page by page, asks for the camera
 * permission and binds a device to a store. The network calls post a Gson-built JSON body through
 * RequestUtils and report back through ISubordinate callbacks. Server errors whose message
 * contains the connection-drop text are not shown. The camera request goes through the Acp
 * library, and the view is told of a grant through cameraPermissionSuccess.
 */
package com.norvetra.charger.agent.presenter;

import android.Manifest;
import android.content.Context;

import com.norvetra.charger.agent.bean.AgentShopListBean;
import com.norvetra.charger.agent.inter.ISubordinate;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SubordinatePresenter extends BasePresenter<ISubordinate> {
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * 下级门店列表
     */
    public void userList(Context mContext, String key, String type, String page) {
        // Requests one page of 15 stores. shopType is always "2" here, while page, key and type
        // come from the caller as strings, so the caller chooses which page to load. A null key,
        // type or page is left out of the JSON by Gson.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("key", key);
        maps.put("page", page);
        maps.put("pageSize", "15");
        maps.put("type", type);
        maps.put("shopType", "2");
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RequestUtils.agentshopList(mContext, body, new MyObserver<List<AgentShopListBean>>(mContext) {
            @Override
            public void onSuccess(List<AgentShopListBean> agentShopListBeans) {
                if (getView() != null) {
                    getView().userList(agentShopListBeans);
                }
            }

            @Override
            public void onServerError(String msg) {
                // A message containing this connection-drop text produces no dialog; all other
                // messages do.
                if (!msg.contains("unexpected end of stream on Connection")) {
                    if (getView() != null) {
                        getView().showDialog(msg + "", false);
                    }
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
            public void onFailure(int failureType, String msg, List<AgentShopListBean> t) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }

    public void cameraRequestPermission(Context mContext, int requestCode) {
        // The caller's requestCode is carried in the AcpOptions. When the camera permission is
        // granted, the view is told through cameraPermissionSuccess().
        Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(requestCode),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (getView() != null) {
                            getView().cameraPermissionSuccess();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
    }

    //绑定设备
    public void check(String sceneStr, String shopId, String shopName, String type, Context mContext) {
        // Sends sceneStr, shopId, shopName and type as one JSON object to the shop binding
        // endpoint. The response string is ignored, and success is signalled only by bindDevice().
        // Context comes last in this signature, unlike the other methods here.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("sceneStr", sceneStr);
        maps.put("shopId", shopId);
        maps.put("shopName", shopName);
        maps.put("type", type);
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RequestUtils.shopBindingDevice(mContext, body, new MyObserver<String>(mContext) {
            @Override
            public void onSuccess(String o) {
                if (getView() != null) {
                    getView().bindDevice();
                }
            }

            @Override
            public void onServerError(String msg) {
                if (!msg.contains("unexpected end of stream on Connection")) {
                    if (getView() != null) {
                        getView().showDialog("" + msg, false);
                    }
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
            public void onFailure(int failureType, String msg, String t) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }
}
