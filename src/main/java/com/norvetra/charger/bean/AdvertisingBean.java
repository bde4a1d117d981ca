/*
 * Holds one advertising record as plain mutable state: twelve private fields, each with a setter
 * that stores the argument unchanged and a getter that returns it. No method reads another field
 * or checks its input, so any combination of values, including nulls, is accepted.
 */
package com.norvetra.charger.bean;

public class AdvertisingBean {
    private String imgUrl;
    /**
     * The int fields here (isDefault, advertisersId, id, type and status) start at 0 when never
     * set, so a caller cannot tell an explicit 0 from a missing value.
     */
    private int isDefault;
    private int advertisersId;
    private String advertisersName;
    /**
     * createTime is kept as an unparsed String, so comparing two values with compareTo orders them
     * by characters, not by time, unless their format happens to sort that way.
     */
    private String createTime;
    private String aliAppid;
    private String wechatAppid;
    private String description;
    private int id;
    private int type;
    private String jumpUrl;
    private int status;
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
    public void setAdvertisersId(int advertisersId) {
        this.advertisersId = advertisersId;
    }
    public void setAdvertisersName(String advertisersName) {
        this.advertisersName = advertisersName;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public void setAliAppid(String aliAppid) {
        this.aliAppid = aliAppid;
    }
    public void setWechatAppid(String wechatAppid) {
        this.wechatAppid = wechatAppid;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setId(int id) {

        this.id = id;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public int getIsDefault() {
        return isDefault;
    }
    public int getAdvertisersId() {
        return advertisersId;
    }
    public String getAdvertisersName() {
        return advertisersName;
    }
    public String getCreateTime() {
        return createTime;
    }
    public String getAliAppid() {
        return aliAppid;
    }
    public String getWechatAppid() {
        return wechatAppid;
    }
    public String getDescription() {
        return description;
    }
    public int getId() {
        return id;
    }
    public int getType() {
        return type;
    }
    public String getJumpUrl() {
        return jumpUrl;
    }
    public int getStatus() {
        return status;
    }

}
