/*
 * Draws a ring gauge sized to the smaller side of the view and centred in it. The setters store
 * the value, unit and hint, then call invalidate, so the next onDraw picks them up. onDraw derives
 * the stroke, ring bounds and text sizes from that side each time, so the gauge scales with the
 * view. The value is clamped to 0 to 100, which keeps the arc within one full turn.
 */
package com.norvetra.charger.agent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round gauge for a battery's charge: a grey ring with a green arc for value out of 100, the
 * value and unit in the middle and the hint below them.
 */
public class CircleProgress extends View {
    /**
     * Always between 0 and 100 once set through setValue.
     */
    private int mValue;
    private String mUnit = "";
    private String mHint = "";
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setColor(Color.parseColor("#E5E5E5"));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(Color.parseColor("#00C176"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.parseColor("#333333"));
    }

    /**
     * Values outside 0 to 100 are clamped.
     */
    public void setValue(int value) {
        // For example 150 becomes 100 and -5 becomes 0.
        mValue = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public void setUnit(String unit) {
        mUnit = unit == null ? "" : unit;
        invalidate();
    }

    public void setHint(String hint) {
        mHint = hint == null ? "" : hint;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the side; a 200 pixel gauge gets a stroke of about 16.7.
        float stroke = size / 12;
        mBgPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeWidth(stroke);
        // The oval is inset by half the stroke so the thick line stays inside the view; for a 240
        // by 200 view, size is 200, left is 20 plus 8.3 and top is 8.3.
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        RectF oval = new RectF(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(oval, 0, 360, false, mBgPaint);
        // The sweep starts at the top (-90 degrees), so a value of 75 draws 270 degrees clockwise.
        canvas.drawArc(oval, -90, mValue * 3.6f, false, mArcPaint);

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mTextPaint.setTextSize(size / 5);
        // The text baseline sits on the centre line, so the number is drawn just above the centre.
        canvas.drawText(mValue + mUnit, cx, cy, mTextPaint);
        mTextPaint.setTextSize(size / 8);
        // The hint's baseline is a fifth of the side below the centre, under the value text.
        canvas.drawText(mHint, cx, cy + size / 5, mTextPaint);
    }
}
