/*
 * View contract that receives one UserStatisticsBean, a message with a boolean flag, and an error
 * signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.UserStatisticsBean;
import com.norvetra.charger.inter.IBaseView;

public interface IChooseMerchant extends IBaseView {
    void ChooseSuccess(UserStatisticsBean chooseMerchantBean);

    void showDialog(String str, boolean b);

    void onErr();
}
