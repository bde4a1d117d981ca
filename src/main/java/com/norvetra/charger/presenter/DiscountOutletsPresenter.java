/*
 * Backs a nearby discount outlets screen. It makes network calls through RequestUtils, requests
 * the camera permission through Acp, and passes each result to the attached IDiscountOutlets view.
 * Every callback checks getView() for null first, so a response that arrives after onDestroy has
 * detached the view is dropped. initMap turns its arguments into a JSON body and returns the
 * decoded list together with the caller's type. Failures from each call end in showDialog with the
 * message.
 */
package com.norvetra.charger.presenter;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.NearbyOutletsListBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IDiscountOutlets;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DiscountOutletsPresenter extends BasePresenter<IDiscountOutlets> {

    /**
     * Detaching makes later callbacks see a null getView() and do nothing. The gc call is only a
     * hint to the VM.
     */
    @Override
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     *头部文字
     */
    public void headText(Context mContext){
        // Sends a fixed second argument and passes the returned string straight to the view; the
        // three failure paths show the message in a dialog instead.
        RequestUtils.headText(mContext, " 1", new MyObserver<String>(mContext) {

            @Override
            public void onSuccess(String o) {
                if (getView() != null) {
                    getView().headText(o);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    // The empty-string concatenation turns a null message into the text "null"
                    // rather than passing null on.
                    getView().showDialog(""+message,false);
                }
            }

            @Override
            public void onFailure(int code, String message, String getUrl) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }
        });
    }


    /**
     * 初始化
     */
    public void initMap(Context mContext, String latitude, String longitude, int type,int data,String key,
                        String province,String city,String district) {

        // Every value is a String, so the JSON object has only string fields; data becomes the
        // page number, e.g. 2 is sent as "2", with pageSize fixed at 10.
        Map<String,String> map = new HashMap<>();
        map.put("page",data+"");
        map.put("pageSize","10");
        map.put("latitude",latitude);
        map.put("longitude",longitude);
        // These two filters are constants; the method's own type argument is never sent and is
        // only handed back to the view on success.
        map.put("discountIdentification", "2");
        map.put("type", "1");
        // key, province, city and district may be null; Gson by default leaves null map values out
        // of the JSON rather than writing them as null.
        map.put("key", key);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        String params = new Gson().toJson(map);
        // The JSON string is wrapped as an application/json body, and the observer's type
        // parameter fixes the shape RequestUtils decodes the response into.
        RequestUtils.nears(mContext, RequestBody.create(MediaType.parse("application/json"), params) ,new MyObserver<List<NearbyOutletsListBean>>(mContext) {

            @Override
            public void onSuccess(List<NearbyOutletsListBean> o) {
                // Re-serializes the whole list just to log it at error level before handing it on.
                Log.e("info", new Gson().toJson(o));
                if (getView() != null) {
                    // type comes back untouched, so the view can tell which call this page
                    // answers.
                    getView().upData(o,type);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                // Of this method's failure paths, only a login failure also calls onErr after
                // showing the message.
                if (getView() != null) {
                    getView().showDialog(message,false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, List<NearbyOutletsListBean> getUrl) {
                Log.e("info", message);
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }
        });
    }

    /**
     * 请求相机权限
     * @param mContext mContext
     */
    public void cameraRequestPermission(Context mContext,int requstCode) {
        // Requests CAMERA alone, with requstCode identifying the request; only a grant reaches the
        // view, through cameraPermissionSuccess.
        Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(requstCode),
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
}
