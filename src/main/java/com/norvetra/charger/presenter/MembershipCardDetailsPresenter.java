/*
 * Presenter that sends membership-card requests and hands each outcome to the attached
 * IMembershipCardDetails view: listing plans, buying a plan directly or through Adyen, confirming
 * payments, saved bank cards, coupons and user info. Each method builds a JSON body from a
 * string-keyed map with Gson where the endpoint needs one, then passes it to RequestUtils with a
 * MyObserver whose four callbacks (success, server error, login failure, coded failure) become
 * view calls. The only shared state is the view attachment from BasePresenter, so nearly every
 * callback checks getView() first, because a response can arrive after onDestroy has detached the
 * view. In the purchase methods, a failure with code 2 carries an order id and a payment-details
 * payload, which are passed to the view through orderMessage and certification; checkCard,
 * checkAdyenCard and adyenPaymentDetails then take such order or payment data to finish the
 * purchase.
 */
package com.norvetra.charger.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.AddCardBean;
import com.norvetra.charger.bean.AdyenCardBean;
import com.norvetra.charger.bean.BuyCardBean;
import com.norvetra.charger.bean.CardList;
import com.norvetra.charger.bean.CertificationBean;
import com.norvetra.charger.bean.MemCouponBean;
import com.norvetra.charger.bean.MembershipCardBean;
import com.norvetra.charger.bean.MenberShipCardBean;
import com.norvetra.charger.bean.UserInfoBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IMembershipCardDetails;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MembershipCardDetailsPresenter extends BasePresenter<IMembershipCardDetails> {

    /**
     * Detaching makes getView() return null, so any request still in flight finishes without
     * touching the view.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * Fetches the membership plans and gives the typed list straight to Success; login failure
     * both shows the dialog and calls onErr, while other failures only show the dialog.
     */
    public void memberlist(Context mContext){
        RequestUtils.memberlist(mContext, new MyObserver<List<MembershipCardBean>>(mContext) {
            @Override
            public void onSuccess(List<MembershipCardBean> data) {
                if (getView()!=null) {
                    getView().Success(data);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView()!=null) {
                    // Prefixing with an empty string turns a null message into the text "null"
                    // instead of passing null to the dialog.
                    getView().showDialog(""+message,false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView()!=null) {
                    getView().showDialog(message, true);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, List<MembershipCardBean> data) {
                if (getView()!=null) {
                    getView().showDialog(message, true);
                }
            }
        });
    }

    /**
     * Starts a plan purchase with the caller's payType. couponCode is added only when non-null,
     * and couponId only when it is not the empty string; a null couponId throws here because
     * equals is called on it.
     */
    public void buyCard(Context mContext,String cardId, String payType, String bankCardId, String couponId,String couponCode){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cardId", cardId);
        map.put("payType", payType);
        map.put("bankCardId", bankCardId);
        if (couponCode != null){
            map.put("couponCode",couponCode);
        }
        if (!couponId.equals("")){
            map.put("couponId", couponId);
        }
        // Gson serializes the map into a flat JSON object such as
        // {"cardId":"5","payType":"1","bankCardId":"9"} plus any coupon keys, which becomes the
        // application/json request body.
        String json = new Gson().toJson( map );
        RequestUtils.buyCard(mContext, RequestBody.create(MediaType.parse("application/json"), json), new MyObserver<Object>(mContext) {
            @Override
            public void onSuccess(Object data) {
                if (getView()!=null) {
                    // The observer gives data untyped, so it is turned back into JSON and parsed
                    // as BuyCardBean; fields the bean lacks are ignored and missing ones stay at
                    // their defaults.
                    String json = new Gson().toJson( data);
                    BuyCardBean buyCardBean = new Gson().fromJson(json, BuyCardBean.class);
                    getView().buySuccess(buyCardBean);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView()!=null) {
                    getView().showDialog(""+message,false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView()!=null) {
                    getView().showDialog(message, true);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                // Code 2 carries a CertificationBean rather than an error. Its order id goes to
                // orderMessage, and its payment-details response is re-serialized to a JSON string
                // for certification, in that order.
                if (code == 2) {
                    try {
                        String json = new Gson().toJson( data );
                        CertificationBean certificationBean = new Gson().fromJson(json, CertificationBean.class);
                        if (getView() != null) {
                            getView().orderMessage(certificationBean.getOrderId());
                            getView().certification(new Gson().toJson(certificationBean.getPaymentDetailsResponse()));
                        }
                    }catch (Exception e){

                    }
                }else {
                    if (getView() != null) {
                        getView().showDialog(message,true);
                    }
                }
            }
        });
    }

    /**
     * Sends the payment data back for a plan purchase. getView() is used here without a null
     * check, so the view must be attached when this is called. methodDetails is added only when
     * non-null; every other argument is always put in the map.
     */
    public void adyenPaymentDetails(Context mContext, String amount, String fingerPrint, String oredsn, String paymentData, String verificationTimes, String methodDetails, String storePaymentMethodType){
        getView().showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("amount", amount);
        map.put("verificationTimes", verificationTimes);
        map.put("fingerPrint", fingerPrint);
        map.put("oredsn", oredsn);
        map.put("paymentData", paymentData);
        if (methodDetails != null){
            map.put("methodDetails",methodDetails);
        }
        map.put("storePaymentMethodType", storePaymentMethodType);
        String json = new Gson().toJson( map );
        RequestUtils.membershipCardPaymentDetails(mContext, RequestBody.create(MediaType.parse("application/json"), json), new MyObserver<Object>(mContext) {
            @Override
            public void onSuccess(Object data) {
                if (getView()!=null) {
                    getView().dismissLoading();
                    getView().buySuccess();
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView()!=null) {
                    getView().dismissLoading();
                    getView().showDialog(""+message,false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView()!=null) {
                    getView().dismissLoading();
                    getView().showDialog(message, false);
                    getView().onErr();
                }
            }

            // The loading indicator is dismissed first, whatever the code, so each branch below
            // starts with it hidden.
            @Override
            public void onFailure(int code, String message, Object data) {
                if (getView()!=null) {
                    getView().dismissLoading();
                }
                // Codes 2 and 3 both pass data to certification unchanged, and data must be a
                // String or the cast throws. Any other code also passes it on and then shows the
                // message as well.
                if (code == 2){
                    if (getView() != null){
                        getView().certification((String) data);
                    }
                }else if (code == 3) {
                    if (getView() != null) {
                        getView().certification((String) data);
                    }
                }else {
                    if (getView() != null) {
                        getView().certification((String) data);
                        getView().showDialog(message,false);
                    }
                }
            }
        });
    }

    /**
     * Asks the server about the order with this id and reports buySuccess when the call succeeds.
     */
    public void checkCard(Context mContext,String orderId){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderId", orderId);
        String json = new Gson().toJson( map );
        RequestUtils.checkCard(mContext, RequestBody.create(MediaType.parse("application/json"), json), new MyObserver<Object>(mContext) {
            @Override
            public void onSuccess(Object data) {
                if (getView()!=null) {
                    getView().buySuccess();
                }
            }

            @Override
            public void onServerError(String message) {
                // A server error whose message contains this connection text is ignored with no
                // dialog; any other server error is shown.
                if (message.contains("unexpected end of stream on Connection")){

                }else {
                    if (getView() != null) {
                        getView().showDialog("" + message, false);
                    }
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView()!=null) {
                    getView().showDialog(message, true);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                // Code 2 makes the view call getOrder instead of showing an error; every other
                // code shows the message.
                if (code == 2){
                    if (getView() != null) {
                        getView().getOrder();
                    }
                }else {
                    if (getView() != null) {
                        getView().showDialog(message, true);
                    }
                }
            }
        });
    }

    /**
     * Loads the user's saved cards and passes the typed list to upInformation.
     */
    public void getCardList(final Context mContext){
        RequestUtils.cardlist(mContext, new MyObserver<List<CardList>>(mContext) {
            @Override
            public void onSuccess(List<CardList> data) {
                if (getView()!=null) {
                    ((IMembershipCardDetails)getView()).upInformation(data);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView()!=null) {
                    getView().showDialog(""+message,false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView()!=null) {
                    getView().showDialog(message, true);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, List<CardList> data) {
                if (getView()!=null) {
                    getView().showDialog(message, true);
                }
            }
        });
    }

    /**
     * Registers a card from its token. The success payload is parsed into AddCardBean before the
     * view check, so parsing still runs when no view is attached.
     */
    public void addCard(final Context mContext,String cardToken){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cardToken", cardToken);
        String json = new Gson().toJson( map );
        RequestUtils.addCard(mContext, RequestBody.create(MediaType.parse("application/json"), json), new MyObserver<Object>(mContext) {
            @Override
            public void onSuccess(Object data) {
                String json = new Gson().toJson( data);
                AddCardBean addCardBean = new Gson().fromJson(json, AddCardBean.class);
                if (getView()!=null) {
                    getView().upData(addCardBean);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView()!=null) {
                    getView().showDialog(""+message,false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView()!=null) {
                    getView().showDialog(message, true);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                if (getView()!=null) {
                    getView().showDialog(message, true);
                }
            }
        });
    }

    /**
     * Fetches coupons filtered by type and status, passed to RequestUtils as separate arguments
     * rather than as a JSON body. Unlike most methods here, login and coded failures both pass
     * false as the dialog's second argument.
     */
    public void getCoupons(final Context mContext, String couponType,String couponStatus) {
        RequestUtils.getCoupons(mContext, couponType, couponStatus, new MyObserver<Object>(mContext) {
            @Override
            public void onSuccess(Object data) {
                String json = new Gson().toJson( data );
                // Round-trips the untyped payload through JSON to get a MemCouponBean for
                // received.
                MemCouponBean memCouponBean = new Gson( ).fromJson( json, MemCouponBean.class );
                if (getView() != null) {
                    getView().received(memCouponBean);
                }
            }

            @Override
            public void onServerError(String message) {
                // Server and coded failures are also logged under the tag "initOrder" before the
                // dialog.
                Log.e( "initOrder", message );
                if (getView() != null) {
                    getView().showDialog( "" + message, false );
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog( message, false );
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                Log.e( "initOrder", message );
                if (getView() != null) {
                    getView().showDialog( message, false );
                }
            }
        } );
    }

    /**
     * Loads the current user's profile, logs the raw payload as JSON, and hands the parsed
     * UserInfoBean to onPersonal.
     */
    public void initUserInfo(final Context mContext) {
        RequestUtils.getUserInfo( mContext, new MyObserver<Object>( mContext ) {
            @Override
            public void onSuccess(Object data) {
                Log.e( "info", new Gson().toJson( data ) );
                String json = new Gson().toJson( data );
                UserInfoBean userInfoBean = new Gson().fromJson( json, UserInfoBean.class );
                if (getView() != null) {
                    getView().onPersonal( userInfoBean );
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog( "" + message, false );
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog( message, false );
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                if (getView() != null) {
                    getView().showDialog( message, false );
                }
            }
        } );
    }

    /**
     * Builds the Adyen purchase body. payType is always sent as "14" and userType as "ANDROID",
     * whatever payType is passed in; the coupon fields follow the same rules as buyCard, including
     * the null check on couponId.
     */
    public void buyAdyenCard(Context mContext,String cardId, String payType, String bankCardId,String couponId, String couponCode) {
        Map<String, Object> map = new HashMap<>();
        map.put( "cardId", cardId );
        map.put( "payType", "14" );
        map.put( "userType", "ANDROID" );
        if (couponCode != null){
            map.put( "couponCode", couponCode );
        }
        map.put( "bankCardId", bankCardId );
        if (!couponId.equals( "" )) {
            map.put( "couponId", couponId );
        }
        String json = new Gson( ).toJson( map );
        // Uses the same buyCard endpoint as the direct purchase, but reads success as
        // AdyenCardBean and reports it through buyAdyenSuccess.
        RequestUtils.buyCard( mContext,  RequestBody.create( MediaType.parse( "application/json" ), json ), new MyObserver<Object>( mContext ) {
            @Override
            public void onSuccess(Object data) {
                AdyenCardBean adyenCardBean = new Gson( ).fromJson( new Gson().toJson(data), AdyenCardBean.class );
                if (getView() != null) {
                    getView().buyAdyenSuccess( adyenCardBean );
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog( "" + message, false );
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog( message, true );
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                // Code 2 is handled as in buyCard: order id first, then the payment-details JSON,
                // with exceptions swallowed.
                if (code == 2) {
                    try {
                        String json1 = new Gson( ).toJson( data );
                        CertificationBean certificationBean = new Gson( ).fromJson( json1, CertificationBean.class );
                        if (getView() != null) {
                            getView().orderMessage( certificationBean.getOrderId() );
                            getView().certification( new Gson( ).toJson( certificationBean.getPaymentDetailsResponse() ) );
                        }
                    } catch (Exception e) {
                    }
                } else {
                    if (getView() != null) {
                        // Among other codes, code 3 goes to expirationReminder with the server
                        // message instead of the generic dialog; for example, code 5 shows the
                        // dialog and code 3 does not.
                        if (code != 3){
                            getView().showDialog( message, true );
                        }else {
                            getView().expirationReminder(message);
                        }
                    }
                }
            }
        } );
    }

    /**
     * Finishes an Adyen purchase for orderId. All of the amount, channel, country, locale and
     * payment-method fields go into the body as given, while cardId is added only when non-null.
     * The loading indicator is shown before the request and dismissed in every outcome except code
     * 2.
     */
    public void checkAdyenCard(Context mContext, String orderId, String amountCurrency, String amountValue, String channel, String countryCode, String methodDetails, String oredsn, String shopperLocale, String cardId,String storePaymentMethodType){
        if (getView() != null) {
            getView().showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        map.put( "amountCurrency", amountCurrency );
        map.put( "amountValue", amountValue );
        map.put( "channel", channel );
        map.put( "orderId", orderId );
        map.put( "countryCode", countryCode );
        map.put( "methodDetails", methodDetails );
        map.put( "oredsn", oredsn );
        map.put( "shopperLocale", shopperLocale );
        map.put("storePaymentMethodType", storePaymentMethodType);
        if (cardId != null) {
            map.put( "cardId", cardId );
        }
        String json = new Gson( ).toJson( map );
        // RequestUtils receives a null context for the request itself; the observer still gets
        // mContext.
        RequestUtils.checkAdyenCard( null, RequestBody.create( MediaType.parse( "application/json" ), json ), new MyObserver<Object>( mContext ) {
            @Override
            public void onSuccess(Object data) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().buySuccess( );
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showDialog( "" + message, false );
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showDialog( message, true );
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                // Code 2 parses the payload as MenberShipCardBean and passes its payment-details
                // response, as JSON, to certification. The loading indicator is not dismissed on
                // this path, so it stays visible until the view handles it.
                if (code == 2) {
                    MenberShipCardBean bean = new Gson( ).fromJson( new Gson().toJson(data), MenberShipCardBean.class);
                    if (getView() != null) {
                        getView().certification( new Gson( ).toJson(bean.getPaymentDetailsResponse())  );
                    }
                } else {
                    // Every code other than 2 hides the loading indicator and shows the server
                    // message.
                    if (getView() != null) {
                        getView().dismissLoading();
                        getView().showDialog( message, true );
                    }
                }
            }
        } );
    }
}
