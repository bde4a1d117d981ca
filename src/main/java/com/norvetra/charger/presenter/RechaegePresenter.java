/*
 * Drives the recharge and payment screens behind IRechaege. Each public method builds a JSON body
 * from its string arguments, sends it through RequestUtils, and routes the four MyObserver
 * callbacks to the view. Success payloads are either handed over as received or re-parsed into a
 * bean first. Error callbacks show a dialog, and a login failure also calls onErr. Every callback
 * checks getView() before touching the view, so a response that arrives when no view is attached
 * is dropped.
 */
package com.norvetra.charger.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.AdyenRechargeBean;
import com.norvetra.charger.bean.BalanceBean;
import com.norvetra.charger.bean.BorrowFinishBean;
import com.norvetra.charger.bean.RechaegePaypalBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IRechaege;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RechaegePresenter extends BasePresenter<IRechaege> {
    /**
     * Detaches the view and then asks for a garbage collection; requests still in flight are
     * covered by the getView() null checks in every callback.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * Sends no request body. The raw String response goes unparsed to upCardList, so the view owns
     * parsing it. A login failure shows the message and calls onErr, while server errors and other
     * failures only show a dialog.
     */
    public void getAmountList(Context mContext) {
        RequestUtils.rechargeInfo(mContext, new MyObserver<String>(mContext) {
            @Override
            public void onSuccess(String o) {
                if (getView() != null)
                    getView().upCardList(o);
            }

            @Override
            public void onServerError(String msg) {
                // msg + "" turns a null message into the text "null", so showDialog always
                // receives a string; the same idiom recurs in later handlers.
                if (getView() != null)
                    getView().showDialog(msg + "", false);
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String msg, String bean) {
                if (getView() != null)
                    getView().showDialog(msg, false);
            }
        });
    }

    /**
     * Starts an Adyen recharge. channel is sent as "type", cards as "price", and "userType" is
     * fixed to "ANDROID"; channel "card" and cards "10" give a body with type card, price 10 and
     * userType ANDROID. A failure calls the view's onFailure without passing the message.
     */
    public void rechargeAdyen(Context mContext, String channel, String cards) {
        Map<String, String> map = new HashMap<>();
        map.put("type", channel);
        map.put("price", cards);
        map.put("userType", "ANDROID");
        String json = new Gson().toJson(map);
        RequestUtils.adyenRecharge(mContext, RequestBody.create(MediaType.parse("application/json"), json), new MyObserver<Object>(mContext) {
            @Override
            public void onSuccess(Object o) {
                // The untyped payload is serialized back to JSON and parsed again so its fields
                // land in an AdyenRechargeBean; this parsing runs even when no view is attached.
                String json = new Gson().toJson(o);
                AdyenRechargeBean adyenRechargeBean = new Gson().fromJson(json, AdyenRechargeBean.class);
                if (getView() != null)
                    getView().adyenSuccess(adyenRechargeBean);
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null)
                    getView().showDialog(msg + "", false);
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String msg, Object bean) {
                if (getView() != null)
                    getView().onFailure();
            }
        });
    }

    /**
     * Submits follow-up details for an Adyen payment. All six strings are copied into the body,
     * with paymentType sent under the key storePaymentMethodType. Success calls payPalFinish, the
     * same completion hook that rechargeFinish uses, and does not dismiss loading.
     */
    public void adyenPaymentDetails(Context mContext, String amount, String fingerPrint, String oredsn, String paymentData, String verificationTimes, String paymentType) {
        Map<String, String> map = new HashMap<>();
        map.put("amount", amount);
        map.put("verificationTimes", verificationTimes);
        map.put("fingerPrint", fingerPrint);
        map.put("oredsn", oredsn);
        map.put("paymentData", paymentData);
        map.put("storePaymentMethodType", paymentType);
        String json = new Gson().toJson(map);
        RequestUtils.adyenPaymentDetails(mContext, RequestBody.create(MediaType.parse("application/json"), json), new MyObserver<Object>(mContext) {
            @Override
            public void onSuccess(Object o) {
                if (getView() != null)
                    getView().payPalFinish();
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null)
                    getView().showDialog(msg + "", false);
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String msg, Object bean) {
                if (getView() == null)
                    return;
                // Failure codes split three ways. Code 2 passes the bean, which must be a String
                // here, to certification. Code 3 changes nothing on the view. Any other code shows
                // the message and dismisses the loading indicator.
                if (code == 2) {
                    getView().certification((String) bean);
                } else if (code != 3) {
                    getView().showDialog(msg, false);
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * Sends the same body as rechargeAdyen, but to RequestUtils.recharge. The observer is typed to
     * RechaegePaypalBean, so no manual re-parsing happens here.
     */
    public void rechargePayPal(Context mContext, String channel, String cards) {
        Map<String, String> map = new HashMap<>();
        map.put("type", channel);
        map.put("price", cards);
        map.put("userType", "ANDROID");
        String json = new Gson().toJson(map);
        RequestUtils.recharge(mContext, RequestBody.create(MediaType.parse("application/json"), json), new MyObserver<RechaegePaypalBean>(mContext) {
            @Override
            public void onSuccess(RechaegePaypalBean o) {
                // Reads the order ID and deposit from the nested PayPal borrow result, so
                // getPayPalBorrowResult() must be non-null on a successful response.
                if (getView() != null)
                    getView().aliPaySuccess(o.getPayPalBorrowResult().getOrderID(), o.getPayPalBorrowResult().getDeposit());
            }

            @Override
            public void onServerError(String msg) {
                if (getView() == null)
                    return;
                getView().showDialog(msg + "", false);
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() == null)
                    return;
                getView().showDialog(msg, false);
                getView().onErr();
            }

            @Override
            public void onFailure(int code, String msg, RechaegePaypalBean bean) {
                if (getView() == null)
                    return;
                getView().onFailure();
            }
        });
    }

    /**
     * Reports completion of order oredsn under the key orderSn. This method takes no Context, so
     * null is passed to both RequestUtils and the observer.
     */
    public void rechargeFinish(String oredsn) {
        Map<String, String> map = new HashMap<>();
        map.put("orderSn", oredsn);
        String json = new Gson().toJson(map);
        RequestUtils.rechargeFinish(null, RequestBody.create(MediaType.parse("application/json"), json), new MyObserver<Object>(null) {
            @Override
            public void onSuccess(Object o) {
                if (getView() != null)
                    getView().payPalFinish();
            }

            @Override
            public void onServerError(String msg) {
                Log.e("rechargeFinishxx", msg + "");
                if (getView() == null)
                    return;
                getView().dismissLoading();
                getView().showDialog(msg + "", false);
            }

            @Override
            public void onLoginFailed(String msg) {
                Log.e("rechargeFinish", msg + "");
                if (getView() == null)
                    return;
                getView().dismissLoading();
                getView().showDialog(msg, false);
                getView().onErr();
            }

            @Override
            public void onFailure(int code, String msg, Object bean) {
                Log.e("rechargeFinishxx", msg + "");
                if (getView() == null)
                    return;
                // Code 3 calls payPalRequest and code 0 calls onFailure. Any other code is only
                // logged and leaves the view as it is; loading is not dismissed on any failure
                // code.
                if (code == 3) {
                    getView().payPalRequest();
                } else if (code == 0) {
                    getView().onFailure();
                }
            }
        });
    }

    /**
     * Starts a borrow paid from balance for the scanned qrcode. latitude, longitude and priceId
     * are sent as the fixed string "0", while payType comes from the caller. The result is
     * re-parsed into a BalanceBean before balance() receives it.
     */
    public void getBalanceBorrow(Context context, String qrcode, String payType) {
        Map<String, String> map = new HashMap<>();
        map.put("latitude", "0");
        map.put("longitude", "0");
        map.put("qrcode", qrcode);
        map.put("priceId", "0");
        map.put("payType", payType);
        String json = new Gson().toJson(map);
        RequestUtils.balancescan(context, RequestBody.create(MediaType.parse("application/json"), json),
                new MyObserver<Object>(context) {
                    @Override
                    public void onSuccess(Object o) {
                        String json = new Gson().toJson(o);
                        BalanceBean mBalanceBean = new Gson().fromJson(json, BalanceBean.class);
                        if (getView() != null)
                            getView().balance(mBalanceBean);
                    }

                    @Override
                    public void onServerError(String msg) {
                        // Each error path in this request dismisses the loading indicator before
                        // showing the message, unlike getAmountList, which only shows the dialog.
                        if (getView() == null)
                            return;
                        getView().dismissLoading();
                        getView().showDialog(msg, false);
                    }

                    @Override
                    public void onLoginFailed(String msg) {
                        if (getView() == null)
                            return;
                        getView().dismissLoading();
                        getView().showDialog(msg, false);
                        getView().onErr();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object bean) {
                        if (getView() == null)
                            return;
                        getView().dismissLoading();
                        getView().showDialog(msg, false);
                    }
                });
    }

    /**
     * Looks up the result of order oredsn. showLoading is called before the request without a null
     * check, so a view must be attached when this method runs. No Context is passed, only null.
     */
    public void getRules(String oredsn) {
        Map<String, String> map = new HashMap<>();
        map.put("orderSn", oredsn);
        getView().showLoading();
        String json = new Gson().toJson(map);
        RequestUtils.getResult(null, RequestBody.create(MediaType.parse("application/json"), json), new MyObserver<Object>(null) {
            @Override
            public void onSuccess(Object o) {
                String json = new Gson().toJson(o);
                BorrowFinishBean borrowFinishBean = new Gson().fromJson(json, BorrowFinishBean.class);
                if (getView() == null)
                    return;
                getView().dismissLoading();
                // getBayonetInt() is turned into text with + "", so a value of 3 reaches Success
                // as "3".
                getView().Success(borrowFinishBean.getBayonetInt() + "");

            }

            @Override
            public void onServerError(String msg) {
                if (getView() == null)
                    return;
                getView().dismissLoading();
                getView().showDialog(msg, false);
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() == null)
                    return;
                getView().dismissLoading();
                getView().showDialog(msg, false);
                getView().onErr();
            }

            @Override
            public void onFailure(int code, String msg, Object bean) {
                if (getView() == null)
                    return;
                // Code 2 calls getOrder and leaves the loading indicator shown. Code 0 dismisses
                // it and calls Failure. Other codes change nothing on the view.
                if (code == 2) {
                    getView().getOrder();
                } else if (code == 0) {
                    getView().dismissLoading();
                    getView().Failure();
                }
            }
        });
    }

    /**
     * Submits an Adyen payment for order, sent under the key orderId. amount, methodDetails and
     * storePaymentMethodType come from the caller, and channel is fixed to "ANDROID". Success
     * calls adyenRecharge and does not dismiss loading here.
     */
    public void adyenMakePayment(Context context, String amount, String methodDetails, String order, String storePaymentMethodType) {
        Map<String, String> map = new HashMap<>();
        map.put("amount", amount);
        map.put("methodDetails", methodDetails);
        map.put("orderId", order);
        map.put("channel", "ANDROID");
        map.put("storePaymentMethodType", storePaymentMethodType);
        String json = new Gson().toJson(map);
        RequestUtils.adyenPay(context, RequestBody.create(MediaType.parse("application/json"), json), new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object o) {
                if (getView() != null)
                    getView().adyenRecharge();
            }

            @Override
            public void onServerError(String msg) {
                if (getView() == null)
                    return;
                getView().dismissLoading();
                getView().showDialog(msg, false);
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() == null)
                    return;
                getView().dismissLoading();
                getView().showDialog(msg, false);
                getView().onErr();
            }

            @Override
            public void onFailure(int code, String msg, Object bean) {
                if (getView() == null)
                    return;
                // Code 2 passes the bean, cast to String, to certification, as in
                // adyenPaymentDetails. Every other code, 3 included, dismisses loading and shows
                // the message.
                if (code == 2) {
                    getView().certification((String) bean);
                } else {
                    getView().dismissLoading();
                    getView().showDialog(msg, false);
                }

            }
        });
    }
}
