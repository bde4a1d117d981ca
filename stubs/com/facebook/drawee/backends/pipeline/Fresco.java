// Stand-in for Fresco (its native libraries are missing here): nothing to prepare, since
// SimpleDraweeView loads through Glide.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    public static void initialize(Context context) {
    }
}
