/*
 * Both login methods take the same LoginBean type, so which method is called, not the argument,
 * separates the two outcomes.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.LoginBean;

public interface ILogin extends IBaseView {
    void showLoading();
    void dismissLoading();
    void showDialog(String message, boolean dialog);
    void loginSuccessful(LoginBean loginBean);
    void googleLoginSuccessful(LoginBean loginBean);
    void onErr();
    void received();
}
