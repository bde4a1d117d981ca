// Stand-in for the Adyen Checkout SDK (not available on this host): a follow-up step the server asks for (e.g. a
// 3D Secure 2 fingerprint or challenge).
package com.adyen.checkout.base.model.payments.response;

import com.adyen.checkout.core.model.ModelObject;

public final class Action extends ModelObject {
    public static final Serializer<Action> SERIALIZER = json -> {
        Action a = new Action();
        a.type = json.optString("type", null);
        a.paymentData = json.optString("paymentData", null);
        a.paymentMethodType = json.optString("paymentMethodType", null);
        a.token = json.optString("token", null);
        return a;
    };

    private String type;
    private String paymentData;
    private String paymentMethodType;
    private String token;

    public String getType() {
        return type;
    }
}
