/*
 * Holds one device row together with shop, agent, place-name, contact and time fields as a flat,
 * mutable record. Every setter stores its argument as given and every getter returns it, so the
 * class does no checks, conversion or formatting. Times such as addTime and heartTime stay as
 * strings, so any parsing or comparison of them happens in callers.
 */
package com.norvetra.charger.agent.bean;

public class AgentDeviceDetailsBean {

    private String storeManagementName;
    /**
     * agentId, id, lisence and shopID are ints, so an unset value reads 0 rather than null, and a
     * real 0 cannot be told apart from a missing one.
     */
    private int agentId;
    /**
     * addTime and heartTime are raw strings with no enforced format, so comparing them as strings
     * orders them correctly only if every value uses the same fixed-width layout.
     */
    private String addTime;
    private String qrcode;
    private String mobile;
    private String shopName;
    private String remark;
    private String deviceId;
    private int lisence;
    private String cityName;
    private String areaName;
    private int id;
    private String provinceName;
    private String salesmanName;
    private String heartTime;
    /**
     * The field and its accessors use the spelling shopID, unlike shopId in AgentDeviceListBean,
     * so any code that maps by name must match each spelling exactly.
     */
    private int shopID;
    private String platformName;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setHeartTime(String heartTime) {
        this.heartTime = heartTime;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStoreManagementName(String storeManagementName) {
        this.storeManagementName = storeManagementName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLisence(int lisence) {
        this.lisence = lisence;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setShopID(int shopID) {
        this.shopID = shopID;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getHeartTime() {
        return heartTime;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public int getAgentId() {
        return agentId;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStoreManagementName() {
        return storeManagementName;
    }

    public String getRemark() {
        return remark;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getLisence() {
        return lisence;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getId() {
        return id;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getShopID() {
        return shopID;
    }

    public String getPlatformName() {
        return platformName;
    }
}
