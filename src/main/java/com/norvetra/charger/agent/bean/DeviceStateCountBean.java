/*
 * Plain holder for four int counts: offLine, onLine, binding and notBinding, each with a getter
 * and setter. Nothing here relates the counts to each other or rejects negative values, and a
 * count that is never set reads as 0.
 */
package com.norvetra.charger.agent.bean;

public class DeviceStateCountBean {

    private int offLine;
    private int binding;
    private int notBinding;
    private int onLine;

    public void setOffLine(int offLine) {
        this.offLine = offLine;
    }

    public void setBinding(int binding) {
        this.binding = binding;
    }

    public void setNotBinding(int notBinding) {
        this.notBinding = notBinding;
    }

    public void setOnLine(int onLine) {
        this.onLine = onLine;
    }

    public int getOffLine() {
        return offLine;
    }

    public int getBinding() {
        return binding;
    }

    public int getNotBinding() {
        return notBinding;
    }

    public int getOnLine() {
        return onLine;
    }
}
