/*
 * View contract that receives a UserListBean list through UserList, a message with a boolean flag,
 * and an error signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.UserListBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface ISelectUser extends IBaseView {
    void UserList(List<UserListBean> ulist);

    void showDialog(String msg, boolean addData);

    void onErr();
}
