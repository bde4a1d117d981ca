/*
 * Runs the payment steps of the charging flow against the ICharging view. These steps are: sending
 * a scanned QR code under a chosen pay type, making a card payment for an order, answering a
 * certification round, asking for an order's outcome, and storing a card token. Each method builds
 * a map, serialises it with Gson, posts it through RequestUtils and maps the MyObserver callbacks
 * onto view methods. Three scan methods share the balancescan request and differ in extra keys and
 * in which bean the untyped response is re-parsed into. Both payment methods answer failure code 2
 * by passing a CertificationBean's payment-details response to certification, and
 * adyenPaymentDetails sends the result of that round.
 */
package com.norvetra.charger.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.AddCardBean;
import com.norvetra.charger.bean.AdvertisingBean;
import com.norvetra.charger.bean.AdyensBean;
import com.norvetra.charger.bean.BalanceBean;
import com.norvetra.charger.bean.BorrowFinishBean;
import com.norvetra.charger.bean.CertificationBean;
import com.norvetra.charger.bean.PaypalBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.ICharging;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChargingPresenter extends BasePresenter<ICharging> {


    /**
     * Detaches the view, then requests garbage collection; the callbacks below check getView() for
     * null before using it.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * No Context is given to the request or to the observer. Only success reaches the view, after
     * the list is logged as JSON, and the three error callbacks are empty, so failures produce no
     * dialog.
     */
    public void advertising() {

        RequestUtils.advertising(null, new MyObserver<List<AdvertisingBean>>(null) {
            @Override
            public void onServerError(String errorMessage) {

            }

            @Override
            public void onSuccess(List<AdvertisingBean> data) {
                Log.e("advertsing", new Gson().toJson(data));
                if (getView() != null) getView().advertising(data);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, List<AdvertisingBean> data) {

            }

            @Override
            public void onLoginFailed(String errorMessage) {

            }
        });

    }


    /**
     * Starts a balance payment for the scanned code. latitude, longitude and priceId are always
     * sent as the string "0", and the untyped response is written back to JSON and parsed into
     * BalanceBean before it reaches balance.
     */
    public void getBalanceBorrow(Context context, String str, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", "0");
        map.put("longitude", "0");
        map.put("qrcode", str);
        map.put("priceId", "0");
        map.put("payType", type);
        String gsonStr = new Gson().toJson(map);
        RequestUtils.balancescan(context, RequestBody.create(MediaType.parse("application/json"), gsonStr), new MyObserver<Object>(context) {
            @Override
            public void onServerError(String errorMessage) {
                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                }
            }

            @Override
            public void onSuccess(Object data) {
                String gsonStr = new Gson().toJson(data);
                BalanceBean balanceBean = new Gson().fromJson(gsonStr, BalanceBean.class);
                if (getView() != null) {
                    getView().balance(balanceBean);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Object data) {

                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                }
            }

            @Override
            public void onLoginFailed(String errorMessage) {
                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                    getView().onErr();
                }
            }
        });

    }

    /**
     * Uses the same balancescan request as getBalanceBorrow but leaves out priceId, and parses the
     * response into AdyensBean for the view's adyen method.
     */
    public void getAdyens(Context context, String str, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", "0");
        map.put("longitude", "0");
        map.put("qrcode", str);

        map.put("payType", type);
        String gsonStr = new Gson().toJson(map);
        RequestUtils.balancescan(context, RequestBody.create(MediaType.parse("application/json"), gsonStr), new MyObserver<Object>(context) {
            @Override
            public void onServerError(String errorMessage) {
                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                }
            }

            @Override
            public void onSuccess(Object data) {
                AdyensBean adyensBean = new Gson().fromJson(new Gson().toJson(data), AdyensBean.class);
                if (getView() != null) {
                    getView().adyen(adyensBean);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Object data) {

                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                }
            }

            @Override
            public void onLoginFailed(String errorMessage) {
                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                    getView().onErr();
                }
            }
        });

    }

    /**
     * Pays for order oredsn with card details. The int price becomes a string for amountValue, so
     * 250 is sent as "250". storePaymentMethodType is passed through as the caller gives it, and
     * success calls adyenFishin.
     */
    public void adyenMakePayment(Context context, String amountCurrency, int price, String countryCode, String methodDetails, String oredsn, String shopperLocale, String storePaymentMethodType) {

        Map<String, Object> map = new HashMap<>();
        map.put("amountCurrency", amountCurrency);
        map.put("amountValue", price + "");
        map.put("channel", "ANDROID");
        map.put("countryCode", countryCode);
        map.put("methodDetails", methodDetails);
        map.put("oredsn", oredsn);
        map.put("shopperLocale", shopperLocale);
        map.put("storePaymentMethodType", storePaymentMethodType);
        String gsonStr = new Gson().toJson(map);

        RequestUtils.adyenMakePayment(context, RequestBody.create(MediaType.parse("application/json"), gsonStr), new MyObserver<Object>(context) {
            @Override
            public void onServerError(String errorMessage) {
                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                }

            }

            @Override
            public void onSuccess(Object data) {
                if (getView() != null) {
                    getView().adyenFishin();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Object data) {
                // Code 2 re-parses data into CertificationBean, then gives its order id to
                // orderMessage before giving its payment-details response to certification. Code 3
                // calls expirationReminder with the message, and any other code shows a dialog.
                if (errorCode == 2) {
                    //重新验证
                    try {
                        CertificationBean certificationBean = new Gson().fromJson(new Gson().toJson(data), CertificationBean.class);

                        if (getView() != null) {
                            getView().orderMessage(certificationBean.getOrderId());
                            getView().certification(certificationBean.getPaymentDetailsResponse());
                        }

                    } catch (Exception e) {
                        // If the round trip or a getter throws, for example because null data
                        // leaves the bean null, the plain message is shown and the exception text
                        // is logged.
                        if (getView() != null) getView().showDialog(errorMessage, false);
                        Log.e("yyy-->", "" + e.getMessage());
                    }

                } else {
                    if (getView() != null) {
                        if (errorCode == 3) {
                            getView().expirationReminder(errorMessage);
                        } else {
                            getView().showDialog(errorMessage, false);
                        }
                    }
                }


            }

            @Override
            public void onLoginFailed(String errorMessage) {
                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                    getView().onErr();
                }
            }
        });


    }

    /**
     * Pays with a stored card: it adds cardId and fixes storePaymentMethodType to the string
     * "false". The request and the callbacks otherwise match adyenMakePayment.
     */
    public void adyenMakePayments(Context context, String amountCurrency, int price, String countryCode, String methodDetails, String oredsn, String shopperLocale, String cardId) {

        Map<String, Object> map = new HashMap<>();
        map.put("amountCurrency", amountCurrency);
        map.put("amountValue", price + "");
        map.put("channel", "ANDROID");
        map.put("countryCode", countryCode);
        map.put("methodDetails", methodDetails);
        map.put("oredsn", oredsn);
        map.put("shopperLocale", shopperLocale);
        map.put("storePaymentMethodType", "false");//默认非储存支付方式
        map.put("cardId", cardId);//卡ID
        String gsonStr = new Gson().toJson(map);

        RequestUtils.adyenMakePayment(context, RequestBody.create(MediaType.parse("application/json"), gsonStr), new MyObserver<Object>(context) {
            @Override
            public void onServerError(String errorMessage) {
                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                }

            }

            @Override
            public void onSuccess(Object data) {
                if (getView() != null) {
                    getView().adyenFishin();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Object data) {
                if (errorCode == 2) {
                    //重新验证
                    try {
                        CertificationBean certificationBean = new Gson().fromJson(new Gson().toJson(data), CertificationBean.class);
                        if (getView() != null) {
                            getView().orderMessage(certificationBean.getOrderId());
                            getView().certification(certificationBean.getPaymentDetailsResponse());
                        }
                        // Runs whether or not a view is attached and logs the order id followed by
                        // VVV; if the bean is null, this call throws into the catch below.
                        Log.e("yyy-->", certificationBean.getOrderId() + "VVV");
                    } catch (Exception e) {
                        if (getView() != null) getView().showDialog(errorMessage, false);
                        Log.e("yyy-->", "" + e.getMessage());
                    }

                } else {
                    if (getView() != null) {
                        if (errorCode == 3) {
                            getView().expirationReminder(errorMessage);
                        } else {
                            getView().showDialog(errorMessage, false);
                        }
                    }
                }


            }

            @Override
            public void onLoginFailed(String errorMessage) {
                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                    getView().onErr();
                }
            }
        });


    }

    /**
     * Sends the result of a certification round for order oredsn. The indicator is shown before
     * the request, so a view must be attached. methodDetails is left out of the map entirely when
     * null, and success calls payPalFinish.
     */
    public void adyenPaymentDetails(Context context, String amount, String fingerPrint, String oredsn, String paymentData, String verificationTimes, String storePaymentMethodType, String methodDetails) {
        getView().showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("amount", amount);
        map.put("verificationTimes", verificationTimes);
        map.put("fingerPrint", fingerPrint);
        map.put("oredsn", oredsn);
        map.put("paymentData", paymentData);
        map.put("storePaymentMethodType", storePaymentMethodType);
        if (methodDetails != null) {
            map.put("methodDetails", methodDetails);
        }

        String gsonStr = new Gson().toJson(map);

        RequestUtils.borrowPaymentDetails(context, RequestBody.create(MediaType.parse("application/json"), gsonStr), new MyObserver<Object>(context) {
            @Override
            public void onServerError(String errorMessage) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showDialog(errorMessage, false);
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (getView() != null) {
                    getView().payPalFinish();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Object data) {
                // Same three-way split as the certification answer for cards. Code 2 starts
                // another round and leaves the indicator up, code 3 only dismisses it, and any
                // other code dismisses it and shows the message.
                if (errorCode == 2) {
                    //重新验证
                    try {
                        CertificationBean certificationBean = new Gson().fromJson(new Gson().toJson(data), CertificationBean.class);
                        if (getView() != null) {
                            getView().certification(certificationBean.getPaymentDetailsResponse());
                        }
                    } catch (Exception e) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().showDialog(errorMessage, false);
                        }
                    }


                } else if (errorCode == 3) {
                    if (getView() != null) {
                        getView().dismissLoading();
                    }
                } else {
                    if (getView() != null) {
                        getView().dismissLoading();
                        getView().showDialog(errorMessage, false);
                    }
                }

            }

            @Override
            public void onLoginFailed(String errorMessage) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showDialog(errorMessage, false);
                    getView().onErr();
                }
            }
        });


    }

    /**
     * 将过长的字符串分段用Log.e打印，避免显示不全
     */

    private void getLog(String msg) {
        // For example, a 9000-character msg logs [0,4000) under tag msg0, [4000,8000) under
        // msg4000 and [8000,9000) under msg8000. A message of exactly 4000 characters takes the
        // else branch and is logged whole under tag msg.
        int p = 4000;

        if (msg.length() > p) {
            for (int i = 0; i < msg.length(); i += p) {

                int end = i + p; //本段的结束位置

                // Only the last piece can be shorter than p, so it is cut at msg.length() to keep
                // substring within range.
                if (end < msg.length()) {
                    Log.e("msg" + i, msg.substring(i, end));

                } else {

                    Log.e("msg" + i, msg.substring(i, msg.length()));

                }

            }
        } else {
            Log.e("msg", msg);
        }

    }

    /**
     * Sends the same scan request as getBalanceBorrow plus bankCardId, and parses the response
     * into PaypalBean for the view's paypal method.
     */
    public void getPaypalBorrow(Context context, String qrcode, String payType, String bankCardId) {

        Map<String, Object> map = new HashMap<>();
        map.put("latitude", "0");
        map.put("longitude", "0");
        map.put("qrcode", qrcode);
        map.put("priceId", "0");
        map.put("payType", payType);
        map.put("bankCardId", bankCardId);
        String gsonStr = new Gson().toJson(map);
        RequestUtils.balancescan(context, RequestBody.create(MediaType.parse("application/json"), gsonStr), new MyObserver<Object>(context) {
            @Override
            public void onServerError(String errorMessage) {
                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                }
            }

            @Override
            public void onSuccess(Object data) {
                String gsonStr = new Gson().toJson(data);
                PaypalBean paypalBean = new Gson().fromJson(gsonStr, PaypalBean.class);
                if (getView() != null) {
                    getView().paypal(paypalBean);
                }


            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Object data) {

                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                }
            }

            @Override
            public void onLoginFailed(String errorMessage) {
                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                    getView().onErr();
                }
            }
        });


    }

    /**
     * Asks for the outcome of order id, sent as orderSn, with no Context. Success parses
     * BorrowFinishBean and passes its bayonet and shop id to Success, joined onto "" so each
     * becomes a string whatever its type.
     */
    public void getRules(String id) {
        // The indicator is shown before any null check, so a view must be attached when this is
        // called.
        getView().showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("orderSn", id);

        String gsonStr = new Gson().toJson(map);

        RequestUtils.getResult(null, RequestBody.create(MediaType.parse("application/json"), gsonStr), new MyObserver<Object>(null) {
            @Override
            public void onServerError(String errorMessage) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showDialog(errorMessage, false);
                }
            }

            @Override
            public void onSuccess(Object data) {
                String gsonStr = new Gson().toJson(data);

                BorrowFinishBean borrowFinishBean = new Gson().fromJson(gsonStr, BorrowFinishBean.class);
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().Success("" + borrowFinishBean.getBayonetInt(), "" + borrowFinishBean.getShopId());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Object data) {
                // Code 2 calls getOrder and leaves the indicator showing. Code 0 dismisses it and
                // calls Failure. Any other code makes no view call at all.
                if (errorCode == 2) {
                    if (getView() != null) {
                        getView().getOrder();
                    }
                } else if (errorCode == 0) {
                    if (getView() != null) {
                        getView().dismissLoading();
                        getView().Failure();
                    }
                }

            }

            @Override
            public void onLoginFailed(String errorMessage) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showDialog(errorMessage, false);
                    getView().onErr();
                }
            }
        });
    }

    /**
     * Parses the untyped response into AddCardBean for upData. The login-failure and coded-failure
     * dialogs pass true as showDialog's second argument, while the server-error dialog passes
     * false.
     */
    public void addCard(Context context, String cardToken) {

        Map<String, Object> map = new HashMap<>();
        map.put("cardToken", cardToken);
        String gsonStr = new Gson().toJson(map);
        RequestUtils.addCard(context, RequestBody.create(MediaType.parse("application/json"), gsonStr), new MyObserver<Object>(context) {

            @Override
            public void onSuccess(Object data) {


                String gsonStr = new Gson().toJson(data);

                AddCardBean addCardBean = new Gson().fromJson(gsonStr, AddCardBean.class);
                if (getView() != null) {
                    getView().upData(addCardBean);
                }

            }

            @Override
            public void onServerError(String errorMessage) {
                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                }
            }

            @Override
            public void onLoginFailed(String errorMessage) {
                if (getView() != null) {
                    getView().showDialog(errorMessage, true);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Object data) {
                if (getView() != null) {
                    getView().showDialog(errorMessage, true);
                }
            }

        });
    }

}
