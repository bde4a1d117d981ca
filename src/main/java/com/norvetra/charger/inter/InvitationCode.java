/*
 * Receives a UserInfoBean through upInformation, an error signal, or showDialog.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.UserInfoBean;

public interface InvitationCode  extends IBaseView {
    void upInformation(UserInfoBean userInfoBean);
    void onErr();
    void showDialog(String message, boolean dialog);
}
