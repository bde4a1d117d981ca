/*
 * View contract that receives an IndustryListBean list, a message with a boolean flag, and an
 * error signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.IndustryListBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface ISelectScene extends IBaseView {
    void userList(List<IndustryListBean> mlist);

    void showDialog(String message, boolean b);

    void onErr();
}
