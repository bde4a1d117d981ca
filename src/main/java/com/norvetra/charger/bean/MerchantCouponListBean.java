package com.norvetra.charger.bean;

/**
 * Carries one coupon record decoded from JSON as private fields, each with one getter and one
 * setter and no further logic. Amounts come in pairs, a plain double and one with a Gbp suffix,
 * and each is filled from its own key; nothing here converts between them or checks that they
 * agree. Dates and times stay as unparsed strings.
 */
public class MerchantCouponListBean {

        /**
         * A primitive int, so an absent key reads as 0; nothing here gives the value a unit.
         */
        private int delay ;
        private String prompt ;
        /**
         * Stored exactly as the payload sends it, like createTime and endTime. Comparing these
         * against the current time needs parsing in a format this class does not define.
         */
        private String availableDate ;
        private int id ;
        private String createTime ;
        private int couponType ;
        /**
         * A double cannot hold most decimal fractions exactly; for example, 0.1 + 0.2 gives
         * 0.30000000000000004. Sums built from these values should be rounded before they are
         * shown.
         */
        private double couponValueGbp ;
        private String shopName ;
        private String endTime ;
        private String imgUrl ;
        private String promoCode ;
        private int shopId ;
        private double couponValue ;
        private double limitMinGbp ;
        /**
         * An absent key leaves 0.0, which looks the same as a coupon with no minimum.
         */
        private double limitMin ;

        public int getDelay() {
                return delay;
        }

        public void setDelay(int delay) {
                this.delay = delay;
        }

        public String getPrompt() {
                return prompt;
        }

        public void setPrompt(String prompt) {
                this.prompt = prompt;
        }

        public String getAvailableDate() {
                return availableDate;
        }

        public void setAvailableDate(String availableDate) {
                this.availableDate = availableDate;
        }

        public String getCreateTime() {
                return createTime;
        }

        public void setCreateTime(String createTime) {
                this.createTime = createTime;
        }

        public String getEndTime() {
                return endTime;
        }

        public void setEndTime(String endTime) {
                this.endTime = endTime;
        }

        public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
        }

        public void setLimitMinGbp(double limitMinGbp) {
                this.limitMinGbp = limitMinGbp;
        }

        public void setCouponValueGbp(double couponValueGbp) {
                this.couponValueGbp = couponValueGbp;
        }

        public void setCouponType(int couponType) {
                this.couponType = couponType;
        }

        public void setShopName(String shopName) {
                this.shopName = shopName;
        }

        public void setPromoCode(String promoCode) {
                this.promoCode = promoCode;
        }

        public void setId(int id) {
                this.id = id;
        }

        public void setShopId(int shopId) {
                this.shopId = shopId;
        }

        public void setLimitMin(double limitMin) {
                this.limitMin = limitMin;
        }

        public void setCouponValue(double couponValue) {
                this.couponValue = couponValue;
        }

        public String getImgUrl() {
                return imgUrl;
        }

        public double getLimitMinGbp() {
                return limitMinGbp;
        }

        public double getCouponValueGbp() {
                return couponValueGbp;
        }

        public int getCouponType() {
                return couponType;
        }

        public String getShopName() {
                return shopName;
        }

        public String getPromoCode() {
                return promoCode;
        }

        public int getId() {
                return id;
        }

        public int getShopId() {
                return shopId;
        }

        public double getLimitMin() {
                return limitMin;
        }

        public double getCouponValue() {
                return couponValue;
        }
}
