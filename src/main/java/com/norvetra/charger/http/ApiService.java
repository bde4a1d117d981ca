/*
 * Declares for Retrofit every HTTP call the app makes; Retrofit generates the implementation, so
 * no method here has a body. Three calls return Call, which sends nothing until execute or
 * enqueue; the rest return an RxJava Observable, which sends its request only on subscription,
 * once per subscriber. Each call passes data in one of three ways: nothing, URL query parameters
 * from @Query, or a RequestBody the caller has already serialised. Paths are relative, so they
 * resolve against the base URL of the Retrofit instance that creates the service.
 */
package com.norvetra.charger.http;

import com.norvetra.charger.bean.GetWeChatToken;
import com.norvetra.charger.bean.GetWeChatUserInfo;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app server's endpoints (each "api/<method name>", answering a BaseResponse), plus the
 * WeChat sign-in calls and a plain file download used on their own Retrofit.
 */
public interface ApiService {

    /**
     * All four values go in the query string of a GET; the reply maps straight to GetWeChatToken
     * rather than BaseResponse, so success is read from errcode in the body.
     */
    @GET("sns/oauth2/access_token")
    Call<GetWeChatToken> getToken(@Query("appid") String appid, @Query("secret") String secret,
                                  @Query("code") String code, @Query("grant_type") String grantType);

    /**
     * Its two arguments are the access_token and openid that getToken's reply carries, so it runs
     * after a getToken that succeeded.
     */
    @GET("sns/userinfo")
    Call<GetWeChatUserInfo> getUserinfo(@Query("access_token") String accessToken, @Query("openid") String openid);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

    /**
     * A POST with no parameter sends an empty body and no query string.
     */
    @POST("api/guidePage")
    Observable<BaseResponse> guidePage();

    @POST("api/near")
    Observable<BaseResponse> near(@Body RequestBody body);

    /**
     * The payload travels as a query parameter named body, URL-encoded into the address, not in
     * the request body.
     */
    @POST("api/cardAdyenAdd")
    Observable<BaseResponse> cardAdyenAdd(@Query("body") String body);

    @POST("api/addCardPayment")
    Observable<BaseResponse> addCardPayment(@Body RequestBody body);

    @POST("api/wechatLogin")
    Observable<BaseResponse> wechatLogin(@Body RequestBody body);

    @POST("api/googleLogin")
    Observable<BaseResponse> googleLogin(@Body RequestBody body);

    @POST("api/getUserInfo")
    Observable<BaseResponse> getUserInfo();

    @POST("api/rechargeInfo")
    Observable<BaseResponse> rechargeInfo();

    @POST("api/update")
    Observable<BaseResponse> update(@Body RequestBody body);

    @Multipart
    @POST("api/upload")
    Observable<BaseResponse> upload(@Part MultipartBody.Part file);

    @POST("api/problem")
    Observable<BaseResponse> problem(@Query("lang") String lang);

    /**
     * Mixes both forms: lang in the query string and the payload in the body.
     */
    @POST("api/chargePush")
    Observable<BaseResponse> chargePush(@Query("lang") String lang, @Body RequestBody body);

    @POST("api/agreement")
    Observable<BaseResponse> agreement(@Query("lang") String lang);

    @POST("api/privacy")
    Observable<BaseResponse> privacy(@Query("lang") String lang);

    @POST("api/faultSubmit")
    Observable<BaseResponse> faultSubmit(@Body RequestBody body);

    @POST("api/feedbackList")
    Observable<BaseResponse> feedbackList();

    @POST("api/feedbackReply")
    Observable<BaseResponse> feedbackReply(@Query("id") String id);

    @POST("api/reply")
    Observable<BaseResponse> reply(@Body RequestBody body);

    /**
     * Both values are Strings, so numbers are turned into text by the caller; an id of 7 is sent
     * as id=7.
     */
    @POST("api/isLike")
    Observable<BaseResponse> isLike(@Query("id") String id, @Query("type") String type);

    @POST("api/nears")
    Observable<BaseResponse> nears(@Body RequestBody body);

    @POST("api/getResult")
    Observable<BaseResponse> getResult(@Body RequestBody body);

    @POST("api/advertising")
    Observable<BaseResponse> advertising();

    @POST("api/balancescan")
    Observable<BaseResponse> balancescan(@Body RequestBody body);

    @POST("api/check")
    Observable<BaseResponse> check(@Body RequestBody body);

    /**
     * The Adyen payment calls, including the four ending in PaymentDetails below, all take a
     * caller-built body and no query parameters; only the path tells them apart.
     */
    @POST("api/adyenMakePayment")
    Observable<BaseResponse> adyenMakePayment(@Body RequestBody body);

    @POST("api/orderList")
    Observable<BaseResponse> orderList(@Body RequestBody body);

