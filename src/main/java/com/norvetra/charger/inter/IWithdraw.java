/*
 * Mixes a UserInfoBean result, a failure message string, and no-argument success signals.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.UserInfoBean;

public interface IWithdraw  extends IBaseView{
    void showDialog(String message, boolean dialog);
    void onFailure(String message);
    void onSuccess();
    void agentSuccess();
    void onPersonal(UserInfoBean userInfoBean);
    void onErr();
    /**
     * The first value arrives as a double and the second as a String, so comparing them requires a
     * conversion first.
     */
    void withdrawalAmount(double balance,String balance_min);
}
