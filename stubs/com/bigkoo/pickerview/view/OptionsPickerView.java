// Stand-in for the Android-PickerView library (not served): up to three linked wheels
// (NumberPickers); the second and third follow the choice in the columns before them.
package com.bigkoo.pickerview.view;

import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] columns = new NumberPicker[3];
    private List<?> items1;
    private List<?> items2;
    private List<?> items3;

    /**
     * The wheels here are platform NumberPickers, where the library draws its own WheelView
     * wheels, so only the centre text colour and size settings reach them.
     */
    public OptionsPickerView(PickerOptions options) {
        super(options);
        setButtons("取消", "确定");
        for (int i = 0; i < columns.length; i++) {
            NumberPicker p = new NumberPicker(context);
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (Build.VERSION.SDK_INT >= 29) {
                if (options.textColorCenter != 0) {
                    p.setTextColor(options.textColorCenter);
                }
                if (options.textSizeContent > 0) {
                    p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                            options.textSizeContent, context.getResources().getDisplayMetrics()));
                }
            }
            wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            columns[i] = p;
        }
        columns[0].setOnValueChangedListener((p, oldVal, newVal) -> follow(true));
        columns[1].setOnValueChangedListener((p, oldVal, newVal) -> follow(false));
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        columns[1].setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        columns[2].setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        fill(columns[0], items1);
        follow(true);
    }

    /** Shows the bar's texts in English. */
    public void setText() {
        setButtons("Cancel", "Confirm");
        title.setText("Select city");
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(columns[0].getValue(), columns[1].getValue(),
                    columns[2].getValue(), v);
        }
    }

    private void follow(boolean fromFirst) {
        int first = columns[0].getValue();
        if (fromFirst) {
            fill(columns[1], at(items2, first));
        }
        fill(columns[2], at(at(items3, first), columns[1].getValue()));
    }

    private static List<?> at(List<?> list, int index) {
        return list != null && index < list.size() ? (List<?>) list.get(index) : null;
    }

    private static void fill(NumberPicker p, List<?> items) {
        int n = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(n, 1)];
        labels[0] = "";
        for (int i = 0; i < n; i++) {
            labels[i] = text(items.get(i));
        }
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(labels.length - 1);
        p.setDisplayedValues(labels);
        p.setValue(0);
    }

    /** An item's text: its getPickerViewText() for picker data, else the item itself as text. */
    private static String text(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }
}
