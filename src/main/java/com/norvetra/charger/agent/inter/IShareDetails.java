/*
 * View contract that receives one ShareDetailsBean, a message with a flag, and an error signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.ShareDetailsBean;
import com.norvetra.charger.inter.IBaseView;

public interface IShareDetails extends IBaseView {
    void shareDetails(ShareDetailsBean shareDetailsBean);

    void showDialog(String str, boolean b);

    void onErr();
}
