/*
 * Every method is a no-argument signal except showDialog, which takes a message and a boolean.
 */
package com.norvetra.charger.inter;

public interface ICabinetfail extends IBaseView {
    void onErr();
    void Submittedsuccessfully();
    void cameraPermissionSuccess();
    void showDialog(String message, boolean dialog);
    void showLoading();

}
