/*
 * A mutable holder with public fields for one list row; click and selected start false and have no
 * setters here.
 */
package com.norvetra.charger.bean;

public class MembershipCardListBean {
    public int type;//1年卡，2次卡
    public String id;
    public double priceGbp;
    public int isBuy;//0未购买，1已购买
    public String priceCny;
    public String remark;
    public String description;
    public int freeTime;//次卡次数
    public String expirationTime;//有效期购买到期时间
    public boolean click;
    public boolean selected;
}
