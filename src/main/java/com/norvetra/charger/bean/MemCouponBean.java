/*
 * Holds a membership coupon's id with three double amounts: discount, its second-currency
 * counterpart and a discounted price. Each amount is set on its own. Nothing here computes
 * discountedPrice from the others or converts between currencies.
 */
package com.norvetra.charger.bean;

/**
 * 会籍优惠券的实体类
 */

public class MemCouponBean {

    private double discount;
    private double discountGbp;
    private double discountedPrice;
    private int id;

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public double getDiscountGbp() {
        return discountGbp;
    }

    public void setDiscountGbp(double discountGbp) {
        this.discountGbp = discountGbp;
    }

    public void setDiscountedPrice(double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getDiscountedPrice() {
        return discountedPrice;
    }

    public int getId() {
        return id;
    }
}
