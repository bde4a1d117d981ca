/*
 * Holds one shop's record in plain mutable fields: a count, an id, a name, a logo, an info string
 * and three money figures (total, daily and monthly income). Each setter stores its argument
 * unchanged and each getter returns it. Nothing is checked, so null strings, negative counts or
 * fractional amounts come back exactly as they were set.
 */
package com.norvetra.charger.agent.bean;

public class ShopListBean {

    private int count;
    /**
     * The three income figures are doubles, so a value such as 0.1 is stored as its nearest binary
     * approximation rather than as an exact decimal.
     */
    private double totalMoney;
    private double dailyIncome;
    private String shopName;
    private String logo;
    private int id;
    private String info;
    private double monthlyIncome;

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setDailyIncome(double dailyIncome) {
        this.dailyIncome = dailyIncome;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMonthlyIncome(double monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    public int getCount() {
        return count;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getDailyIncome() {
        return dailyIncome;
    }

    public String getShopName() {
        return shopName;
    }

    public String getLogo() {
        return logo;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public double getMonthlyIncome() {
        return monthlyIncome;
    }
}
