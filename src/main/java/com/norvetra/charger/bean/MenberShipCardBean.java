package com.norvetra.charger.bean;

import com.google.gson.JsonObject;

/**
 * Reply to a membership purchase that needs 3DS2. paymentDetailsResponse is kept as raw JSON and
 * handed on as text.
 */
public class MenberShipCardBean {

    private JsonObject paymentDetailsResponse;

    public JsonObject getPaymentDetailsResponse() {
        return paymentDetailsResponse;
    }

    public void setPaymentDetailsResponse(JsonObject paymentDetailsResponse) {
        this.paymentDetailsResponse = paymentDetailsResponse;
    }
}
