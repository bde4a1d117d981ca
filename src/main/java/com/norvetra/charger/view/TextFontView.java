/*
 * Text view whose typeface is chosen by a font attribute in XML, using typefaces held by the
 * application object.
 */
package com.norvetra.charger.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvetra.charger.R;
import com.norvetra.charger.base.MyApplication;

public class TextFontView extends AppCompatTextView {

    public TextFontView(Context context) {
        super(context);
    }

    public TextFontView(Context context, AttributeSet attrs){
        super(context, attrs);
        // The application context must be a MyApplication, or this cast throws ClassCastException.
        MyApplication myApplication = (MyApplication) context.getApplicationContext();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyTextFont);
        int font = array.getInt(0, 0);
        array.recycle();
        // Value 0, which is also the default when the attribute is absent, selects medium; 1
        // selects bold; any other value uses the oblique face with bold style.
        if(font == 0){
            setTypeface(myApplication.getGilroyMedium());
        } else if(font == 1){
            setTypeface(myApplication.getGilroyBold());
        } else{
            setTypeface(myApplication.getHelveticaBoldOblique(), Typeface.BOLD);
        }
    }
}
