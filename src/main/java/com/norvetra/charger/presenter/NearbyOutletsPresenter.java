/*
 * Loads pages of nearby outlets and asks for camera permission for an INearbyOutlets view. initMap
 * posts the position, page number and search key as JSON with a fixed page size of 10, then hands
 * the returned list to upData together with the caller's type. That type is not sent to the
 * server. cameraRequestPermission works like the one in the outlet-details presenter and reports
 * only a grant.
 */
package com.norvetra.charger.presenter;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.NearbyOutletsListBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.INearbyOutlets;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NearbyOutletsPresenter extends BasePresenter<INearbyOutlets> {

    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * The page is sent as text; for example, page 3 becomes "3". discountIdentification and type
     * are always "1" in the body. The int type argument is final so the observer can capture it,
     * and it is returned unchanged with the list.
     */
    public void initMap(Context context, String lat, String lng, final int type, int page, String key) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pageSize", "10");
        params.put("latitude", lat);
        params.put("longitude", lng);
        params.put("discountIdentification", "1");
        params.put("type", "1");
        params.put("key", key);
        Gson gson = new Gson();
        String content = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        RequestUtils.nears(context, body, new MyObserver<List<NearbyOutletsListBean>>(context) {
            @Override
            public void onSuccess(List<NearbyOutletsListBean> list) {
                // Logs the whole list as JSON before handing it on; this happens even when no view
                // is attached.
                Log.e("info", new Gson().toJson(list));
                if (getView() != null) {
                    getView().upData(list, type);
                }
            }

            @Override
            public void onServerError(String s) {
                if (getView() != null) {
                    getView().showDialog("" + s, false);
                }
            }

            @Override
            public void onLoginFailed(String s) {
                // A login failure shows the message and then calls onErr().
                if (getView() != null) {
                    getView().showDialog(s, false);
                    getView().onErr();
                }
            }

            // Failures are logged and shown in a dialog; the view gets no upData call.
            @Override
            public void onFailure(int i, String s, List<NearbyOutletsListBean> list) {
                Log.e("info", s);
                if (getView() != null) {
                    getView().showDialog(s, false);
                }
            }
        });
    }

    /**
     * Requests only the CAMERA permission, with flag passed to the options builder. A grant calls
     * cameraPermissionSuccess; a denial produces no view call.
     */
    public void cameraRequestPermission(final Context context, final int flag) {
        Acp.getInstance(context).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.CAMERA)
                .build(flag), new AcpListener() {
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


}
