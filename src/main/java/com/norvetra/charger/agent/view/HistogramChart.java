/*
 * Draws a bar chart of HistogramBean values centred in the view, with each bar's intro text below
 * it and its title text above it, and handles horizontal drag and fling gestures. setBeanList
 * supplies the data and onDraw lays out bars from rectWidth and scale, with bar heights in
 * proportion to the largest value. dispatchTouchEvent decides whether the parent may take the
 * gesture, onTouchEvent moves the offset startOriganalX, and HorizontalScrollRunnable keeps moving
 * it after a fast release. The offset is kept between -getMoveLength() and 0, and each change
 * requests a redraw.
 */
package com.norvetra.charger.agent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.bean.HistogramBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistogramChart extends View {
    //柱状的宽度
    private int rectWidth;
    //柱状间距与柱状宽度的比例
    private float scale;
    //矩形的高度
    private float rectHeight;
    //柱状图的数据
    private List<HistogramBean> mBeanList = new ArrayList<>();
    //触控坐标
    private float dispatchTouchX = 0, dispatchTouchY = 0;

    /**
     * Bar, axis-line and text colours and the text size are read once from XML attributes in
     * initData.
     */
    private int mRectColor;
    private int mLineColor;
    private int mTextColor;
    private int mTextSize;
    private Context mContext;
    private boolean isBoundary = false;
    private boolean isMove = false;
    private int barWidth, barInterval;
    /**
     * Horizontal scroll offset, which is never positive: 0 is the left edge and -getMoveLength()
     * is the far end. Drag and fling both clamp it to that range.
     */
    private float startOriganalX = 0;
    private int measureWidth = 0;
    private float lastX = 0, lastY = 0;
    private long startTime = 0;
    private boolean isFling = false;
    /**
     * Finger movement of the latest ACTION_MOVE, in px. ACTION_UP turns it into the fling speed.
     */
    private float tempLength = 0;
    private HorizontalScrollRunnable horizontalScrollRunnable;

    public HistogramChart(Context context) {
        this(context, null);
    }

    public HistogramChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistogramChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
    }

    private void initData(Context context, AttributeSet attrs) {

        this.mContext = context;

        // The numeric indexes are positions in the R.styleable.HistogramChart array. Defaults are
        // 15dp bar width, a gap of 1.5 bar widths, and 10dp text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HistogramChart);
        // 柱状图的宽度
        rectWidth = typedArray.getDimensionPixelSize(2, dip2px(context, 15));
        //柱状图宽度和间隔的比例
        scale = typedArray.getFloat(3, 1.5f);
        //矩形颜色
        mRectColor = typedArray.getColor(1, 0x4C00C176);
        //轴线颜色
        mLineColor = typedArray.getColor(0, Color.BLACK);
        //文字颜色
        mTextColor = typedArray.getColor(4, Color.BLACK);
        //文字大小
        mTextSize = typedArray.getDimensionPixelSize(5, dip2px(context, 10));
        // The TypedArray must be recycled after use; the values were already copied into fields.
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        Paint rectPaint = new Paint();
        rectPaint.setColor(mRectColor);
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(mTextColor);
        textPaint.setTextSize(mTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        Paint linePaint = new Paint();
        linePaint.setColor(mLineColor);

        // With no data nothing is drawn, not even the axis line. This also keeps getMaxNum from
        // getting an empty list.
        if (mBeanList == null || mBeanList.size() < 1) {
            return;
        }

        //顶部空出需要绘制y值的距离
        float topEmptyHeight = textPaint.getTextSize() * 2.5f;
        //底部空出需要绘制文字的距离
        float bottomEmptyHeight = textPaint.getTextSize() * 4;
        //数据中的最大值
        float maxNum = getMaxNum(mBeanList);

        //X轴的总长度
        int xTotalLength = 0;
        int rectNum = mBeanList.size();
        if (rectNum == 1) {
            xTotalLength = rectWidth;
        } else if (rectNum > 1) {
            // Bars plus gaps. For example, with 4 bars, rectWidth 40 and scale 1.5 the width is
            // 4*40 + 3*1.5*40 = 340 px.
            xTotalLength = (int) (rectNum * rectWidth + (rectNum - 1) * scale * rectWidth);
        }
        /**
         * 绘制底部的线
         */
        int middleX = width / 2;

        // Centres the axis. xTotalLength / 2 is integer division, so an odd total shifts it by
        // half a pixel.
        float startX = middleX - xTotalLength / 2;
        // The bottom strip of four text sizes stays free for the intro labels under the axis.
        float baseY = height - bottomEmptyHeight;
        canvas.drawLine(startX, baseY, middleX + xTotalLength / 2, baseY, linePaint);
        /**
         * 绘制柱子和底部的文字，最后一个柱子用单独的颜色
         */
        int temp = rectNum;
        if (temp != 1) {
            for (int i = 0; i < temp; i++) {

                Paint barPaint = rectPaint;
                // Every bar but the last uses the attribute colour. The last bar is drawn with a
                // solid colour parsed from a fixed hex string.
                if (i != temp - 1) {
                    // Each save is paired with the restore at the end of the iteration, so the
                    // translate for one label does not move the next bar.
                    canvas.save();
                } else {
                    Paint rectPaint2 = new Paint();
                    int colorHex = Color.parseColor("#00C176");
                    rectPaint2.setColor(colorHex);
                    barPaint = rectPaint2;
                    canvas.save();
                }


                HistogramBean histogramBean = mBeanList.get(i);
                //矩形的left位置
                int rectLeftX = (int) (startX + (i) * (scale + 1) * rectWidth);
                // A zero value gets zero height without dividing. This also covers the case where
                // maxNum is 0 because every value is 0.
                if (histogramBean.getNum() == 0) {
                    rectHeight = 0;
                } else {
                    // Scales to the area between the top and bottom margins. With textSize 20 and
                    // height 400 that area is 400 - 50 - 80 = 270, so value 30 with max 60 gives
                    // 135 px.
                    rectHeight = histogramBean.getNum() / maxNum * (height - topEmptyHeight - bottomEmptyHeight);
                }
                //绘制矩形
                canvas.drawRect(new Rect(rectLeftX, (int) (baseY - rectHeight), rectLeftX + rectWidth, (int) baseY), barPaint);


                String intro = histogramBean.getIntro();
                // Intro text wraps at a width of three text sizes. The TextPaint is
                // centre-aligned, so after the translate below, each line is centred on the bar's
                // middle.
                StaticLayout staticLayout = new StaticLayout(intro, textPaint, (int) (3 * textPaint.getTextSize()), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                //平移到柱子下方
                canvas.translate(rectLeftX + rectWidth / 2, baseY + textPaint.getTextSize() / 2);
                staticLayout.draw(canvas);

                // Undoes the translate so the next bar is positioned from the unshifted canvas.
                canvas.restore();
            }
        } else {
            // The single-bar case draws in the same way. With one bar its index is 0, so it sits
            // at startX and takes the solid last-bar colour.
            for (int i = 0; i < temp; i++) {
                Paint barPaint = rectPaint;
                if (i != temp - 1) {
                    canvas.save();
                } else {
                    Paint rectPaint2 = new Paint();
                    int colorHex = Color.parseColor("#00C176");
                    rectPaint2.setColor(colorHex);
                    barPaint = rectPaint2;
                    canvas.save();
                }
                HistogramBean histogramBean = mBeanList.get(i);
                int rectLeftX = (int) (startX + (i) * (scale + 1) * rectWidth);

                if (histogramBean.getNum() == 0) {
                    rectHeight = 0;//数值为0 ，不绘制
                } else {

                    rectHeight = histogramBean.getNum() / maxNum * (height - topEmptyHeight - bottomEmptyHeight);
                }

                //绘制矩形
                canvas.drawRect(new Rect(rectLeftX, (int) (baseY - rectHeight), rectLeftX + rectWidth, (int) (baseY)), barPaint);

                String intro = histogramBean.getIntro();
                StaticLayout staticLayout = new StaticLayout(intro, textPaint, (int) (3 * textPaint.getTextSize()), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                //在平移指定的坐标轴
                canvas.translate(rectLeftX + rectWidth / 2, baseY + textPaint.getTextSize() / 2);
                staticLayout.draw(canvas);
                //恢复画布
                canvas.restore();
            }
        }

        /**
         * 绘制柱状图上边的文字
         */
        int num = rectNum;

        // A second pass draws the titles after all bars, so no later bar is painted over a title.
        if (num != 1) {
            for (int i = 0; i < num; i++) {
                canvas.save();
                HistogramBean histogramBean = mBeanList.get(i);
                int rectLeftX = (int) (startX + (i) * (scale + 1) * rectWidth);
                // Heights are worked out again here because rectHeight only holds the last bar
                // from the first pass.
                if (histogramBean.getNum() == 0) {
                    rectHeight = 0;
                } else {
                    rectHeight = histogramBean.getNum() / maxNum * (height - topEmptyHeight - bottomEmptyHeight);
                }

                //根据文字的行数来平移画布
                StaticLayout staticLayout2 = new StaticLayout(histogramBean.getTitle(), textPaint, (int) (3 * textPaint.getTextSize()), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                //获取数字的行数
                int lineCount = staticLayout2.getLineCount();
                // Lifts the title by its line count plus half a line above the bar top. A 2-line
                // title at textSize 20 starts 50 px above the bar.
                canvas.translate(rectLeftX + rectWidth / 2, (float) (baseY - rectHeight - textPaint.getTextSize() * (lineCount + 0.5)));
                //绘制文字
                staticLayout2.draw(canvas);

                canvas.restore();

            }
        } else {
            for (int i = 0; i < num; i++) {
                canvas.save();

                HistogramBean histogramBean = mBeanList.get(i);
                int rectLeftX = (int) (startX + (i) * (scale + 1) * rectWidth);
                if (histogramBean.getNum() == 0) {
                    rectHeight = 0;
                } else {
                    rectHeight = histogramBean.getNum() / maxNum * (height - topEmptyHeight - bottomEmptyHeight);
                }

                //根据文字的行数来平移画布
                StaticLayout staticLayout2 = new StaticLayout(histogramBean.getTitle(), textPaint, (int) (3 * textPaint.getTextSize()), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                //获取数字的行数
                int lineCount = staticLayout2.getLineCount();
                canvas.translate(rectLeftX + rectWidth / 2, (float) (baseY - rectHeight - textPaint.getTextSize() * (lineCount + 0.5)));
                //绘制文字
                staticLayout2.draw(canvas);

                //恢复画布
                canvas.restore();
            }
        }
    }


    /**
     * Boxes every value and returns the largest. Collections.max throws on an empty list, which
     * onDraw avoids by returning early.
     */
    private Float getMaxNum(List<HistogramBean> mBeanList) {
        List<Float> temp = new ArrayList<>();
        for (HistogramBean bean : mBeanList) {
            temp.add(bean.getNum());
        }
        return Collections.max(temp);
    }

    /**
     * Keeps the given list reference and redraws. A null list is allowed because onDraw checks for
     * null first.
     */
    public void setBeanList(List<HistogramBean> mBeanList) {
        this.mBeanList = mBeanList;
        //重新绘制柱状图
        invalidate();
    }


    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel. At density 1.5, 15dp gives 15*1.5 + 0.5 = 23 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转dp
     */
    public static int px2dip(Context context, float pxValue) {
        // The reverse conversion, rounded the same way. At density 2.0, 25 px gives 12.5 + 0.5,
        // which becomes 13dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Takes the width in dp and converts it to px. It does not call invalidate, so the change
     * shows on the next redraw.
     */
    public void setRectWidth(int rectWidth) {
        this.rectWidth = dip2px(mContext, rectWidth);
    }


    /**
     * 控制子View的滑动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Log.e("TAG", "MyBarChartView===dispatchTouchEvent==" + event.getAction());
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Takes the gesture from the parent at the start. The MOVE checks below may hand
                // it back.
                getParent().requestDisallowInterceptTouchEvent(true);
                dispatchTouchX = getX();
                dispatchTouchY = getY();
                break;

            case MotionEvent.ACTION_UP:
                break;

            case MotionEvent.ACTION_MOVE:
                // Y轴的移动大于X轴时，交给父控件处理
                float len = x - dispatchTouchX;
                // Mostly vertical movement is left to the parent so it can scroll.
                if (Math.abs(y - dispatchTouchY) - Math.abs(len) > 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                //这里意思就是当向右滑动，并且第一个数据已经在显示的时候，让父控件去处理，如果没有完全显示就由自己去处理
                if (x - dispatchTouchX > 0) {
                    // If the chart is already at its left edge, a rightward drag goes to the
                    // parent.
                    if (startOriganalX == 0) {//左滑动到了边界
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }

                    //这里意思就是当向左滑动，并且最后一个数据已经在显示的时候，让父控件去处理，如果没有完全显示就由自己去处理
                } else if (x - dispatchTouchX < 0) {
                    // If the chart is at its far end, a leftward drag goes to the parent.
                    if (startOriganalX == -getMoveLength()) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;

            default:
                break;
        }
        // Saves this event's point so the next MOVE compares against the latest position, not the
        // gesture start.
        dispatchTouchX = x;
        dispatchTouchY = y;
        return super.dispatchTouchEvent(event);
    }

    private int getMoveLength() {
        // Scroll range: total bar and gap width minus measureWidth. Offsets below its negative are
        // clamped.
        return (mBeanList.size()) * (barWidth + barInterval) - measureWidth;
    }

    //处理滚动
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both flags are reset on every event, so isBoundary reflects only the latest move.
        isBoundary = false;
        isMove = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                float moveX = event.getX();
                float moveY = event.getY();

                // The offset follows the finger by the move since the last event and is clamped
                // afterwards.
                startOriganalX += moveX - lastX;

                if (moveX - lastX > 0) { //向右滑动
                    Log.e("TAG", "向右滑动");
                    // A rightward drag stops at 0, the left edge, and marks the boundary as hit.
                    if (startOriganalX > 0) {
                        startOriganalX = 0;
                        isBoundary = true;
                    }

                } else {
                    Log.e("TAG", "向左滑动");
                    //  滑动到最后
                    if (-startOriganalX > getMoveLength()) {
                        startOriganalX = -getMoveLength();
                        isBoundary = true;
                    }
                }

                tempLength = moveX - lastX;

                // Redraws only when the content is wider than measureWidth, that is, when there is
                // something to scroll.
                if (measureWidth < (mBeanList.size()) * (barWidth + barInterval)) {
                    invalidate();
                }

                lastX = moveX;
                lastY = moveY;
                break;
            }

            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                startTime = System.currentTimeMillis();
                // A new touch stops any fling still running so it cannot keep moving the offset.
                if (isFling) {
                    removeCallbacks(horizontalScrollRunnable);
                    isFling = false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                isMove = false;
                break;

            case MotionEvent.ACTION_UP:
                long time = System.currentTimeMillis() - startTime;
                // Speed in px per second, from the last move's delta over the whole touch time. A
                // 12 px last step after 100 ms gives 120, which passes the threshold of 100.
                float speed = (tempLength / time) * 1000;
                // A fling starts only when none is running and the content can scroll.
                if (Math.abs(speed) > 100 && !isFling) {
                    if (measureWidth < (mBeanList.size()) * (barWidth + barInterval)) {
                        horizontalScrollRunnable = new HorizontalScrollRunnable(speed);
                        post(horizontalScrollRunnable);
                    }
                }
                isMove = false;
                break;
        }
        // Returning true consumes every event, including ACTION_DOWN, so this view keeps getting
        // the rest of the gesture.
        return true;
    }

    /**
     * Each run moves the offset by speed/15, slows the speed by a factor of 1.15, clamps, and
     * reposts itself every 20 ms until the speed falls below 30.
     */
    private class HorizontalScrollRunnable implements Runnable {
        private float speed = 0;

        public HorizontalScrollRunnable(float speed) {
            this.speed = speed;
        }

        @Override
        public void run() {
            // Ends the fling and clears isFling. Starting at 120, ten steps run (120, 104.3, …
            // 34.1) before 29.7 stops it.
            if (Math.abs(speed) < 30) {
                isFling = false;
                return;
            }
            isFling = true;
            startOriganalX += speed / 15;

            // Dividing keeps the sign, so the direction check below still matches the move just
            // applied.
            speed /= 1.15f;
            if (speed > 0) { //向右滑动
                Log.e("TAG", "向右滑动");

                if (startOriganalX > 0) {
                    startOriganalX = 0;
                }

            } else {
                Log.e("TAG", "向左滑动");
                //  滑动到最后
                if (-startOriganalX > getMoveLength()) {
                    startOriganalX = -getMoveLength();
                }

            }
            // Reposts itself before the redraw. ACTION_DOWN can cancel it with removeCallbacks.
            postDelayed(this, 20);
            invalidate();
        }
    }
}
