/*
 * Html.ImageGetter that returns an empty LevelListDrawable at once and fills it when Glide has
 * loaded the image as a bitmap. On load the bitmap becomes level 1, the bounds are set to its
 * pixel size, and the TextView's text is set again so the layout is rebuilt around the now sized
 * image; until then the drawable has zero bounds. The placeholder and error images go to Glide,
 * but the returned drawable only ever shows the loaded bitmap.
 */
package com.norvetra.charger.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norvetra.charger.R;

public class MImageGetter implements Html.ImageGetter {
    private TextView container;
    private Context context;
    public MImageGetter(TextView text, Context context) {
        this.context = context;
        this.container = text;
    }
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(context).load(source).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).fitCenter().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap arg0, GlideAnimation<? super Bitmap> arg1) {
                if (arg0 != null) {
                    // The two helpers wrap arg0 in a BitmapDrawable and read its bitmap back, so
                    // the added level holds the same loaded bitmap.
                    drawable.addLevel(1, 1, new BitmapDrawable(drawableToBitamps(drawableToBitamp(new BitmapDrawable(arg0)))));
                    drawable.setBounds(0, 0, arg0.getWidth(), arg0.getHeight());
                    drawable.setLevel(1);
                    // i don't know yet a simple way to refresh TextView ,mybe somebody tell me.
                    container.invalidate();
                    // Setting the same text again makes the TextView rebuild its layout, which
                    // invalidate alone does not do.
                    container.setText(container.getText());
                }
            }
        });
        return drawable;

    }
    private BitmapDrawable drawableToBitamp(Drawable drawable) {
        //Drawable转换成BitmapDrawable
        BitmapDrawable bd = (BitmapDrawable) drawable;

        return bd;
    }

    private Bitmap drawableToBitamps(Drawable drawable) {
        //Drawable转换成Bitmap
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap bitmap = bd.getBitmap();
        return bitmap;
    }
}
