/*
 * Holds one month label as a String and its monthMoney as a double. The setters store values
 * without checks, and fields never set read as null and 0.0.
 */
package com.norvetra.charger.agent.bean;

public class MonthlyIncomeBean {

    private String month;
    private double monthMoney;

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMonthMoney(double monthMoney) {
        this.monthMoney = monthMoney;
    }

    public String getMonth() {
        return month;
    }

    public double getMonthMoney() {
        return monthMoney;
    }
}
