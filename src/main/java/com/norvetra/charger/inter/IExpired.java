/*
 * Same signatures as IUsed: a CouponListBean list, an error signal, and showDialog.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.CouponListBean;

import java.util.List;

public interface IExpired extends IBaseView{
    void upData(List<CouponListBean> voucherList);
    void onErr();
    void showDialog(String message, boolean dialog);
}
