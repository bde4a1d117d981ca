/*
 * View contract that receives an AgentOrderListBean list, a message with a boolean flag, and an
 * error signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.AgentOrderListBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface ICompleted extends IBaseView {
    void agentList(List<AgentOrderListBean> amlist);

    void showDialog(String msg, boolean b);

    void onErr();
}
