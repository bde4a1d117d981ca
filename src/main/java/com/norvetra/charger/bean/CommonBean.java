package com.norvetra.charger.bean;

import java.util.List;

/**
 * Help data: the customer service phone and hours and the list of questions. raqs is null when the
 * response has none.
 */
public class CommonBean {

    private String customerPhone;
    private String customerTime;
    private List<RaqsEntity> raqs;

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerTime() {
        return customerTime;
    }

    public void setCustomerTime(String customerTime) {
        this.customerTime = customerTime;
    }

    public List<RaqsEntity> getRaqs() {
        return raqs;
    }

    public void setRaqs(List<RaqsEntity> raqs) {
        this.raqs = raqs;
    }

    /**
     * One question and its answer.
     */
    public static class RaqsEntity {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
