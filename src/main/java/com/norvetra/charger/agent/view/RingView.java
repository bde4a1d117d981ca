package com.norvetra.charger.agent.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring chart: one arc per value, each sized by its share of the sum of all values and drawn
 * clockwise from the top in the colour at the same index. The ring grows in when shown with
 * showViewWithAnimation.
 */
public class RingView extends View {
    //各段的数值
    private float[] mAngles = new float[0];
    //各段的画笔
    private Paint[] mPaints = new Paint[0];
    private int mStrokeWidth = 30;
    //动画进度,0到1
    private float mProgress = 1f;

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Values as text, e.g. percentages "25.5"; text that is not a number counts as 0.
     */
    public void setAnglesData(String[] angles) {
        mAngles = new float[angles.length];
        for (int i = 0; i < angles.length; i++) {
            try {
                mAngles[i] = Math.max(0f, Float.parseFloat(angles[i]));
            } catch (NumberFormatException e) {
                mAngles[i] = 0f;
            }
        }
        invalidate();
    }

    /**
     * Colours as "#RRGGBB", one per value.
     */
    public void initPaint(String[] colors) {
        mPaints = new Paint[colors.length];
        for (int i = 0; i < colors.length; i++) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor(colors[i]));
            mPaints[i] = paint;
        }
        invalidate();
    }

    /**
     * Ring width in pixels.
     */
    public void setRingStrokeWidth(int width) {
        mStrokeWidth = width;
        invalidate();
    }

    /**
     * Draws the ring growing from nothing to full over duration milliseconds.
     */
    public void showViewWithAnimation(int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sum = 0;
        for (float angle : mAngles) {
            sum += angle;
        }
        int count = Math.min(mAngles.length, mPaints.length);
        if (sum <= 0 || count == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight()) - mStrokeWidth;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        RectF oval = new RectF(left, top, left + size, top + size);
        float start = -90;
        for (int i = 0; i < count; i++) {
            float sweep = mAngles[i] / sum * 360 * mProgress;
            mPaints[i].setStrokeWidth(mStrokeWidth);
            canvas.drawArc(oval, start, sweep, false, mPaints[i]);
            start += sweep;
        }
    }
}
