/*
 * Backs a withdrawal screen implementing IWithdraw with four independent requests: user info, a
 * withdrawal of a given price, an agent withdrawal to a given account, and a lookup of the
 * withdrawal account details. Each method sends its request through RequestUtils and uses an
 * anonymous MyObserver to turn the result into one view callback. Errors mostly become dialogs
 * through showDialog. Every callback checks getView() for null first, so results that arrive when
 * no view is available are dropped, and onDestroy detaches the view.
 */
package com.norvetra.charger.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.WithdrawalAmountBean;
import com.norvetra.charger.bean.UserInfoBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IWithdraw;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WithdrawPresenter extends BasePresenter<IWithdraw> {

    public void onDestroy() {
        detachView();
        System.gc();
    }


    /**
     * The observer is typed as Object, so the success path has to convert the result into
     * UserInfoBean itself.
     */
    public void initUserInfo(Context context) {
        RequestUtils.getUserInfo(context, new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object obj) {
                // The result is written back to JSON and parsed as UserInfoBean, which lets Gson
                // map whatever structure arrived onto the bean's fields by name.
                String json = new Gson().toJson(obj);
                UserInfoBean userInfoBean = new Gson().fromJson(json, UserInfoBean.class);
                if (getView() != null) {
                    getView().onPersonal(userInfoBean);
                }
            }

            @Override
            public void onServerError(String errorCode) {
                if (getView() != null) {
                    // A null errorCode is shown as the text "null" because of the empty-string
                    // concatenation.
                    getView().showDialog("" + errorCode, false);
                }


            }

            @Override
            public void onLoginFailed(String errMessage) {
                if (getView() != null) {
                    getView().showDialog(errMessage, false);
                    getView().onErr();

                }


            }

            @Override
            public void onFailure(int type, String errorCode, Object t) {
                if (getView() != null) {
                    getView().showDialog(errorCode, false);
                }

            }


        });
    }

    /**
     * The price is sent exactly as the caller passes it, because this method neither parses nor
     * checks it.
     */
    public void withdraw(Context context, String price) {

        Map<String, String> map = new HashMap<>();
        map.put("price", price);
        // The body always carries type "14" next to the price, for example
        // {"price":"50","type":"14"} for a price of "50", with key order left to HashMap.
        map.put("type", "14");
        String json = new Gson().toJson(map);

        RequestUtils.withdraw(context,
                RequestBody.create(MediaType.parse("application/json"), json)
                , new MyObserver<Object>(context) {
                    @Override
                    public void onSuccess(Object obj) {
                        if (getView() != null) {
                            // The response body is ignored, and only the fact that the request
                            // succeeded is reported to the view.
                            getView().onSuccess();
                        }
                    }

                    @Override
                    public void onServerError(String errorCode) {
                        if (getView() != null) {
                            getView().showDialog(errorCode, false);
                        }


                    }

                    @Override
                    public void onLoginFailed(String errMessage) {
                        if (getView() != null) {
                            getView().showDialog(errMessage, false);
                            getView().onErr();

                        }


                    }

                    @Override
                    public void onFailure(int type, String errorCode, Object t) {
                        // A failure with type 0 goes to the view's own onFailure with the code,
                        // while any other type, such as 1, only shows a dialog, so the view can
                        // handle the type-0 case separately.
                        if (type == 0) {
                            if (getView() != null) {
                                getView().onFailure(errorCode);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showDialog(errorCode, false);
                            }
                        }


                    }


                });

    }

    /**
     * The body holds only the accountMy field, for example {"accountMy":"abc"}, and the returned
     * String is not used.
     */
    public void agentWithdrawal(Context context, String accountMy) {
        Map<String, String> map = new HashMap<>();
        map.put("accountMy", accountMy);
        String json = new Gson().toJson(map);

        RequestUtils.agentWithdrawal(context,
                RequestBody.create(MediaType.parse("application/json"), json)
                , new MyObserver<String>(context) {
                    @Override
                    public void onSuccess(String obj) {
                        if (getView() != null) {
                            getView().agentSuccess();
                        }
                    }

                    @Override
                    public void onServerError(String errorCode) {
                        if (getView() != null) {
                            getView().showDialog(errorCode, false);
                        }


                    }

                    @Override
                    public void onLoginFailed(String errMessage) {
                        // On a login failure this request shows the message but does not call
                        // onErr, unlike the other requests in this class.
                        if (getView() != null) {
                            getView().showDialog(errMessage, false);

                        }


                    }

                    @Override
                    public void onFailure(int type, String errorCode, String t) {

                        if (getView() != null) {
                            getView().showDialog(errorCode, false);
                        }
                    }


                });

    }

    public void withdrawalAmount(Context context) {
        // Unlike the other methods, this observer receives a typed WithdrawalAmountBean directly,
        // so no Gson round trip is needed.
        RequestUtils.withdrawalAmount(context, new MyObserver<WithdrawalAmountBean>(context) {
            @Override
            public void onSuccess(WithdrawalAmountBean obj) {
                if (getView() != null) {
                    // Only the account and name are passed on to the view; the rest of the bean is
                    // not read here.
                    getView().withdrawalAmount(obj.getAccountMy(), obj.getName());
                }

            }

            @Override
            public void onServerError(String errorCode) {
                if (getView() != null) {
                    getView().showDialog(errorCode, false);
                }


            }

            @Override
            public void onLoginFailed(String errMessage) {
                if (getView() != null) {
                    getView().showDialog(errMessage, false);
                    getView().onErr();

                }


            }

            @Override
            public void onFailure(int type, String errorCode, WithdrawalAmountBean t) {
                // All failure types are handled the same way here by showing the error code in a
                // dialog.
                if (getView() != null) {
                    getView().showDialog(errorCode, false);
                }
            }


        });
    }

}
