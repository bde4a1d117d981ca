/*
 * A TextView that uses a bold font file from the app's assets instead of its default typeface.
 */
package com.norvetra.charger.agent.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MicrosoftTextViewBold extends AppCompatTextView {
    private Typeface typeface;

    public MicrosoftTextViewBold(Context context) {
        this(context, null);
    }

    public MicrosoftTextViewBold(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicrosoftTextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The attrs parameter is passed in but not read, so this view has no custom attributes. The
     * font loads once per view, when it is constructed.
     */
    private void init(Context context, AttributeSet attrs) {
        //导入自定义字体，字体放在assets/fonts
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/microsoftbold.ttf");
        //应用到控件
        this.setTypeface(typeface);
    }
}
