/*
 * View contract that receives an AgentDeviceDetailsBean, separate bindingShop and emptyShop
 * signals, a message with an error flag, and an error signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.AgentDeviceDetailsBean;
import com.norvetra.charger.inter.IBaseView;

public interface IDeviceDetail extends IBaseView {

    void DeviceDetail(AgentDeviceDetailsBean agentDeviceDetailsBean);
    void showDialog(String message, boolean error);
    void bindingShop();
    void emptyShop();
    void onErr();
}