    @POST("api/orderdetail")
    Observable<BaseResponse> orderdetail(@Query("orderid") String orderid);

    @POST("api/contact")
    Observable<BaseResponse> contact();

    @POST("api/giveMerchantCoupon")
    Observable<BaseResponse> giveMerchantCoupon(@Query("userId") String userId);

    @POST("api/getMerchantCouponList")
    Observable<BaseResponse> getMerchantCouponList(@Query("userId") String userId);

    @POST("api/transaction")
    Observable<BaseResponse> transaction(@Body RequestBody body);

    @POST("api/checkAdyenCard")
    Observable<BaseResponse> checkAdyenCard(@Body RequestBody body);

    @POST("api/recharge")
    Observable<BaseResponse> recharge(@Body RequestBody body);

    @POST("api/headText")
    Observable<BaseResponse> headText(@Query("value") String value);

    @POST("api/adyenRecharge")
    Observable<BaseResponse> adyenRecharge(@Body RequestBody body);

    @POST("api/adyenPay")
    Observable<BaseResponse> adyenPay(@Body RequestBody body);

    @POST("api/adyenPaymentDetails")
    Observable<BaseResponse> adyenPaymentDetails(@Body RequestBody body);

    @POST("api/borrowPaymentDetails")
    Observable<BaseResponse> borrowPaymentDetails(@Body RequestBody body);

    @POST("api/addCardPaymentDetails")
    Observable<BaseResponse> addCardPaymentDetails(@Body RequestBody body);

    @POST("api/membershipCardPaymentDetails")
    Observable<BaseResponse> membershipCardPaymentDetails(@Body RequestBody body);

    @POST("api/rechargeFinish")
    Observable<BaseResponse> rechargeFinish(@Body RequestBody body);

    /**
     * Like cardAdyenAdd, the payload goes in a query parameter named body.
     */
    @POST("api/recahargeDetail")
    Observable<BaseResponse> recahargeDetail(@Query("body") String body);

    @POST("api/consumption")
    Observable<BaseResponse> consumption(@Query("rid") String rid);

    @POST("api/exoense")
    Observable<BaseResponse> exoense(@Body RequestBody body);

    @POST("api/withdraw")
    Observable<BaseResponse> withdraw(@Body RequestBody body);

    /**
     * These three account calls take a caller-built body; nothing in this interface adds or
     * encodes fields.
     */
    @POST("api/getVerification")
    Observable<BaseResponse> getVerification(@Body RequestBody body);

    @POST("api/updatePassword")
    Observable<BaseResponse> updatePassword(@Body RequestBody body);

    @POST("api/register")
    Observable<BaseResponse> register(@Body RequestBody requestBody);

    @POST("api/memberlist")
    Observable<BaseResponse> memberlist();

    @POST("api/buyCard")
    Observable<BaseResponse> buyCard(@Body RequestBody requestBody);

    @POST("api/cardlist")
    Observable<BaseResponse> cardlist();

    @POST("api/deleteCard")
    Observable<BaseResponse> deleteCard(@Query("id") String id);

    @POST("api/addCard")
    Observable<BaseResponse> addCard(@Body RequestBody requestBody);

    @POST("api/checkCard")
    Observable<BaseResponse> checkCard(@Body RequestBody requestBody);

    @POST("api/giveCouponList")
    Observable<BaseResponse> giveCouponList(@Body RequestBody requestBody);

    @POST("api/getUserCoupon")
    Observable<BaseResponse> getUserCoupon(@Body RequestBody requestBody);

    @POST("api/useMerchantCoupon")
    Observable<BaseResponse> useMerchantCoupon(@Query("value") String value);

    /**
     * getCoupon and getCoupons differ only in path; both send couponId and userId as query
     * parameters.
     */
    @POST("api/getCoupon")
    Observable<BaseResponse> getCoupon(@Query("couponId") String couponId, @Query("userId") String userId);

    @POST("api/getCoupons")
    Observable<BaseResponse> getCoupons(@Query("couponId") String couponId, @Query("userId") String userId);

    /**
     * uid travels in the query string, so it appears in the request URL.
     */
    @POST("api/appindex")
    Observable<BaseResponse> appindex(@Query("uid") String uid);

    /**
     * The calls from here to the end mostly take a caller-built body; a few send a single value or
     * id, or a start and end pair, in the query, and two take nothing.
     */
    @POST("api/deviceStateCount")
    Observable<BaseResponse> deviceStateCount(@Body RequestBody body);

    @POST("api/agentDeviceList")
    Observable<BaseResponse> agentDeviceList(@Body RequestBody body);

    @POST("api/deviceBindingAgent")
    Observable<BaseResponse> deviceBindingAgent(@Body RequestBody body);

    @POST("api/agentBatteryList")
    Observable<BaseResponse> agentBatteryList(@Query("value") String value);

