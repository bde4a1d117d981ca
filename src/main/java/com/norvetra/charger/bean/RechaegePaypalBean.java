/*
 * Holds the reply to a recharge request: several payment-channel result Strings, a rechargeId and
 * a nested PayPalBorrowResultEntity. The fields are independent, and any that were never set read
 * null. Accessors only read and write, so callers decide which channel's result to look at.
 */
package com.norvetra.charger.bean;

//充值paypalbean
public class RechaegePaypalBean {


    /**
     * alipayResponse : null
     * payPalBorrowResult : {"bayonetInt":5,"orderID":"89622606061354","deposit":7}
     * rechargeId : 91714990686156
     */

    private String alipayResponse;
    /**
     * This is null until set; check it before reading bayonetInt, orderID or deposit from it.
     */
    private PayPalBorrowResultEntity payPalBorrowResult;
    /**
     * Kept as a String, so a 14-digit value like the sample's, above the int limit of 2147483647,
     * is held exactly.
     */
    private String rechargeId;
    private String wechatPayResult;
    private String alipayTradeAppPayResponse;

    public void setWechatPayResult(String wechatPayResult) {
        this.wechatPayResult = wechatPayResult;
    }

    public void setAlipayResponse(String alipayResponse) {
        this.alipayResponse = alipayResponse;
    }

    public void setPayPalBorrowResult(PayPalBorrowResultEntity payPalBorrowResult) {
        this.payPalBorrowResult = payPalBorrowResult;
    }

    public void setAlipayTradeAppPayResponse(String alipayTradeAppPayResponse) {
        this.alipayTradeAppPayResponse = alipayTradeAppPayResponse;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getWechatPayResult() {
        return wechatPayResult;
    }

    public String getAlipayResponse() {
        return alipayResponse;
    }

    public PayPalBorrowResultEntity getPayPalBorrowResult() {
        return payPalBorrowResult;
    }

    public String getAlipayTradeAppPayResponse() {
        return alipayTradeAppPayResponse;
    }

    public String getRechargeId() {
        return rechargeId;
    }

    /**
     * Non-static inner class: each instance holds a reference to an enclosing RechaegePaypalBean
     * and must be created in Java code as outer.new PayPalBorrowResultEntity().
     */
    public class PayPalBorrowResultEntity {
        /**
         * bayonetInt : 5
         * orderID : 89622606061354
         * deposit : 7.0
         */

        private int bayonetInt;
        /**
         * deposit is a double, so the sample's 7 reads back as 7.0; remarks reads null when unset.
         */
        private String orderID;
        private double deposit;
        private String remarks;

        public void setBayonetInt(int bayonetInt) {
            this.bayonetInt = bayonetInt;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getBayonetInt() {
            return bayonetInt;
        }

        public String getOrderID() {
            return orderID;
        }

        public double getDeposit() {
            return deposit;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
