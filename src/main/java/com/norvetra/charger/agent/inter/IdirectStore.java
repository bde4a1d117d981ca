/*
 * Declares the same callback set as ISubordinate: errors, dialog messages, device binding, camera
 * permission and AgentShopListBean lists.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.AgentShopListBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface IdirectStore extends IBaseView {
    //错误信息
    void onErr();
    //提示框
    void showDialog(String msg ,boolean isSuccess);

    void bindDevice();

    void cameraPermissionSuccess();

    void userList(List<AgentShopListBean> agentShopListBeans);

}
