// Stand-in for the Adyen drop-in (not available on this host): there is no card form or Adyen connection here, so
// startPayment collects nothing and makes no payment: the shopper is left unpaid, as if the drop-in was dismissed
// (nothing is sent to the DropInService or the result screen).
package com.adyen.checkout.dropin;

import android.content.Context;
import android.util.Log;

import com.adyen.checkout.base.model.PaymentMethodsApiResponse;

public final class DropIn {
    private DropIn() {
    }

    public static void startPayment(Context context, PaymentMethodsApiResponse paymentMethods,
                                    DropInConfiguration configuration) {
        int offered = paymentMethods.getPaymentMethods() == null ? 0 : paymentMethods.getPaymentMethods().length();
        Log.w("DropIn", "Adyen drop-in not available on this host (" + offered + " payment methods offered, service "
            + configuration.serviceClass.getSimpleName() + "): no payment made");
    }
}
