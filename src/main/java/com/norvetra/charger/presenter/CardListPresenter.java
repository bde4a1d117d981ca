/*
 * Drives the saved-card screen through the ICardList view from BasePresenter. Each public method
 * starts a RequestUtils call with a MyObserver subclass and routes its four callbacks (success,
 * server error, login failure, coded failure) to view methods. Request bodies are small maps that
 * Gson serialises to JSON and OkHttp wraps in a RequestBody. Adding a card can take several
 * rounds: a failure with code 2 from addCardPayment carries a payload whose payment-details
 * response goes to the view's certification method, and the view's answer returns through
 * adyenPaymentDetails, which can answer code 2 again. Each login failure shows the message and
 * then calls onErr.
 */
package com.norvetra.charger.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.CardAdyenAddBean;
import com.norvetra.charger.bean.CardList;
import com.norvetra.charger.bean.CertificationBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.ICardList;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CardListPresenter extends BasePresenter<ICardList> {


    /**
     * Detaches the view before requesting garbage collection; callbacks still in flight test
     * getView() for null before they touch the view.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * On success, loading is dismissed before the list is pushed to upInformation, while the error
     * callbacks below only show a dialog.
     */
    public void getCardList(Context context) {

        RequestUtils.cardlist(context, new MyObserver<List<CardList>>(context) {

            @Override
            public void onSuccess(List<CardList> data) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().upInformation(data);
                }
            }

            @Override
            public void onServerError(String errorMessage) {
                // Server errors whose text contains the OkHttp message "unexpected end of stream
                // on Connection" are dropped without a dialog; any other message is shown.
                if (!errorMessage.contains("unexpected end of stream on Connection")) {
                    if (getView() != null) {
                        getView().showDialog(errorMessage, false);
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

            @Override
            public void onFailure(int errorCode, String errorMessage, List<CardList> data) {

                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                }
            }


        });

    }

    /**
     * Deletes the card identified by number; the response body is ignored and success only calls
     * deleteUpData so the view can refresh.
     */
    public void deleteCardList(Context context, String number) {

        RequestUtils.deleteCard(context, number, new MyObserver<Object>(context) {

            @Override
            public void onSuccess(Object data) {
                if (getView() != null) {
                    getView().deleteUpData();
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
                    getView().showDialog(errorMessage, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Object data) {
                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                }

            }


        });

    }


    /**
     * Sends the channel as the fixed string ANDROID and hands the typed CardAdyenAddBean straight
     * to the view's adyen method without re-parsing.
     */
    public void cardAdyenAdd(Context context) {
        RequestUtils.cardAdyenAdd(context, "ANDROID", new MyObserver<CardAdyenAddBean>(context) {

            @Override
            public void onSuccess(CardAdyenAddBean data) {
                if (getView() != null) {
                    getView().adyen(data);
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
                    getView().showDialog(errorMessage, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, CardAdyenAddBean data) {
                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                }
            }


        });
    }

    /**
     * The body is {"channel":"ANDROID","methodDetails":...}. methodDetails is stored as a String,
     * so any JSON it holds is sent escaped inside a string value rather than as a nested object.
     */
    public void addCardPayment(Context context, String methodDetails) {

        Map<String, Object> map = new HashMap<>();
        map.put("channel", "ANDROID");
        map.put("methodDetails", methodDetails);
        String gsonStr = new Gson().toJson(map);
        // The media type carries no charset, so OkHttp encodes the JSON string as UTF-8.
        RequestUtils.addCardPayment(context, RequestBody.create(MediaType.parse("application/json"), gsonStr), new MyObserver<Object>(context) {

            @Override
            public void onSuccess(Object data) {

                if (getView() != null) {
                    getView().upData();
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
                    getView().showDialog(errorMessage, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Object data) {

                if (getView() != null) {
                    // Code 2 is the only failure handled specially. Because data is typed as a
                    // plain Object, it is written back to JSON and parsed again into
                    // CertificationBean, and that bean's payment-details response goes to
                    // certification.
                    if (errorCode == 2) {
                        try {
                            CertificationBean certificationBean = new Gson().fromJson(new Gson().toJson(data), CertificationBean.class);
                            if (getView() != null) {
                                getView().certification(certificationBean.getPaymentDetailsResponse());
                            }
                        } catch (Exception e) {
                            // Reached when the round trip or the getter throws. For example, if
                            // data is null, toJson gives "null", fromJson returns null, and
                            // getPaymentDetailsResponse throws. The plain message is then shown
                            // and the exception text is logged.
                            getView().showDialog(errorMessage, false);
                            Log.e("onFailure", "" + e.getMessage());
                        }
                    } else {
                        getView().showDialog(errorMessage, false);
                    }
                }

            }


        });
    }

    /**
     * Sends the token as {"cardToken": methodDetails}; success logs the response as JSON before
     * telling the view to refresh through upData.
     */
    public void addCard(Context context, String methodDetails) {

        Map<String, Object> map = new HashMap<>();
        map.put("cardToken", methodDetails);
        String gsonStr = new Gson().toJson(map);
        RequestUtils.addCard(context, RequestBody.create(MediaType.parse("application/json"), gsonStr), new MyObserver<Object>(context) {

            @Override
            public void onSuccess(Object data) {
                Log.e("addCard", "" + new Gson().toJson(data));

                if (getView() != null) {
                    getView().upData();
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
                    getView().showDialog(errorMessage, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Object data) {
                if (getView() != null) {
                    getView().showDialog(errorMessage, false);
                }
            }

        });
    }

    /**
     * Sends the answer to a certification round back with the fixed ANDROID channel. The loading
     * indicator is shown before any request, so a view must be attached when this is called. On
     * success, upData runs without this method dismissing the indicator.
     */
    public void adyenPaymentDetails(Context context, String fingerPrint, String methodDetails, String paymentData, String verificationTimes) {
        getView().showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("channel", "ANDROID");
        map.put("fingerPrint", fingerPrint);
        map.put("methodDetails", methodDetails);
        map.put("paymentData", paymentData);
        map.put("verificationTimes", verificationTimes);
        String gsonStr = new Gson().toJson(map);
        RequestUtils.addCardPaymentDetail(context, RequestBody.create(MediaType.parse("application/json"), gsonStr), new MyObserver<Object>(context) {

            @Override
            public void onSuccess(Object data) {
                if (getView() != null) {
                    getView().upData();
                }
            }

            @Override
            public void onServerError(String errorMessage) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showDialog(errorMessage, false);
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

            @Override
            public void onFailure(int errorCode, String errorMessage, Object data) {
                // Failures split three ways. Code 2 re-parses data and starts another
                // certification round, leaving the indicator up. Code 3 only dismisses the
                // indicator, with no message. Any other code dismisses it and shows the message.
                if (errorCode == 2) {
                    //重新验证
                    try {
                        CertificationBean certificationBean = new Gson().fromJson(new Gson().toJson(data), CertificationBean.class);
                        if (getView() != null) {
                            getView().certification(certificationBean.getPaymentDetailsResponse());
                        }
                    } catch (Exception e) {
                        // A parse failure here, such as null data leaving the bean null, falls
                        // back to dismissing the indicator and showing the message.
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


        });
    }


}
