/*
 * onRegisteredSuccess takes a LoginBean, while received and updatePassword are no-argument signals
 * alongside showDialog.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.LoginBean;

public interface IRegisteredView extends IBaseView {
    void showDialog(String string,boolean dialog);

    void received();
    void onRegisteredSuccess(LoginBean loginBean);
    void  updatePassword();
}
