/*
 * View contract that receives a DeviceAgentListBean list, a message with a boolean flag to show,
 * and an error signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.DeviceAgentListBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface IChooseAgent extends IBaseView {
    void showDialog(String str, boolean b);

    void chooseAgentList(List<DeviceAgentListBean> chooseAgentList);

    void onErr();
}
