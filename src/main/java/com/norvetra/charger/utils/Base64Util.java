package com.norvetra.charger.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Plain Base64 (standard alphabet, padded, no line breaks) of UTF-8 text, the form the server
 * expects for phone numbers, codes, passwords and names.
 */
public class Base64Util {

    public static String encodeStrings(String str) {
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Text the decoder rejects (e.g. bad padding) is returned unchanged.
     */
    public static String decodeString(String str) {
        try {
            return new String(Base64.decode(str, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return str;
        }
    }
}
