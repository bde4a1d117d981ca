/*
 * Holds totalShareAmount alongside appAmount, wechatAmount and alipayAmount, all doubles with
 * plain getters and setters. The total is stored rather than summed from the other three, so
 * nothing here keeps it equal to their sum. Amounts that are never set read as 0.0.
 */
package com.norvetra.charger.agent.bean;

public class ShareStatisticsBean {

    private double appAmount;
    private double totalShareAmount;
    private double wechatAmount;
    private double alipayAmount;

    public void setAppAmount(double appAmount) {
        this.appAmount = appAmount;
    }

    public void setTotalShareAmount(double totalShareAmount) {
        this.totalShareAmount = totalShareAmount;
    }

    public void setWechatAmount(double wechatAmount) {
        this.wechatAmount = wechatAmount;
    }

    public void setAlipayAmount(double alipayAmount) {
        this.alipayAmount = alipayAmount;
    }

    public double getAppAmount() {
        return appAmount;
    }

    public double getTotalShareAmount() {
        return totalShareAmount;
    }

    public double getWechatAmount() {
        return wechatAmount;
    }

    public double getAlipayAmount() {
        return alipayAmount;
    }
}
