// Stand-in for the Adyen drop-in (not available on this host): what a DropInService answers to a payments or
// details call: the payment finished, the server asks for an action (JSON in content), or an error.
package com.adyen.checkout.dropin.service;

public final class CallResult {
    public enum ResultType {
        FINISHED, ACTION, ERROR
    }

    private final ResultType type;
    private final String content;

    public CallResult(ResultType type, String content) {
        this.type = type;
        this.content = content;
    }
}
