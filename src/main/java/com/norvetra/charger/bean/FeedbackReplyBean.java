/*
 * Holds one message in a feedback thread: text content, an add time, and user and admin name and
 * picture fields side by side. It also carries several int codes for message type, reply type,
 * reply status, like state and status. The id, replyId and feedbackId fields link it to other
 * records only by value; nothing here looks them up or keeps them consistent. Accessors are plain
 * reads and writes, and unset fields stay null or 0.
 */
package com.norvetra.charger.bean;

/**
 * 我的反馈
 */

public class FeedbackReplyBean {

    /**
     * isLike : 1
     * addTime : 2018-06-04 19:14:53
     * replyId : 284
     * adminPic : 123
     * replyStatus : 2
     * msgType : 1
     * id : 284
     * feedbackId : 178
     * replyType : 2
     * userPic : 456
     * content : Wgtu
     */

    private int isLike;
    /**
     * Text timestamp kept as received. Nothing parses it or compares it with timestatus.
     */
    private String addTime;
    private String adminName;
    /**
     * Separate from id. The class neither keeps the two equal nor relates them.
     */
    private int replyId;
    /**
     * Admin and user name and picture fields exist side by side, and any of them may be null. A
     * reader picks which pair to show from replyType or msgType; this class makes no such choice.
     */
    private String adminPic;
    private int replyStatus;
    private int msgType;
    private int id;
    /**
     * Refers to the parent feedback record by number only.
     */
    private int feedbackId;
    private int replyType;
    private String userPic;
    private String userName;
    private String content;
    private int status;
    /**
     * A String while status is an int. The two are set independently and never derived from each
     * other.
     */
    private String timestatus;

    public String getTimestatus() {
        return timestatus;
    }

    public void setTimestatus(String timestatus) {
        this.timestatus = timestatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * Takes an int rather than a boolean, so any value passes through unchecked, and an unset
     * reply reads 0.
     */
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public void setAdminPic(String adminPic) {
        this.adminPic = adminPic;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReplyType() {
        return replyType;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getAdminPic() {
        return adminPic;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getAdminName() {
        return adminName;
    }

    public int getReplyId() {
        return replyId;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public int getId() {
        return id;
    }
}
