/*
 * Receives AddCardBean, AdvertisingBean list, BalanceBean, PaypalBean and AdyensBean results, plus
 * many no-argument signals. balance, payPalFinish, certification, getOrder, Failure and the
 * loading pair match IRechaege signatures exactly, so a class implementing both supplies each only
 * once.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.AddCardBean;
import com.norvetra.charger.bean.AdvertisingBean;
import com.norvetra.charger.bean.AdyensBean;
import com.norvetra.charger.bean.BalanceBean;
import com.norvetra.charger.bean.PaypalBean;

import java.util.List;

public interface ICharging extends IBaseView {
    void upData(AddCardBean addBean);
    void advertising(List<AdvertisingBean> advertisingBeans);
    void balance(BalanceBean balanceBean);
    void paypal(PaypalBean paypalBean);
    /**
     * Takes two strings, while IRechaege.Success takes one, so a class implementing both must
     * provide both overloads.
     */
    void Success(String order,String type);
    void Failure();
    void payPalFinish();
    void adyen( AdyensBean adyensBean);
    void adyenFishin();
    void certification(String PaypalClientId);
    void getOrder();
    void orderMessage(String  message);
    void expirationReminder(String msg);
    void showLoading();
    void dismissLoading();
    void onErr();
    void showDialog(String message, boolean dialog);
}
