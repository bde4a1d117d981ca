/*
 * Mirrors a JSON payload decoded by Gson: flat text values at the top level, an optional nested
 * action object, an authentication object whose one key contains a dot, two flags whose keys start
 * with a digit, and a list of detail entries. Gson fills the private fields by reflection, so each
 * JSON key must match a field name or its @SerializedName value; getter and setter names play no
 * part in decoding. Keys missing from the payload leave objects, strings and lists null, ints 0
 * and booleans false, so callers must null-check action, authentication and details before reading
 * into them. No method holds logic; each accessor reads or writes one field.
 */
package com.norvetra.charger.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Declares no constructor, so the implicit no-argument one is what Gson calls before it assigns
 * fields; adding a constructor that takes arguments without keeping a no-argument one changes how
 * Gson creates instances.
 */
public class MemPayActionBean {

    /**
     * action : {"alternativeReference":"","data":"","downloadUrl":"","entity":"","expiresAt":"","initialAmount":"","instructionsUrl":"","issuer":"","maskedTelephoneNumber":"","merchantName":"","merchantReference":"","method":"","paymentData":"","paymentMethodType":"","qrCodeData":"","redirect":"","reference":"","resendInterval":0,"resendMaxAttempts":0,"resendUrl":"","sdkData":"","shopperEmail":"","shopperName":"","surcharge":"","token":"","totalAmount":"","type":"","url":""}
     * additionalData :
     * amount :
     * authCode :
     * authResponse :
     * authentication : {"threeds2.fingerprintToken":""}
     * avsResult :
     * boletoBarCodeReference :
     * boletoData :
     * boletoDueDate :
     * boletoExpirationDate :
     * boletoUrl :
     * cardBin :
     * cardHolderName :
     * cardSummary :
     * details : [{"configuration":"","details":[],"itemSearchUrl":"","items":[],"key":"","optional":"","type":"","value":""}]
     * expiryDate :
     * fraudResult :
     * merchantReference :
     * order :
     * outputDetails :
     * paymentData :
     * paymentMethod :
     * pspReference :
     * redirect :
     * refusalReason :
     * refusalReasonCode :
     * resultCode :
     * serviceError :
     * threeDS2Result :
     * 3DAuthenticated : false
     * 3DOffered : false
     */

    private ActionBean action;
    /**
     * Typed as String, so Gson fills it only from a JSON string, number or boolean. An object or
     * array under this key raises JsonSyntaxException and the whole payload fails to decode, not
     * just this field. The same rule applies to every other String field in this class.
     */
    private String additionalData;
    private String amount;
    private String authCode;
    private String authResponse;
    /**
     * Filled from a nested JSON object; null when the key is absent or holds null, so reaching the
     * token inside needs a null check on this field first.
     */
    private AuthenticationBean authentication;
    private String avsResult;
    private String boletoBarCodeReference;
    private String boletoData;
    private String boletoDueDate;
    private String boletoExpirationDate;
    private String boletoUrl;
    private String cardBin;
    private String cardHolderName;
    private String cardSummary;
    private String expiryDate;
    private String fraudResult;
    /**
     * A top-level value decoded on its own; ActionBean has a field with the same name that is
     * filled from the action object one level down. Neither is copied into the other, and the same
     * split applies to paymentData and redirect.
     */
    private String merchantReference;
    private String order;
    private String outputDetails;
    private String paymentData;
    private String paymentMethod;
    private String pspReference;
    private String redirect;
    private String refusalReason;
    private String refusalReasonCode;
    private String resultCode;
    private String serviceError;
    private String threeDS2Result;
    /**
     * Gson builds an ArrayList of DetailsBean from a JSON array: null when the key is absent, an
     * empty list for [], one DetailsBean per array element otherwise.
     */
    private List<DetailsBean> details;
    /**
     * A Java identifier cannot begin with a digit, so the key 3DAuthenticated is bound to this
     * field explicitly. Without the annotation Gson would look for a key named
     * threeDSAuthenticated, find none, and leave the flag false.
     */
    @SerializedName("3DAuthenticated")
    private boolean threeDSAuthenticated;
    /**
     * Binds the digit-led key 3DOffered the same way. An absent key and an explicit false both
     * read as false, so the two cases cannot be told apart.
     */
    @SerializedName("3DOffered")
    private boolean threeDSOffered;

    /**
     * Gson reads and writes the annotated field directly and ignores accessor names. These methods
     * can be renamed without affecting the JSON mapping, though Java callers would have to change.
     */
    public boolean is_$3DAuthenticated() {
        return threeDSAuthenticated;
    }

    public void set_$3DAuthenticated(boolean threeDSAuthenticated) {
        this.threeDSAuthenticated = threeDSAuthenticated;
    }

    public boolean is_$3DOffered() {
        return threeDSOffered;
    }

    public void set_$3DOffered(boolean threeDSOffered) {
        this.threeDSOffered = threeDSOffered;
    }

    /**
     * Returns the decoded nested object, or null when the payload has no action; check for null
     * before reading url, type or any other action value.
     */
    public ActionBean getAction() {
        return action;
    }

