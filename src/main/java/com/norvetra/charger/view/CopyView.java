package com.norvetra.charger.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small "copy" button: draws two overlapping sheets over its background. The screens set the
 * click listener that copies the text.
 */
public class CopyView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CopyView(Context context) {
        this(context, null);
    }

    public CopyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CopyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        paint.setStrokeWidth(Math.max(1f, w / 16));
        // The back sheet up and to the left, the front sheet down and to the right.
        canvas.drawRect(w * 0.25f, h * 0.22f, w * 0.6f, h * 0.62f, paint);
        canvas.drawRect(w * 0.4f, h * 0.38f, w * 0.75f, h * 0.78f, paint);
    }
}
