package com.norvetra.charger.bean;

import java.io.Serializable;

/**
 * The password reset or registration request, handed from screen to screen as an Intent extra and
 * finally sent as JSON. mobile, format and pwd are stored Base64-encoded by the callers.
 */
public class RetrievePasswordBean implements Serializable {

    private String type;
    private String mobile;
    private String format;
    private String code;
    private String pwd;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
