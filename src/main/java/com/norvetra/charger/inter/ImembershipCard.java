/*
 * Holds every IMembershipCardDetails signature unchanged, plus the no-argument methods Inquire and
 * buyFailure, so an implementation must provide all twenty methods.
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

public interface ImembershipCard extends IBaseView{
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
    void buySuccess(BuyCardBean card);
    void buyAdyenSuccess(AdyenCardBean adyenCardBean);
    /**
     * Overload of buySuccess(BuyCardBean) above; both must be implemented, and the argument list
     * decides which one runs.
     */
    void buySuccess();
    void onErr();
    void received(MemCouponBean memCouponBean);
    void receivedFailure();
    void Inquire();
    /**
     * buyFailure carries no data, while a purchase success can arrive with a BuyCardBean, an
     * AdyenCardBean or nothing.
     */
    void buyFailure();
    void showDialog(String message, boolean dialog);
}
