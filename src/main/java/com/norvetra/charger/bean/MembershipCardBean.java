/*
 * Carries one card record decoded from JSON. Flags, counts and the id are ints, priceGbp is a
 * double, priceCny and the times are strings, and discount is a boxed Double so that its absence
 * stays visible; each accessor reads or writes one field.
 */
package com.norvetra.charger.bean;

import java.math.BigDecimal;

public class MembershipCardBean {

        private int type ;
        /**
         * Kept as text while priceGbp is a double, so this price must be parsed before any
         * arithmetic.
         */
        private String priceCny ;
        private String remark ;
        private String description ;
        private int freeTime ;
        private String expirationTime ;
        private int status ;
        private String createTime ;
        private int id ;
        private int isBuy ;
        /**
         * A primitive, so a missing key and a price of 0 both read as 0.0; among these fields only
         * discount keeps absence distinguishable.
         */
        private double priceGbp;
        /**
         * The fraction paid, e.g. 0.8. It is null when the key is absent.
         */
        private Double discount ;


        /**
         * Unboxing the result into a double throws NullPointerException when the key was absent,
         * so check for null first; here null and 0.0 are different states.
         */
        public Double getDiscount() {
                return discount;
        }

        public void setDiscount(Double discount) {
                this.discount = discount;
        }

        public String getExpirationTime() {
                return expirationTime;
        }

        public void setExpirationTime(String expirationTime) {
                this.expirationTime = expirationTime;
        }

        public void setIsBuy(int isBuy) {
                this.isBuy = isBuy;
        }

        public void setPriceGbp(double priceGbp) {
                this.priceGbp = priceGbp;
        }

        public void setCreateTime(String createTime) {
                this.createTime = createTime;
        }

        public void setFreeTime(int freeTime) {
                this.freeTime = freeTime;
        }

        public void setDescription(String description) {
                this.description = description;
        }

        public void setRemark(String remark) {
                this.remark = remark;
        }

        public void setId(int id) {
                this.id = id;
        }

        public void setType(int type) {
                this.type = type;
        }

        public void setPriceCny(String priceCny) {
                this.priceCny = priceCny;
        }

        public void setStatus(int status) {
                this.status = status;
        }

        /**
         * Returns the raw int with no validation, so any integer the payload carries comes back
         * unchanged.
         */
        public int getIsBuy() {
                return isBuy;
        }

        public double getPriceGbp() {
                return priceGbp;
        }

        public String getCreateTime() {
                return createTime;
        }

        public int getFreeTime() {
                return freeTime;
        }

        public String getDescription() {
                return description;
        }

        public String getRemark() {
                return remark;
        }

        public int getId() {
                return id;
        }

        public int getType() {
                return type;
        }

        public String getPriceCny() {
                return priceCny;
        }

        public int getStatus() {
                return status;
        }
}
