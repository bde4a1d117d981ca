/*
 * Receives a UserInfoBean, an int permission result and two strings for upAvatar, plus loading,
 * update, error and dialog callbacks.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.UserInfoBean;

public interface IPersonal extends IBaseView {
    void showLoading();
    void upInformation(UserInfoBean userInfoBean);
    void permissionSuccess(int type);
    void upAvatar(String type,String path);
    void upData();
    void onErr();
    void showDialog(String message, boolean dialog);
}
