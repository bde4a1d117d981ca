// Stand-in for the TakePhoto library (not served): the photo actions TakePhotoActivity offers.
package org.devio.takephoto.app;

import android.net.Uri;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;

public interface TakePhoto {
    /** Carries the compression settings (not applied: callers read the original path). */
    void onEnableCompress(CompressConfig config, boolean showProgress);

    /** Picks up to limit images from the gallery; the second value (a UI language code) is carried. */
    void onPickMultiple(int limit, int language);

    /** As onPickMultiple, cropping each picked image to options. */
    void onPickMultipleWithCrop(int limit, CropOptions options, int language);

    /** Takes a photo with the camera into outPutUri (a file Uri), then crops it to options. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);
}
