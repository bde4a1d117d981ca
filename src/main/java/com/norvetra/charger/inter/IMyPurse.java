/*
 * Receives a UserInfoBean through onPersonal, an error signal, or showDialog.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.UserInfoBean;

public interface IMyPurse extends IBaseView {
    void onPersonal(UserInfoBean userInfoBean);
    void onErr();
    void showDialog(String message, boolean dialog);
}
