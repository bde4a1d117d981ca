/*
 * Gathers one check result into a single Serializable object: shop name and address, numeric
 * amounts and counts, text blurbs, an optional coupon entry and a list of saved cards. The coupon
 * and card types are non-static inner classes that also implement Serializable, so each instance
 * keeps a hidden link to the CheckBean that created it, and serializing one pulls that outer bean
 * along. All accessors store or return values directly, with no checks, copies or derived values.
 */
package com.norvetra.charger.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing a
 * field changes it, and data serialized under the old shape then fails to load with
 * InvalidClassException.
 */
public class CheckBean implements Serializable {

    /**
     * fengding, yajin, price and userAccoutMy are doubles, so a value like 0.1 is stored as a
     * binary approximation; adding 0.1 and 0.2 gives 0.30000000000000004.
     */
    private double fengding;
    /**
     * free and freetime are ints here, while ChecksBean declares the same names as doubles; both
     * default to 0 when never set.
     */
    private int free;
    private double yajin;
    private String borrowInfo;
    /**
     * briefIntroduction is the one field this class has that ChecksBean lacks; the two classes
     * share every other top-level field name.
     */
    private String briefIntroduction;
    /**
     * Null until set, so callers must handle null before calling getters on the result of
     * getMerchantCouponResult.
     */
    private MerchantCouponResultEntity merchantCouponResult;
    private String depositInfo;
    private int orderCount;
    private String address;
    private int freetime;
    private String shopname;
    private double price;
    private double userAccoutMy;
    /**
     * Stored by reference: setCardList keeps the caller's list and getCardList hands back that
     * same list, so edits on either side show through; it returns null if never set.
     */
    private List<CardListEntity> cardList;

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFreetime(int freetime) {
        this.freetime = freetime;
    }

    public void setOrderCount(int orderCount) {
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

    public void setFree(int free) {
        this.free = free;
    }

    public void setUserAccoutMy(double userAccoutMy) {
        this.userAccoutMy = userAccoutMy;
    }

    public String getAddress() {
        return address;
    }

    public int getFreetime() {
        return freetime;
    }

    public int getOrderCount() {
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

    public int getFree() {
        return free;
    }

    public double getUserAccoutMy() {
        return userAccoutMy;
    }

    /**
     * Inner (non-static) class, so creating one needs an enclosing bean, written checkBean.new
     * MerchantCouponResultEntity(), and the new object keeps that bean reachable.
     */
    public class MerchantCouponResultEntity implements Serializable {

        private String imgUrl;
        /**
         * isHave and id are ints that read 0 until set, while promoCode and imgUrl stay null.
         */
        private int isHave;
        private String promoCode;
        private int id;

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsHave(int isHave) {
            this.isHave = isHave;
        }

        public void setPromoCode(String promoCode) {
            this.promoCode = promoCode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsHave() {
            return isHave;
        }

        public String getPromoCode() {
            return promoCode;
        }

        public int getId() {
            return id;
        }

        /**
         * Nested two levels deep as inner classes, so an instance needs a
         * MerchantCouponResultEntity, which in turn needs a CheckBean, e.g. checkBean.new
         * MerchantCouponResultEntity().new AdvertisingEntity(). It repeats the fields of
         * AdvertisingBean but is a separate type, so neither can be assigned to the other.
         */
        public class AdvertisingEntity implements Serializable{

            private int id;
            private int type;
            private String description;
            private int advertisersId;
            private String advertisersName;
            private String jumpUrl;
            private int status;
            private String createTime;
            private String imgUrl;
            private String wechatAppid;
            private String aliAppid;
            private int isDefault;

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public void setAdvertisersId(int advertisersId) {
                this.advertisersId = advertisersId;
            }

            public void setAdvertisersName(String advertisersName) {
                this.advertisersName = advertisersName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setAliAppid(String aliAppid) {
                this.aliAppid = aliAppid;
            }

            public void setWechatAppid(String wechatAppid) {
                this.wechatAppid = wechatAppid;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public int getAdvertisersId() {
                return advertisersId;
            }

            public String getAdvertisersName() {
                return advertisersName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getAliAppid() {
                return aliAppid;
            }

            public String getWechatAppid() {
                return wechatAppid;
            }

            public String getDescription() {
                return description;
            }

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public int getStatus() {
                return status;
            }

        }
    }



    /**
     * Inner class holding one saved card's details, all as Strings, including expiry month and
     * year and cardLast4; nothing parses them, so a leading zero such as "07" is kept as given.
     */
    public class CardListEntity implements Serializable{

        private String cardBrand;
        private String cardExpYear;
        private String cardType;
        private String cardExpMonth;
        /**
         * id is a String here, while the coupon and advertising ids in this file are ints.
         */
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
}
