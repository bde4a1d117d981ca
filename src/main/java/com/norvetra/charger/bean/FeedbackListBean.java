/*
 * Plain holder for one feedback thread: an id, the time it was added, the content and lastContent
 * texts, and two int status codes, each stored and returned unchanged.
 */
package com.norvetra.charger.bean;

/**
 * A feedback thread in the history list. addTime is text such as "2018-05-31 17:26:06".
 */
public class FeedbackListBean {

    private int id;
    /**
     * Nothing here parses addTime into a date; it is returned exactly as set.
     */
    private String addTime;
    private String content;
    private String lastContent;
    /**
     * Both are raw int codes whose meanings are not defined in this class; an int that is never
     * set stays 0.
     */
    private int msgStatus;
    private int lastMsgType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLastContent() {
        return lastContent;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getLastMsgType() {
        return lastMsgType;
    }

    public void setLastMsgType(int lastMsgType) {
        this.lastMsgType = lastMsgType;
    }
}
