/*
 * Pairs a name with an accountMy amount held as a double; each setter stores its value and each
 * getter returns it unchanged.
 */
package com.norvetra.charger.agent.bean;

public class WithdrawalAmountBean {

    private double accountMy;
    private String name;

    public void setAccountMy(double accountMy) {
        this.accountMy = accountMy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAccountMy() {
        return accountMy;
    }

    public String getName() {
        return name;
    }
}
