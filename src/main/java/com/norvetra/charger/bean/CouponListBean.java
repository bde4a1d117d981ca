/*
 * Describes one coupon offered to the user: its name and description in two languages, a type
 * code, its value in two currencies and a validity window. The language pairs and currency pairs
 * are separate fields. Nothing here picks one over the other or converts between them. The dates
 * remain text, and every accessor is a bare read or write.
 */
package com.norvetra.charger.bean;

/**
 * 优惠券的bean
 */
public class CouponListBean {
    /**
     * couponDesc : 固定金额
     * couponName : 1元抵用券
     * endDate : 2017-09-09 09:09:09
     * couponType : 1
     * id : 1
     * couponValue : 1.00
     * startDate : 2017-08-09 08:09:09
     */
    private String couponName;      //优惠卷名称
    /**
     * Stored as text exactly as received. Checking whether a coupon is still valid means parsing
     * both endDate and startDate first; this class parses neither.
     */
    private String endDate; //优惠券截至日期
    private String couponDesc;
    /**
     * Independent of couponName. Neither getter falls back to the other language, so either may be
     * null while the other is filled.
     */
    private String couponNameEn;//优惠卷名称
    private String couponDescEn;
    /**
     * Plain int with no range check, and 0 if never set.
     */
    private int couponType;
    private int id;
    private double couponValue;
    private String startDate;   //优惠券开始日期
    /**
     * Separate from couponValue. No exchange rate is applied here, so each currency amount must be
     * supplied on its own.
     */
    private double couponValueGbp;

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponValueGbp(double couponValueGbp) {
        this.couponValueGbp = couponValueGbp;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setCouponNameEn(String couponNameEn) {
        this.couponNameEn = couponNameEn;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCouponDescEn(String couponDescEn) {
        this.couponDescEn = couponDescEn;
    }

    public void setCouponValue(double couponValue) {
        this.couponValue = couponValue;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getCouponName() {
        return couponName;
    }

    public double getCouponValueGbp() {
        return couponValueGbp;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public String getCouponNameEn() {
        return couponNameEn;
    }

    public int getId() {
        return id;
    }

    public String getCouponDescEn() {
        return couponDescEn;
    }

    public double getCouponValue() {
        return couponValue;
    }

    public String getStartDate() {
        return startDate;
    }
}