    @POST("api/agentBatteryEject")
    Observable<BaseResponse> agentBatteryEject(@Body RequestBody body);

    @POST("api/deviceRevokeAgent")
    Observable<BaseResponse> deviceRevokeAgent(@Body RequestBody body);

    @POST("api/batchDeviceBindingAgent")
    Observable<BaseResponse> batchDeviceBindingAgent(@Body RequestBody body);

    /**
     * The id goes in the query string, so this request has no body.
     */
    @POST("api/agentRebootDevice")
    Observable<BaseResponse> agentRebootDevice(@Query("id") String id);

    @POST("api/agentDeviceDetails")
    Observable<BaseResponse> agentDeviceDetails(@Body RequestBody body);

    @POST("api/emptyShop")
    Observable<BaseResponse> emptyShop(@Body RequestBody body);

    @POST("api/bindingShop")
    Observable<BaseResponse> bindingShop(@Body RequestBody body);

    @POST("api/shopList")
    Observable<BaseResponse> shopList(@Body RequestBody body);

    @POST("api/deviceAgentList")
    Observable<BaseResponse> deviceAgentList(@Body RequestBody body);

    @POST("api/orderStatusCount")
    Observable<BaseResponse> orderStatusCount(@Body RequestBody body);

    @POST("api/agentOrderList")
    Observable<BaseResponse> agentOrderList(@Body RequestBody body);

    @POST("api/orderDetails")
    Observable<BaseResponse> orderDetails(@Body RequestBody body);

    @POST("api/agentLevel")
    Observable<BaseResponse> agentLevel(@Query("value") String value);

    @POST("api/agentList")
    Observable<BaseResponse> agentList(@Body RequestBody body);

    @POST("api/removeAgent")
    Observable<BaseResponse> removeAgent(@Body RequestBody body);

    @POST("api/addAgent")
    Observable<BaseResponse> addAgent(@Body RequestBody body);

    @POST("api/agentDetails")
    Observable<BaseResponse> agentDetails(@Body RequestBody body);

    @POST("api/updateAgent")
    Observable<BaseResponse> updateAgent(@Body RequestBody body);

    @POST("api/userList")
    Observable<BaseResponse> userList(@Body RequestBody body);

    @POST("api/shareStatistics")
    Observable<BaseResponse> shareStatistics(@Body RequestBody body);

    @POST("api/shareList")
    Observable<BaseResponse> shareList(@Body RequestBody body);

    @POST("api/shareDetails")
    Observable<BaseResponse> shareDetails(@Query("id") String id);

    @POST("api/userStatistics")
    Observable<BaseResponse> userStatistics(@Body RequestBody body);

    @POST("api/userDetails")
    Observable<BaseResponse> userDetails(@Body RequestBody body);

    @POST("api/updateUser")
    Observable<BaseResponse> updateUser(@Body RequestBody body);

    @POST("api/agentWithdrawalList")
    Observable<BaseResponse> agentWithdrawalList(@Body RequestBody body);

    @POST("api/agentWithdrawalStatistics")
    Observable<BaseResponse> agentWithdrawalStatistics();

    @POST("api/agentStatistics")
    Observable<BaseResponse> agentStatistics(@Body RequestBody body);

    /**
     * start and end are sent as given, after URL encoding (a space becomes %20); their format is
     * set by the caller and not checked here.
     */
    @POST("api/proportionScenes")
    Observable<BaseResponse> proportionScenes(@Query("start") String start, @Query("end") String end);

    @POST("api/monthlyIncome")
    Observable<BaseResponse> monthlyIncome(@Query("start") String start, @Query("end") String end);

    @POST("api/shopCount")
    Observable<BaseResponse> shopCount(@Body RequestBody body);

    @POST("api/agentshopList")
    Observable<BaseResponse> agentshopList(@Body RequestBody body);

    @POST("api/shopBindingDevice")
    Observable<BaseResponse> shopBindingDevice(@Body RequestBody body);

    @POST("api/shopDeviceList")
    Observable<BaseResponse> shopDeviceList(@Body RequestBody body);

    @POST("api/saveShop")
    Observable<BaseResponse> saveShop(@Body RequestBody body);

    @POST("api/shopDetails")
    Observable<BaseResponse> shopDetails(@Body RequestBody body);

    @POST("api/updateShop")
    Observable<BaseResponse> updateShop(@Body RequestBody body);

    @POST("api/industryList")
    Observable<BaseResponse> industryList(@Body RequestBody body);

    @POST("api/shopChoiceAgent")
    Observable<BaseResponse> shopChoiceAgent(@Body RequestBody body);

    @POST("api/agentWithdrawal")
    Observable<BaseResponse> agentWithdrawal(@Body RequestBody body);

    /**
     * Like the other calls with no parameter, it posts an empty body.
     */
    @POST("api/withdrawalAmount")
    Observable<BaseResponse> withdrawalAmount();
}
