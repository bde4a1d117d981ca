/*
 * Declares every INearbyOutlets method with identical signatures, plus headText, which receives a
 * single string.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.NearbyOutletsListBean;

import java.util.List;

public interface IDiscountOutlets  extends IBaseView{
    void headText(String text);
    void upData(List<NearbyOutletsListBean> outletsListBeans, int type);
    void cameraPermissionSuccess();
    void onErr();
    void showDialog(String message, boolean dialog);
}
