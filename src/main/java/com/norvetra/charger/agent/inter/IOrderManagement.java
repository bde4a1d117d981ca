/*
 * View contract that receives an OrderStatusCountBean, a message with a flag, and an error signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.OrderStatusCountBean;
import com.norvetra.charger.inter.IBaseView;

public interface IOrderManagement extends IBaseView {
    void OrderList(OrderStatusCountBean abmlist);

    void showDialog(String str, boolean b);

    void onErr();
}
