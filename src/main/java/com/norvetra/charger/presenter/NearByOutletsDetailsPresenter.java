/*
 * Backs an outlet details view with two actions: asking for camera permission through Acp, and
 * checking a scanned code with the server. cameraRequestPermission reports only a grant, through
 * cameraPermissionSuccess. check posts the code as a JSON body under the key qrcode and gives the
 * view both the parsed CheckBean and the raw JSON. Each view call is skipped when getView() is
 * null.
 */
package com.norvetra.charger.presenter;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.CheckBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.INearByOutletsDetails;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NearByOutletsDetailsPresenter extends BasePresenter<INearByOutletsDetails> {
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * Requests only the CAMERA permission, with flag passed to the options builder. A denial is
     * ignored, so the view gets no call in that case.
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

    /**
     * Wraps the scanned code in a one-field JSON body; the code is sent as given.
     */
    public void check(Context context, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("qrcode", code);
        Gson gson = new Gson();
        String content = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        RequestUtils.check(context, body, new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object o) {
                // The JSON string used to build the CheckBean is also passed to scan, so the view
                // receives both forms of the same payload.
                String json = new Gson().toJson(o);
                CheckBean checkBean = (new Gson().fromJson(json, CheckBean.class));
                if (getView() != null) {
                    getView().scan(checkBean, json);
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
                // Login failures and other failures are logged under errorMsg before the dialog is
                // shown; server errors are shown without logging.
                Log.e("errorMsg", s);
                if (getView() != null) {
                    getView().showDialog(s, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int i, String s, Object o) {
                Log.e("errorMsg", s);
                if (getView() != null) {
                    getView().showDialog(s, false);
                }
            }
        });
    }
}
