/*
 * Public fields for one saved card entry, read and written directly; there are no accessors.
 */
package com.norvetra.charger.bean;

public class RechargeCardListBean {
    /**
     * cardBrand : visa
     * cardNumberBin : 411111
     * CardNumberLast4 : 1111
     */
    public String cardBrand;
    public String cardNumberBin;
    public String CardNumberLast4;
    public String id;

    public boolean type;

}
