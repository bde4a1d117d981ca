package com.norvetra.charger.bean;

import java.util.List;

/**
 * A payment methods response in the shape the Adyen drop-in reads: the groups and the payment
 * methods. Only these fields survive a round trip through this class.
 */
public class AdyenBean {

    private List<GroupsBean> groups;
    private List<PaymentMethodsBean> paymentMethods;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    public List<PaymentMethodsBean> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(List<PaymentMethodsBean> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    /**
     * A named group of payment method types, e.g. "Credit Card" with visa, mc and amex. Carried
     * through Gson only.
     */
    public static class GroupsBean {

        private String name;
        private List<String> types;
    }

    /**
     * One payment method: its type (e.g. scheme), display name and card brands. Carried through
     * Gson only.
     */
    public static class PaymentMethodsBean {

        private List<String> brands;
        private String name;
        private String type;
    }
}
