// Stand-in for the ShadowLayout library (not served): a FrameLayout that draws a plain soft shadow
// under its content; layout attributes sl_shadow_color and sl_shadow_radius.
package com.gigamole.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.R;

public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // R of the stand-ins' resource folder (stubs/res), generated under the pickerview package.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        paint.setColor(a.getColor(R.styleable.ShadowLayout_sl_shadow_color, 0x33000000));
        radius = a.getDimension(R.styleable.ShadowLayout_sl_shadow_radius,
                6 * getResources().getDisplayMetrics().density);
        a.recycle();
        if (radius > 0) {
            paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        }
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setPadding((int) radius, (int) radius, (int) radius, (int) radius);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(radius, radius * 1.5f, getWidth() - radius, getHeight() - radius * 0.5f, paint);
        super.onDraw(canvas);
    }
}
