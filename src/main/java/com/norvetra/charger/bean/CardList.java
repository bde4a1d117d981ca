/*
 * Plain holder for one saved card: six text fields, each stored and returned unchanged by its
 * getter and setter, with no parsing or checks. CardListBeanEntity extends it, so any field added
 * here also appears there.
 */
package com.norvetra.charger.bean;

/**
 * A saved bank card as listed by the server. All values are text, including the id and the expiry
 * month and year.
 */
public class CardList {

    private String id;
    private String cardBrand;
    private String cardType;
    /**
     * Kept as text, so a value such as 0042 keeps its leading zeros.
     */
    private String cardLast4;
    /**
     * Month and year are separate strings; nothing here checks their range or joins them into a
     * date.
     */
    private String cardExpMonth;
    private String cardExpYear;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardLast4() {
        return cardLast4;
    }

    public void setCardLast4(String cardLast4) {
        this.cardLast4 = cardLast4;
    }

    public String getCardExpMonth() {
        return cardExpMonth;
    }

    public void setCardExpMonth(String cardExpMonth) {
        this.cardExpMonth = cardExpMonth;
    }

    public String getCardExpYear() {
        return cardExpYear;
    }

    public void setCardExpYear(String cardExpYear) {
        this.cardExpYear = cardExpYear;
    }
}
