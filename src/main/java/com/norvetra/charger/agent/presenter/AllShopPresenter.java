/*
 * Loads the agent's shops, asks for the camera permission, and binds a device to a shop. Each
 * result is reported to the IAllShop view. The list and bind requests serialize a String map with
 * Gson into a JSON body and send it through RequestUtils. The permission request goes through the
 * Acp library. Every callback checks getView() for null first, so nothing reaches a detached view.
 * The permission success callback is what lets the view start camera work, and the bind request is
 * a separate call that the view makes later with the values it has gathered.
 */
package com.norvetra.charger.agent.presenter;

import android.Manifest;
import android.content.Context;

import com.norvetra.charger.agent.bean.AgentShopListBean;
import com.norvetra.charger.agent.inter.IAllShop;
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

public class AllShopPresenter extends BasePresenter<IAllShop> {

    @Override
    public void onDestroy() {
        // Detaching here stops the callbacks below from reaching the view; System.gc() is only a
        // hint.
        detachView();
        System.gc();
    }

    //代理商商户列表
    public void userList(Context context, String key, String type, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("page", page);
        // The page size is fixed at 15.
        map.put("pageSize", "15");
        map.put("type", type);
        // shopType is always sent as "0"; callers can't change it through this method.
        map.put("shopType", "0");
        Gson gson = new Gson();
        String route = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), route);

        // Despite the method name userList, this calls the shop-list endpoint, and the result goes
        // to the view's userList callback.
        RequestUtils.agentshopList(context, requestBody, new MyObserver<List<AgentShopListBean>>(context) {
            @Override
            public void onSuccess(List<AgentShopListBean> response) {
                if (getView() != null) {
                    getView().userList(response);
                }
            }

            @Override
            public void onServerError(String errMsg) {
                if (getView() != null) {
                    getView().showDialog("" + errMsg, false);
                }
            }

            @Override
            public void onLoginFailed(String errMsg) {
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String errMsg, List<AgentShopListBean> response) {
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                }
            }
        });
    }

    //代理商相机权限申请
    public void cameraRequestPermission(Context context, int REQUEST_CAMERA_PERMISSIONS) {
        // The camera permission is requested through Acp, with the caller's
        // REQUEST_CAMERA_PERMISSIONS value passed to build.
        Acp.getInstance(context).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.CAMERA)
                .build(REQUEST_CAMERA_PERMISSIONS), new AcpListener() {
            @Override
            public void onGranted() {
                if (getView() != null) {
                    // The view is notified only when the permission is granted.
                    getView().cameraPermissionSuccess();
                }
            }

            // A denial calls nothing on the view, so the view gets no signal that the permission
            // was refused.
            @Override
            public void onDenied(List<String> permissions) {
            }
        });
    }

    //代理商商户绑定设备
    public void check(String sceneStr, String shopId, String shopName, String type, Context context) {
        // Binding sends the four caller strings as they are: sceneStr, shopId, shopName and type.
        Map<String, String> map = new HashMap<>();
        map.put("sceneStr", sceneStr);
        map.put("shopId", shopId);
        map.put("shopName", shopName);
        map.put("type", type);
        Gson gson = new Gson();
        String route = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), route);

        RequestUtils.shopBindingDevice(context, requestBody, new MyObserver<String>(context) {
            @Override
            public void onSuccess(String response) {
                if (getView() != null) {
                    // The server's String response is discarded; bindDevice only signals success.
                    getView().bindDevice();
                }
            }

            @Override
            public void onServerError(String errMsg) {
                if (getView() != null) {
                    getView().showDialog("" + errMsg, false);
                }
            }

            @Override
            public void onLoginFailed(String errMsg) {
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                    // A login failure shows the dialog and then calls onErr.
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String errMsg, String response) {
                if (getView() != null) {
                    // The failure code and response are ignored.
                    getView().showDialog(errMsg, false);
                }
            }
        });
    }
}
