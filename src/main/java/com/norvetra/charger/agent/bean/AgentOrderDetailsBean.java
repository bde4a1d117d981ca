/*
 * Holds one order's details plus a set of share amounts and share names as a mutable record. The
 * outer class keeps six int shares (share and share1 to share5) and six matching name strings,
 * while the inner OrderDetailEntity keeps the order's own fields. Every accessor in both classes
 * stores or returns a field unchanged, and no totals, checks or links are computed between fields.
 * Callers reach the order data through getOrderDetail, which returns null until setOrderDetail has
 * been called.
 */
package com.norvetra.charger.agent.bean;

public class AgentOrderDetailsBean {

    /**
     * The share fields are ints, so they cannot hold fractions; a caller assigning from a double
     * must cast, and (int) 12.9 becomes 12.
     */
    private int share3;
    private int share4;
    private int share5;
    /**
     * Each shareName is paired with the share of the same suffix by name only, and nothing keeps
     * the two in step, so setting share3 leaves shareName3 as it was.
     */
    private String shareName1;
    private int share1;
    private int share2;
    private int share;
    /**
     * orderDetail is the only nested object. It starts null, and getOrderDetail returns the same
     * instance that was set, so changes made through that instance show up in this bean.
     */
    private OrderDetailEntity orderDetail;
    private String shareName;
    private String shareName3;
    private String shareName2;
    private String shareName5;
    private String shareName4;

    public void setShare3(int share3) {
        this.share3 = share3;
    }

    public void setShare4(int share4) {
        this.share4 = share4;
    }

    public void setShare5(int share5) {
        this.share5 = share5;
    }

    public void setShareName1(String shareName1) {
        this.shareName1 = shareName1;
    }

    public void setShare1(int share1) {
        this.share1 = share1;
    }

