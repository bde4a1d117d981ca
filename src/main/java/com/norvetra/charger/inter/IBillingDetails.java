/*
 * Receives either a ConsumptionBean or a RecahargeDetailBean through separate methods, plus a
 * no-argument error signal and a message string with a boolean flag.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.ConsumptionBean;
import com.norvetra.charger.bean.RecahargeDetailBean;

public interface IBillingDetails extends IBaseView {
    void onErr();
    void  showDialog(String message, boolean dialog);
    void Consumptiondetails(ConsumptionBean consumptionBean);
    void Rechargedetails(RecahargeDetailBean recahargeDetailBean);
}
