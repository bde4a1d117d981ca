package com.norvetra.charger.bean;

/**
 * Reply to sending a verification SMS. code is the code that was sent, where a server still
 * returns it; a server that keeps it secret leaves it null.
 */
public class GetMsgBean {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
