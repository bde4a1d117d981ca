/*
 * Mutable result holder with a status flag, content text and a string group id.
 */
package com.norvetra.charger.agent.bean;

public class AddAgentBean {
    public boolean status;
    public String content;
    public String groupId;
}
