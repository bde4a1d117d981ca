/*
 * View contract that receives an AgentListBean list and a delete success signal, plus a message
 * with a flag and errors.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.AgentListBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface IShop extends IBaseView {
    void agentList(List<AgentListBean> aminlevelbeans);

    void showDialog(String msg, boolean b);

    void onErr();

    void deleteSuccess();
}
