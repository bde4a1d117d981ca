/*
 * View contract that receives an AgentLevelBean list, a message with a boolean flag to show, and
 * an error signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.AgentLevelBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface IAgentManagement extends IBaseView {
    void managementList(List<AgentLevelBean> zmlist);

    void showDialog(String message, boolean b);

    void onErr();
}
