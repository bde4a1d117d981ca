/*
 * Receives an OrderListBean list through upData, an error signal, or showDialog.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.OrderListBean;

import java.util.List;

public interface IPowerBankLineRental extends IBaseView{
    void upData(List<OrderListBean> orderListBeans);
    void onErr();
    void showDialog(String message, boolean dialog);
}
