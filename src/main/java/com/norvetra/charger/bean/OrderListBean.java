/*
 * Holds one order row as plain mutable state: private fields keep their default values until a
 * setter writes them, and getters return them unchanged. No method validates, converts or links
 * one field to another, so callers own consistency, for example between payPrice and deposit. Only
 * id, orderSn, usedMinute, batteryId, shopName, borrowState, deviceId, borrowTime, payPrice and
 * deposit have a getter and setter here; the remaining fields are private with no accessor in this
 * class.
 */
package com.norvetra.charger.bean;

public class OrderListBean {
/**
 * Date and time values here are Strings, stored exactly as given with no parsing or time-zone
 * handling, and they read null until something writes them.
 */
private String date;
    private int orderType;
    private double priceMax;
    private String addTime;
    private String orderSn;
    private int usedMinute;
    private String batteryId;
    private String shopName;
    private int borrowState;
    /**
     * Money values are doubles holding whatever was set, so an amount of 7 is read back as 7.0.
     */
    private double deposit;
    private String deviceId;
    private String borrowTime;
    private double payPrice;
    private int id;
    private int autoRefund;
    private String bayonet;
    private int bayonetInt;
    private int capacity;
    private int deviceType;
    private int freeTime;
    private String industryId;
    private int payState;
    private int payType;
    private double price;
    private String remark;
    private int settlement;
    private String settlementTime;
    private int shopId;
    private int userId;
    private String userName;
    private int userType;

     /**
      * Getters return the field as stored: numeric ones give 0 or 0.0, and String ones give null,
      * when never set.
      */
     public String getOrderSn() {
         return orderSn;
     }

     public int getUsedMinute() {
        return usedMinute;
    }

    public String getBatteryId() {
        return batteryId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getBorrowState() {
        return borrowState;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getBorrowTime() {
        return borrowTime;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setUsedMinute(int usedMinute) {
        this.usedMinute = usedMinute;
    }

    public void setBatteryId(String batteryId) {
        this.batteryId = batteryId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setBorrowState(int borrowState) {
        this.borrowState = borrowState;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setBorrowTime(String borrowTime) {
        this.borrowTime = borrowTime;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }




    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
