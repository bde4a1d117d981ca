/*
 * Reads a whole asset file as UTF-8 text and returns it as one string.
 */
package com.norvetra.charger.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a file from assets as text, e.g. "province.json" for the region picker.
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops the line breaks, so lines are joined directly; in JSON those
                // breaks are only whitespace.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // A missing or unreadable file is only logged, and the text read so far is returned,
            // which may be empty.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
