/*
 * Holds a guide-page version string and a picture link as plain text. Both are null until set, and
 * nothing here compares or parses them.
 */
package com.norvetra.charger.bean;

public class GuidePageBean {
    private String guideVersionNumber;

    public String getGuideVersionNumber() {
        return guideVersionNumber;
    }

    public void setGuideVersionNumber(String guideVersionNumber) {
        this.guideVersionNumber = guideVersionNumber;
    }

    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
