/*
 * Drives the membership-card screens for an ImembershipCard view: each public method builds a
 * request, usually a JSON body made from a string map, hands it to RequestUtils with a MyObserver
 * callback, and turns the outcome into calls on the view. Every callback checks getView() before
 * using it, so a result that arrives with no view attached updates nothing. Login failures always
 * show a dialog and then call onErr(). buyAdyenCard, checkAdyenCard and adyenPaymentDetails can
 * each pass payment details to the view's certification method when the failure code is 2, and the
 * latter two report success through buySuccess().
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
import com.norvetra.charger.inter.ImembershipCard;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MembershipCardPresenter extends BasePresenter<ImembershipCard> {

    /**
     * Detaches the view at teardown; the observers below guard every view call on getView() being
     * non-null.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * Fetches the membership card list and passes it to Success as received; no loading indicator
     * is shown here, so the error paths only show a dialog.
     */
    public void memberlist(Context context) {
        RequestUtils.memberlist(context, new MyObserver<List<MembershipCardBean>>(context) {
            @Override
            public void onSuccess(List<MembershipCardBean> list) {
                if (getView() != null) {
                    getView().Success(list);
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
                if (getView() != null) {
                    getView().showDialog(s, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int i, String s, List<MembershipCardBean> list) {
                if (getView() != null) {
                    getView().showDialog(s, false);
                }
            }
        });
    }

    /**
     * Posts the payment details of an order as JSON. Every outcome dismisses the loading indicator
     * before anything else reaches the view.
     */
    public void adyenPaymentDetails(Context context, String amount, String fingerPrint,
                                    String oredsn, String paymentData, String verificationTimes,
                                    String methodDetail, String storePaymentMethodType) {
        // A view must be attached when this is called, because getView() is used here without a
        // null check.
        getView().showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("verificationTimes", verificationTimes);
        params.put("fingerPrint", fingerPrint);
        params.put("oredsn", oredsn);
        params.put("paymentData", paymentData);
        params.put("storePaymentMethodType", storePaymentMethodType);
        // methodDetails is added only when non-null, so the key is left out rather than sent with
        // a null value.
        if (methodDetail != null) {
            params.put("methodDetails", methodDetail);
        }
        Gson gson = new Gson();
        String content = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        RequestUtils.membershipCardPaymentDetails(context, body, new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object o) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().buySuccess();
                }
            }

            @Override
            public void onServerError(String s) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showDialog("" + s, false);
                }
            }

            @Override
            public void onLoginFailed(String s) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showDialog(s, false);
                    getView().onErr();
                }
            }

            // Loading is dismissed for every code. Code 2 passes the payload, which must be a
            // String for the cast to succeed, to certification; code 3 does nothing further; any
            // other code shows the message.
            @Override
            public void onFailure(int i, String s, Object o) {
                if (getView() != null) {
                    getView().dismissLoading();
                }
                if (i == 2) {
                    if (getView() != null) {
                        getView().certification((String) o);
                    }
                } else if (i == 3) {

                } else {
                    if (getView() != null) {
                        getView().showDialog(s, false);
                    }
                }
            }
        });
    }

    /**
     * Buys a card with the given pay type and bank card. For example, couponCode null and couponId
     * "" produce a body with only cardId, payType and bankCardId.
     */
    public void buyCard(Context context, String cardId, String payType, String bankCardId, String couponId, String couponCode) {
        Map<String, String> params = new HashMap<>();
        params.put("cardId", cardId);
        params.put("payType", payType);
        if (couponCode != null) {
            params.put("couponCode", couponCode);
        }
        params.put("bankCardId", bankCardId);
        // couponId must not be null, because equals is called on it; an empty string leaves the
        // key out of the body.
        if (!couponId.equals("")) {
            params.put("couponId", couponId);
        }
        Gson gson = new Gson();
        String content = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        RequestUtils.buyCard(context, body, new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object o) {
                // The observer is typed Object, so the payload is serialised back to JSON and
                // parsed as a BuyCardBean before it reaches the view.
                BuyCardBean buyCardBean = (new Gson().fromJson(new Gson().toJson(o), BuyCardBean.class));
                if (getView() != null) {
                    getView().buySuccess(buyCardBean);
                }
            }

            @Override
            public void onServerError(String s) {
                // Server errors whose message contains this connection text are dropped without a
                // dialog; several methods below apply the same filter.
                if (!s.contains("unexpected end of stream on Connection")) {
                    if (getView() != null) {
                        getView().showDialog("" + s, false);
                    }
                }
            }

            @Override
            public void onLoginFailed(String s) {
                if (getView() != null) {
                    getView().showDialog(s, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int i, String s, Object o) {
                if (getView() != null) {
                    getView().showDialog(s, false);
                }
            }
        });
    }

    /**
     * Starts a card purchase through the same buyCard endpoint. The body always carries payType
     * "14", whatever payType argument is passed, and adds userType ANDROID; the coupon fields
     * follow the same rules as in buyCard, so couponId must not be null.
     */
    public void buyAdyenCard(Context context, String cardId, String payType, String bankCardId, String couponId, String couponCode) {
        Map<String, String> params = new HashMap<>();
        params.put("cardId", cardId);
        params.put("payType", "14");
        params.put("userType", "ANDROID");
        if (couponCode != null) {
            params.put("couponCode", couponCode);
        }
        params.put("bankCardId", bankCardId);
        if (!couponId.equals("")) {
            params.put("couponId", couponId);
        }
        Gson gson = new Gson();
        String content = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        RequestUtils.buyCard(context, body, new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object o) {
                // Parses the untyped payload as an AdyenCardBean and hands it to buyAdyenSuccess
                // rather than buySuccess.
                AdyenCardBean buyCardBean = (new Gson().fromJson(new Gson().toJson(o), AdyenCardBean.class));
                if (getView() != null) {
                    getView().buyAdyenSuccess(buyCardBean);
                }
            }

            @Override
            public void onServerError(String s) {
                if (!s.contains("unexpected end of stream on Connection")) {
                    if (getView() != null) {
                        getView().showDialog("" + s, false);
                    }
                }
            }

            @Override
            public void onLoginFailed(String s) {
                if (getView() != null) {
                    getView().showDialog(s, true);
                    getView().onErr();
                }
            }

            // Code 2 carries a payload that is parsed as a CertificationBean. The view first gets
            // the order id through orderMessage and then the payment details response, serialised
            // to JSON, through certification. Any exception in this step is only logged, and the
            // view then gets neither call. Code 3 sends the message to expirationReminder; any
            // other code shows it in a dialog.
            @Override
            public void onFailure(int i, String s, Object o) {
                if (i == 2) {
                    try {
                        String certificationInfo = new Gson().toJson(o);
                        CertificationBean certificationBean = new Gson().fromJson(certificationInfo, CertificationBean.class);
                        if (getView() != null) {
                            getView().orderMessage(certificationBean.getOrderId());
                            getView().certification(new Gson().toJson(certificationBean.getPaymentDetailsResponse()));
                        }
                    } catch (Exception e) {
                        Log.e("yyy-->", e.getMessage());
                    }
                } else if (getView() != null) {
                    if (i != 3) {
                        getView().showDialog(s, true);
                    } else {
                        getView().expirationReminder(s);
                    }

                }
            }
        });
    }

    /**
     * Submits the payment details for an order as JSON while a loading indicator is shown. Every
     * parameter except cardId is put into the map even when it is null; cardId is added only when
     * non-null. On success, loading is dismissed and buySuccess is reported.
     */
    public void checkAdyenCard(Context context, String order_id, String amountCurrency,
                               String amountValue, String channel, String country_code,
                               String methodDetail, String orederSn, String language, String cardId, String storePayMentMethodType) {
        if (getView() != null) {
            getView().showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("amountCurrency", amountCurrency);
        params.put("amountValue", amountValue);
        params.put("channel", channel);
        params.put("orderId", order_id);
        params.put("countryCode", country_code);
        params.put("methodDetails", methodDetail);
        params.put("storePaymentMethodType", storePayMentMethodType);
        params.put("oredsn", orederSn);
        params.put("shopperLocale", language);
        if (cardId != null) {
            params.put("cardId", cardId);
        }
        Gson gson = new Gson();
        String content = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);

        RequestUtils.checkAdyenCard(null, body, new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object o) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().buySuccess();
                }
            }

            @Override
            public void onServerError(String s) {
                if (getView() != null) {
                    getView().dismissLoading();
                }
                // Loading has already been dismissed at this point, so even a server error that
                // the connection-text filter suppresses clears the indicator.
                if (!s.contains("unexpected end of stream on Connection")) {
                    if (getView() != null) {
                        getView().showDialog("" + s, false);
                    }
                }
            }

            @Override
            public void onLoginFailed(String s) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showDialog(s, true);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int i, String s, Object o) {
                // For code 2 the payload is parsed as a MenberShipCardBean, and its payment
                // details response goes to certification as JSON. This branch dismisses loading
                // only if the parse throws; in that case the exception message is shown in a
                // dialog. Other codes dismiss loading and show the server message.
                if (i == 2) {
                    Log.e("yyy-->", "hhhhhh");
                    try {
                        MenberShipCardBean menberShipCardBean = new Gson().fromJson(new Gson().toJson(o), MenberShipCardBean.class);
                        Log.e("yyy-->", "" + new Gson().toJson(menberShipCardBean.getPaymentDetailsResponse()));
                        if (getView() != null) {
                            getView().certification(new Gson().toJson(menberShipCardBean.getPaymentDetailsResponse()));
                        }
                    } catch (Exception e) {
                        Log.e("yyy-->", "" + e.getMessage());
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().showDialog("" + e.getMessage(), false);
                        }
                    }
                } else {
                    if (getView() != null) {
                        getView().dismissLoading();
                        getView().showDialog(s, true);
                    }
                }
            }
        });
    }

    /**
     * Writes content to the error log in chunks of at most 4000 characters, tagging each chunk
     * with msg plus its start offset. For example, 9000 characters log as msg0 (0–4000), msg4000
     * (4000–8000) and msg8000 (8000–9000). Content of exactly 4000 characters is not split and
     * logs once under msg.
     */
    private void getLog(String content) {
        if (content.length() > 4000) {
            for (int i = 0; i < content.length(); i += 4000) {
                // For a length of 4001, offset 0 takes the full 4000 characters and offset 4000
                // falls to the else branch, which takes the last single character.
                if (i + 4000 < content.length()) {
                    Log.e("msg" + i, content.substring(i, i + 4000));
                } else {
                    Log.e("msg" + i, content.substring(i, content.length()));
                }
            }
        } else {
            Log.e("msg", content);
        }
    }

    /**
     * Checks an order by its id. Success reports buySuccess, a code-2 failure asks the view to
     * getOrder, and any other failure shows the message.
     */
    public void checkCard(Context context, String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        Gson gson = new Gson();
        String content = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        RequestUtils.checkCard(context, body, new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object o) {
                if (getView() != null) {
                    getView().buySuccess();
                }
            }

            @Override
            public void onServerError(String s) {
                if (!s.contains("unexpected end of stream on Connection")) {
                    if (getView() != null) {
                        getView().showDialog("" + s, false);
                    }
                }
            }

            @Override
            public void onLoginFailed(String s) {
                if (getView() != null) {
                    getView().showDialog(s, true);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int i, String s, Object o) {
                if (i == 2) {
                    if (getView() != null) {
                        getView().getOrder();
                    }
                } else {
                    if (getView() != null) {
                        getView().showDialog(s, true);
                    }
                }
            }
        });
    }

    /**
     * Loads the saved card list into upInformation. No connection-text filter is applied here, so
     * every server error shows a dialog.
     */
    public void getCardList(Context context) {
        RequestUtils.cardlist(context, new MyObserver<List<CardList>>(context) {
            @Override
            public void onSuccess(List<CardList> list) {
                if (getView() != null) {
                    getView().upInformation(list);
                }
            }

            @Override
            public void onServerError(String s) {
                if (getView() != null) {
                    getView().showDialog(s, true);
                }
            }

            @Override
            public void onLoginFailed(String s) {
                if (getView() != null) {
                    getView().showDialog(s, true);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int i, String s, List<CardList> list) {
                if (getView() != null) {
                    getView().showDialog(s, true);
                }
            }
        });
    }

    /**
     * Sends the card token as the only field of the JSON body. On success the untyped payload is
     * parsed as an AddCardBean and passed to upData.
     */
    public void addCard(Context context, String cardToken) {
        Map<String, String> params = new HashMap<>();
        params.put("cardToken", cardToken);
        Gson gson = new Gson();
        String content = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);

        RequestUtils.addCard(context, body, new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object o) {
                String json = new Gson().toJson(o);
                AddCardBean addCardBean = (new Gson().fromJson(json, AddCardBean.class));
                if (getView() != null) {
                    getView().upData(addCardBean);
                }
            }

            @Override
            public void onServerError(String s) {
                if (!s.contains("unexpected end of stream on Connection")) {
                    if (getView() != null) {
                        getView().showDialog("" + s, false);
                    }
                }
            }

            @Override
            public void onLoginFailed(String s) {
                if (getView() != null) {
                    getView().showDialog(s, true);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int i, String s, Object o) {
                if (getView() != null) {
                    getView().showDialog(s, true);
                }
            }
        });
    }

    /**
     * cardId and type go straight to RequestUtils as arguments, without a JSON body. The result is
     * parsed as a MemCouponBean and passed to received.
     */
    public void getCoupons(Context context, String cardId, String type) {
        RequestUtils.getCoupons(context, cardId, type, new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object o) {
                MemCouponBean memCouponBean = (new Gson().fromJson(new Gson().toJson(o), MemCouponBean.class));
                if (getView() != null) {
                    getView().received(memCouponBean);
                }
            }

            @Override
            public void onServerError(String s) {
                // The message is logged under initOrder before the connection-text filter runs, so
                // suppressed errors are still logged.
                Log.e("initOrder", s);
                if (!s.contains("unexpected end of stream on Connection")) {
                    if (getView() != null) {
                        getView().showDialog("" + s, false);
                    }
                }
            }

            @Override
            public void onLoginFailed(String s) {
                if (getView() != null) {
                    getView().showDialog(s, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int i, String s, Object o) {
                Log.e("initOrder", s);
                if (getView() != null) {
                    getView().showDialog(s, false);
                }
            }
        });
    }

    /**
     * Fetches the user profile, logs its JSON, parses it as a UserInfoBean and passes it to
     * onPersonal. Server errors go through the same connection-text filter as the purchase calls.
     */
    public void initUserInfo(Context context) {
        RequestUtils.getUserInfo(context, new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object o) {
                Log.e("info", new Gson().toJson(o));
                String json = new Gson().toJson(o);
                UserInfoBean userInfoBean = (new Gson().fromJson(json, UserInfoBean.class));
                if (getView() != null) {
                    getView().onPersonal(userInfoBean);
                }
            }

            @Override
            public void onServerError(String s) {
                if (!s.contains("unexpected end of stream on Connection")) {
                    if (getView() != null) {
                        getView().showDialog("" + s, false);
                    }
                }
            }

            @Override
            public void onLoginFailed(String s) {
                if (getView() != null) {
                    getView().showDialog(s, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int i, String s, Object o) {
                if (getView() != null) {
                    getView().showDialog(s, false);
                }
            }
        });
    }
}
