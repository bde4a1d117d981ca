/*
 * View contract that receives an AgentShopListBean list, messages and errors, plus separate
 * signals for a camera permission grant and a device bind.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.AgentShopListBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface IAllShop extends IBaseView {
    void userList(List<AgentShopListBean> shopListBeans);

    void showDialog(String str, boolean b);

    void onErr();

    void cameraPermissionSuccess();

    void bindDevice();
}
