/*
 * Receives a CardList list, one string through certification and a CardAdyenAddBean through adyen.
 * It also declares a show and dismiss pair for loading, no-argument completion and error signals,
 * and showDialog.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.CardAdyenAddBean;
import com.norvetra.charger.bean.CardList;

import java.util.List;

public interface ICardList extends IBaseView {
    void showLoading();
    void dismissLoading();
    void upInformation(List<CardList> cardLists);
    void certification(String PaypalClientId);
    void adyen(CardAdyenAddBean addBean);
    void deleteUpData();
    void upData();
    void onErr();
    void showDialog(String message, boolean dialog);
}
