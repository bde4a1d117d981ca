/*
 * scan receives a CheckBean and a string id; the other methods are only permission, error and
 * dialog callbacks.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.CheckBean;

public interface INearByOutletsDetails extends IBaseView {
    void scan(CheckBean bean,String id);
    void cameraPermissionSuccess();
    void onErr();
    void showDialog(String message, boolean dialog);
}
