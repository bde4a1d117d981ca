// Stand-in for the Android-PickerView library (not served): a date range picker, two date wheels
// (start and end, platform DatePickers in spinner mode) reported as "yyyy-MM-dd".
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Unlike the Android-PickerView library, which picks one date or time on its own wheel views and
 * passes onTimeSelect a Date, this stub uses two platform DatePickers and passes onTimeSelect two
 * "yyyy-MM-dd" strings, for the start and the end date.
 */
public class TimePickerView extends BasePickerView {
    private final TextView startLabel;
    private final DatePicker start;
    private final TextView endLabel;
    private final DatePicker end;

    public TimePickerView(PickerOptions options) {
        super(options);
        wheels.setOrientation(LinearLayout.VERTICAL);
        startLabel = label();
        start = datePicker();
        endLabel = label();
        end = datePicker();
        setLanguage(2);
    }

    /** 2: Chinese texts; any other value: English. */
    public void setLanguage(int language) {
        boolean zh = language == 2;
        setButtons(zh ? "取消" : "Cancel", zh ? "确定" : "Confirm");
        startLabel.setText(zh ? "开始日期" : "Start date");
        endLabel.setText(zh ? "结束日期" : "End date");
    }

    @Override
    protected void onSubmit(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(format(start), format(end), v);
        }
    }

    private TextView label() {
        TextView tv = new TextView(context);
        tv.setPadding(0, 16, 0, 0);
        wheels.addView(tv);
        return tv;
    }

    private DatePicker datePicker() {
        DatePicker d = (DatePicker) LayoutInflater.from(context).inflate(R.layout.picker_date, wheels, false);
        if (options.startDate != null) {
            d.setMinDate(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            d.setMaxDate(options.endDate.getTimeInMillis());
        }
        Calendar today = Calendar.getInstance();
        d.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), (view, y, m, day) -> {
            if (options.timeSelectChangeListener != null) {
                options.timeSelectChangeListener.onTimeSelectChanged(date(view));
            }
        });
        wheels.addView(d);
        return d;
    }

    private static Date date(DatePicker d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(d.getYear(), d.getMonth(), d.getDayOfMonth());
        return c.getTime();
    }

    private static String format(DatePicker d) {
        return String.format(Locale.US, "%04d-%02d-%02d", d.getYear(), d.getMonth() + 1, d.getDayOfMonth());
    }
}
