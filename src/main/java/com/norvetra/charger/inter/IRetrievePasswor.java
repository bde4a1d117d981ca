/*
 * Like IRegistered, plus onRegisteredSuccess, which takes no argument here, unlike in
 * IRegisteredView.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.GetMsgBean;

public interface IRetrievePasswor extends IBaseView {
    void showDialog(String string,boolean dialog);
    void onVerificationSuccess(GetMsgBean msgBean);
    void onRegisteredSuccess();
}
