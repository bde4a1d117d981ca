/*
 * One device row with agent, shop and binding fields, which plain setters and getters store and
 * return unchanged.
 */
package com.norvetra.charger.agent.bean;

public class AgentDeviceListBean {
    /**
     * agentBinding, canBorrow and canReturn are ints rather than booleans, and any int is
     * accepted, so the values that mean on or off are decided outside this class.
     */
    private int agentBinding;
    private int agentId;
    private int shopId;
    private int id;
    private int canReturn;
    private String shopName;
    /**
     * id is an int and deviceId is a String; they are separate fields and neither is derived from
     * the other.
     */
    private String deviceId;
    private int canBorrow;

    public void setCanBorrow(int canBorrow) {
        this.canBorrow = canBorrow;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setAgentBinding(int agentBinding) {
        this.agentBinding = agentBinding;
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

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getCanBorrow() {
        return canBorrow;
    }

    public int getAgentId() {
        return agentId;
    }

    public int getAgentBinding() {
        return agentBinding;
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

    public String getDeviceId() {
        return deviceId;
    }
}
