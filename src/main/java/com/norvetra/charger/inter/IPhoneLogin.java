/*
 * Repeats the loginSuccessful and showDialog signatures of ILogin and declares nothing else.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.LoginBean;

public interface IPhoneLogin extends IBaseView{
    void loginSuccessful(LoginBean loginBean);
    void showDialog(String message, boolean dialog);
}
