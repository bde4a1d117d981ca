/*
 * Receives a CouponListBean list, a CheckBean paired with a string from scan, a camera permission
 * signal, an error signal, and a message with a flag.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.CheckBean;
import com.norvetra.charger.bean.CouponListBean;

import java.util.List;

public interface IBeUsable extends IBaseView {
    void upData(List<CouponListBean> voucherList);
    void scan(CheckBean bean,String outletsId);
    void cameraPermissionSuccess();
    void onErr();
    void showDialog(String message, boolean dialog);
}
