package com.norvetra.charger.bean;

/**
 * The drop-in's payment component data as Gson writes an org.json JSONObject: every level keeps its
 * values under nameValuePairs.
 */
public class AdyenRulesBean {

    private NameValuePairsBeanXX nameValuePairs;

    public NameValuePairsBeanXX getNameValuePairs() {
        return nameValuePairs;
    }

    public void setNameValuePairs(NameValuePairsBeanXX nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }

    public static class NameValuePairsBeanXX {

        private PaymentMethodBean paymentMethod;
        /**
         * true when the shopper chose to store the card; false when absent.
         */
        private boolean storePaymentMethod;

        public PaymentMethodBean getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(PaymentMethodBean paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public boolean isStorePaymentMethod() {
            return storePaymentMethod;
        }

        public void setStorePaymentMethod(boolean storePaymentMethod) {
            this.storePaymentMethod = storePaymentMethod;
        }

        public static class PaymentMethodBean {

            private NameValuePairsBean nameValuePairs;

            public NameValuePairsBean getNameValuePairs() {
                return nameValuePairs;
            }

            public void setNameValuePairs(NameValuePairsBean nameValuePairs) {
                this.nameValuePairs = nameValuePairs;
            }

            /**
             * The card payment method as entered: its type and the encrypted card fields. Carried
             * through Gson only and sent on as the method details.
             */
            public static class NameValuePairsBean {

                private String type;
                private String encryptedCardNumber;
                private String encryptedExpiryMonth;
                private String encryptedExpiryYear;
                private String encryptedSecurityCode;
                private String holderName;
            }
        }
    }
}
