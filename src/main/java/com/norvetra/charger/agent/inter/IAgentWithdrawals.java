/*
 * View contract that receives an AgentWithdrawalStatisticsBean and an AgentWithdrawalListBean list
 * through separate callbacks, plus a message with a boolean flag and an error signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.AgentWithdrawalListBean;
import com.norvetra.charger.agent.bean.AgentWithdrawalStatisticsBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface IAgentWithdrawals extends IBaseView {
    void agentWithdrawalStatistics(AgentWithdrawalStatisticsBean agentWithdrawalStatisticsBean);

    void agentWithdrawalList(List<AgentWithdrawalListBean> surlist);

    void showDialog(String message, boolean b);

    void onErr();
}
