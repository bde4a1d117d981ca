/*
 * Plain holder for four int order counts: overtimeBill, onLoan, purchaseOrder and completed, each
 * with its own getter and setter. No total is stored or calculated here, so a caller that needs
 * one must add the four itself.
 */
package com.norvetra.charger.agent.bean;

public class OrderStatusCountBean {

    private int overtimeBill;
    private int onLoan;
    private int purchaseOrder;
    private int completed;

    public void setOvertimeBill(int overtimeBill) {
        this.overtimeBill = overtimeBill;
    }

    public void setOnLoan(int onLoan) {
        this.onLoan = onLoan;
    }

    public void setPurchaseOrder(int purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public int getOvertimeBill() {
        return overtimeBill;
    }

    public int getOnLoan() {
        return onLoan;
    }

    public int getPurchaseOrder() {
        return purchaseOrder;
    }

    public int getCompleted() {
        return completed;
    }
}
