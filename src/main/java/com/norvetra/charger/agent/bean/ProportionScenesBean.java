/*
 * Pairs an industryName with an amount and a proportion, both doubles. Proportion is stored as
 * given and is never calculated from amount, so the two can disagree when they are set separately.
 */
package com.norvetra.charger.agent.bean;

public class ProportionScenesBean {

    private String industryName;
    private double amount;
    private double proportion;

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }

    public String getIndustryName() {
        return industryName;
    }

    public double getAmount() {
        return amount;
    }

    public double getProportion() {
        return proportion;
    }
}
