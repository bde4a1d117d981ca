/*
 * Callbacks a screen implements for errors, dialog messages and a list of ShopListBean records
 * delivered through Success.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.ShopListBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface IUserManagement extends IBaseView {

    //错误信息
    void onErr();
    //提示框
    void showDialog(String msg ,boolean isSuccess);
    void Success(List<ShopListBean> shopListBeans);
}
