package com.norvetra.charger.agent.bean;

/**
 * A subordinate agent row. amount and amountGbp are the same total in the two currencies;
 * agentMoney is the whole-number share shown as a percentage.
 */
public class AgentListBean {

    private int id;
    private String name;
    private String pic;
    private double amount;
    private double amountGbp;
    private int agentMoney;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmountGbp() {
        return amountGbp;
    }

    public void setAmountGbp(double amountGbp) {
        this.amountGbp = amountGbp;
    }

    public int getAgentMoney() {
        return agentMoney;
    }

    public void setAgentMoney(int agentMoney) {
        this.agentMoney = agentMoney;
    }
}