    public void setAction(ActionBean action) {
        this.action = action;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
    }

    /**
     * Returns the text exactly as received. If the payload holds a JSON number, Gson keeps its
     * literal text, so 1250 arrives as "1250" and 12.50 as "12.50". Any parsing or currency
     * handling is left to the caller.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthResponse() {
        return authResponse;
    }

    public void setAuthResponse(String authResponse) {
        this.authResponse = authResponse;
    }

    public AuthenticationBean getAuthentication() {
        return authentication;
    }

    public void setAuthentication(AuthenticationBean authentication) {
        this.authentication = authentication;
    }

    public String getAvsResult() {
        return avsResult;
    }

    public void setAvsResult(String avsResult) {
        this.avsResult = avsResult;
    }

    public String getBoletoBarCodeReference() {
        return boletoBarCodeReference;
    }

    public void setBoletoBarCodeReference(String boletoBarCodeReference) {
        this.boletoBarCodeReference = boletoBarCodeReference;
    }

    public String getBoletoData() {
        return boletoData;
    }

    public void setBoletoData(String boletoData) {
        this.boletoData = boletoData;
    }

    public String getBoletoDueDate() {
        return boletoDueDate;
    }

    public void setBoletoDueDate(String boletoDueDate) {
        this.boletoDueDate = boletoDueDate;
    }

    public String getBoletoExpirationDate() {
        return boletoExpirationDate;
    }

    public void setBoletoExpirationDate(String boletoExpirationDate) {
        this.boletoExpirationDate = boletoExpirationDate;
    }

    public String getBoletoUrl() {
        return boletoUrl;
    }

    public void setBoletoUrl(String boletoUrl) {
        this.boletoUrl = boletoUrl;
    }

    public String getCardBin() {
        return cardBin;
    }

    public void setCardBin(String cardBin) {
        this.cardBin = cardBin;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardSummary() {
        return cardSummary;
    }

    public void setCardSummary(String cardSummary) {
        this.cardSummary = cardSummary;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getFraudResult() {
        return fraudResult;
    }

    public void setFraudResult(String fraudResult) {
        this.fraudResult = fraudResult;
    }

    public String getMerchantReference() {
        return merchantReference;
    }

    public void setMerchantReference(String merchantReference) {
        this.merchantReference = merchantReference;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOutputDetails() {
        return outputDetails;
    }

    public void setOutputDetails(String outputDetails) {
        this.outputDetails = outputDetails;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public void setPaymentData(String paymentData) {
        this.paymentData = paymentData;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPspReference() {
        return pspReference;
    }

    public void setPspReference(String pspReference) {
        this.pspReference = pspReference;
    }

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public String getRefusalReason() {
        return refusalReason;
    }

    public void setRefusalReason(String refusalReason) {
        this.refusalReason = refusalReason;
    }

    public String getRefusalReasonCode() {
        return refusalReasonCode;
    }

    public void setRefusalReasonCode(String refusalReasonCode) {
        this.refusalReasonCode = refusalReasonCode;
    }

    /**
     * Returns the raw text with no mapping to a fixed set of values; an unknown code comes back
     * unchanged, and a missing key gives null.
     */
    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getServiceError() {
        return serviceError;
    }

    public void setServiceError(String serviceError) {
        this.serviceError = serviceError;
    }

    public String getThreeDS2Result() {
        return threeDS2Result;
    }

