/*
 * Text view that always reports itself as focused.
 */
package com.norvetra.charger.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewSlide extends AppCompatTextView {

    public TextViewSlide(Context context) {
        super(context);
    }

    public TextViewSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning true regardless of real focus lets focus-dependent behaviour, such as marquee
     * scrolling, run without the view holding focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
