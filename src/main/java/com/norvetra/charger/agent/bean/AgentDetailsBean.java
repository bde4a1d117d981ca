/*
 * Carries one agent's record as plain fields with getter and setter pairs. No setter checks or
 * converts its value, so each field holds exactly what was last set, or the Java default of 0 or
 * null. Identity, name, address and contact fields sit beside the share and the four int
 * permission flags that the edit screen reads and writes.
 */
package com.norvetra.charger.agent.bean;

/**
 * One agent's details for the edit screen. The permission flags userClass, ejectType, withdraw and
 * lock are ints where 0 means prohibited (or, for lock, normal); they read 0 until set. agentMoney
 * is a whole-number share.
 */
public class AgentDetailsBean {

    private int groupId;
    private String name;
    /**
     * userId is an int, while userName is the text shown for that user.
     */
    private int userId;
    private String userName;
    /**
     * The location is split into province, city, district and a separate street address, each
     * stored unchecked.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    private String tel;
    /**
     * Being an int, a share such as 12.5 cannot be held; only whole numbers like 12 or 13 survive.
     */
    private int agentMoney;
    private int userClass;
    private int ejectType;
    private int withdraw;
    /**
     * Like the other three flags, nothing limits it to 0 or 1, so any int passes through
     * unchanged.
     */
    private int lock;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getAgentMoney() {
        return agentMoney;
    }

    public void setAgentMoney(int agentMoney) {
        this.agentMoney = agentMoney;
    }

    public int getUserClass() {
        return userClass;
    }

    public void setUserClass(int userClass) {
        this.userClass = userClass;
    }

    public int getEjectType() {
        return ejectType;
    }

    public void setEjectType(int ejectType) {
        this.ejectType = ejectType;
    }

    public int getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(int withdraw) {
        this.withdraw = withdraw;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }
}
