/*
 * View contract that receives one AgentOrderDetailsBean, a message with a boolean flag to show,
 * and an error signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.AgentOrderDetailsBean;
import com.norvetra.charger.inter.IBaseView;

public interface IAgentOrderDetail extends IBaseView {
    void agentOrderDetail(AgentOrderDetailsBean agentOrderDetailsBean);

    void showDialog(String message, boolean b);

    void onErr();
}
