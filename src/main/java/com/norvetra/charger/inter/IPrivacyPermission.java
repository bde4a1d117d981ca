/*
 * onSuccess receives one string, and showDialog takes a message and a flag.
 */
package com.norvetra.charger.inter;

public interface IPrivacyPermission  extends IBaseView {
    void onSuccess(String info);
    void showDialog(String message,boolean dialog);
}
