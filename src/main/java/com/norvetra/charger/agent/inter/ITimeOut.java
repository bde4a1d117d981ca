/*
 * Callbacks a screen implements to receive errors, dialog messages with a success flag, and a list
 * of AgentOrderListBean records.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.AgentOrderListBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface ITimeOut extends IBaseView {
    //错误信息
    void onErr();
    //提示框
    void showDialog(String msg ,boolean isSuccess);


    void agentList(List<AgentOrderListBean> agentOrderListBeans);
}
