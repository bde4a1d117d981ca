/*
 * Two public fields, read and written directly without accessors.
 */
package com.norvetra.charger.bean;

public class PayNumBean {
    public boolean type;
    public String pay;
}
