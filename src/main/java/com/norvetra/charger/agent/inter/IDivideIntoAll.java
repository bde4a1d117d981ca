/*
 * View contract that receives a ShareListBean list, a message with a boolean flag, and an error
 * signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.ShareListBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface IDivideIntoAll extends IBaseView {
    void userList(List<ShareListBean> mlist);

    void showDialog(String str, boolean b);

    void onErr();
}
