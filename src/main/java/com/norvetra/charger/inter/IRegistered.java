/*
 * Receives a GetMsgBean through onVerificationSuccess, or a message with a boolean.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.GetMsgBean;

public interface IRegistered extends IBaseView {
    void onVerificationSuccess(GetMsgBean msgBean);
    void showDialog(String string,boolean dialog);
}
