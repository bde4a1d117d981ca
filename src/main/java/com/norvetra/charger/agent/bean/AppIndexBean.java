/*
 * Carries a group id and a set of withdrawal and share amounts, including GBP-suffixed copies of
 * two of them, as a mutable record with plain accessors.
 */
package com.norvetra.charger.agent.bean;

public class AppIndexBean {
    /**
     * The four withdrawal amounts match the fields of AgentWithdrawalStatisticsBean by name, but
     * the two classes share no code, so a change to one is not carried to the other.
     */
    private double completeWithdrawnAmount;
    private double failedAmount;
    private double sameDayAmount;
    /**
     * sameDayAmountGBP and shareAmountGBP are set separately from sameDayAmount and shareAmount,
     * and no conversion runs here, so a caller that sets only one leaves its partner at 0.0.
     */
    private double sameDayAmountGBP;
    private double toBeReviewedAmount;
    private double sureWithdrawnAmount;
    private double shareAmount;
    private double shareAmountGBP;
    /**
     * groupId is an int here, while AddAgentBean holds groupId as a String, so moving a value
     * between them needs an explicit parse or format.
     */
    private int groupId;

    public double getShareAmountGBP() {
        return shareAmountGBP;
    }

    public void setShareAmountGBP(double shareAmountGBP) {
        this.shareAmountGBP = shareAmountGBP;
    }

    public double getSameDayAmountGBP() {
        return sameDayAmountGBP;
    }

    public void setSameDayAmountGBP(double sameDayAmountGBP) {
        this.sameDayAmountGBP = sameDayAmountGBP;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setCompleteWithdrawnAmount(double completeWithdrawnAmount) {
        this.completeWithdrawnAmount = completeWithdrawnAmount;
    }

    public void setFailedAmount(double failedAmount) {
        this.failedAmount = failedAmount;
    }

    public void setSameDayAmount(double sameDayAmount) {
        this.sameDayAmount = sameDayAmount;
    }

    public void setToBeReviewedAmount(double toBeReviewedAmount) {
        this.toBeReviewedAmount = toBeReviewedAmount;
    }

    public void setSureWithdrawnAmount(double sureWithdrawnAmount) {
        this.sureWithdrawnAmount = sureWithdrawnAmount;
    }

    public void setShareAmount(double shareAmount) {
        this.shareAmount = shareAmount;
    }

    public double getCompleteWithdrawnAmount() {
        return completeWithdrawnAmount;
    }

    public double getFailedAmount() {
        return failedAmount;
    }

    public double getSameDayAmount() {
        return sameDayAmount;
    }

    public double getToBeReviewedAmount() {
        return toBeReviewedAmount;
    }

    public double getSureWithdrawnAmount() {
        return sureWithdrawnAmount;
    }

    public double getShareAmount() {
        return shareAmount;
    }
}
