/*
 * Public-field device row plus an isSelected flag that starts false.
 */
package com.norvetra.charger.agent.bean;

public class AgentDevicesListBean {
    public boolean isSelected;
    public int agentBinding;
    public int agentId;
    public int id;
    public int canReturn;
    public String shopName;
    public String deviceId;
    public int canBorrow;
}
