/*
 * Receives a ChongzhiListBean list through upData, an error signal, or showDialog.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.ChongzhiListBean;

import java.util.List;

public interface IRecharges extends IBaseView {
    void upData(List<ChongzhiListBean>listBeans);
    void onErr();
    void showDialog(String message, boolean dialog);
}
