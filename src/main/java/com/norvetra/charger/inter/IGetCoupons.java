/*
 * Like IExpired with CouponListBean lists, plus a no-argument received signal whose signature also
 * appears in ILogin.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.CouponListBean;

import java.util.List;

public interface IGetCoupons extends IBaseView {
    void upData(List<CouponListBean> voucherList);
    void received();
    void onErr();
    void showDialog(String message, boolean dialog);
}
