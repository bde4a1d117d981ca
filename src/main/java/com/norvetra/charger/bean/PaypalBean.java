/*
 * Holds an orderId String and an isAccount int through plain accessors; when unset, they read null
 * and 0.
 */
package com.norvetra.charger.bean;

public class PaypalBean {
    /**
     * orderId : 82663
     * isAccount : 1
     */

    private String orderId;
    private int isAccount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getIsAccount() {
        return isAccount;
    }

    public void setIsAccount(int isAccount) {
        this.isAccount = isAccount;
    }
}
