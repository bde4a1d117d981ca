/*
 * View contract that receives an AgentBatteryList list and eject results by int type, plus
 * messages, errors, and calls that show and hide a loading indicator.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.AgentBatteryList;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface IBattery extends IBaseView {

    void Success(List<AgentBatteryList> agentBatteryLists);

    void ejectSuccess(int type);

    void showDialog(String mags, boolean b);

    void onErr();

    void showLoading();

    void dismissLoading();
}
