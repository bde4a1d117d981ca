/*
 * Plain holder for the details of one order: amounts, order, battery and device ids, shop and
 * agent names, grade, userType and a createDate string. Each field has a getter and setter that
 * pass the value through unchanged.
 */
package com.norvetra.charger.agent.bean;

public class ShareDetailsBean {

    /**
     * totalAmount and fenchengAmount are separate doubles, and neither is calculated from the
     * other here.
     */
    private double totalAmount;
    private int orderId;
    /**
     * batteryID and deviceID are String ids, unlike orderId, which is an int.
     */
    private String batteryID;
    private int grade;
    private String shopName;
    private String agentName;
    /**
     * Stored as a bare int; this class defines no values for it.
     */
    private int userType;
    private double fenchengAmount;
    private String deviceID;
    /**
     * Kept as a String, so no date parsing or format check happens here.
     */
    private String createDate;

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setBatteryID(String batteryID) {
        this.batteryID = batteryID;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setFenchengAmount(double fenchengAmount) {
        this.fenchengAmount = fenchengAmount;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getBatteryID() {
        return batteryID;
    }

    public int getGrade() {
        return grade;
    }

    public String getShopName() {
        return shopName;
    }

    public String getAgentName() {
        return agentName;
    }

    public int getUserType() {
        return userType;
    }

    public double getFenchengAmount() {
        return fenchengAmount;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getCreateDate() {
        return createDate;
    }
}
