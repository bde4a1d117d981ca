/*
 * Holds one rental order's full detail as private fields, each reached through one getter and one
 * setter that only read or write it. No accessor validates, converts or derives anything, so
 * related values stay exactly as set: price, priceMax, payPrice and originalPrice are never
 * checked against each other, nor is usedMinute checked against originalUseMinutie. The setters
 * come first and the getters after, in unsorted order; that order has no effect on behaviour.
 */
package com.norvetra.charger.bean;

public class RentalDetailsBean {
    /**
     * Identifiers are ints, except batteryId, industryId and deviceId, which are Strings; an unset
     * int reads 0, which a caller cannot tell apart from a real id of 0.
     */
    private int id;
    private String orderSn;
    private int pid;
    private int userId;
    private int userType;
    private String batteryId;
    private int shopId;
    private String industryId;
    private String deviceId;
    private int payType;
    /**
     * bayonet and bayonetInt are stored separately, and setting one leaves the other unchanged.
     */
    private String bayonet;
    private int bayonetInt;
    private int deviceType;
    private int capacity;
    /**
     * Amounts are doubles stored as given, so setPayPrice(3) reads back as 3.0 from getPayPrice().
     */
    private double payPrice;
    private int freeTime;
    private double price;
    private double priceMax;
    /**
     * timeLong is a String, unlike usedMinute, which is an int, and nothing converts between them.
     */
    private String timeLong;
    private int usedMinute;
    private int settlement;
    private String remark;
    /**
     * addTime, settlementTime, borrowTime, returnTime and date are Strings with no parsing, so
     * comparing them as times needs parsing first; each reads null until set.
     */
    private String addTime;
    private String settlementTime;
    private String borrowTime;
    private int autoRefund;
    private int payState;
    private String shopName;
    private int borrowState;
    /**
     * deposit is independent of payPrice, and no code here combines the two.
     */
    private double deposit;
    private String returnTime;
    private int returnShopId;
    private int originalUseMinutie;
    /**
     * isCoupon is an int, not a boolean, so any value it is given, not only 0 or 1, is kept.
     */
    private int isCoupon;

    /**
     * returnShopname and returnShopId are separate fields; setting one does not look up or clear
     * the other.
     */
    private String returnShopname;


    private String userName;
    private double originalPrice;

    private int orderType;
    private String date;
    /**
     * chargingRules is held as one String and is not parsed here.
     */
    private String chargingRules;


    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getOriginalUseMinutie() {
        return originalUseMinutie;
    }

    public void setOriginalUseMinutie(int originalUseMinutie) {
        this.originalUseMinutie = originalUseMinutie;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

    /**
     * Setters assign directly with no range or null checks, so negative minutes or a null orderSn
     * are stored as given.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPriceMax(double priceMax) {
        this.priceMax = priceMax;
    }

    public void setTimeLong(String timeLong) {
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

    public void setIndustryId(String industryId) {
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

    /**
     * Getters return the stored value unchanged, and String getters may return null.
     */
    public String getDate() {
        return date;
    }

    public int getOrderType() {
        return orderType;
    }

    public double getPriceMax() {
        return priceMax;
    }

    public String getTimeLong() {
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

    /**
     * borrowState, payState and settlement are ints returned as set; this class attaches no
     * meaning to their values.
     */
    public int getBorrowState() {
        return borrowState;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * capacity and deviceType are plain ints returned as set.
     */
    public int getCapacity() {
        return capacity;
    }

    public int getSettlement() {
        return settlement;
    }

    public String getIndustryId() {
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

    /**
     * getId returns 0 until setId is called.
     */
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

    /**
     * returnTime stays null until setReturnTime is called, so check it before formatting.
     */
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

    /**
     * userType is returned as the raw int that was set.
     */
    public int getUserType() {
        return userType;
    }
}
