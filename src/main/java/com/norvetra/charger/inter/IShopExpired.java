/*
 * Same signatures as IShopUsed: a MerchantCouponListBean list, an error signal, and showDialog.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.MerchantCouponListBean;

import java.util.List;

public interface IShopExpired extends IBaseView {
    void upData(List<MerchantCouponListBean> voucherList);
    void onErr();
    void showDialog(String message, boolean dialog);
}
