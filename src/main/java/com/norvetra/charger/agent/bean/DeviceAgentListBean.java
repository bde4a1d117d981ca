/*
 * Plain holder for one entry with an agentId, businessName and pic. The setters store values as
 * given with no checks, and fields never set keep Java defaults of 0 or null.
 */
package com.norvetra.charger.agent.bean;

public class DeviceAgentListBean {

    private int agentId;
    private String businessName;
    private String pic;

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getAgentId() {
        return agentId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getPic() {
        return pic;
    }
}
