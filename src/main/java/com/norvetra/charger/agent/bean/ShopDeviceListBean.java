/*
 * Describes one device row: its deviceId, owning shop and agent, counts, online flag and
 * totalMoney. CabinetEquipmentAdapter reads deviceId, shopName, canBorrow and canReturn to fill a
 * row, and passes deviceId to the battery and reboot callbacks. The setters store values without
 * checks.
 */
package com.norvetra.charger.agent.bean;

public class ShopDeviceListBean {

    /**
     * canBorrow and canReturn are ints that the adapter shows as text exactly as they are, so 0
     * appears as 0 rather than blank.
     */
    private int canBorrow;
    private int agentId;
    private String mobile;
    private int count;
    private double totalMoney;
    /**
     * online is an int, not a boolean, and this class defines no values for it.
     */
    private int online;
    private int canReturn;
    private String shopName;
    private int id;
    private int shopId;
    private int batteryCount;
    /**
     * A String, so the adapter joins it directly into its label text. An id that was never set
     * appears as null in that label.
     */
    private String deviceId;

    public void setCanBorrow(int canBorrow) {
        this.canBorrow = canBorrow;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setCanReturn(int canReturn) {
        this.canReturn = canReturn;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setBatteryCount(int batteryCount) {
        this.batteryCount = batteryCount;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getCanBorrow() {
        return canBorrow;
    }

    public int getAgentId() {
        return agentId;
    }

    public String getMobile() {
        return mobile;
    }

    public int getCount() {
        return count;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public int getOnline() {
        return online;
    }

    public int getCanReturn() {
        return canReturn;
    }

    public String getShopName() {
        return shopName;
    }

    public int getId() {
        return id;
    }

    public int getShopId() {
        return shopId;
    }

    public int getBatteryCount() {
        return batteryCount;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
