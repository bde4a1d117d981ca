/*
 * Wraps a list response made of a numeric code, a message string and a list of DataEntity rows.
 * Each row repeats the shop fields of NearbyOutletsListBean, adds a shopIcon string and leaves
 * shopBanner untyped. Rows are inner-class instances, so each is tied to an enclosing wrapper.
 * Unlike NearbyOutletsListBean, neither class here implements Serializable, and each accessor
 * reads or writes one field.
 */
package com.norvetra.charger.bean;

import java.util.List;

public class NearbyOutletsListBeans {

        private String msg;
        /**
         * An absent key leaves 0, so a payload with no code looks the same as one whose code is 0.
         */
        private int code;
        /**
         * Null when the key is absent and empty for []; check for null before iterating.
         */
        private List<DataEntity> data;

        public void setMsg(String msg) {
                this.msg = msg;
        }

        public void setCode(int code) {
                this.code = code;
        }

        public void setData(List<DataEntity> data) {
                this.data = data;
        }

        public String getMsg() {
                return msg;
        }

        public int getCode() {
                return code;
        }

        public List<DataEntity> getData() {
                return data;
        }

        /**
         * Not static, so plain Java code creates rows with wrapper.new DataEntity(), and every row
         * keeps a reference to its wrapper, which stays reachable as long as any row is.
         */
        public class DataEntity {
                private int canBorrow ;
                private double distance ;
                private String shopAddr ;
                private String shopLogo ;
                private String offerDetails;
                /**
                 * Text, as in NearbyOutletsListBean. Gson also accepts a JSON number here and
                 * stores its literal, so 51.5 becomes "51.5".
                 */
                private String latitude ;
                private int onLinesNum ;
                private String businessHours ;
                private String shopName ;
                private int canReturn ;
                private int shoptype ;
                private String shopIcon ;
                /**
                 * The wildcard element type makes Gson decode each element with its generic Object
                 * adapter, so banner objects arrive as maps, not as ShopBannerEntity. Code shared
                 * with NearbyOutletsListBean must read them as maps.
                 */
                private List<?> shopBanner ;
                private String shopPhone ;
                private int shopId ;
                /**
                 * Elements are filled as strings: a number element becomes its text, and an object
                 * element fails decoding of the whole payload.
                 */
                private List<String> rotationChart ;
                private String longitude ;
                private String info ;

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

                public void setOfferDetails(String offerDetails) {
                        this.offerDetails = offerDetails;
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

                public void setShopIcon(String shopIcon) {
                        this.shopIcon = shopIcon;
                }

                public void setShopBanner(List<?> shopBanner) {
                        this.shopBanner = shopBanner;
                }

                public void setShopPhone(String shopPhone) {
                        this.shopPhone = shopPhone;
                }

                public void setShopId(int shopId) {
                        this.shopId = shopId;
                }

                public void setRotationChart(List<String> rotationChart) {
                        this.rotationChart = rotationChart;
                }

                public void setLongitude(String longitude) {
                        this.longitude = longitude;
                }

                public void setInfo(String info) {
                        this.info = info;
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

                public String getOfferDetails() {
                        return offerDetails;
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

                public String getShopIcon() {
                        return shopIcon;
                }

                /**
                 * Returns the untyped list as decoded. Elements that Gson built from JSON objects
                 * are maps, so casting them to ShopBannerEntity throws ClassCastException.
                 */
                public List<?> getShopBanner() {
                        return shopBanner;
                }

                public String getShopPhone() {
                        return shopPhone;
                }

                public int getShopId() {
                        return shopId;
                }

                public List<String> getRotationChart() {
                        return rotationChart;
                }

                public String getLongitude() {
                        return longitude;
                }

                /**
                 * Returns null when the key was absent; no default text is substituted.
                 */
                public String getInfo() {
                        return info;
                }
        }
}
