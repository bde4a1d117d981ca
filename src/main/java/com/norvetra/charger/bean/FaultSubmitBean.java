/*
 * Collects one fault report: problem text, a scanned code string, a contact number, an int type
 * and a list of picture strings. The accessors are plain and do no checks. The pics list is stored
 * by reference, so a caller that reuses its list after setPics also changes the stored report.
 */
package com.norvetra.charger.bean;

import java.util.List;

/**
 * 故障报修的bean
 */
public class FaultSubmitBean {

    private String problem;
    private String qrCode;
    private String mobile;
    private int type;
    private List<String> pics;

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getProblem() {
        return problem;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getMobile() {
        return mobile;
    }

    public int getType() {
        return type;
    }

    public List<String> getPics() {
        return pics;
    }
}
