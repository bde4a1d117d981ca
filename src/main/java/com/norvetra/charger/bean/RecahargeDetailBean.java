/*
 * Holds one recharge detail record: amount as a double, payType and accountChangeState as ints,
 * tradeNo and createDate as Strings, and an int id. Accessors only read and write fields, so unset
 * numbers read 0 or 0.0 and unset Strings read null.
 */
package com.norvetra.charger.bean;

//充值详情bean
public class RecahargeDetailBean {


    private double amount;
    private int payType;
    private String tradeNo;
    private int accountChangeState;
    private int id;
    private String createDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Setters store values unchecked, so a negative amount is kept as given.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setAccountChangeState(int accountChangeState) {
        this.accountChangeState = accountChangeState;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public double getAmount() {
        return amount;
    }

    public int getPayType() {
        return payType;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public int getAccountChangeState() {
        return accountChangeState;
    }

    public String getCreateDate() {
        return createDate;
    }
}
