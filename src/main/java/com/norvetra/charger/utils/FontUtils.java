package com.norvetra.charger.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Applies one typeface to a list of text views.
 */
public class FontUtils {

    public void setFontUtils(ArrayList<TextView> textViews, Typeface typeface) {
        for (TextView textView : textViews) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * Same as setFontUtils, with the bold style requested.
     */
    public void setFontBoldUtils(ArrayList<TextView> textViews, Typeface typeface) {
        for (TextView textView : textViews) {
            textView.setTypeface(typeface, Typeface.BOLD);
        }
    }
}
