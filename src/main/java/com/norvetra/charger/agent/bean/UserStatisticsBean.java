/*
 * Holds four user counts as ints: one each for WeChat, Alipay and the app, plus an overall total.
 * Each setter stores its count independently, so nothing here keeps allUsersNumber equal to the
 * sum of the other three.
 */
package com.norvetra.charger.agent.bean;

public class UserStatisticsBean {

    private int weChatUsersNumber;
    private int alipayUsersNumber;
    private int appUsersNumber;
    private int allUsersNumber;

    public void setWeChatUsersNumber(int weChatUsersNumber) {
        this.weChatUsersNumber = weChatUsersNumber;
    }

    public void setAlipayUsersNumber(int alipayUsersNumber) {
        this.alipayUsersNumber = alipayUsersNumber;
    }

    public void setAppUsersNumber(int appUsersNumber) {
        this.appUsersNumber = appUsersNumber;
    }

    public void setAllUsersNumber(int allUsersNumber) {
        this.allUsersNumber = allUsersNumber;
    }

    public int getWeChatUsersNumber() {
        return weChatUsersNumber;
    }

    public int getAlipayUsersNumber() {
        return alipayUsersNumber;
    }

    public int getAppUsersNumber() {
        return appUsersNumber;
    }

    public int getAllUsersNumber() {
        return allUsersNumber;
    }
}
