/*
 * Callbacks a screen implements for errors, dialog messages, an AgentDeviceListBean list, and
 * three argument-free signals: deviceRevokeAgent, deviceBindingSuccess and agentSuccess.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.AgentDeviceListBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface IUntied extends IBaseView {
    //错误信息
    void onErr();
    //提示框
    void showDialog(String msg ,boolean isSuccess);

    void OnlineSuccess(List<AgentDeviceListBean> agentDeviceList);

    void deviceRevokeAgent();

    void deviceBindingSuccess();

    void agentSuccess();

}
