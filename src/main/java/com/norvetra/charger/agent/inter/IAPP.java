/*
 * View contract that receives a UserListBean list, a message with a boolean flag, and an error
 * signal.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.UserListBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface IAPP extends IBaseView {
    void userList(List<UserListBean> mlist);

    void showDialog(String content, boolean isSuccess);

    void onErr();
}
