/*
 * Serves the IEquipmentManagement view with two independent operations. The first fetches device
 * state counts through RequestUtils.deviceStateCount. The second asks for the camera permission
 * through the Acp library. Both report back asynchronously, and each callback checks getView()
 * first, so results that arrive after onDestroy detaches the view are dropped. The two calls share
 * no state and may be made in either order.
 */
package com.norvetra.charger.agent.presenter;

import android.Manifest;
import android.content.Context;

import com.norvetra.charger.agent.bean.DeviceStateCountBean;
import com.norvetra.charger.agent.inter.IEquipmentManagement;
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

public class EquipmentManagementPresenter extends BasePresenter<IEquipmentManagement> {

    /**
     * Detaching the view causes the getView() checks in both the request callbacks and the
     * permission callback to skip late results.
     */
    public void onDestroy() {
        detachView();

        System.gc();
    }

    /**
     * The userType argument is sent under the JSON key "type", together with key.
     */
    public void deviceStateCount(Context context, String userId, String userType) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("key", userId);
        jsonParams.put("type", userType);
        Gson gson = new Gson();
        String strEntity = gson.toJson(jsonParams);
        RequestUtils.deviceStateCount(context, RequestBody
                .create(MediaType.parse("application/json"), strEntity), new MyObserver<DeviceStateCountBean>(context) {
            @Override
            public void onSuccess(DeviceStateCountBean t) {
                // The whole DeviceStateCountBean is passed to the view as received.
                if (getView() != null) {
                    getView().deviceStateCount(t);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog(message + "", false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog(message, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String msg, DeviceStateCountBean t) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }

    /**
     * 动态申请权限
     */
    public void cameraRequestPermission(Context context, int errCode) {
        // errCode is passed to AcpOptions.Builder.build along with the single CAMERA permission.
        // Only onGranted reaches the view, through cameraPermissionSuccess.
        Acp.getInstance(context).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.CAMERA)
                .build(errCode), new AcpListener() {
            @Override
            public void onGranted() {
                if (getView() != null) {
                    getView().cameraPermissionSuccess();
                }
            }

            // A denial is swallowed: the view gets no callback, so it keeps waiting unless it
            // handles that case on its own.
            @Override
            public void onDenied(List<String> permissions) {
            }
        });
    }


}
