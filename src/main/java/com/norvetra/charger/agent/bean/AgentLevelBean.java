package com.norvetra.charger.agent.bean;

/**
 * An agent level: its group id, its Chinese and English names, and how many agents it holds.
 */
public class AgentLevelBean {

    private int groupId;
    private String name;
    private String nameEnglish;
    private int agentCount;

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

    public String getNameEnglish() {
        return nameEnglish;
    }

    public void setNameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }

    public int getAgentCount() {
        return agentCount;
    }

    public void setAgentCount(int agentCount) {
        this.agentCount = agentCount;
    }
}
