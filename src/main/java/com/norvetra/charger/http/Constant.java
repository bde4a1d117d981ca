package com.norvetra.charger.http;

import com.adyen.checkout.core.api.Environment;

/**
 * Global settings and session values.
 */
public class Constant {
    /** App server address; may be changed before the first request. */
    public static String BASE_URL = "http://127.0.0.1:8765/";
    /** WeChat sign-in service address. */
    public static String WECHAT_URL = "https://api.weixin.qq.com/";
    /** Language sent with language-dependent requests: "en-US" or "zh-CN". */
    public static String Language = "en-US";
    /** Session token sent in the "token" header; empty when signed out. */
    public static String TOKEN = "";
    /** Adyen client key. */
    public static String adyenKey = "";
    /** Adyen environment the payment screens use. */
    public static Environment environment = Environment.TEST;
}
