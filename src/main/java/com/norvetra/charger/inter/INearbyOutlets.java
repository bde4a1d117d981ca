/*
 * upData receives a NearbyOutletsListBean list with an int alongside it, plus permission, error
 * and dialog callbacks.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.NearbyOutletsListBean;

import java.util.List;

public interface INearbyOutlets extends IBaseView {
    void upData(List<NearbyOutletsListBean> outletsListBeans, int type);
    void cameraPermissionSuccess();
    void onErr();
    void showDialog(String message, boolean dialog);
}
