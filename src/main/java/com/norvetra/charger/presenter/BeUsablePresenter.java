/*
 * Loads the user's coupon list, asks for camera permission and checks a scanned QR code with the
 * server, passing each outcome to an IBeUsable view. Each request builds a JSON body from a string
 * map, sends it through RequestUtils, and routes the MyObserver callbacks to the view. Success
 * delivers data, any error shows a dialog, and a login failure also calls onErr(). Every callback
 * checks getView() first, so results that arrive after onDestroy() are dropped.
 */
package com.norvetra.charger.presenter;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import com.norvetra.charger.R;
import com.norvetra.charger.bean.CheckBean;
import com.norvetra.charger.bean.CouponListBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IBeUsable;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BeUsablePresenter extends BasePresenter<IBeUsable> {
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * Posts {"code":"","status":"0"} as JSON. Both values are strings because the map is
     * Map<String, String>.
     */
    public void initOrder( Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("code", "");
        map.put("status", "0");
        String groupJson = new Gson().toJson(map);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), groupJson);
        //建立model，请求数据
        RequestUtils.giveCouponList(context,body, new MyObserver<List<CouponListBean>>(context) {
            @Override
            public void onSuccess(List<CouponListBean> couponListBeans) {
                if (getView() != null) {
                    getView().upData(couponListBeans);
                }
            }

            @Override
            public void onServerError(String errorMsg) {
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                }
            }

            // A login failure shows the message and then also calls onErr() on the view.
            @Override
            public void onLoginFailed(String errorMsg) {
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                    getView().onErr();
                }
            }

            // Logs the server message but shows the generic ooops string instead, while the other
            // error paths show errorMsg directly.
            @Override
            public void onFailure(int code, String errorMsg, List<CouponListBean> couponListBeans) {
                Log.e("initOrder", errorMsg);
                if (getView() != null) {
                    getView().showDialog(context.getString(R.string.ooops), false);
                }

            }
        });
    }

    /**
     * Asks for CAMERA through Acp. Only a grant is reported to the view; a denial produces no
     * callback.
     */
    public void cameraRequestPermission(Context context, int requestCode) {
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA).build(requestCode),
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

    /**
     * Sends the scanned text as {"qrcode": qrcode}. The response is typed as Object because
     * onSuccess reshapes it.
     */
    public void check(Context context, String qrcode) {
        //建立参数，请求数据,qrcode
        Map<String, String> map = new HashMap<>();
        map.put("qrcode", qrcode);
        String groupJson = new Gson().toJson(map);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), groupJson);
        RequestUtils.check(context, body,new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object mineBean) {
                // Serializes the untyped result back to JSON and parses that JSON as CheckBean, so
                // the view receives both the typed bean and the raw JSON string.
                String gson = new Gson().toJson(mineBean);
                CheckBean checkBean = new Gson().fromJson(gson, CheckBean.class);
                if (getView() != null) {
                    getView().scan(checkBean, gson);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg, Object code1) {
                Log.e("errorMsg", errorMsg);
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                }
            }
            @Override
            public void onLoginFailed(String errorMsg) {
                Log.e("errorMsg", errorMsg);
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onServerError(String errorMsg) {
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                }
            }

        });
    }

}
