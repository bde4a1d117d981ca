// Stand-in for the Adyen Checkout SDK (not available on this host): an amount in minor units of a currency.
package com.adyen.checkout.base.model.payments;

public final class Amount {
    private String currency;
    private int value;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
