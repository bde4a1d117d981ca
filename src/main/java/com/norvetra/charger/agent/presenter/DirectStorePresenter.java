/*
 * Serves an IdirectStore view with three actions: listing shops, asking for camera permission and
 * posting a shop-device binding. userList posts a paged query with shopType fixed at "1" and gives
 * the result to the view's userList. cameraRequestPermission asks for the camera permission
 * through the Acp library and calls cameraPermissionSuccess when it is granted. check posts a
 * binding request through RequestUtils.shopBindingDevice and calls bindDevice on success. The two
 * network requests share the same handling: failures show a dialog, a login failure also calls
 * onErr, and nothing reaches the view when getView() is null.
 */
package com.norvetra.charger.agent.presenter;

import android.Manifest;
import android.content.Context;

import com.norvetra.charger.agent.bean.AgentShopListBean;
import com.norvetra.charger.agent.inter.IdirectStore;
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

public class DirectStorePresenter extends BasePresenter<IdirectStore> {
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * The userId argument is sent under "type", and shopType is always "1". For example, key "",
     * userId "2" and page "1" send
     * {"key":"","page":"1","pageSize":"15","type":"2","shopType":"1"}, with the fields in HashMap
     * order.
     */
    public void userList(final Context context, String key, String userId, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("page", page);
        map.put("pageSize", "15");
        map.put("type", userId);
        map.put("shopType", "1");

        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        RequestUtils.agentshopList(context, RequestBody.create(MediaType.parse("application/json"), strJson), new MyObserver<List<AgentShopListBean>>(context) {
            @Override
            public void onSuccess(List<AgentShopListBean> date) {

                if (getView() != null) {
                    getView().userList(date);
                }
            }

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
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String msg, List<AgentShopListBean> date) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }


        });
    }

    /**
     * requestCode is passed to AcpOptions.Builder.build. Only the grant path reaches the view,
     * through cameraPermissionSuccess.
     */
    public void cameraRequestPermission(final Context context, int requestCode) {
        Acp.getInstance(context).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.CAMERA).build(requestCode), new AcpListener() {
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

    /**
     * The id argument is sent as "sceneStr" along with the shop's id, name and type. Here context
     * is the last parameter, unlike in the other methods.
     */
    public void check(String id, String shopId, String shopName, String type, final Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("sceneStr", id);
        map.put("shopId", shopId);
        map.put("shopName", shopName);
        map.put("type", type);

        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        RequestUtils.shopBindingDevice(context, RequestBody.create(MediaType.parse("application/json"), strJson), new MyObserver<String>(context) {
            @Override
            public void onSuccess(String date) {
                if (getView() != null) {
                    getView().bindDevice();
                }
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null) {
                    getView().showDialog("" + msg, false);
                }
            }

            // A login failure shows the message and then calls onErr.
            @Override
            public void onLoginFailed(String msg) {

                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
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
