/*
 * Pairs an order id with an int isAccount value; the setters store values as given, and isAccount
 * reads 0 until set.
 */
package com.norvetra.charger.bean;

public class BalanceBean {

    private String orderId;
    private int isAccount;
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setIsAccount(int isAccount) {
        this.isAccount = isAccount;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getIsAccount() {
        return isAccount;
    }
}
