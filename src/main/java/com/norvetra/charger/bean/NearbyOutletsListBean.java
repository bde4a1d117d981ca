/*
 * Carries one shop record that Java serialization can write. It holds scalar details, coordinates
 * as strings, a distance as a double, a list of banner entries and a list of image strings.
 * ShopBannerEntity is an inner class holding one image string, so each banner belongs to an
 * enclosing instance of this class. Each accessor reads or writes one field without checks.
 */
package com.norvetra.charger.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every non-transient field to be serializable at runtime. Strings and
 * primitives qualify, and the two lists qualify only if their concrete types do, as the ArrayList
 * Gson creates does. With no declared serialVersionUID, the JVM derives one from the class shape,
 * so adding, removing or renaming members makes earlier serialized forms unreadable.
 */
public class NearbyOutletsListBean implements Serializable{

        private int canBorrow ;
        /**
         * A primitive, so an absent key reads as 0.0, the same value as a shop at zero distance.
         */
        private double distance ;
        private String shopAddr ;
        private String shopLogo ;
        /**
         * Coordinates are text, unlike distance, so any arithmetic needs parsing first;
         * Double.parseDouble throws on null or non-numeric input.
         */
        private String latitude ;
        /**
         * Each element needs an enclosing NearbyOutletsListBean; in plain Java one is created with
         * outer.new ShopBannerEntity().
         */
        private List<ShopBannerEntity> shopBanner ;//商家轮播图
        private int onLinesNum ;
        private String businessHours ;
        private String shopName ;
        private int canReturn ;
        private int shoptype ;
        private String shopPhone ;
        private int shopId ;
        private String longitude ;
        private String info ;//商家公告
        private String offerDetails;//优惠明细


        //商家头部轮播图
        private List<String> rotationChart ;

        public String getOfferDetails() {
                return offerDetails;
        }

        public void setOfferDetails(String offerDetails) {
                this.offerDetails = offerDetails;
        }

        public String getInfo() {
                return info;
        }

        public void setInfo(String info) {
                this.info = info;
        }

        public void setRotationChart(List<String> rotationChart) {
                this.rotationChart = rotationChart;
        }

        public List<String> getRotationChart() {
                return rotationChart;
        }

        public void setCanBorrow(int canBorrow) {
                this.canBorrow = canBorrow;
        }

        public void setDistance(double distance) {
                this.distance = distance;
        }

        public void setShopAddr(String shopAddr) {
                this.shopAddr = shopAddr;
        }

        public void setShopLogo(String shopLogo) {
                this.shopLogo = shopLogo;
        }

        public void setLatitude(String latitude) {
                this.latitude = latitude;
        }

        public void setOnLinesNum(int onLinesNum) {
                this.onLinesNum = onLinesNum;
        }

        public void setBusinessHours(String businessHours) {
                this.businessHours = businessHours;
        }

        public void setShopName(String shopName) {
                this.shopName = shopName;
        }

        public void setCanReturn(int canReturn) {
                this.canReturn = canReturn;
        }

        public void setShoptype(int shoptype) {
                this.shoptype = shoptype;
        }

        public void setShopBanner(List<ShopBannerEntity> shopBanner) {
                this.shopBanner = shopBanner;
        }

        public void setShopPhone(String shopPhone) {
                this.shopPhone = shopPhone;
        }

        public void setShopId(int shopId) {
                this.shopId = shopId;
        }

        public void setLongitude(String longitude) {
                this.longitude = longitude;
        }

        public int getCanBorrow() {
                return canBorrow;
        }

        public double getDistance() {
                return distance;
        }

        public String getShopAddr() {
                return shopAddr;
        }

        public String getShopLogo() {
                return shopLogo;
        }

        public String getLatitude() {
                return latitude;
        }

        public int getOnLinesNum() {
                return onLinesNum;
        }

        public String getBusinessHours() {
                return businessHours;
        }

        public String getShopName() {
                return shopName;
        }

        public int getCanReturn() {
                return canReturn;
        }

        public int getShoptype() {
                return shoptype;
        }

        public List<ShopBannerEntity> getShopBanner() {
                return shopBanner;
        }

        public String getShopPhone() {
                return shopPhone;
        }

        public int getShopId() {
                return shopId;
        }

        public String getLongitude() {
                return longitude;
        }
        /**
         * As an inner class it holds a hidden reference to its enclosing bean, and serializing it
         * also writes that enclosing bean, which is possible because the outer class is
         * Serializable.
         */
        public class ShopBannerEntity implements Serializable{
                private String image;

                public void setImage(String image) {
                        this.image = image;
                }

                public String getImage() {
                        return image;
                }
        }
}
