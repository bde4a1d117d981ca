/*
 * Describes one coupon a merchant gives away: type code, value and minimum spend in two
 * currencies, promo code, shop reference and image link. Each amount is an int, and the two
 * currency amounts are separate fields with no conversion between them. Accessors only store and
 * return values, so limit checks and discount arithmetic happen in the caller.
 */
package com.norvetra.charger.bean;

/**
 * 获取商户赠送的优惠券实体类
 */

public class GetMerchantCouponListBean {


    /**
     * limitMin : 20
     * couponValue : 1
     * shopId : 21
     * couponValueGbp : 1
     * id : 4
     * couponType : 2
     * limitMinGbp : 20
     */

    private String imgUrl;
    /**
     * Parallel to limitMin for the second currency. Neither field is derived from the other, so
     * both must arrive filled.
     */
    private int limitMinGbp;
    private int couponValueGbp;
    private int couponType;//优惠券类型 1.固定金额 2.商品折扣
    /**
     * Stored apart from shopId. Nothing checks that the name matches that id.
     */
    private String shopName;
    /**
     * Text code, null until set, with no format check.
     */
    private String promoCode;
    private int id;
    private int shopId;
    private int limitMin;//0表示无限制
    /**
     * Whole-number int, as are the other amount fields here. An unset coupon reads 0.
     */
    private int couponValue;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLimitMinGbp(int limitMinGbp) {
        this.limitMinGbp = limitMinGbp;
    }

    public void setCouponValueGbp(int couponValueGbp) {
        this.couponValueGbp = couponValueGbp;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setLimitMin(int limitMin) {
        this.limitMin = limitMin;
    }

    public void setCouponValue(int couponValue) {
        this.couponValue = couponValue;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLimitMinGbp() {
        return limitMinGbp;
    }

    public int getCouponValueGbp() {
        return couponValueGbp;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public int getId() {
        return id;
    }

    public int getShopId() {
        return shopId;
    }

    public int getLimitMin() {
        return limitMin;
    }

    public int getCouponValue() {
        return couponValue;
    }
}
