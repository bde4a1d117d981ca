/*
 * Models a payment-action response as Gson-mapped fields: top-level result flags and strings, a
 * nested ActionBean, an AuthenticationBean and a list of DetailsBean. @SerializedName ties JSON
 * keys that are not legal Java identifiers to fields, while unannotated fields match keys spelled
 * like the field under Gson's default naming. All three nested types are static, so each can be
 * built on its own without a PayActionBean. Accessors only read or write fields and nothing checks
 * one field against another, so resultCode, action and details are never reconciled here.
 */
package com.norvetra.charger.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayActionBean {
    /**
     * Java names cannot begin with a digit, so the key 3DAuthenticated is bound to this field
     * through the annotation; renaming the field keeps the mapping, but changing the annotation
     * value breaks it.
     */
    @SerializedName("3DAuthenticated")
    private boolean _$3DAuthenticated;
    @SerializedName("3DOffered")
    private boolean _$3DOffered;
    private ActionBean action;
    private AuthenticationBean authentication;
    /**
     * This is distinct from ActionBean.paymentData; setting one never changes the other.
     */
    private String paymentData;
    private String resultCode;
    /**
     * The list stays null when never set, so check it before iterating.
     */
    private List<DetailsBean> details;

    /**
     * Accessor names follow the field name, not the JSON key, which is why they carry the is_$
     * prefix.
     */
    public boolean is_$3DAuthenticated() {
        return _$3DAuthenticated;
    }

    public void set_$3DAuthenticated(boolean _$3DAuthenticated) {
        this._$3DAuthenticated = _$3DAuthenticated;
    }

    public boolean is_$3DOffered() {
        return _$3DOffered;
    }

    public void set_$3DOffered(boolean _$3DOffered) {
        this._$3DOffered = _$3DOffered;
    }

    public ActionBean getAction() {
        return action;
    }

    public void setAction(ActionBean action) {
        this.action = action;
    }

    public AuthenticationBean getAuthentication() {
        return authentication;
    }

    public void setAuthentication(AuthenticationBean authentication) {
        this.authentication = authentication;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public void setPaymentData(String paymentData) {
        this.paymentData = paymentData;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public static class ActionBean {
        private String paymentData;
        private String paymentMethodType;
        /**
         * resendInterval and resendMaxAttempts are ints that read 0 when not set.
         */
        private int resendInterval;
        private int resendMaxAttempts;
        private String token;
        private String type;

        public String getPaymentData() {
            return paymentData;
        }

        public void setPaymentData(String paymentData) {
            this.paymentData = paymentData;
        }

        public String getPaymentMethodType() {
            return paymentMethodType;
        }

        public void setPaymentMethodType(String paymentMethodType) {
            this.paymentMethodType = paymentMethodType;
        }

        public int getResendInterval() {
            return resendInterval;
        }

        public void setResendInterval(int resendInterval) {
            this.resendInterval = resendInterval;
        }

        public int getResendMaxAttempts() {
            return resendMaxAttempts;
        }

        public void setResendMaxAttempts(int resendMaxAttempts) {
            this.resendMaxAttempts = resendMaxAttempts;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class AuthenticationBean {
        /**
         * The key contains a dot, which a Java identifier cannot, so the annotation carries the
         * exact key.
         */
        @SerializedName("threeds2.fingerprintToken")
        private String _$Threeds2FingerprintToken184;

        public String get_$Threeds2FingerprintToken184() {
            return _$Threeds2FingerprintToken184;
        }

        public void set_$Threeds2FingerprintToken184(String _$Threeds2FingerprintToken184) {
            this._$Threeds2FingerprintToken184 = _$Threeds2FingerprintToken184;
        }
    }

    /**
     * Each entry names one field by key and type, and the list keeps entries in the order they
     * were set.
     */
    public static class DetailsBean {
        /**
         * key : MD
         * type : text
         */

        private String key;
        private String type;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
