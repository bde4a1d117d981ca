/*
 * Holds contact-us data as plain text: support phone, business hours, service email, website, two
 * account identifiers, a code image link and several version strings. Every field is a String,
 * null until its setter runs. The accessors neither validate nor transform anything, so any
 * formatting or version comparison happens in the caller.
 */
package com.norvetra.charger.bean;

/**
 * 联系我们bean
 */
public class ContactBean {


    /*
     * androidVersion : 1.1    安卓版本号
     * businessHours : 周一至周日 8-21点    营业时间
     * tel : 1111111111    客服电话
     * iosVersion : 2.0  iOS版本号
     */

    private String aliVersion;
    /**
     * Version values here, like androidVersion and iosVersion, are text. Comparing them with an
     * installed version needs parsing elsewhere, since nothing in this class does it.
     */
    private String weChatVersion;
    private String androidVersion;
    private String businessHours;
    /**
     * Kept as a String, so leading zeros, spaces or a plus sign survive unchanged.
     */
    private String tel;
    private String iosVersion;
    private String alipayLife;      //支付宝生活号ID
    private String weChat;         //公众号
    private String logoUrl;      //二维码链接
    private String serviceEmail;        //服务邮箱
    /**
     * Null until set. The class supplies no default site.
     */
    private String webSite;


    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public void setAliVersion(String aliVersion) {
        this.aliVersion = aliVersion;
    }

    public void setWeChatVersion(String weChatVersion) {
        this.weChatVersion = weChatVersion;
    }

    public void setServiceEmail(String serviceEmail) {
        this.serviceEmail = serviceEmail;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    public void setAlipayLife(String alipayLife) {
        this.alipayLife = alipayLife;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getWebSite() {
        return webSite;
    }

    public String getAliVersion() {
        return aliVersion;
    }

    public String getWeChatVersion() {
        return weChatVersion;
    }

    public String getServiceEmail() {
        return serviceEmail;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public String getWeChat() {
        return weChat;
    }

    public String getTel() {
        return tel;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public String getAlipayLife() {
        return alipayLife;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
