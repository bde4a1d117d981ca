/*
 * Like IShopExpired and IShopUsed over MerchantCouponListBean lists, plus a no-argument useSuccess
 * signal.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.MerchantCouponListBean;

import java.util.List;

public interface IShopBeUsable extends IBaseView {
    void upData(List<MerchantCouponListBean> voucherList);
    void useSuccess();
    void onErr();
    void showDialog(String message, boolean dialog);
}
