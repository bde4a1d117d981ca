/*
 * Holds values returned by a login call: openId and token as text, the isGive code and a newUser
 * flag. The accessors are plain and do no checks. Unset fields stay null, 0 or false.
 */
package com.norvetra.charger.bean;

/**
 * 判断是否登录和isGive=2显示红包的bean
 */
public class LoginBean {


    /**
     * isGive : 2
     */

    private String           openId;
    private int              isGive;//1.领取优惠券 2.直接弹出共享红包/充值红包
    private String           token;
    /**
     * Defaults to false when the response carried no value for it.
     */
    private boolean newUser;

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setIsGive(int isGive) {
        this.isGive = isGive;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public int getIsGive() {
        return isGive;
    }

    public String getToken() {
        return token;
    }
}
