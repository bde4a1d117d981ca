package com.norvetra.charger.bean;

/**
 * Result of a finished borrow: the slot (bayonet) the power bank left from and the shop id.
 */
public class BorrowFinishBean {

    private int bayonetInt;
    private int shopId;

    public int getBayonetInt() {
        return bayonetInt;
    }

    public void setBayonetInt(int bayonetInt) {
        this.bayonetInt = bayonetInt;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
