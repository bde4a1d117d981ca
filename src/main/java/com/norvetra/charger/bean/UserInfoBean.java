/*
 * Plain holder for the signed-in user's profile: account number, name, picture, two amounts as
 * doubles, two counts and the agent flag. Each value is stored and returned unchanged by its
 * accessor, with no decoding or checks.
 */
package com.norvetra.charger.bean;

/**
 * The signed-in user's profile. firstName is Base64-encoded text. isAgent is 1 for an agent.
 */
public class UserInfoBean {

    private String number;
    /**
     * The getter returns the encoded form, so callers must Base64-decode it before showing it.
     */
    private String firstName;
    private String pic;
    /**
     * Both amounts are doubles, so sums can pick up binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double accountMy;
    private double deposit;
    private int couponNumber;
    private int orderNumber;
    /**
     * An int rather than a boolean; if never set it stays 0, which reads as not an agent.
     */
    private int isAgent;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getAccountMy() {
        return accountMy;
    }

    public void setAccountMy(double accountMy) {
        this.accountMy = accountMy;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public int getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(int couponNumber) {
        this.couponNumber = couponNumber;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getIsAgent() {
        return isAgent;
    }

    public void setIsAgent(int isAgent) {
        this.isAgent = isAgent;
    }
}
