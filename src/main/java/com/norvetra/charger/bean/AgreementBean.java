/*
 * Holds one text field, content, stored and returned unchanged by its getter and setter.
 */
package com.norvetra.charger.bean;

/**
 * An agreement or privacy text.
 */
public class AgreementBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
