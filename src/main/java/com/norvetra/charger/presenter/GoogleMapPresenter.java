/*
 * Presenter for the map screen. Each public request method builds an optional JSON body and sends
 * it through RequestUtils with a MyObserver callback, then passes the result to the attached
 * IGoogleMapView or shows the error in a dialog. Every view call is guarded by a getView() null
 * check, so a reply that arrives with no view attached is dropped. getAccessToken alone bypasses
 * RequestUtils; it uses a Retrofit client that is built lazily against Constant.WECHAT_URL and
 * cached in two fields. The class also wraps activity navigation and runtime permission requests,
 * and onDestroy detaches the view.
 */
package com.norvetra.charger.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.norvetra.charger.bean.AdvertisingBean;
import com.norvetra.charger.bean.CheckBean;
import com.norvetra.charger.bean.CommonBean;
import com.norvetra.charger.bean.ContactBean;
import com.norvetra.charger.bean.GuidePageBean;
import com.norvetra.charger.bean.ShopBean;
import com.norvetra.charger.http.ApiService;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IGoogleMapView;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GoogleMapPresenter extends BasePresenter<IGoogleMapView> {

    /**
     * Built once by initRetrofit and kept for the presenter's lifetime; its null state is the only
     * test for whether apiService is ready.
     */
    private Retrofit retrofit;

    /**
     * The service proxy is created from retrofit in the same step, so it is non-null whenever
     * retrofit is.
     */
    private ApiService apiService;

    /**
     * Fetches contact data and passes it to the view's Success; the other three outcomes leave the
     * view as it is.
     */
    public void about(Context context) {
        RequestUtils.contact(context, new MyObserver<ContactBean>(context) {
            @Override
            public void onSuccess(ContactBean res) {
                if (getView() != null) {
                    getView().Success(res);
                }
            }

            @Override
            public void onFailure(int Code, String errorMsg, ContactBean res) {

            }

            @Override
            public void onLoginFailed(String msg) {

            }

            @Override
            public void onServerError(String msg) {

            }
        });
    }

    /**
     * Asks for nearby shops around two coordinate pairs, sending the four values as strings in a
     * JSON object such as {"latitude":"1.5",...}. Gson omits null map values by default, so a null
     * argument drops its key. Key order in the JSON follows HashMap iteration, not insertion
     * order.
     */
    public void initMap(Context context, String latitudeCenter, String longitudeCenter, String latitude, String longitude) {
        Map<String, String> map = new HashMap<>();
        map.put("latitudeCenter", latitudeCenter);
        map.put("longitudeCenter", longitudeCenter);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        String obj = new Gson().toJson(map);
        // The request and the observer receive null rather than the context argument.
        RequestUtils.near(null, RequestBody.create(MediaType.parse("application/json"), obj), new MyObserver<List<ShopBean>>(null) {
            @Override
            public void onSuccess(List<ShopBean> res) {
                if (getView() != null) {
                    getView().upMap(res);
                }
            }

            // All three error paths log or pass their message to showDialog with false.
            @Override
            public void onFailure(int Code, String errorMsg, List<ShopBean> res) {
                Log.e("onFailure", errorMsg);
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }

            @Override
            public void onServerError(String msg) {
                Log.e("onFailure", msg);
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }

    /**
     * Loads a CommonBean for the view's commonData callback; errors go to showDialog.
     */
    public void commonData(Context context) {
        RequestUtils.common(context, new MyObserver<CommonBean>(context) {
            @Override
            public void onSuccess(CommonBean res) {
                if (getView() != null) {
                    getView().commonData(res);
                }
            }

            @Override
            public void onFailure(int Code, String errorMsg, CommonBean res) {
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    // Concatenating with "" turns a null message into the text "null" instead of
                    // passing null to showDialog.
                    getView().showDialog("" + msg, false);
                }
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null) {
                    getView().showDialog("" + msg, false);
                }
            }
        });
    }

    /**
     * Reports the battery level as a string; for example, 85 becomes {"currentBattery":"85"}. The
     * reply is ignored in every outcome.
     */
    public void chargePush(Context context, int currentBattery) {
        Map<String, String> map = new HashMap<>();
        map.put("currentBattery", currentBattery + "");
        String obj = new Gson().toJson(map);
        RequestUtils.chargePush(context, RequestBody.create(MediaType.parse("application/json"), obj), new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object res) {

            }

            @Override
            public void onFailure(int Code, String errorMsg, Object res) {

            }

            @Override
            public void onLoginFailed(String msg) {

            }

            @Override
            public void onServerError(String msg) {

            }
        });
    }

    /**
     * Requests header text with the fixed argument shown and passes the returned string to
     * headText.
     */
    public void headText(Context context) {
        RequestUtils.headText(context, " 2", new MyObserver<String>(context) {
            @Override
            public void onSuccess(String res) {
                if (getView() != null) {
                    getView().headText(res);
                }
            }

            @Override
            public void onFailure(int Code, String errorMsg, String res) {
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog("" + msg, false);
                }
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null) {
                    getView().showDialog("" + msg, false);
                }
            }
        });
    }

    public void advertising() {
        // Runs without a context. The advertising list is logged as JSON and then forwarded, while
        // errors reach neither the log nor the view.
        RequestUtils.advertising(null, new MyObserver<List<AdvertisingBean>>(null) {
            @Override
            public void onSuccess(List<AdvertisingBean> res) {
                Log.e("advertsing", new Gson().toJson(res));
                if (getView() != null) {
                    getView().advertising(res);
                }
            }

            @Override
            public void onFailure(int Code, String errorMsg, List<AdvertisingBean> res) {

            }

            @Override
            public void onLoginFailed(String msg) {

            }

            @Override
            public void onServerError(String msg) {

            }
        });
    }

    /**
     * Sends a request to url through the lazily built client's download call and closes whichever
     * of body or errorBody is present, which releases the connection. No view callback follows.
     */
    public void getAccessToken(String url) {
        initRetrofit().download(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    response.body().close();
                }
                if (response.errorBody() != null) {
                    response.errorBody().close();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * 扫码
     *
     * @param context
     * @param imei
     */
    public void check(Context context, String imei) {
        // The scanned code goes in the body under the key qrcode.
        Map<String, String> map = new HashMap<>();
        map.put("qrcode", imei);
        String json = new Gson().toJson(map);
        RequestUtils.check(context, RequestBody.create(MediaType.parse("application/json"), json), new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object data) {
                // The untyped reply is reserialized to JSON and parsed into a CheckBean, and the
                // view gets both the bean and that JSON text.
                String obj = new Gson().toJson(data);
                CheckBean checkBean = new Gson().fromJson(obj, CheckBean.class);
                if (getView() != null) {
                    getView().scan(checkBean, obj);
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
                Log.e("errorMsg", msg);
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    // A login failure also calls onErr after the dialog, unlike the other error
                    // paths.
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg, Object data) {
                Log.e("errorMsg", errorMsg);
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                }
            }
        });
    }

    /**
     * Creates the Retrofit client and its ApiService on the first call and returns the cached
     * proxy after that.
     */
    private ApiService initRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(com.norvetra.charger.http.Constant.WECHAT_URL)
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    /**
     * 启动引导页
     *
     * @param context
     */
    public void guidePage(Context context) {
        // Fetches startup guide data and passes its version number and picture URL to the view;
        // errors are only logged.
        RequestUtils.guidePage(context, new MyObserver<GuidePageBean>(context) {
            @Override
            public void onSuccess(GuidePageBean data) {
                if (getView() != null) {
                    getView().guidePage(data.getGuideVersionNumber(), data.getPicUrl());
                }
            }

            @Override
            public void onServerError(String msg) {

            }

            @Override
            public void onLoginFailed(String msg) {
                Log.e("errorMsg", msg);
            }

            @Override
            public void onFailure(int code, String errorMsg, GuidePageBean data) {
                Log.e("errorMsg", errorMsg);
            }
        });
    }

    /**
     * Detaches the view, then calls System.gc(), which the runtime is free to ignore.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * Starts clazz from context with an explicit intent.
     */
    public void jump(Context context, Class clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    /**
     * Starts clazz and finishes the calling activity, so Back does not return to it.
     */
    public void jumpFinish(Activity context, Class clazz) {
        context.startActivity(new Intent(context, clazz));
        context.finish();
    }

    /**
     * The result comes back to the calling activity's onActivityResult with the same requestCode.
     */
    public void jumpValue(Activity context, Class clazz, int requestCode) {
        context.startActivityForResult(new Intent(context, clazz), requestCode);
    }

    /**
     * Requests ACCESS_FINE_LOCATION through Acp with requestCode. Only a grant calls
     * permissionSuccess, and a denial triggers nothing.
     */
    public void requestPermission(Context context, int requestCode) {
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                        .build(requestCode),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (getView() != null) {
                            getView().permissionSuccess();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });
    }

    /**
     * Follows the same flow for CAMERA and reports a grant through cameraPermissionSuccess.
     */
    public void cameraRequestPermission(Context context, int requestCode) {
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA)
                        .build(requestCode),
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
