/*
 * Same shape as PaymentBean, except the innermost value is the challenge-result string and there
 * is no paymentData field.
 */
package com.norvetra.charger.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A 3DS2 challenge result as Gson writes the component's data; the details' values sit under
 * nameValuePairs.
 */
public class PaymentsBean {

    private DetailsBean details;

    public DetailsBean getDetails() {
        return details;
    }

    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    public static class DetailsBean {

        /**
         * The extra level comes from how Gson writes a JSONObject: its values sit in the map field
         * named nameValuePairs.
         */
        private NameValuePairsBean nameValuePairs;

        public NameValuePairsBean getNameValuePairs() {
            return nameValuePairs;
        }

        public void setNameValuePairs(NameValuePairsBean nameValuePairs) {
            this.nameValuePairs = nameValuePairs;
        }

        public static class NameValuePairsBean {

            @SerializedName("threeds2.challengeResult")
            private String _$Threeds2ChallengeResult7;

            public String get_$Threeds2ChallengeResult7() {
                return _$Threeds2ChallengeResult7;
            }

            public void set_$Threeds2ChallengeResult7(String _$Threeds2ChallengeResult7) {
                this._$Threeds2ChallengeResult7 = _$Threeds2ChallengeResult7;
            }
        }
    }
}
