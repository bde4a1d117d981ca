package com.norvetra.charger.bean;

/**
 * Wraps a payment methods response under the key paymentMethodsResponse.
 */
public class AdyenBeans {

    private AdyenBean paymentMethodsResponse;

    public AdyenBean getPaymentMethodsResponse() {
        return paymentMethodsResponse;
    }

    public void setPaymentMethodsResponse(AdyenBean paymentMethodsResponse) {
        this.paymentMethodsResponse = paymentMethodsResponse;
    }
}