    public void setShare2(int share2) {
        this.share2 = share2;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setOrderDetail(OrderDetailEntity orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public void setShareName3(String shareName3) {
        this.shareName3 = shareName3;
    }

    public void setShareName2(String shareName2) {
        this.shareName2 = shareName2;
    }

    public void setShareName5(String shareName5) {
        this.shareName5 = shareName5;
    }

    public void setShareName4(String shareName4) {
        this.shareName4 = shareName4;
    }

    public int getShare3() {
        return share3;
    }

    public int getShare4() {
        return share4;
    }

    public int getShare5() {
        return share5;
    }

    public String getShareName1() {
        return shareName1;
    }

    public int getShare1() {
        return share1;
    }

    public int getShare2() {
        return share2;
    }

    public int getShare() {
        return share;
    }

    public OrderDetailEntity getOrderDetail() {
        return orderDetail;
    }

    public String getShareName() {
        return shareName;
    }

    public String getShareName3() {
        return shareName3;
    }

    public String getShareName2() {
        return shareName2;
    }

    public String getShareName5() {
        return shareName5;
    }

    public String getShareName4() {
        return shareName4;
    }

    /**
     * OrderDetailEntity is a non-static inner class, so each instance is tied to an enclosing
     * AgentOrderDetailsBean and is created as outer.new OrderDetailEntity(). Code that builds it
     * by reflection must pass that outer instance as well.
     */
    public class OrderDetailEntity {
        /**
         * payType, payState, borrowState, autoRefund, settlement, orderType, userType and
         * deviceType are plain ints; their meanings are set outside this class, and any that are
         * unset read 0.
         */
        private int payType;
        private String userPic;
        /**
         * chargingRules is an unparsed string, and this class never reads it to compute price,
         * payPrice or any other field.
         */
        private String chargingRules;
        /**
         * price, payPrice, priceMax and deposit are doubles, so decimal amounts are held in binary
         * floating point; for example 0.1 + 0.2 evaluates to 0.30000000000000004, so shown values
         * need rounding at display time.
         */
        private double price;
        /**
         * pid, userId, shopId, industryId and returnShopId are int ids that read 0 until set, so 0
         * cannot mark a missing id apart from a real id of 0.
         */
        private int pid;
        private int payState;
        private int borrowState;
        private String deviceId;
        /**
         * capacity is an int, so a fractional reading is truncated by a cast before it can be
         * stored here.
         */
        private int capacity;
        private int industryId;
        /**
         * borrowTime, returnTime, settlementTime, addTime and date are raw strings; this class
         * parses none of them and derives no duration from them.
         */
        private String borrowTime;
        private String remark;
        private double payPrice;
        /**
         * timeLong, usedMinute and freeTime are independent ints; none is computed from the time
         * strings or from the others, so a caller that changes one must update the rest itself.
         */
        private int timeLong;
        private int id;
        private int shopId;
        private int deviceType;
        private double deposit;
        private String returnTime;
        private String userName;
        private int userId;
        /**
         * returnShopId and returnShopname are kept apart from shopId and shopName. The lowercase n
         * in returnShopname carries into getReturnShopname and setReturnShopname, so name-based
         * mapping must use that exact spelling.
         */
        private String returnShopname;
        private String shopName;
        private String date;
        private int autoRefund;
        private int returnShopId;
        /**
         * bayonet is a String and bayonetInt is an int; they are stored separately, and neither is
         * updated when the other is set.
         */
        private String bayonet;
        private int userType;
        private String batteryId;
        private int freeTime;
        private int usedMinute;
        private int settlement;
        private int orderType;
        private double priceMax;
        private String settlementTime;
        private String addTime;
        /**
         * orderSn is a string kept apart from the int id, so the two identifiers can differ and
         * neither is derived from the other.
         */
        private String orderSn;
        private int bayonetInt;

        public void setDate(String date) {
            this.date = date;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setPriceMax(double priceMax) {
            this.priceMax = priceMax;
        }

        public void setTimeLong(int timeLong) {
            this.timeLong = timeLong;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public void setUsedMinute(int usedMinute) {
            this.usedMinute = usedMinute;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public void setBatteryId(String batteryId) {
            this.batteryId = batteryId;
        }

        public void setChargingRules(String chargingRules) {
            this.chargingRules = chargingRules;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setPayState(int payState) {
            this.payState = payState;
        }

        public void setBorrowState(int borrowState) {
            this.borrowState = borrowState;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setCapacity(int capacity) {
            this.capacity = capacity;
        }

        public void setSettlement(int settlement) {
            this.settlement = settlement;
        }

        public void setIndustryId(int industryId) {
            this.industryId = industryId;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setBorrowTime(String borrowTime) {
            this.borrowTime = borrowTime;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }

        public void setFreeTime(int freeTime) {
            this.freeTime = freeTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setBayonetInt(int bayonetInt) {
            this.bayonetInt = bayonetInt;
        }

        public void setAutoRefund(int autoRefund) {
            this.autoRefund = autoRefund;
        }

        public void setReturnShopId(int returnShopId) {
            this.returnShopId = returnShopId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setBayonet(String bayonet) {
            this.bayonet = bayonet;
        }

        public void setReturnTime(String returnTime) {
            this.returnTime = returnTime;
        }

        public void setSettlementTime(String settlementTime) {
            this.settlementTime = settlementTime;
        }

        public void setReturnShopname(String returnShopname) {
            this.returnShopname = returnShopname;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getDate() {
            return date;
        }

        public int getOrderType() {
            return orderType;
        }

        public double getPriceMax() {
            return priceMax;
        }

        public int getTimeLong() {
            return timeLong;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public int getUsedMinute() {
            return usedMinute;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getBatteryId() {
            return batteryId;
        }

        public String getChargingRules() {
            return chargingRules;
        }

        public String getShopName() {
            return shopName;
        }

        public String getRemark() {
            return remark;
        }

        public int getPid() {
            return pid;
        }

        public int getPayState() {
            return payState;
        }

        public int getBorrowState() {
            return borrowState;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getCapacity() {
            return capacity;
        }

        public int getSettlement() {
            return settlement;
        }

        public int getIndustryId() {
            return industryId;
        }

        public int getPayType() {
            return payType;
        }

        public String getBorrowTime() {
            return borrowTime;
        }

        public double getPrice() {
            return price;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public int getFreeTime() {
            return freeTime;
        }

        public int getId() {
            return id;
        }

        public int getShopId() {
            return shopId;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public int getBayonetInt() {
            return bayonetInt;
        }

        public int getAutoRefund() {
            return autoRefund;
        }

        public int getReturnShopId() {
            return returnShopId;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserId() {
            return userId;
        }

        public String getBayonet() {
            return bayonet;
        }

        public String getReturnTime() {
            return returnTime;
        }

        public String getSettlementTime() {
            return settlementTime;
        }

        public String getReturnShopname() {
            return returnShopname;
        }

        public double getDeposit() {
            return deposit;
        }

        public int getUserType() {
            return userType;
        }
    }
}
