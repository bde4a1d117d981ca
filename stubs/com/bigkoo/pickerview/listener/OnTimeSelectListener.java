// Stand-in for the Android-PickerView library (not served): reports the chosen start and end dates
// as "yyyy-MM-dd".
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnTimeSelectListener {
    void onTimeSelect(String startDate, String endDate, View v);
}
