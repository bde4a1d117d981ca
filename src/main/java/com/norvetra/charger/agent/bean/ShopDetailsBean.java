/*
 * Plain holder for the full record of one shop: names, location, contact, industry, pricing,
 * deposit and agent fields. Every field has a getter and setter that pass the value through
 * unchanged, with no validation or conversion. Several values come in pairs, a base field and an
 * English or Gbp variant, each stored independently. Nothing here chooses between them or converts
 * one into the other, so the caller decides which to show.
 */
package com.norvetra.charger.agent.bean;

public class ShopDetailsBean {

    private String city;
    private double priceDayMax;
    /**
     * latitude and longitude are Strings, so a caller must parse them before using them as numbers
     * and handle text that does not parse.
     */
    private String latitude;
    private String businessName;
    /**
     * networkName is separate from shopName and businessName; the three names are independent
     * strings.
     */
    private String networkName;
    private String shopName;
    /**
     * industry is an int kept next to the industryName string, and the class does not check that
     * they match.
     */
    private int industry;
    private double priceHour;
    /**
     * type, zitui and freeDeposit are bare ints, and this class defines no values for any of them.
     */
    private int type;
    private int zitui;
    private String province;
    /**
     * freeTime is a double, so it can hold fractional values.
     */
    private double freeTime;
    private String logo;
    /**
     * tel is a String, so leading zeros and symbols are kept exactly as given.
     */
    private String tel;
    private int id;
    private int freeDeposit;
    private String longitude;
    private String industryName;
    private String address;
    /**
     * The agent fields form two numbered pairs: agentId4 with agentMoney4, and agentId5 with
     * agentMoney5. Each field is set on its own, so a pair can be half filled, and an int that is
     * never set reads as 0.
     */
    private int agentMoney4;
    private int agentId5;
    private int agentId4;
    private int agentMoney5;
    private String businessHours;
    private String district;
    /**
     * deposit, priceHour and priceDayMax are doubles held in their base form, next to the Gbp
     * variants below.
     */
    private double deposit;
    /**
     * shopIcon and logo are separate string fields, each set on its own.
     */
    private String shopIcon;
    /**
     * The English place names are separate strings. If never set they read as null, so a display
     * that falls back to province, city or district must check for null.
     */
    private String provinceEnglish;
    private String cityEnglish;
    private String districtEnglish;
    private String industryNameEnglish;
    /**
     * The Gbp amounts are stored, not calculated from deposit, priceHour or priceDayMax, so either
     * set of values can be missing while the other is filled.
     */
    private double depositGbp;
    private double priceHourGbp;
    private double priceDayMaxGbp;

    public String getIndustryNameEnglish() {
        return industryNameEnglish;
    }

    public void setIndustryNameEnglish(String industryNameEnglish) {
        this.industryNameEnglish = industryNameEnglish;
    }

    public String getDistrictEnglish() {
        return districtEnglish;
    }

    public void setDistrictEnglish(String districtEnglish) {
        this.districtEnglish = districtEnglish;
    }

    public String getCityEnglish() {
        return cityEnglish;
    }

    public void setCityEnglish(String cityEnglish) {
        this.cityEnglish = cityEnglish;
    }

    public String getProvinceEnglish() {
        return provinceEnglish;
    }

    public void setProvinceEnglish(String provinceEnglish) {
        this.provinceEnglish = provinceEnglish;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }

    public double getPriceDayMaxGbp() {
        return priceDayMaxGbp;
    }

    public void setPriceDayMaxGbp(double priceDayMaxGbp) {
        this.priceDayMaxGbp = priceDayMaxGbp;
    }

    public double getPriceHourGbp() {
        return priceHourGbp;
    }

    public void setPriceHourGbp(double priceHourGbp) {
        this.priceHourGbp = priceHourGbp;
    }

    public double getDepositGbp() {
        return depositGbp;
    }

    public void setDepositGbp(double depositGbp) {
        this.depositGbp = depositGbp;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPriceDayMax(double priceDayMax) {
        this.priceDayMax = priceDayMax;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public void setPriceHour(double priceHour) {
        this.priceHour = priceHour;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setZitui(int zitui) {
        this.zitui = zitui;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setFreeTime(double freeTime) {
        this.freeTime = freeTime;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFreeDeposit(int freeDeposit) {
        this.freeDeposit = freeDeposit;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgentMoney4(int agentMoney4) {
        this.agentMoney4 = agentMoney4;
    }

    public void setAgentId5(int agentId5) {
        this.agentId5 = agentId5;
    }

    public void setAgentId4(int agentId4) {
        this.agentId4 = agentId4;
    }

    public void setAgentMoney5(int agentMoney5) {
        this.agentMoney5 = agentMoney5;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public String getCity() {
        return city;
    }

    public double getPriceDayMax() {
        return priceDayMax;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getShopName() {
        return shopName;
    }

    public int getIndustry() {
        return industry;
    }

    public double getPriceHour() {
        return priceHour;
    }

    public int getType() {
        return type;
    }

    public int getZitui() {
        return zitui;
    }

    public String getProvince() {
        return province;
    }

    public double getFreeTime() {
        return freeTime;
    }

    public String getLogo() {
        return logo;
    }

    public String getTel() {
        return tel;
    }

    public int getId() {
        return id;
    }

    public int getFreeDeposit() {
        return freeDeposit;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getAddress() {
        return address;
    }

    public int getAgentMoney4() {
        return agentMoney4;
    }

    public int getAgentId5() {
        return agentId5;
    }

    public int getAgentId4() {
        return agentId4;
    }

    public int getAgentMoney5() {
        return agentMoney5;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public String getDistrict() {
        return district;
    }

    public double getDeposit() {
        return deposit;
    }
}
