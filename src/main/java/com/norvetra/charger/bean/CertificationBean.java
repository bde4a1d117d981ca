/*
 * Holds an order id together with a payment-details response kept as an unparsed String; both
 * accessors only store and return the value, so null passes straight through.
 */
package com.norvetra.charger.bean;

public class CertificationBean {

    private String orderId;
    private String paymentDetailsResponse;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPaymentDetailsResponse() {
        return paymentDetailsResponse;
    }

    public void setPaymentDetailsResponse(String paymentDetailsResponse) {
        this.paymentDetailsResponse = paymentDetailsResponse;
    }
}
