/*
 * A GridView that measures its height with no practical limit, so it reports the full height of
 * all its rows.
 */
package com.norvetra.charger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context,AttributeSet attrs) {
        super(context,attrs);

    }

    public MyGridView(Context context) {
        super(context);

    }

    public MyGridView(Context context,AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度用 AT_MOST 和 30 位能表示的最大尺寸测量，让全部子项都展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,

                MeasureSpec.AT_MOST);

        // MeasureSpec keeps the mode in the top two bits, so the size must fit below them, and
        // Integer.MAX_VALUE >> 2 is 536870911; under AT_MOST, GridView sums the heights of all
        // rows.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
