/*
 * Receives an AgentDeviceListBean list through OnlineSuccess and three no-argument outcome
 * signals, besides showDialog and onErr.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.agent.bean.AgentDeviceListBean;

import java.util.List;

public interface IOffline extends IBaseView{
    void OnlineSuccess(List<AgentDeviceListBean> list);
    void deviceBindingSuccess();
    void deviceRevokeAgent();
    void agentSuccess();
    void showDialog(String message, boolean dialog);
    void onErr();
}
