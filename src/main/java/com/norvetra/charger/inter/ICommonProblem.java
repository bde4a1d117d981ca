/*
 * Receives a CommonBean, an error signal, or a message with a boolean flag.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.CommonBean;

public interface ICommonProblem extends IBaseView{
    void commonData(CommonBean messageListBeans);
    void onErr();
    void showDialog(String message, boolean dialog);
}
