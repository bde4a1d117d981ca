/*
 * Describes one selectable agent by agentId, businessName, avatar and agentMoney. Each field has a
 * getter and setter that store and return the value unchanged.
 */
package com.norvetra.charger.agent.bean;

public class ShopChoiceAgentBean {

    private int agentId;
    private String businessName;
    /**
     * This is an int, unlike the double money fields elsewhere in this package, so it cannot hold
     * fractional values.
     */
    private int agentMoney;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setAgentMoney(int agentMoney) {
        this.agentMoney = agentMoney;
    }

    public int getAgentId() {
        return agentId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public int getAgentMoney() {
        return agentMoney;
    }
}
