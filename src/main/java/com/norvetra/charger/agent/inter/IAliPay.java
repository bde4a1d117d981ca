/*
 * View contract that receives a UserListBean list, a message with a boolean flag, and an error
 * signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.UserListBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface IAliPay extends IBaseView {
    void userList(List<UserListBean> list);

    void showDialog(String str, boolean b);

    void onErr();
}
