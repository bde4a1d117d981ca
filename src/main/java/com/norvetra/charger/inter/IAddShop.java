/*
 * Delivers a ShopDetailsBean, an int to permissionSuccess, two strings to upAvatar, a message with
 * a boolean flag, and four no-argument signals.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.agent.bean.ShopDetailsBean;

public interface IAddShop  extends IBaseView{
    void showDialog(String message, boolean dialog);
    void addShopSuccess();
    void modified();
    void shopDetails(ShopDetailsBean bean);
    void permissionSuccess(int type);
    void upAvatar(String type,String path);
    void upData();
    void onErr();
}
