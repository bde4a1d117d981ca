/*
 * Banner image loader that loads each path with Picasso, showing the error image both while
 * loading and on failure.
 */
package com.norvetra.charger.view;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.norvetra.charger.R;
import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be a String, or the cast throws ClassCastException; isNull replaces an empty
        // string with a fixed fallback URL.
        String address = (String) path;
        Log.e("GlideImageLoader",address+"bbb");
        Picasso.with(context)
                .load(isNull(address))
                .error(R.mipmap.error)
                .placeholder(R.mipmap.error)
                .into(imageView);
    }
    private String isNull(String content){
        if (content.equals("")){
            return "https://www.baidu.com/";
        }else {
            return content;
        }
    }
}
