/*
 * One transaction row as public fields; money and num are Strings, not numbers.
 */
package com.norvetra.charger.bean;

public class TransactionBean {
    public String dataTitle;
    public String time;
    public String money;
    public String num;
    public String id;
    public String sourceType;
    public int userType;
    public boolean type;
    public int status;
}
