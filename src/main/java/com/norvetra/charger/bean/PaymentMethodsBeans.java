package com.norvetra.charger.bean;

import java.util.List;

/**
 * A payment methods response for a recharge, parsed from the text the server sends.
 */
public class PaymentMethodsBeans {

    private List<AdyenBean.GroupsBean> groups;
    private List<PaymentMethodsBean> paymentMethods;

    public List<AdyenBean.GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<AdyenBean.GroupsBean> groups) {
        this.groups = groups;
    }

    public List<PaymentMethodsBean> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(List<PaymentMethodsBean> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    /**
     * One payment method; its fields come from AdyenBean.PaymentMethodsBean.
     */
    public static class PaymentMethodsBean extends AdyenBean.PaymentMethodsBean {
    }
}
