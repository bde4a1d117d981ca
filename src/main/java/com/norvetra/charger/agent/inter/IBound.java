/*
 * View contract that receives an AgentDeviceListBean list and no-argument signals for agent
 * success, device binding and agent revocation, plus messages and errors.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.AgentDeviceListBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface IBound extends IBaseView {
    void agentSuccess();

    void OnlineSuccess(List<AgentDeviceListBean> result);

    void deviceBindingSuccess();

    void deviceRevokeAgent();

    void showDialog(String str, boolean b);

    void onErr();

}
