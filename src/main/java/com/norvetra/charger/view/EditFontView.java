/*
 * An EditText that picks its typeface from the font attribute of the MyTextFont styleable: 0 or
 * absent gives the application's Gilroy Medium, 1 gives Gilroy Bold, and any other value gives
 * Helvetica bold oblique, the last two with the BOLD style.
 */
package com.norvetra.charger.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.norvetra.charger.R;
import com.norvetra.charger.base.MyApplication;

public class EditFontView extends AppCompatEditText {

    /**
     * Sets no typeface, so views built in code keep the default font.
     */
    public EditFontView(Context context) {
        super(context);
    }

    public EditFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The application context must be a MyApplication, which supplies the typefaces; otherwise
        // the cast throws.
        MyApplication  application = (MyApplication) context.getApplicationContext();
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.MyTextFont);
        int font = typedArray.getInt(0, 0);
        typedArray.recycle();

        if(font == 0){
            this.setTypeface(application.getGilroyMedium());
        } else if (font==1) {

            this.setTypeface(application.getGilroyBold(),Typeface.BOLD);
        }else {

            this.setTypeface(application.getHelveticaBoldOblique(),Typeface.BOLD);
        }
    }
}
