/*
 * Callbacks a screen implements for errors, dialog messages with a success flag, and a list of
 * UserListBean records.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.UserListBean;
import com.norvetra.charger.inter.IBaseView;

import java.util.List;

public interface IWechat extends IBaseView {

    //错误信息
    void onErr();
    //提示框
    void showDialog(String msg ,boolean isSuccess);

    void userList(List<UserListBean> userListBeans);
}
