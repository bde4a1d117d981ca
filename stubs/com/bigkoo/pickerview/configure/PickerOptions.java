// Stand-in for the Android-PickerView library (not served): the settings a builder hands to its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;
    public String titleText = "";
    /** Applied from Android 10 (NumberPicker text colour and size). */
    public int textColorCenter;
    public int textSizeContent;
    /** Carried only: the platform wheels draw these themselves. */
    public int dividerColor;
    public int textColorOut;
    public float lineSpacingMultiplier;
    public int itemsVisibleCount;
    public boolean alphaGradient;
    public boolean[] type;
    public boolean isDialog = true;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
