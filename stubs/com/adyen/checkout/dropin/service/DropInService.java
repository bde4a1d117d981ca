// Stand-in for the Adyen drop-in (not available on this host): base of the app's service that sends the shopper's
// payment data (paymentsCall) and a component's details (detailsCall) to the app's server. The drop-in stand-in
// collects no card, so it never calls it; the service binds to nothing.
package com.adyen.checkout.dropin.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONObject;

public abstract class DropInService extends Service {
    public abstract CallResult makePaymentsCall(JSONObject paymentComponentData);

    public abstract CallResult makeDetailsCall(JSONObject actionComponentData);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
