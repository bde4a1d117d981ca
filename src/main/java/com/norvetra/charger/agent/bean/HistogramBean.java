package com.norvetra.charger.agent.bean;

/**
 * One bar of the histogram: its height value, the title drawn above it and the intro drawn below
 * it. Built locally, not parsed from a response.
 */
public class HistogramBean {

    private float num;
    private String title;
    private String intro;

    public float getNum() {
        return num;
    }

    public void setNum(float num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
