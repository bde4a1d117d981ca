/*
 * Receives an ExoensesListBean list through upData, an error signal, or showDialog.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.ExoensesListBean;

import java.util.List;

public interface Iexoenses  extends IBaseView {
    void upData(List<ExoensesListBean> exoensesListBeans);
    void onErr();
    void showDialog(String message, boolean dialog);

}
