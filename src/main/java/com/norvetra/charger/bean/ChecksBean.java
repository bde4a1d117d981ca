/*
 * Holds the same check data as CheckBean except briefIntroduction, but types every numeric field,
 * counts and ids included, as double, and does not implement Serializable. Its coupon, advertising
 * and card types are non-static inner classes, so each is created through an enclosing instance
 * and keeps that instance reachable. Accessors only store and return values, and the card list is
 * kept by reference.
 */
package com.norvetra.charger.bean;

import java.util.List;

public class ChecksBean {

    /**
     * free is a double here, so a stored 1 reads back as 1.0; comparing with == 1 still works
     * through widening, but String.valueOf(getFree()) gives "1.0".
     */
    private double free;
    private double yajin;
    private double fengding;
    private String borrowInfo;
    private String depositInfo;
    private MerchantCouponResultEntity merchantCouponResult;
    /**
     * orderCount and freetime are doubles, so whole counts are exact only up to 2^53
     * (9007199254740992); beyond that, neighbouring integers can collapse to the same value.
     */
    private double orderCount;
    private String address;
    private double freetime;
    private String shopname;
    /**
     * price, yajin, fengding and userAccoutMy are binary doubles, so a stored 0.1 is the nearest
     * double rather than exactly one tenth.
     */
    private double price;
    private double userAccoutMy;
    /**
     * Null until setCardList is called; the setter keeps the caller's list itself, so later
     * changes to that list show up through getCardList.
     */
    private List<CardListEntity> cardList;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFreetime(double freetime) {
        this.freetime = freetime;
    }

    public void setOrderCount(double orderCount) {
        this.orderCount = orderCount;
    }

    public void setFengding(double fengding) {
        this.fengding = fengding;
    }

    public void setBorrowInfo(String borrowInfo) {
        this.borrowInfo = borrowInfo;
    }

    public void setDepositInfo(String depositInfo) {
        this.depositInfo = depositInfo;
    }

    public void setMerchantCouponResult(MerchantCouponResultEntity merchantCouponResult) {
        this.merchantCouponResult = merchantCouponResult;
    }

    public void setCardList(List<CardListEntity> cardList) {
        this.cardList = cardList;
    }

    public void setYajin(double yajin) {
        this.yajin = yajin;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setFree(double free) {
        this.free = free;
    }

    public void setUserAccoutMy(double userAccoutMy) {
        this.userAccoutMy = userAccoutMy;
    }

    public String getAddress() {
        return address;
    }

    public double getFreetime() {
        return freetime;
    }

    public double getOrderCount() {
        return orderCount;
    }

    public double getFengding() {
        return fengding;
    }

    public String getBorrowInfo() {
        return borrowInfo;
    }

    public String getDepositInfo() {
        return depositInfo;
    }

    public MerchantCouponResultEntity getMerchantCouponResult() {
        return merchantCouponResult;
    }

    public List<CardListEntity> getCardList() {
        return cardList;
    }

    public double getYajin() {
        return yajin;
    }

    public double getPrice() {
        return price;
    }

    public String getShopname() {
        return shopname;
    }

    public double getFree() {
        return free;
    }

    public double getUserAccoutMy() {
        return userAccoutMy;
    }

    /**
     * Inner class with the same six String fields as CheckBean.CardListEntity, but it is not
     * Serializable and is a distinct type, so an instance of one cannot be passed where the other
     * is expected.
     */
    public class CardListEntity {

        private String cardBrand;
        private String cardExpYear;
        private String cardType;
        private String cardExpMonth;
        private String id;
        private String cardLast4;

        public void setCardExpYear(String cardExpYear) {
            this.cardExpYear = cardExpYear;
        }

        public void setCardExpMonth(String cardExpMonth) {
            this.cardExpMonth = cardExpMonth;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCardBrand(String cardBrand) {
            this.cardBrand = cardBrand;
        }

        public void setCardLast4(String cardLast4) {
            this.cardLast4 = cardLast4;
        }

        public String getCardExpYear() {
            return cardExpYear;
        }

        public String getCardExpMonth() {
            return cardExpMonth;
        }

        public String getCardType() {
            return cardType;
        }

        public String getId() {
            return id;
        }

        public String getCardBrand() {
            return cardBrand;
        }

        public String getCardLast4() {
            return cardLast4;
        }
    }

    /**
     * Unlike CheckBean's coupon type, this one links to an AdvertisingEntity through the
     * advertising field, which stays null until setAdvertising is called.
     */
    public class MerchantCouponResultEntity {

        /**
         * isHave and id are doubles, so an id of 42 reads back as 42.0, and building a String key
         * from getId() yields "42.0", not "42".
         */
        private double isHave;
        private String promoCode;
        private double id;
        /**
         * getAdvertising returns null when nothing was set, so a chain like
         * getMerchantCouponResult().getAdvertising().getJumpUrl() throws NullPointerException at
         * the first missing level.
         */
        private AdvertisingEntity advertising;
        private String imgUrl;

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsHave(double isHave) {
            this.isHave = isHave;
        }

        public void setPromoCode(String promoCode) {
            this.promoCode = promoCode;
        }

        public void setId(double id) {
            this.id = id;
        }

        public void setAdvertising(AdvertisingEntity advertising) {
            this.advertising = advertising;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public double getIsHave() {
            return isHave;
        }

        public String getPromoCode() {
            return promoCode;
        }

        public double getId() {
            return id;
        }

        public AdvertisingEntity getAdvertising() {
            return advertising;
        }

        /**
         * Inner class of an inner class, so constructing one needs a MerchantCouponResultEntity,
         * e.g. checksBean.new MerchantCouponResultEntity().new AdvertisingEntity(). Its fields
         * repeat AdvertisingBean with every int turned into a double.
         */
        public class AdvertisingEntity {

            private double id;
            /**
             * type, status and isDefault are doubles, and a switch statement cannot take a double,
             * so a caller switching on one has to cast it to int first, e.g. (int) getType().
             */
            private double type;
            private String description;
            private double advertisersId;
            private String advertisersName;
            private String jumpUrl;
            private double status;
            /**
             * createTime is an unparsed String, and imgUrl and jumpUrl are stored as given with no
             * check on their form.
             */
            private String createTime;
            private String imgUrl;
            private String wechatAppid;
            private String aliAppid;
            private double isDefault;

            public void setId(double id) {
                this.id = id;
            }

            public void setType(double type) {
                this.type = type;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setAdvertisersId(double advertisersId) {
                this.advertisersId = advertisersId;
            }

            public void setAdvertisersName(String advertisersName) {
                this.advertisersName = advertisersName;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setStatus(double status) {
                this.status = status;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setWechatAppid(String wechatAppid) {
                this.wechatAppid = wechatAppid;
            }

            public void setAliAppid(String aliAppid) {
                this.aliAppid = aliAppid;
            }

            public void setIsDefault(double isDefault) {
                this.isDefault = isDefault;
            }

            public double getId() {
                return id;
            }

            public double getType() {
                return type;
            }

            public String getDescription() {
                return description;
            }

            public double getAdvertisersId() {
                return advertisersId;
            }

            public String getAdvertisersName() {
                return advertisersName;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public double getStatus() {
                return status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getWechatAppid() {
                return wechatAppid;
            }

            public String getAliAppid() {
                return aliAppid;
            }

            public double getIsDefault() {
                return isDefault;
            }
        }
    }
}
