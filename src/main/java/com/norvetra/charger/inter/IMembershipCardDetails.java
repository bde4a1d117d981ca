/*
 * Declares eighteen methods covering loading signals, card, user and coupon results, purchase
 * outcomes, and order and message strings. ImembershipCard repeats all of them with identical
 * signatures and adds two more, so one class can implement both contracts without extra methods.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.AddCardBean;
import com.norvetra.charger.bean.AdyenCardBean;
import com.norvetra.charger.bean.BuyCardBean;
import com.norvetra.charger.bean.CardList;
import com.norvetra.charger.bean.MemCouponBean;
import com.norvetra.charger.bean.MembershipCardBean;
import com.norvetra.charger.bean.UserInfoBean;

import java.util.List;

public interface IMembershipCardDetails  extends IBaseView{
    void showLoading();
    void dismissLoading();
    void upData(AddCardBean addBean);
    void Success(List<MembershipCardBean> list);
    void expirationReminder(String msg);
    void orderMessage(String  message);
    void upInformation(List<CardList> cardLists);
    void onPersonal(UserInfoBean userInfoBean);
    void payPalFinish();
    void getOrder();
    void certification(String PaypalClientId);
    /**
     * Overloaded with the no-argument buySuccess below, so implementers must supply both; a call
     * with a BuyCardBean argument selects this one.
     */
    void buySuccess(BuyCardBean card);
    void buyAdyenSuccess(AdyenCardBean adyenCardBean);
    void buySuccess();
    void onErr();
    /**
     * Pairs with receivedFailure, which carries no data, while success carries a MemCouponBean.
     */
    void received(MemCouponBean memCouponBean);
    void receivedFailure();
    void showDialog(String message, boolean dialog);
}
