/*
 * Receives a MerchantCouponListBean list through upData, an error signal, or a message with a
 * flag.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.MerchantCouponListBean;

import java.util.List;

public interface IShopUsed  extends IBaseView {
    void upData(List<MerchantCouponListBean> voucherList);
    void onErr();
    void showDialog(String message, boolean dialog);
}
