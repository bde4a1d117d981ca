package com.norvetra.charger.bean;

/**
 * Reply to registering a card. id is the stored card's id, passed on as the bank card id of a
 * purchase.
 */
public class AddCardBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
