/*
 * View contract that receives an AppIndexBean, a message with a flag, and an error signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.AppIndexBean;
import com.norvetra.charger.inter.IBaseView;

public interface IHome extends IBaseView {
    void appindex(AppIndexBean appIndexBean);

    void showDialog(String str, boolean b);

    void onErr();
}
