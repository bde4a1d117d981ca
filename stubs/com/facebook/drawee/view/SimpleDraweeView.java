// Stand-in for Fresco (its native libraries are missing here): an ImageView that loads the image
// at a URI through Glide 3; layout attributes placeholderImage and roundAsCircle.
package com.facebook.drawee.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bigkoo.pickerview.R;
import com.bumptech.glide.Glide;

public class SimpleDraweeView extends ImageView {
    private Drawable placeholder;

    public SimpleDraweeView(Context context) {
        this(context, null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // R of the stand-ins' resource folder (stubs/res), generated under the pickerview package.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleDraweeView);
        placeholder = a.getDrawable(R.styleable.SimpleDraweeView_placeholderImage);
        if (a.getBoolean(R.styleable.SimpleDraweeView_roundAsCircle, false)) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            });
            setClipToOutline(true);
        }
        a.recycle();
        if (placeholder != null) {
            setImageDrawable(placeholder);
        }
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString == null ? null : Uri.parse(uriString));
    }

    @Override
    public void setImageURI(Uri uri) {
        Glide.with(getContext()).load(uri).placeholder(placeholder).into(this);
    }
}
