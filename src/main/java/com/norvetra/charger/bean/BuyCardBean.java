/*
 * Has the same two fields as BalanceBean, an order id and an int isAccount that defaults to 0,
 * with plain setters and getters.
 */
package com.norvetra.charger.bean;

public class BuyCardBean {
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
