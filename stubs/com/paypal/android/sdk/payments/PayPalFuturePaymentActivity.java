// Stand-in for the PayPal SDK (not available on this host): the future-payment consent screen. No PayPal account
// can be reached here, so it finishes at once with RESULT_CANCELED; it never returns an authorization.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

public class PayPalFuturePaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
