/*
 * View contract for adding or editing an agent: it receives agent levels, agent details, add and
 * modify success signals, a message with a flag, and errors.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.AgentDetailsBean;
import com.norvetra.charger.agent.bean.AgentLevelBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface IAddAgent extends IBaseView {
    void AgentLevelSuccess(List<AgentLevelBean> zmlist);

    void addAgentSuccess();

    void modifyAgentSuccess();

    void showDialog(String message, boolean b);

    void agentDetails(AgentDetailsBean dataDTO);

    void onErr();
}
