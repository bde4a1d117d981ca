/*
 * Receives a CouponListBean list through upData, an error signal, or showDialog.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.CouponListBean;

import java.util.List;

public interface IUsed extends IBaseView {
    void upData(List<CouponListBean> voucherList);
    void onErr();
    void showDialog(String message, boolean dialog);
}
