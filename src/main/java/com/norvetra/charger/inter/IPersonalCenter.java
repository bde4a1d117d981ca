/*
 * Takes a MembershipCardBean list through Success and a UserInfoBean through onPersonal, both with
 * the same signatures as in ImembershipCard.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.MembershipCardBean;
import com.norvetra.charger.bean.UserInfoBean;

import java.util.List;

public interface IPersonalCenter  extends IBaseView{
    void Success(List<MembershipCardBean> list);
    void onPersonal(UserInfoBean userInfoBean);
    void onErr();
    void showDialog(String message, boolean dialog);
}
