/*
 * Signs a user in with either WeChat or Google for an ILogin view, and also requests merchant
 * coupons. WeChat sign-in is a three-step chain. getAccessToken trades the code for an access
 * token and openid through a lazily built Retrofit client on Constant.WECHAT_URL. getUserinfo then
 * loads the profile, and weChatAuthLogin posts it through RequestUtils.wechatLogin. Each step
 * starts only when the previous reply has errcode 0. Failures in the first two steps, and success,
 * failure or server error in the last, call dismissLoading. Google login and coupon requests are
 * single RequestUtils calls.
 */
package com.norvetra.charger.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.GetWeChatToken;
import com.norvetra.charger.bean.GetWeChatUserInfo;
import com.norvetra.charger.bean.LoginBean;
import com.norvetra.charger.http.ApiService;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.ILogin;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginPresenter extends BasePresenter<ILogin> {


    private ApiService mApi;

    /**
     * Built on the first initRetrofit call. apiService is created alongside it, so checking
     * retrofit alone tells whether both exist.
     */
    private Retrofit retrofit;

    private ApiService apiService;

    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * Lazily creates the client for the WeChat base URL and returns the same ApiService on later
     * calls.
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
     * Step one of the WeChat chain. A reply with errcode 0 passes its access token and openid on
     * to getUserinfo; anything else ends the chain with dismissLoading.
     */
    public void getAccessToken(Context context, String appId, String secret, String code, String grantType) {
        initRetrofit().getToken(appId, secret, code, grantType).enqueue(new Callback<GetWeChatToken>() {
            @Override
            public void onResponse(Call<GetWeChatToken> call, Response<GetWeChatToken> response) {
                GetWeChatToken body = response.body();
                // an unsuccessful HTTP response has no body
                if (body == null) {
                    if (getView() != null) {
                        getView().dismissLoading();
                    }
                    return;
                }
                Log.e("body.getErrcode()", body.getErrcode() + "getAccessToken");
                if (body.getErrcode() == 0) {
                    // A zero errcode is the only success signal; any other value, with a body
                    // present, ends the chain.
                    getUserinfo(context, body.getAccess_token(), body.getOpenid());
                } else if (getView() != null) {
                    getView().dismissLoading();
                }
            }

            @Override
            public void onFailure(Call<GetWeChatToken> call, Throwable t) {
                if (getView() != null) {
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * Step two: with errcode 0, the profile fields are passed one by one to weChatAuthLogin;
     * otherwise loading is dismissed.
     */
    private void getUserinfo(Context context, String access_token, String openId) {
        initRetrofit().getUserinfo(access_token, openId).enqueue(new Callback<GetWeChatUserInfo>() {
            @Override
            public void onResponse(Call<GetWeChatUserInfo> call, Response<GetWeChatUserInfo> response) {
                GetWeChatUserInfo body = response.body();
                // an unsuccessful HTTP response has no body
                if (body == null) {
                    if (getView() != null) {
                        getView().dismissLoading();
                    }
                    return;
                }
                Log.e("body.getErrcode()", body.getErrcode() + "getUserinfo");
                if (body.getErrcode() == 0) {
                    Log.e("getUserinfo", new Gson().toJson(body));
                    // If getUnionid() returns null, the concatenation sends the text "null" as
                    // unionId.
                    weChatAuthLogin(body.getCity(), body.getCountry(), body.getHeadimgurl(), body.getNickname(), body.getOpenid(), body.getProvince(), body.getSex(), body.getUnionid() + "");
                } else {
                    if (getView() != null) {
                        getView().dismissLoading();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetWeChatUserInfo> call, Throwable t) {
                if (getView() != null) {
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * Step three: sends the profile as a JSON object of strings. On success it dismisses loading,
     * then hands the LoginBean to loginSuccessful.
     */
    private void weChatAuthLogin(String city, String country, String headImgUrl, String nickName, String openId, String province, int sex, String unionId) {
        Map<String, String> map = new HashMap<>();
        map.put("city", city);
        map.put("country", country);
        map.put("headimgurl", headImgUrl);
        map.put("nickname", nickName);
        map.put("openId", openId);
        map.put("province", province);
        map.put("unionId", unionId);
        // The sex value is shifted down by one before sending: 1 becomes "0", 2 becomes "1", and 0
        // becomes "-1".
        map.put("sex", (sex - 1) + "");
        String obj = new Gson().toJson(map);
        // The request and the observer get null rather than a context.
        RequestUtils.wechatLogin(null, RequestBody.create(MediaType.parse("application/json"), obj), new MyObserver<LoginBean>(null) {
            @Override
            public void onSuccess(LoginBean res) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().loginSuccessful(res);
                }
            }

            @Override
            public void onFailure(int Code, String errorMsg, LoginBean res) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showDialog(errorMsg, false);
                }
            }

            @Override
            public void onLoginFailed(String msg) {

            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showDialog("" + msg, false);
                }
            }
        });
    }

    /**
     * Sends firstName, id and type, with latitude and longitude fixed at "0". The reply is parsed
     * into a LoginBean by a Gson round trip and passed to googleLoginSuccessful.
     */
    public void googleLogin(Context context, String firstName, String id, String latitude, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("firstName", firstName);
        map.put("id", id);
        map.put("latitude", "0");
        map.put("longitude", "0");
        map.put("type", type);
        String obj = new Gson().toJson(map);
        Log.e("obj", obj);
        RequestUtils.googleLogin(context, RequestBody.create(MediaType.parse("application/json"), obj), new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object res) {
                // Loading is dismissed before the conversion, so it ends even if parsing throws.
                if (getView() != null) {
                    getView().dismissLoading();
                    String json = new Gson().toJson(res);
                    LoginBean loginBean = new Gson().fromJson(json, LoginBean.class);
                    getView().googleLoginSuccessful(loginBean);
                }
            }

            @Override
            public void onFailure(int Code, String errorMsg, Object res) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showDialog(errorMsg, false);
                }
            }

            @Override
            public void onLoginFailed(String msg) {

            }

            // Server errors dismiss loading and show the message; the "" prefix turns null into
            // "null".
            @Override
            public void onServerError(String msg) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showDialog("" + msg, false);
                }
            }
        });
    }

    /**
     * 商家优惠券
     *
     * @param context
     * @param id
     * @param merchantId
     */
    public void getCoupon(Context context, String id, String merchantId) {
        // Requests coupon id for merchantId and calls received on success; a login failure also
        // calls onErr after the dialog.
        RequestUtils.getCoupon(context, id, merchantId, new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object res) {
                if (getView() != null) {
                    getView().received();
                }
            }

            @Override
            public void onFailure(int Code, String errorMsg, Object res) {
                if (getView() != null) {
                    // Failures are logged here only when a view is attached, while server errors
                    // are logged either way.
                    Log.e("initOrder", errorMsg);
                    getView().showDialog(errorMsg, false);
                }
            }

            @Override
            public void onServerError(String msg) {
                Log.e("initOrder", msg);
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }
        });
    }
}
