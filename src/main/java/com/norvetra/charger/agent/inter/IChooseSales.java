/*
 * View contract that receives a ShopChoiceAgentBean list, a message with a boolean flag to show,
 * and an error signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.ShopChoiceAgentBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface IChooseSales extends IBaseView {
    void showDialog(String str, boolean b);

    void userList(List<ShopChoiceAgentBean> shopChoiceAgentBeans);

    void onErr();
}
