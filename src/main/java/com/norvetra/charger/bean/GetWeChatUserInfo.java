/*
 * Holds the WeChat user-info reply: an error code, openid and unionid, nickname, sex as an int,
 * province, city, country and the head image address. Each value is stored and returned unchanged
 * by its accessor. An int that is never set stays 0, so a reply with no errcode reads the same as
 * success.
 */
package com.norvetra.charger.bean;

/**
 * WeChat user info reply. Field names follow the JSON keys. errcode is 0 on success.
 */
public class GetWeChatUserInfo {

    private int errcode;
    private String openid;
    /**
     * unionid and openid are separate identifiers, both kept as text.
     */
    private String unionid;
    private String nickname;
    /**
     * The raw int code from the reply; no mapping to a label happens here.
     */
    private int sex;
    private String province;
    private String city;
    private String country;
    /**
     * An image address as text; nothing here loads or checks it.
     */
    private String headimgurl;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
