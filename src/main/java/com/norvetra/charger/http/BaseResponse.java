package com.norvetra.charger.http;

import com.google.gson.JsonElement;

/**
 * The envelope of every app server reply: code 1 is success, 401 a missing or expired session,
 * anything else a refusal; data is read by MyObserver into its own type.
 */
public class BaseResponse {
    private int code;
    private String msg;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data;
    }
}
