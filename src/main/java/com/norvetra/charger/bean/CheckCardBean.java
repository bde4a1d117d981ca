/*
 * Records a card tied to an order: add and end times as unparsed Strings and an int card type that
 * reads 0 until set. Because the times are Strings, the caller has to parse them before checking
 * whether endTime has passed.
 */
package com.norvetra.charger.bean;

public class CheckCardBean {

    private String addTime;
    private String orderId;
    private int cardType;
    private String endTime;
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getCardType() {
        return cardType;
    }

    public String getEndTime() {
        return endTime;
    }
}
