/*
 * Pairs one int agent id with an ArrayList of Integer device ids.
 */
package com.norvetra.charger.agent.bean;

import java.util.ArrayList;

public class BatchDeviceBindingAgentBean {
    private int agentId;
    /**
     * The list is stored and returned as the same object and may be null, and a null element
     * throws when unboxed.
     */
    private ArrayList<Integer> deviceIds;

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setDeviceIds(ArrayList<Integer> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public int getAgentId() {
        return agentId;
    }

    public ArrayList<Integer> getDeviceIds() {
        return deviceIds;
    }
}
