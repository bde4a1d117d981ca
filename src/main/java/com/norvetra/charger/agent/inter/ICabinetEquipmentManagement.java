/*
 * View contract that receives a ShopDeviceListBean list, an agent success signal, a message with a
 * boolean flag, and an error signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.ShopDeviceListBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface ICabinetEquipmentManagement extends IBaseView {
    void userList(List<ShopDeviceListBean> abmlist);

    void showDialog(String str, boolean b);

    void onErr();

    void agentSuccess();
}
