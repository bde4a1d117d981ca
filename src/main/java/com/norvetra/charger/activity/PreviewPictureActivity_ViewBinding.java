/*
 * Binding for the preview screen: it looks up the image and its container under the root view, and
 * unbind clears both. unbind throws on a second call.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

public class PreviewPictureActivity_ViewBinding implements Unbinder {
  private PreviewPictureActivity target;

  public PreviewPictureActivity_ViewBinding(PreviewPictureActivity target) {
    // The window's decor view serves as the lookup root for the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewPictureActivity_ViewBinding(PreviewPictureActivity target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imageitem = Utils.findRequiredViewAsType(source, R.id.imageitem, "field 'imageitem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PreviewPictureActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.imageitem = null;
  }
}
