/*
 * View contract that receives one ShareStatisticsBean, a message with a boolean flag, and an error
 * signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.ShareStatisticsBean;
import com.norvetra.charger.inter.IBaseView;

public interface IDivideIntoRecords extends IBaseView {
    void shareStatistics(ShareStatisticsBean shareStatisticsBean);

    void showDialog(String str, boolean b);

    void onErr();
}
