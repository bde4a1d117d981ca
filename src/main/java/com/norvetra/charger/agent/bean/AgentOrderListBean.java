/*
 * Holds one order row as plain fields, read through getters. Each setter stores its value with no
 * checks, so unset ints and the price read 0 and unset strings read null. State and user type stay
 * as raw int codes that the screens must map themselves.
 */
package com.norvetra.charger.agent.bean;

/**
 * An order row in the agent's order lists. borrowTime is unparsed text; usedMinute is the used time
 * as sent by the server.
 */
public class AgentOrderListBean {

    private int id;
    private String userName;
    private String shopName;
    /**
     * Stored as sent; sorting these strings compares text, not times.
     */
    private String borrowTime;
    private int borrowState;
    /**
     * An int, so any fraction of a minute is not kept.
     */
    private int usedMinute;
    /**
     * A double; format it before display, since sums of doubles can show long decimals.
     */
    private double payPrice;
    private int userType;
    /**
     * Only a getter is declared for orderSn; nothing here assigns it through a setter.
     */
    private String orderSn;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getBorrowTime() {
        return borrowTime;
    }

    public void setBorrowTime(String borrowTime) {
        this.borrowTime = borrowTime;
    }

    public int getBorrowState() {
        return borrowState;
    }

    public void setBorrowState(int borrowState) {
        this.borrowState = borrowState;
    }

    public int getUsedMinute() {
        return usedMinute;
    }

    public void setUsedMinute(int usedMinute) {
        this.usedMinute = usedMinute;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getOrderSn() {
        return orderSn;
    }
}
