/*
 * Holds three int shop counts: directlyUnderCount, subordinateCount and wholeCount. wholeCount is
 * stored on its own rather than calculated from the other two, so nothing here guarantees it
 * equals their sum.
 */
package com.norvetra.charger.agent.bean;

public class ShopCountBean {

    private int directlyUnderCount;
    private int subordinateCount;
    private int wholeCount;

    public void setDirectlyUnderCount(int directlyUnderCount) {
        this.directlyUnderCount = directlyUnderCount;
    }

    public void setSubordinateCount(int subordinateCount) {
        this.subordinateCount = subordinateCount;
    }

    public void setWholeCount(int wholeCount) {
        this.wholeCount = wholeCount;
    }

    public int getDirectlyUnderCount() {
        return directlyUnderCount;
    }

    public int getSubordinateCount() {
        return subordinateCount;
    }

    public int getWholeCount() {
        return wholeCount;
    }
}
