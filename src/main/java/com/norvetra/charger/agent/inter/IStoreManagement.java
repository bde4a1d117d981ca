/*
 * View contract that receives a ShopCountBean and an AppIndexBean through separate callbacks, plus
 * a message with a boolean flag and an error signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.AppIndexBean;
import com.norvetra.charger.agent.bean.ShopCountBean;
import com.norvetra.charger.inter.IBaseView;

public interface IStoreManagement extends IBaseView {
    void StoreManagementSuccess(ShopCountBean shopCountBean);

    void appindex(AppIndexBean appIndexBean);

    void showDialog(String str, boolean b);

    void onErr();
}
