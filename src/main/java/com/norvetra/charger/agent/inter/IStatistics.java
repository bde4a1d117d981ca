/*
 * View contract for statistics that receives three separate results: an AgentStatisticsBean
 * summary, a MonthlyIncomeBean list and a ProportionScenesBean list, each through its own
 * callback, plus a message with a boolean flag and an error signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.AgentStatisticsBean;
import com.norvetra.charger.agent.bean.MonthlyIncomeBean;
import com.norvetra.charger.agent.bean.ProportionScenesBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface IStatistics extends IBaseView {

    void agentStatistics(AgentStatisticsBean agentStatisticsBean);

    void showDialog(String str, boolean b);

    void onErr();

    void monthlyIncome(List<MonthlyIncomeBean> mlist);

    void proportionScenes(List<ProportionScenesBean> plist);
}
