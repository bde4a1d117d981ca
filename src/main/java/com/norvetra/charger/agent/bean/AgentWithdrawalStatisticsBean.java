/*
 * Holds four withdrawal amount totals as doubles, each set and read unchanged.
 */
package com.norvetra.charger.agent.bean;

public class AgentWithdrawalStatisticsBean {
    /**
     * The four amounts are independent fields, each reading 0.0 until set; the class never sums
     * them or checks that they agree with one another.
     */
    private double completeWithdrawnAmount;
    private double failedAmount;
    private double toBeReviewedAmount;
    private double sureWithdrawnAmount;

    public void setCompleteWithdrawnAmount(double completeWithdrawnAmount) {
        this.completeWithdrawnAmount = completeWithdrawnAmount;
    }

    public void setFailedAmount(double failedAmount) {
        this.failedAmount = failedAmount;
    }

    public void setToBeReviewedAmount(double toBeReviewedAmount) {
        this.toBeReviewedAmount = toBeReviewedAmount;
    }

    /**
     * Any double is stored, including negative values, since no range check is made.
     */
    public void setSureWithdrawnAmount(double sureWithdrawnAmount) {
        this.sureWithdrawnAmount = sureWithdrawnAmount;
    }

    public double getCompleteWithdrawnAmount() {
        return completeWithdrawnAmount;
    }

    public double getFailedAmount() {
        return failedAmount;
    }

    public double getToBeReviewedAmount() {
        return toBeReviewedAmount;
    }

    public double getSureWithdrawnAmount() {
        return sureWithdrawnAmount;
    }
}
