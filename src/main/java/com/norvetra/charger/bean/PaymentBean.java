/*
 * Mirrors the nesting of that JSON, so the fingerprint string is reached as details, then
 * nameValuePairs, then the fingerprint field, with paymentData read beside details.
 */
package com.norvetra.charger.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A 3DS2 fingerprint result as Gson writes the component's data: paymentData and the details
 * JSONObject, whose values sit under nameValuePairs.
 */
public class PaymentBean {

    private DetailsBean details;
    /**
     * Kept as text next to details and returned unchanged.
     */
    private String paymentData;

    public DetailsBean getDetails() {
        return details;
    }

    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public void setPaymentData(String paymentData) {
        this.paymentData = paymentData;
    }

    public static class DetailsBean {

        /**
         * This extra level exists because Gson writes an org.json JSONObject through its internal
         * map field of this name.
         */
        private NameValuePairsBean nameValuePairs;

        public NameValuePairsBean getNameValuePairs() {
            return nameValuePairs;
        }

        public void setNameValuePairs(NameValuePairsBean nameValuePairs) {
            this.nameValuePairs = nameValuePairs;
        }

        public static class NameValuePairsBean {

            @SerializedName("threeds2.fingerprint")
            private String _$Threeds2Fingerprint71;

            public String get_$Threeds2Fingerprint71() {
                return _$Threeds2Fingerprint71;
            }

            public void set_$Threeds2Fingerprint71(String _$Threeds2Fingerprint71) {
                this._$Threeds2Fingerprint71 = _$Threeds2Fingerprint71;
            }
        }
    }
}
