/*
 * Receives a FeedbackListBean list through Success, an error signal, or showDialog.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.FeedbackListBean;

import java.util.List;

public interface IHistoricalFeed extends IBaseView {
    void Success(List<FeedbackListBean>listBeans);
    void onErr();
    void showDialog(String message, boolean dialog);
}
