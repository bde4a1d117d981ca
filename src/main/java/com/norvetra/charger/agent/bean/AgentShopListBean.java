/*
 * A per-shop summary row holding a count, name, logo, info text and several income totals, each
 * stored and returned unchanged.
 */
package com.norvetra.charger.agent.bean;

public class AgentShopListBean {

    /**
     * count is an int that reads 0 until set, and nothing here ties it to the income totals.
     */
    private int count;
    /**
     * Each total has two independent fields, such as dailyIncome and dailyIncomeGBP. The class
     * does no conversion, so setting one leaves its partner at its previous value, or 0.0 if it
     * was never set.
     */
    private double totalMoney;
    private double dailyIncome;
    private double dailyIncomeGBP;
    private String shopName;
    private String logo;
    private int id;
    private String info;
    private double monthlyIncome;
    private double monthlyIncomeGBP;
    /**
     * This field is spelled with Gbp, so its accessors are getTotalMoneyGbp and setTotalMoneyGbp,
     * while the daily and monthly ones end in GBP; mapping by name must follow each spelling
     * exactly.
     */
    private double totalMoneyGbp;

    public double getDailyIncomeGBP() {
        return dailyIncomeGBP;
    }

    public void setDailyIncomeGBP(double dailyIncomeGBP) {
        this.dailyIncomeGBP = dailyIncomeGBP;
    }

    public double getMonthlyIncomeGBP() {
        return monthlyIncomeGBP;
    }

    public void setMonthlyIncomeGBP(double monthlyIncomeGBP) {
        this.monthlyIncomeGBP = monthlyIncomeGBP;
    }

    public double getTotalMoneyGbp() {
        return totalMoneyGbp;
    }

    public void setTotalMoneyGbp(double totalMoneyGbp) {
        this.totalMoneyGbp = totalMoneyGbp;
    }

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
