/*
 * Receives a FeedbackReplyBean list, a reply message string, an int permission result, and two
 * strings for upAvatar. permissionSuccess and upAvatar match the IPersonal and IAddShop
 * signatures.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.FeedbackReplyBean;

import java.util.List;

public interface IFeedbackDetails  extends IBaseView{
    void Success(List<FeedbackReplyBean> messageListBeans);
    void replySuccess(String message);
    void showLoading();
    void permissionSuccess(int type);
    void upAvatar(String type,String path);
    void onErr();
    void showDialog(String message, boolean dialog);
}
