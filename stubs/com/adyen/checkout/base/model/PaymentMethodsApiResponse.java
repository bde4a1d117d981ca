// Stand-in for the Adyen Checkout SDK (not available on this host): the payment methods offered to the drop-in.
package com.adyen.checkout.base.model;

import com.adyen.checkout.core.model.ModelObject;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PaymentMethodsApiResponse extends ModelObject {
    public static final Serializer<PaymentMethodsApiResponse> SERIALIZER = json -> {
        PaymentMethodsApiResponse r = new PaymentMethodsApiResponse();
        r.paymentMethods = json.optJSONArray("paymentMethods");
        return r;
    };

    private JSONArray paymentMethods;

    public JSONArray getPaymentMethods() {
        return paymentMethods;
    }
}
