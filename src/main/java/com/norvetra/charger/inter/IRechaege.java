/*
 * Receives a BalanceBean, an AdyenRechargeBean, a card list as a single string, and an order
 * string with a double amount through aliPaySuccess. It also declares many no-argument signals.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.AdyenRechargeBean;
import com.norvetra.charger.bean.BalanceBean;

public interface IRechaege extends IBaseView {
    void balance(BalanceBean balanceBean);
    void showLoading();
    void dismissLoading();
    void payPalRequest();
    void adyenRecharge();
    void adyenSuccess(AdyenRechargeBean adyenCardBean);
    void Success(String msg);
    /**
     * Failure and the following onFailure are separate no-argument methods, and each must be
     * implemented on its own.
     */
    void Failure();
    void onFailure();
    void upCardList(String cardList);
    void payPalFinish();
    void certification(String PaypalClientId);
    void getOrder();
    void aliPaySuccess(String orderInfo,double amount);
    void onErr();
    void showDialog(String message, boolean dialog);
}
