/*
 * A plain mutable record for one battery row: each setter stores its argument unchanged, each
 * getter returns the stored field, and there is no validation and no derived value.
 */
package com.norvetra.charger.agent.bean;

public class AgentBatteryList {

    /**
     * The int bayonetInt sits beside the String bayone, but nothing links them, so setting one
     * never updates the other.
     */
    private int bayonetInt;
    private String heartTime;
    private String batteryId;
    private String bayone;
    private int id;
    private String deviceId;
    /**
     * Unset int fields read 0 and unset String fields read null, so a capacity of 0 looks the same
     * as one that was never set.
     */
    private int capacity;

    public void setBayonetInt(int bayonetInt) {
        this.bayonetInt = bayonetInt;
    }

    public void setHeartTime(String heartTime) {
        this.heartTime = heartTime;
    }

    public void setBatteryId(String batteryId) {
        this.batteryId = batteryId;
    }

    public void setBayone(String bayone) {
        this.bayone = bayone;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getBayonetInt() {
        return bayonetInt;
    }

    public String getHeartTime() {
        return heartTime;
    }

    public String getBatteryId() {
        return batteryId;
    }

    public String getBayone() {
        return bayone;
    }

    public int getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getCapacity() {
        return capacity;
    }
}