    public void setThreeDS2Result(String threeDS2Result) {
        this.threeDS2Result = threeDS2Result;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * Static nested class, so Gson can build it through its implicit no-argument constructor
     * without an enclosing MemPayActionBean instance. Its fields follow the same absent-key
     * defaults as the outer class.
     */
    public static class ActionBean {
        /**
         * alternativeReference :
         * data :
         * downloadUrl :
         * entity :
         * expiresAt :
         * initialAmount :
         * instructionsUrl :
         * issuer :
         * maskedTelephoneNumber :
         * merchantName :
         * merchantReference :
         * method :
         * paymentData :
         * paymentMethodType :
         * qrCodeData :
         * redirect :
         * reference :
         * resendInterval : 0
         * resendMaxAttempts : 0
         * resendUrl :
         * sdkData :
         * shopperEmail :
         * shopperName :
         * surcharge :
         * token :
         * totalAmount :
         * type :
         * url :
         */

        private String alternativeReference;
        private String data;
        private String downloadUrl;
        private String entity;
        private String expiresAt;
        private String initialAmount;
        private String instructionsUrl;
        private String issuer;
        private String maskedTelephoneNumber;
        private String merchantName;
        private String merchantReference;
        private String method;
        private String paymentData;
        private String paymentMethodType;
        private String qrCodeData;
        private String redirect;
        private String reference;
        /**
         * Gson fills this from a JSON number or numeric string. An absent key leaves 0, which
         * looks the same as an explicit zero. A fractional value such as 1.5 is not truncated and
         * fails decoding instead.
         */
        private int resendInterval;
        /**
         * Follows the same int rules as resendInterval; nothing here relates this count to the
         * interval or limits its range.
         */
        private int resendMaxAttempts;
        private String resendUrl;
        private String sdkData;
        private String shopperEmail;
        private String shopperName;
        private String surcharge;
        private String token;
        private String totalAmount;
        private String type;
        private String url;

        public String getAlternativeReference() {
            return alternativeReference;
        }

        public void setAlternativeReference(String alternativeReference) {
            this.alternativeReference = alternativeReference;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getEntity() {
            return entity;
        }

        public void setEntity(String entity) {
            this.entity = entity;
        }

        public String getExpiresAt() {
            return expiresAt;
        }

        public void setExpiresAt(String expiresAt) {
            this.expiresAt = expiresAt;
        }

        public String getInitialAmount() {
            return initialAmount;
        }

        public void setInitialAmount(String initialAmount) {
            this.initialAmount = initialAmount;
        }

        public String getInstructionsUrl() {
            return instructionsUrl;
        }

        public void setInstructionsUrl(String instructionsUrl) {
            this.instructionsUrl = instructionsUrl;
        }

        public String getIssuer() {
            return issuer;
        }

        public void setIssuer(String issuer) {
            this.issuer = issuer;
        }

        public String getMaskedTelephoneNumber() {
            return maskedTelephoneNumber;
        }

        public void setMaskedTelephoneNumber(String maskedTelephoneNumber) {
            this.maskedTelephoneNumber = maskedTelephoneNumber;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getMerchantReference() {
            return merchantReference;
        }

        public void setMerchantReference(String merchantReference) {
            this.merchantReference = merchantReference;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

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

        public String getQrCodeData() {
            return qrCodeData;
        }

        public void setQrCodeData(String qrCodeData) {
            this.qrCodeData = qrCodeData;
        }

        public String getRedirect() {
            return redirect;
        }

        public void setRedirect(String redirect) {
            this.redirect = redirect;
        }

        public String getReference() {
            return reference;
        }

        public void setReference(String reference) {
            this.reference = reference;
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

        public String getResendUrl() {
            return resendUrl;
        }

        public void setResendUrl(String resendUrl) {
            this.resendUrl = resendUrl;
        }

        public String getSdkData() {
            return sdkData;
        }

        public void setSdkData(String sdkData) {
            this.sdkData = sdkData;
        }

        public String getShopperEmail() {
            return shopperEmail;
        }

        public void setShopperEmail(String shopperEmail) {
            this.shopperEmail = shopperEmail;
        }

        public String getShopperName() {
            return shopperName;
        }

        public void setShopperName(String shopperName) {
            this.shopperName = shopperName;
        }

        public String getSurcharge() {
            return surcharge;
        }

        public void setSurcharge(String surcharge) {
            this.surcharge = surcharge;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class AuthenticationBean {
        /**
         * threeds2.fingerprintToken :
         */

        @SerializedName("threeds2.fingerprintToken")
        private String threeDS2FingerprintToken;

        /**
         * The accessor name is unrelated to the JSON key; Gson uses the field annotation only, so
         * renaming this method leaves decoding unchanged.
         */
        public String get_$Threeds2FingerprintToken78() {
            return threeDS2FingerprintToken;
        }

        public void set_$Threeds2FingerprintToken78(String threeDS2FingerprintToken) {
            this.threeDS2FingerprintToken = threeDS2FingerprintToken;
        }
    }

    /**
     * Describes one element of the outer details array. Its own details list is untyped, so nested
     * entries are not decoded as DetailsBean.
     */
    public static class DetailsBean {
        /**
         * configuration :
         * details : []
         * itemSearchUrl :
         * items : []
         * key :
         * optional :
         * type :
         * value :
         */

        private String configuration;
        private String itemSearchUrl;
        private String key;
        /**
         * Kept as text, so a JSON true arrives as "true"; compare it as a string, because a
         * boolean check cannot be applied to this field.
         */
        private String optional;
        private String type;
        private String value;
        /**
         * The wildcard element type makes Gson use its generic Object adapter. JSON objects become
         * maps, numbers become Double, and arrays become lists, so elements must be cast and
         * cannot be read with DetailsBean getters.
         */
        private List<?> details;
        /**
         * Decoded in the same untyped way as details, with elements arriving as maps, strings,
         * doubles or lists.
         */
        private List<?> items;

        public String getConfiguration() {
            return configuration;
        }

        public void setConfiguration(String configuration) {
            this.configuration = configuration;
        }

        public String getItemSearchUrl() {
            return itemSearchUrl;
        }

        public void setItemSearchUrl(String itemSearchUrl) {
            this.itemSearchUrl = itemSearchUrl;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getOptional() {
            return optional;
        }

        public void setOptional(String optional) {
            this.optional = optional;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Returns the stored list reference, not a copy, so changes made through it show up in
         * this bean.
         */
        public List<?> getDetails() {
            return details;
        }

        public void setDetails(List<?> details) {
            this.details = details;
        }

        public List<?> getItems() {
            return items;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list are visible
         * through getItems.
         */
        public void setItems(List<?> items) {
            this.items = items;
        }
    }
}
