package com.norvetra.charger.bean;

import android.text.SpannableString;

/**
 * A membership card as the purchase list shows it. Built locally from MembershipCardBean. discount
 * is the percentage off and dis the tenths paid; both are 0 without a discount.
 */
public class NewMemberBean {

    private int id;
    private double priceGbp;
    private String type;
    private String tip;
    /**
     * Transient: it is for display only and is left out when the list is written to JSON.
     */
    private transient SpannableString spannableString;
    private String buttontv;
    private double price;
    private double preferentialPrice;
    private double monthlyAmount;
    private double discount;
    private double dis;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPriceGbp() {
        return priceGbp;
    }

    public void setPriceGbp(double priceGbp) {
        this.priceGbp = priceGbp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public SpannableString getSpannableString() {
        return spannableString;
    }

    public void setSpannableString(SpannableString spannableString) {
        this.spannableString = spannableString;
    }

    public String getButtontv() {
        return buttontv;
    }

    public void setButtontv(String buttontv) {
        this.buttontv = buttontv;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(double preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public double getMonthlyAmount() {
        return monthlyAmount;
    }

    public void setMonthlyAmount(double monthlyAmount) {
        this.monthlyAmount = monthlyAmount;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getDis() {
        return dis;
    }

    public void setDis(double dis) {
        this.dis = dis;
    }
}
