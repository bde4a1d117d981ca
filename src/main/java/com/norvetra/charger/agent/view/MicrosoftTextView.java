/*
 * A TextView that loads a font from the app's assets and draws its glyphs with a thicker stroke.
 * The stroke width comes from the first MyView attribute, defaulting to 0.5, and can be changed
 * later with thickness. In onDraw the paint is set to FILL_AND_STROKE with that width before the
 * superclass draws the text, so each glyph outline is widened by the stroke.
 */
package com.norvetra.charger.agent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvetra.charger.R;

public class MicrosoftTextView extends AppCompatTextView {
    private Typeface typeface;
    private float country_text;
    public MicrosoftTextView(Context context) {
        this(context, null);
    }

    public MicrosoftTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicrosoftTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //导入自定义字体，字体放在assets/fonts
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/microsoft.ttf");
        //应用到控件
        this.setTypeface(typeface);
        // Index 0 of R.styleable.MyView is read as a float and used as the stroke width. The array
        // is recycled at once.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MyView);
        country_text = attributes.getFloat(0, 0.5f);
        attributes.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // This must be set before super.onDraw, because the superclass draws with this same paint.
        paint.setStrokeWidth(country_text);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }

    /**
     * Sets the stroke width and redraws. A value of 0 still uses FILL_AND_STROKE but with a
     * hairline stroke.
     */
    public void thickness(float country_text) {
        this.country_text = country_text;
        invalidate();
    }
}
