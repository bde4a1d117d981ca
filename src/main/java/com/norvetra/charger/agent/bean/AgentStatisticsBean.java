/*
 * Holds a set of agent and platform money totals plus a start time string, each stored and
 * returned unchanged, with no sums or checks between them.
 */
package com.norvetra.charger.agent.bean;

public class AgentStatisticsBean {
    private double costDeduction;
    /**
     * agentTotalAmount and agentTotalAmountGBP are independent, and no conversion happens here, so
     * the caller must set each one.
     */
    private double agentTotalAmount;

    private double agentTotalAmountGBP;
    private double userDepositAmount;
    /**
     * startTime is a raw string and the only non-numeric field; this class does no date parsing on
     * it.
     */
    private String startTime;
    private double platformTurnover;
    /**
     * platformProfit is not derived here from platformTurnover or costDeduction; all three are set
     * separately.
     */
    private double platformProfit;

    public double getAgentTotalAmountGBP() {
        return agentTotalAmountGBP;
    }

    public void setAgentTotalAmountGBP(double agentTotalAmountGBP) {
        this.agentTotalAmountGBP = agentTotalAmountGBP;
    }

    public void setCostDeduction(double costDeduction) {
        this.costDeduction = costDeduction;
    }

    public void setAgentTotalAmount(double agentTotalAmount) {
        this.agentTotalAmount = agentTotalAmount;
    }

    public void setUserDepositAmount(double userDepositAmount) {
        this.userDepositAmount = userDepositAmount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setPlatformTurnover(double platformTurnover) {
        this.platformTurnover = platformTurnover;
    }

    public void setPlatformProfit(double platformProfit) {
        this.platformProfit = platformProfit;
    }

    public double getCostDeduction() {
        return costDeduction;
    }

    public double getAgentTotalAmount() {
        return agentTotalAmount;
    }

    public double getUserDepositAmount() {
        return userDepositAmount;
    }

    public String getStartTime() {
        return startTime;
    }

    public double getPlatformTurnover() {
        return platformTurnover;
    }

    public double getPlatformProfit() {
        return platformProfit;
    }
}
