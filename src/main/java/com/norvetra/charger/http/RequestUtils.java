/*
 * Gives the app's screens one static entry point per server call. Each method asks
 * RetrofitUtils.getApiUrl() for the API interface and calls the matching method with the caller's
 * arguments. It then passes the resulting stream through the transformer that
 * RxHelper.observableIO2Main builds from the caller's Context, and subscribes the caller's
 * MyObserver. Nothing is returned and no state is kept, so the request starts when the method
 * runs, and every result or failure reaches the app only through that observer. Most calls carry a
 * prepared RequestBody, some pass plain String ids or values, one takes a multipart file part, and
 * four read Constant.Language at call time. The methods from appindex onward deliver the types
 * imported from the agent bean package, or String.
 */
package com.norvetra.charger.http;

import android.content.Context;

import com.norvetra.charger.agent.bean.AgentBatteryList;
import com.norvetra.charger.agent.bean.AgentDetailsBean;
import com.norvetra.charger.agent.bean.AgentDeviceDetailsBean;
import com.norvetra.charger.agent.bean.AgentDeviceListBean;
import com.norvetra.charger.agent.bean.AgentLevelBean;
import com.norvetra.charger.agent.bean.AgentListBean;
import com.norvetra.charger.agent.bean.AgentOrderDetailsBean;
import com.norvetra.charger.agent.bean.AgentOrderListBean;
import com.norvetra.charger.agent.bean.AgentShopListBean;
import com.norvetra.charger.agent.bean.AgentStatisticsBean;
import com.norvetra.charger.agent.bean.AgentWithdrawalListBean;
import com.norvetra.charger.agent.bean.AgentWithdrawalStatisticsBean;
import com.norvetra.charger.agent.bean.AppIndexBean;
import com.norvetra.charger.agent.bean.DeviceAgentListBean;
import com.norvetra.charger.agent.bean.DeviceStateCountBean;
import com.norvetra.charger.agent.bean.IndustryListBean;
import com.norvetra.charger.agent.bean.MonthlyIncomeBean;
import com.norvetra.charger.agent.bean.OrderStatusCountBean;
import com.norvetra.charger.agent.bean.ProportionScenesBean;
import com.norvetra.charger.agent.bean.ShareDetailsBean;
import com.norvetra.charger.agent.bean.ShareListBean;
import com.norvetra.charger.agent.bean.ShareStatisticsBean;
import com.norvetra.charger.agent.bean.ShopChoiceAgentBean;
import com.norvetra.charger.agent.bean.ShopCountBean;
import com.norvetra.charger.agent.bean.ShopDetailsBean;
import com.norvetra.charger.agent.bean.ShopDeviceListBean;
import com.norvetra.charger.agent.bean.ShopListBean;
import com.norvetra.charger.agent.bean.UserDetailsBean;
import com.norvetra.charger.agent.bean.UserListBean;
import com.norvetra.charger.agent.bean.UserStatisticsBean;
import com.norvetra.charger.agent.bean.WithdrawalAmountBean;
import com.norvetra.charger.bean.AdvertisingBean;
import com.norvetra.charger.bean.AgreementBean;
import com.norvetra.charger.bean.CardAdyenAddBean;
import com.norvetra.charger.bean.CardList;
import com.norvetra.charger.bean.ChongzhiListBean;
import com.norvetra.charger.bean.CommonBean;
import com.norvetra.charger.bean.ConsumptionBean;
import com.norvetra.charger.bean.ContactBean;
import com.norvetra.charger.bean.CouponListBean;
import com.norvetra.charger.bean.ExoensesListBean;
import com.norvetra.charger.bean.FeedbackListBean;
import com.norvetra.charger.bean.FeedbackReplyBean;
import com.norvetra.charger.bean.FileBean;
import com.norvetra.charger.bean.GuidePageBean;
import com.norvetra.charger.bean.LoginBean;
import com.norvetra.charger.bean.MembershipCardBean;
import com.norvetra.charger.bean.MerchantCouponListBean;
import com.norvetra.charger.bean.NearbyOutletsListBean;
import com.norvetra.charger.bean.OrderListBean;
import com.norvetra.charger.bean.RecahargeDetailBean;
import com.norvetra.charger.bean.RechaegePaypalBean;
import com.norvetra.charger.bean.RentalDetailsBean;
import com.norvetra.charger.bean.ShopBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Has only static methods and no fields, so it never needs an instance, and calls from different
 * screens share nothing here beyond what RetrofitUtils and RxHelper keep.
 */
