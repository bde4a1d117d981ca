/*
 * Carries the result of a recharge request: an untyped response object, a nested block of method
 * parameters, several payment-result strings and a recharge id. Each accessor pair only stores or
 * returns its own field, and nothing links the fields, so the caller decides which ones to read.
 */
package com.norvetra.charger.bean;

public class AdyenRechargeBean {

    /**
     * Declared as Object, so readers must check its runtime type with instanceof before casting; a
     * wrong cast throws ClassCastException.
     */
    private Object response;
    private MethodParamBean methodParam;
    /**
     * The payment-result fields from here on are raw Strings kept unparsed, and any structure
     * inside them is left to the caller to decode.
     */
    private String alipayResponse;
    private String alipayTradeAppPayResponse;
    private String payPalBorrowResult;
    private String rechargeId;
    private String wechatPayResult;

    public String getWechatPayResult() {
        return wechatPayResult;
    }

    public void setWechatPayResult(String wechatPayResult) {
        this.wechatPayResult = wechatPayResult;
    }

    public String getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getAlipayResponse() {
        return alipayResponse;
    }

    public void setAlipayResponse(String alipayResponse) {
        this.alipayResponse = alipayResponse;
    }

    public String getAlipayTradeAppPayResponse() {
        return alipayTradeAppPayResponse;
    }

    public void setAlipayTradeAppPayResponse(String alipayTradeAppPayResponse) {
        this.alipayTradeAppPayResponse = alipayTradeAppPayResponse;
    }

    public String getPayPalBorrowResult() {
        return payPalBorrowResult;
    }

    public void setPayPalBorrowResult(String payPalBorrowResult) {
        this.payPalBorrowResult = payPalBorrowResult;
    }

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

    public MethodParamBean getMethodParam() {
        return methodParam;
    }

    public void setMethodParam(MethodParamBean methodParam) {
        this.methodParam = methodParam;
    }

    /**
     * Static nested class, so it can be created on its own with new
     * AdyenRechargeBean.MethodParamBean() and holds no reference to an outer bean, unlike the
     * inner classes in the other beans.
     */
    public static class MethodParamBean {

        private String amountCurrency;
        private String oredsn;
        /**
         * amountValue is an int, so it holds whole numbers only and defaults to 0; this class does
         * not fix its unit, and the currency is stored separately in amountCurrency.
         */
        private int amountValue;
        private String channel;
        private String countryCode;
        private String shopperLocale;

        public String getOredsn() {
            return oredsn;
        }

        public void setOredsn(String oredsn) {
            this.oredsn = oredsn;
        }

        public String getAmountCurrency() {
            return amountCurrency;
        }

        public void setAmountCurrency(String amountCurrency) {
            this.amountCurrency = amountCurrency;
        }

        public int getAmountValue() {
            return amountValue;
        }

        public void setAmountValue(int amountValue) {
            this.amountValue = amountValue;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getShopperLocale() {
            return shopperLocale;
        }

        public void setShopperLocale(String shopperLocale) {
            this.shopperLocale = shopperLocale;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }
    }
}
