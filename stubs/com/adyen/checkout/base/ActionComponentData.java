// Stand-in for the Adyen Checkout SDK (not available on this host): what an action component reports when its
// step is done (payment data and the step's details).
package com.adyen.checkout.base;

import org.json.JSONObject;

public final class ActionComponentData {
    private String paymentData;
    private JSONObject details;
}