public class RequestUtils {

    /**
     * Every method follows the same chain. The API call builds the stream, compose applies the
     * transformer made for this Context, and subscribe hands the stream to the observer. The
     * observer therefore only sees the transformed stream. This call takes no input beyond the
     * context, so it is the same request every time.
     */
    public static void guidePage(final Context mContext, MyObserver<GuidePageBean> subscribeListener) {
        RetrofitUtils.getApiUrl().guidePage().compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    /**
     * The body goes through unchanged, so the caller must already have encoded every field the
     * server needs. The observer's type argument has to line up with what the API method's stream
     * delivers, so changing one signature means changing the other.
     */
    public static void near(final Context mContext, RequestBody body, MyObserver<List<ShopBean>> subscribeListener) {
        RetrofitUtils.getApiUrl().near(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * Unlike most calls here, the payload is a plain String rather than a RequestBody, and it is
     * handed to the API method as given, with no checks or encoding.
     */
    public static void cardAdyenAdd(final Context mContext, String body, MyObserver<CardAdyenAddBean> subscribeListener) {
        RetrofitUtils.getApiUrl().cardAdyenAdd(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * The observer is typed Object, so no bean is mapped for it here. The caller has to inspect or
     * cast whatever the stream emits.
     */
    public static void addCardPayment(final Context mContext, RequestBody body, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().addCardPayment(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }


    /**
     * Reaches the API's addCardPaymentDetails method. addCardPaymentDetail further down calls that
     * same API method with the same argument types, so both names lead to the same request.
     */
    public static void addCardPaymentDetails(final Context mContext, RequestBody body, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().addCardPaymentDetails(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * Delivers a LoginBean to the observer. The body is forwarded as given and is not checked
     * here.
     */
    public static void wechatLogin(final Context mContext, RequestBody body, MyObserver<LoginBean> subscribeListener) {
        RetrofitUtils.getApiUrl().wechatLogin(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * Unlike wechatLogin, which delivers a LoginBean, this delivers Object, so the caller must
     * read the response shape itself.
     */
    public static void googleLogin(final Context mContext, RequestBody body, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().googleLogin(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * Sends no caller data, so repeated calls make identical requests. The Object result is left
     * for the observer to interpret.
     */
    public static void getUserInfo(final Context mContext, MyObserver<Object> subscribeListener) {

        RetrofitUtils.getApiUrl().getUserInfo().compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * Takes no input and delivers the response as a String.
     */
    public static void rechargeInfo(final Context mContext, MyObserver<String> subscribeListener) {

        RetrofitUtils.getApiUrl().rechargeInfo().compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * Delivers a String. Each call sends the body again, and nothing here stops two calls from
     * overlapping.
     */
    public static void update(final Context mContext, RequestBody body, MyObserver<String> subscribeListener) {
        RetrofitUtils.getApiUrl().update(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }


    /**
     * The only multipart call in this class. The caller builds the MultipartBody.Part, including
     * its file content and part name, and the result arrives as a FileBean.
     */
    public static void upload(Context mContext, MultipartBody.Part file, MyObserver<FileBean> subscribeListener) {

        RetrofitUtils.getApiUrl().upload(file).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * Calls the API's problem method, not one named common. Constant.Language is read at the
     * moment of the call, so a language change affects the next request but not one already sent.
     */
    public static void common(final Context mContext, MyObserver<CommonBean> subscribeListener) {

        RetrofitUtils.getApiUrl().problem(Constant.Language).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * The language value goes first and the body second, matching the API method's parameter
     * order. Constant.Language is read when this method runs.
     */
    public static void chargePush(Context mContext, RequestBody body, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().chargePush(Constant.Language, body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }


    /**
     * Delivers an AgreementBean for the current Constant.Language. privacy below delivers the same
     * bean type from a different API method.
     */
    public static void agreement(final Context mContext, MyObserver<AgreementBean> subscribeListener) {

        RetrofitUtils.getApiUrl().agreement(Constant.Language).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }


    /**
     * Same shape as agreement: no body, the language read at call time, and an AgreementBean
     * result. Only the API method called differs.
     */
    public static void privacy(final Context mContext, MyObserver<AgreementBean> subscribeListener) {

        RetrofitUtils.getApiUrl().privacy(Constant.Language).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }


    /**
     * Forwards the caller's body and delivers a String.
     */
    public static void faultSubmit(final Context mContext, RequestBody body, MyObserver<String> subscribeListener) {

        RetrofitUtils.getApiUrl().faultSubmit(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * Takes no arguments and delivers the whole list in one emission, so this method does no
     * paging.
     */
    public static void feedbackList(Context mContext, MyObserver<List<FeedbackListBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().feedbackList().compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * The id String goes to the API as given. Replies arrive as a List<FeedbackReplyBean>.
     */
    public static void feedbackReply(Context mContext, String id, MyObserver<List<FeedbackReplyBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().feedbackReply(id).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    public static void reply(final Context mContext, RequestBody body, MyObserver<String> subscribeListener) {
        RetrofitUtils.getApiUrl().reply(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * id and type are passed by position and are both Strings, so swapping them still compiles but
     * sends each value in the other's place.
     */
    public static void isLike(final Context mContext, String id, String type, MyObserver<String> subscribeListener) {
        RetrofitUtils.getApiUrl().isLike(id, type).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * Differs from near above in both the API method and the result type: this delivers
     * NearbyOutletsListBean items instead of ShopBean.
     */
    public static void nears(final Context context, RequestBody body, MyObserver<List<NearbyOutletsListBean>> subscribeListener) {
        RetrofitUtils.getApiUrl().nears(body).compose(RxHelper.observableIO2Main(context)).subscribe(subscribeListener);
    }

    /**
     * Delivers Object. The meaning of the result is left entirely to the observer.
     */
    public static void getResult(final Context context, RequestBody body, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().getResult(body).compose(RxHelper.observableIO2Main(context)).subscribe(subscribeListener);
    }

    /**
     * Takes no input and delivers a List<AdvertisingBean>.
     */
    public static void advertising(final Context context, MyObserver<List<AdvertisingBean>> subscribeListener) {
        RetrofitUtils.getApiUrl().advertising().compose(RxHelper.observableIO2Main(context)).subscribe(subscribeListener);
    }

    public static void balancescan(final Context context, RequestBody body, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().balancescan(body).compose(RxHelper.observableIO2Main(context)).subscribe(subscribeListener);
    }

    /**
     * Forwards the body and delivers Object. Callers that need specific fields must cast them
     * themselves.
     */
    public static void check(final Context context, RequestBody body, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().check(body).compose(RxHelper.observableIO2Main(context)).subscribe(subscribeListener);
    }

    /**
     * This and the other Adyen methods below all deliver Object. Each calls its own API method
     * with the caller's body.
     */
    public static void adyenMakePayment(final Context context, RequestBody body, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().adyenMakePayment(body).compose(RxHelper.observableIO2Main(context)).subscribe(subscribeListener);
    }

    /**
     * Two methods share the name orderList. Java picks between them by argument types: this one
     * takes a RequestBody and delivers a list, and the next takes a String.
     */
    public static void orderList(final Context context, RequestBody body, MyObserver<List<OrderListBean>> subscribeListener) {
        RetrofitUtils.getApiUrl().orderList(body).compose(RxHelper.observableIO2Main(context)).subscribe(subscribeListener);
    }

    /**
     * Despite the shared name, this calls the API's orderdetail method with the order id string
     * and delivers a single RentalDetailsBean rather than a list.
     */
    public static void orderList(final Context context, String orderid, MyObserver<RentalDetailsBean> subscribeListener) {
        RetrofitUtils.getApiUrl().orderdetail(orderid).compose(RxHelper.observableIO2Main(context)).subscribe(subscribeListener);
    }

    /**
     * Takes no input and delivers one ContactBean.
     */
    public static void contact(final Context context, MyObserver<ContactBean> subscribeListener) {
        RetrofitUtils.getApiUrl().contact().compose(RxHelper.observableIO2Main(context)).subscribe(subscribeListener);
    }

    /**
     * Delivers an Integer for the given userId. getMerchantCouponList below takes the same kind of
     * id and delivers a list instead.
     */
    public static void giveMerchantCoupon(final Context context, String userId, MyObserver<Integer> subscribeListener) {
        RetrofitUtils.getApiUrl().giveMerchantCoupon(userId).compose(RxHelper.observableIO2Main(context)).subscribe(subscribeListener);
    }

    /**
     * The userId String goes to the API unchanged and the coupons arrive as one list.
     */
    public static void getMerchantCouponList(final Context context, String userId, MyObserver<List<MerchantCouponListBean>> subscribeListener) {
        RetrofitUtils.getApiUrl().getMerchantCouponList(userId).compose(RxHelper.observableIO2Main(context)).subscribe(subscribeListener);
    }


    /**
     * Forwards the body and delivers a List<ChongzhiListBean>. Any filtering or paging has to be
     * encoded by the caller.
     */
    public static void transaction(final Context context, RequestBody body, MyObserver<List<ChongzhiListBean>> subscribeListener) {
        RetrofitUtils.getApiUrl().transaction(body).compose(RxHelper.observableIO2Main(context)).subscribe(subscribeListener);
    }

    public static void checkAdyenCard(final Context context, RequestBody body, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().checkAdyenCard(body).compose(RxHelper.observableIO2Main(context)).subscribe(subscribeListener);
    }

    /**
     * One of the few payment-related calls with a typed result: it delivers a RechaegePaypalBean
     * instead of Object.
     */
    public static void recharge(final Context context, RequestBody body, MyObserver<RechaegePaypalBean> subscribeListener) {
        RetrofitUtils.getApiUrl().recharge(body).compose(RxHelper.observableIO2Main(context)).subscribe(subscribeListener);
    }

    /**
     * The value String goes to the API untouched, and the response arrives as a String.
     */
    public static void headText(final Context context, String value, MyObserver<String> subscribeListener) {
        RetrofitUtils.getApiUrl().headText(value).compose(RxHelper.observableIO2Main(context)).subscribe(subscribeListener);
    }

    public static void adyenRecharge(final Context context, RequestBody body, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().adyenRecharge(body).compose(RxHelper.observableIO2Main(context)).subscribe(subscribeListener);
    }


    /**
     * Forwards the body to adyenPay and delivers Object.
     */
    public static void adyenPay(final Context context, RequestBody body, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().adyenPay(body).compose(RxHelper.observableIO2Main(context)).subscribe(subscribeListener);
    }

    /**
     * Forwards the body to adyenPaymentDetails. borrowPaymentDetails, addCardPaymentDetail and
     * membershipCardPaymentDetails below have the same shape but call different API methods.
     */
    public static void adyenPaymentDetails(final Context mContext, RequestBody body, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().adyenPaymentDetails(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }


    public static void borrowPaymentDetails(final Context mContext, RequestBody body, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().borrowPaymentDetails(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * Calls the same API method as addCardPaymentDetails above, so swapping one name for the other
     * does not change the request sent.
     */
    public static void addCardPaymentDetail(final Context mContext, RequestBody body, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().addCardPaymentDetails(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    public static void membershipCardPaymentDetails(final Context mContext, RequestBody body, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().membershipCardPaymentDetails(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }


    /**
     * Forwards the body and delivers Object.
     */
    public static void rechargeFinish(final Context mContext, RequestBody body, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().rechargeFinish(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * The parameter is named body but is a String. It goes to recahargeDetail as given, and the
     * result arrives as a RecahargeDetailBean.
     */
    public static void recahargeDetail(final Context mContext, String body, MyObserver<RecahargeDetailBean> subscribeListener) {
        RetrofitUtils.getApiUrl().recahargeDetail(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * The rid String is forwarded as given, and the result arrives as a ConsumptionBean.
     */
    public static void consumption(final Context mContext, String rid, MyObserver<ConsumptionBean> subscribeListener) {
        RetrofitUtils.getApiUrl().consumption(rid).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * Forwards the body and delivers a List<ExoensesListBean>.
     */
    public static void exoense(final Context mContext, RequestBody body, MyObserver<List<ExoensesListBean>> subscribeListener) {
        RetrofitUtils.getApiUrl().exoense(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    public static void withdraw(final Context mContext, RequestBody body, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().withdraw(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * Calls the API's getVerification method, not one named getSend. The body is passed through
     * and the result is Object.
     */
    public static void getSend(final Context mContext, RequestBody body, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().getVerification(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * Delivers a String. The body is forwarded without any checks here.
     */
    public static void updatePassword(final Context mContext, RequestBody body, MyObserver<String> subscribeListener) {
        RetrofitUtils.getApiUrl().updatePassword(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }


    /**
     * Forwards the request body to register and delivers Object.
     */
    public static void register(final Context context, RequestBody requestBody, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().register(requestBody).compose(RxHelper.observableIO2Main(context)).subscribe(subscribeListener);
    }

    /**
     * Takes no input and delivers a List<MembershipCardBean>.
     */
    public static void memberlist(final Context mContext, MyObserver<List<MembershipCardBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().memberlist().compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    public static void buyCard(final Context context, RequestBody requestBody, MyObserver<Object> subscribeListener) {
        RetrofitUtils.getApiUrl().buyCard(requestBody).compose(RxHelper.observableIO2Main(context)).subscribe(subscribeListener);
    }

    /**
     * Takes no input and delivers a List<CardList>. The element type is named CardList even though
     * each item is one element of the list.
     */
    public static void cardlist(final Context mContext, MyObserver<List<CardList>> subscribeListener) {

        RetrofitUtils.getApiUrl().cardlist().compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * The id String goes straight to deleteCard. Calling this twice sends two requests, since
     * nothing here guards against repeats.
     */
    public static void deleteCard(Context mContext, String id, MyObserver<Object> subscribeListener) {

        RetrofitUtils.getApiUrl().deleteCard(id).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    public static void addCard(Context mContext, RequestBody requestBody, MyObserver<Object> subscribeListener) {

        RetrofitUtils.getApiUrl().addCard(requestBody).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * Same arguments as addCard above but a different API method. Both deliver Object.
     */
    public static void checkCard(Context mContext, RequestBody requestBody, MyObserver<Object> subscribeListener) {

        RetrofitUtils.getApiUrl().checkCard(requestBody).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * Delivers a List<CouponListBean>. getUserCoupon below delivers the same element type from a
     * different API method, so the two can share list-handling code on the screen side.
     */
    public static void giveCouponList(Context mContext, RequestBody requestBody, MyObserver<List<CouponListBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().giveCouponList(requestBody).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    public static void getUserCoupon(Context mContext, RequestBody requestBody, MyObserver<List<CouponListBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().getUserCoupon(requestBody).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * The value String is forwarded unchanged, and the response arrives as a String.
     */
    public static void useMerchantCoupon(Context mContext, String value, MyObserver<String> subscribeListener) {

        RetrofitUtils.getApiUrl().useMerchantCoupon(value).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * couponId and userId are passed by position and are both Strings, so swapping them compiles
     * but sends each value in the other's place. getCoupons below has the same order.
     */
    public static void getCoupon(Context mContext, String couponId, String userId, MyObserver<Object> subscribeListener) {

        RetrofitUtils.getApiUrl().getCoupon(couponId, userId).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    public static void getCoupons(Context mContext, String couponId, String userId, MyObserver<Object> subscribeListener) {

        RetrofitUtils.getApiUrl().getCoupons(couponId, userId).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }


    /**
     * The uid String goes to appindex as given and the result arrives as an AppIndexBean. This is
     * the first method that delivers a type from the agent bean package.
     */
    public static void appindex(Context mContext, String uid, MyObserver<AppIndexBean> subscribeListener) {

        RetrofitUtils.getApiUrl().appindex(uid).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    /**
     * Forwards the body and delivers a single DeviceStateCountBean rather than a list.
     */
    public static void deviceStateCount(Context mContext, RequestBody body, MyObserver<DeviceStateCountBean> subscribeListener) {

        RetrofitUtils.getApiUrl().deviceStateCount(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    public static void agentDeviceList(final Context mContext, RequestBody body, MyObserver<List<AgentDeviceListBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().agentDeviceList(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    public static void deviceBindingAgent(Context mContext, RequestBody body, MyObserver<String> subscribeListener) {

        RetrofitUtils.getApiUrl().deviceBindingAgent(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    /**
     * Takes a String value instead of a body and delivers a List<AgentBatteryList>.
     */
    public static void agentBatteryList(final Context mContext, String value, MyObserver<List<AgentBatteryList>> subscribeListener) {

        RetrofitUtils.getApiUrl().agentBatteryList(value).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);
    }

    /**
     * Forwards the body and delivers a String. Nothing here stops the same request from being sent
     * twice.
     */
    public static void agentBatteryEject(Context mContext, RequestBody body, MyObserver<String> subscribeListener) {

        RetrofitUtils.getApiUrl().agentBatteryEject(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);


    }

    public static void deviceRevokeAgent(Context mContext, RequestBody body, MyObserver<String> subscribeListener) {

        RetrofitUtils.getApiUrl().deviceRevokeAgent(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);


    }

    /**
     * Same shape as deviceBindingAgent above, but calls batchDeviceBindingAgent. Whatever batch
     * data it needs must be encoded in the body by the caller.
     */
    public static void batchDeviceBindingAgent(Context mContext, RequestBody body, MyObserver<String> subscribeListener) {

        RetrofitUtils.getApiUrl().batchDeviceBindingAgent(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    /**
     * Takes only an id String and delivers a String result.
     */
    public static void agentRebootDevice(Context mContext, String id, MyObserver<String> subscribeListener) {

        RetrofitUtils.getApiUrl().agentRebootDevice(id).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }


    /**
     * Forwards the body and delivers one AgentDeviceDetailsBean.
     */
    public static void agentDeviceDetails(Context mContext, RequestBody body, MyObserver<AgentDeviceDetailsBean> subscribeListener) {

        RetrofitUtils.getApiUrl().agentDeviceDetails(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }


    public static void emptyShop(Context mContext, RequestBody body, MyObserver<String> subscribeListener) {

        RetrofitUtils.getApiUrl().emptyShop(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    public static void bindingShop(Context mContext, RequestBody body, MyObserver<String> subscribeListener) {

        RetrofitUtils.getApiUrl().bindingShop(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    public static void shopList(final Context mContext, RequestBody body, MyObserver<List<ShopListBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().shopList(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    public static void deviceAgentList(final Context mContext, RequestBody body, MyObserver<List<DeviceAgentListBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().deviceAgentList(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    /**
     * Forwards the body and delivers one OrderStatusCountBean. agentOrderList below takes the same
     * argument type and delivers a list instead.
     */
    public static void orderStatusCount(final Context mContext, RequestBody body, MyObserver<OrderStatusCountBean> subscribeListener) {

        RetrofitUtils.getApiUrl().orderStatusCount(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    public static void agentOrderList(final Context mContext, RequestBody body, MyObserver<List<AgentOrderListBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().agentOrderList(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    /**
     * Calls the API's orderDetails method with a body and delivers an AgentOrderDetailsBean. The
     * String-based orderList overload above reaches orderdetail instead.
     */
    public static void orderDetails(final Context mContext, RequestBody body, MyObserver<AgentOrderDetailsBean> subscribeListener) {

        RetrofitUtils.getApiUrl().orderDetails(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    /**
     * Takes a String value rather than a body and delivers a List<AgentLevelBean>.
     */
    public static void agentLevel(final Context mContext, String value, MyObserver<List<AgentLevelBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().agentLevel(value).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    public static void agentList(final Context mContext, RequestBody body, MyObserver<List<AgentListBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().agentList(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    public static void removeAgent(final Context mContext, RequestBody body, MyObserver<String> subscribeListener) {

        RetrofitUtils.getApiUrl().removeAgent(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    public static void addAgent(final Context mContext, RequestBody body, MyObserver<String> subscribeListener) {

        RetrofitUtils.getApiUrl().addAgent(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    /**
     * Forwards the body and delivers one AgentDetailsBean. updateAgent below delivers a String.
     */
    public static void agentDetails(final Context mContext, RequestBody body, MyObserver<AgentDetailsBean> subscribeListener) {

        RetrofitUtils.getApiUrl().agentDetails(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    public static void updateAgent(final Context mContext, RequestBody body, MyObserver<String> subscribeListener) {

        RetrofitUtils.getApiUrl().updateAgent(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    public static void userList(final Context mContext, RequestBody body, MyObserver<List<UserListBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().userList(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }


    public static void shareStatistics(final Context mContext, RequestBody body, MyObserver<ShareStatisticsBean> subscribeListener) {

        RetrofitUtils.getApiUrl().shareStatistics(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    public static void shareList(final Context mContext, RequestBody body, MyObserver<List<ShareListBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().shareList(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    /**
     * Unlike the other share calls, which take a body, this takes only an id String. It delivers
     * one ShareDetailsBean.
     */
    public static void shareDetails(final Context mContext, String id, MyObserver<ShareDetailsBean> subscribeListener) {

        RetrofitUtils.getApiUrl().shareDetails(id).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }


    public static void userStatistics(final Context mContext, RequestBody body, MyObserver<UserStatisticsBean> subscribeListener) {

        RetrofitUtils.getApiUrl().userStatistics(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    public static void userDetails(final Context mContext, RequestBody body, MyObserver<UserDetailsBean> subscribeListener) {

        RetrofitUtils.getApiUrl().userDetails(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    public static void updateUser(final Context mContext, RequestBody body, MyObserver<String> subscribeListener) {

        RetrofitUtils.getApiUrl().updateUser(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }


    /**
     * Forwards the body and delivers a List<AgentWithdrawalListBean>.
     */
    public static void agentWithdrawalList(final Context mContext, RequestBody body, MyObserver<List<AgentWithdrawalListBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().agentWithdrawalList(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }


    /**
     * Takes no input, so repeated calls make identical requests. It delivers one
     * AgentWithdrawalStatisticsBean.
     */
    public static void agentWithdrawalStatistics(final Context mContext, MyObserver<AgentWithdrawalStatisticsBean> subscribeListener) {

        RetrofitUtils.getApiUrl().agentWithdrawalStatistics().compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }


    public static void agentStatistics(final Context mContext, RequestBody body, MyObserver<AgentStatisticsBean> subscribeListener) {

        RetrofitUtils.getApiUrl().agentStatistics(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    /**
     * start and end are passed by position and are both Strings, so swapping them still compiles.
     * The method does not check that start comes before end.
     */
    public static void proportionScenes(final Context mContext, String start, String end, MyObserver<List<ProportionScenesBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().proportionScenes(start, end).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    /**
     * Same argument order and String types as proportionScenes, but calls monthlyIncome and
     * delivers a List<MonthlyIncomeBean>.
     */
    public static void monthlyIncome(final Context mContext, String start, String end, MyObserver<List<MonthlyIncomeBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().monthlyIncome(start, end).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }


    /**
     * Forwards the body and delivers one ShopCountBean.
     */
    public static void shopCount(final Context mContext, RequestBody body, MyObserver<ShopCountBean> subscribeListener) {

        RetrofitUtils.getApiUrl().shopCount(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    public static void agentshopList(final Context mContext, RequestBody body, MyObserver<List<AgentShopListBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().agentshopList(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    public static void shopBindingDevice(Context mContext, RequestBody body, MyObserver<String> subscribeListener) {

        RetrofitUtils.getApiUrl().shopBindingDevice(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    public static void shopDeviceList(final Context mContext, RequestBody body, MyObserver<List<ShopDeviceListBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().shopDeviceList(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    /**
     * Delivers a String. updateShop below has the same shape but calls a different API method.
     */
    public static void saveShop(Context mContext, RequestBody body, MyObserver<String> subscribeListener) {

        RetrofitUtils.getApiUrl().saveShop(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    public static void shopDetails(final Context mContext, RequestBody body, MyObserver<ShopDetailsBean> subscribeListener) {

        RetrofitUtils.getApiUrl().shopDetails(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    public static void updateShop(Context mContext, RequestBody body, MyObserver<String> subscribeListener) {

        RetrofitUtils.getApiUrl().updateShop(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    /**
     * Forwards the body and delivers a List<IndustryListBean>.
     */
    public static void industryList(final Context mContext, RequestBody body, MyObserver<List<IndustryListBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().industryList(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    public static void shopChoiceAgent(final Context mContext, RequestBody body, MyObserver<List<ShopChoiceAgentBean>> subscribeListener) {

        RetrofitUtils.getApiUrl().shopChoiceAgent(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    /**
     * Forwards the body to agentWithdrawal and delivers a String. The amount check, if any, is
     * outside this method.
     */
    public static void agentWithdrawal(Context mContext, RequestBody body, MyObserver<String> subscribeListener) {

        RetrofitUtils.getApiUrl().agentWithdrawal(body).compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

    /**
     * Takes no input and delivers one WithdrawalAmountBean. This is the last method in the class
     * and uses the same subscribe chain as the rest.
     */
    public static void withdrawalAmount(final Context mContext, MyObserver<WithdrawalAmountBean> subscribeListener) {

        RetrofitUtils.getApiUrl().withdrawalAmount().compose(RxHelper.observableIO2Main(mContext)).subscribe(subscribeListener);

    }

}
