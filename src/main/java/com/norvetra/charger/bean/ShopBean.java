/*
 * Holds one shop's listing data: location, contact details, pricing, counts, status flags and a
 * list of banner images, each field read and written through its own getter and setter. Nothing is
 * computed here, and values are stored exactly as set. The String dist and the double distance are
 * both stored and never synced, so a caller that shows both must set both.
 */
package com.norvetra.charger.bean;

import java.util.List;

public class ShopBean {
    private int id;
    /**
     * lat and lng are Strings, so a caller needing coordinates must parse them, e.g.
     * Double.parseDouble on a value like "22.5"; a null or non-numeric value then throws.
     */
    private String lat;
    private String lng;
    private int industry;
    /**
     * zitui is an int held as given; this class does not interpret it.
     */
    private int zitui;
    private String info;
    private String tel;
    private String shopName;
    private String shopIcon;

    /**
     * The shopIcon accessors sit among the field declarations; the placement does not change
     * behaviour, since no field has an initializer.
     */
    public String getShopIcon() {
        return shopIcon;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }

    private String shopPhone;
    private String address;
    /**
     * canBorrow and canReturn are ints rather than booleans, so callers must compare them against
     * specific values themselves.
     */
    private int canBorrow;
    private String logo;
    private int onlineNum;
    private int count;
    private String geoHash;
    private String dist;
    private String addTime;
    /**
     * priceHour, priceDayMax, deposit and totalMoney are doubles stored as given; no code here
     * relates one price to another.
     */
    private double priceHour;
    private double priceDayMax;
    private double deposit;
    private String remark;
    private String serviceTime;
    private int freeTime;
    private int canReturn;
    private int sort;
    private int status;
    /**
     * The list is null until setShopBanner runs; the setter keeps the caller's list itself, so
     * later changes to that list show through getShopBanner.
     */
    private List<ShopBannerEntity> shopBanner;
    private double totalMoney;

    private double distance;

    public void setCanBorrow(int canBorrow) {
        this.canBorrow = canBorrow;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setGeoHash(String geoHash) {
        this.geoHash = geoHash;
    }

    public void setPriceDayMax(double priceDayMax) {
        this.priceDayMax = priceDayMax;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public void setCanReturn(int canReturn) {
        this.canReturn = canReturn;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPriceHour(double priceHour) {
        this.priceHour = priceHour;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setZitui(int zitui) {
        this.zitui = zitui;
    }

    public void setShopBanner(List<ShopBannerEntity> shopBanner) {
        this.shopBanner = shopBanner;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }


    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }


    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCanBorrow() {
        return canBorrow;
    }

    public String getAddTime() {
        return addTime;
    }

    public double getDistance() {
        return distance;
    }

    public String getGeoHash() {
        return geoHash;
    }

    public double getPriceDayMax() {
        return priceDayMax;
    }

    public String getShopName() {
        return shopName;
    }

    public String getDist() {
        return dist;
    }

    public int getCanReturn() {
        return canReturn;
    }

    public int getIndustry() {
        return industry;
    }

    public String getRemark() {
        return remark;
    }

    public double getPriceHour() {
        return priceHour;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public int getZitui() {
        return zitui;
    }

    public List<ShopBannerEntity> getShopBanner() {
        return shopBanner;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public String getLogo() {
        return logo;
    }

    public String getTel() {
        return tel;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    /**
     * getId reads 0 until setId is called.
     */
    public int getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getInfo() {
        return info;
    }

    public String getAddress() {
        return address;
    }

    public String getLng() {
        return lng;
    }

    public int getCount() {
        return count;
    }

    public double getTotalMoney() {
        return totalMoney;
    }


    public int getSort() {
        return sort;
    }


    public String getServiceTime() {
        return serviceTime;
    }

    public double getDeposit() {
        return deposit;
    }

    /**
     * status is returned as the raw int that was set; no meaning is attached to it here.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Non-static inner class: Java code must create it as shop.new ShopBannerEntity(), and each
     * instance holds a hidden reference to that ShopBean.
     */
    public class ShopBannerEntity {
        /**
         * image is a String and stays null until setImage is called.
         */
        private String image;

        public void setImage(String image) {
            this.image = image;
        }


        public String getImage() {
            return image;
        }
    }
}
