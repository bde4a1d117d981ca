/*
 * Image view that clips its drawing to a rounded rectangle covering the whole view, then runs the
 * normal image drawing inside that clip. Corner radii come from setRadius or from the default set
 * in init.
 */
package com.norvetra.charger.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MyImageView extends AppCompatImageView {

    private float radiusX;
    private float radiusY;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor applies the default of 58; the other two leave both radii at zero,
        // so corners stay square until setRadius is called.
        init();
    }

    public void setRadius(float radiusX, float radiusY){
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }

    private void init(){
        radiusX = 58f;
        radiusY = 58f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping before super.onDraw keeps image pixels outside the rounded path from being
        // drawn.
        Path path = new Path();
        Rect rect = new Rect(0, 0, getWidth(), getHeight());
        RectF rectF = new RectF(rect);
        path.addRoundRect(rectF, radiusX, radiusY, Path.Direction.CCW);
        canvas.clipPath(path, Region.Op.REPLACE);
        super.onDraw(canvas);
    }
}
