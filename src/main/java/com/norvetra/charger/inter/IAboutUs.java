/*
 * Receives a ContactBean result, or a message string with a boolean flag.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.ContactBean;

public interface IAboutUs extends IBaseView{
    void Success(ContactBean contactBean);
    void showDialog(String message, boolean dialog);
}
