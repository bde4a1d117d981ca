// Stand-in for the TakePhoto library (not served): a screen base that takes a photo through the
// camera intent or picks images through the gallery intent, copies them to files, crops them when
// asked, and reports the file paths to takeSuccess (takeFail / takeCancel otherwise).
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoActivity extends Activity {
    private static final int REQUEST_PICK = 0x3001;
    private static final int REQUEST_CAPTURE = 0x3002;

    private final TakePhoto takePhoto = new Taker();
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    private int limit = 1;
    /**
     * The library's TakePhotoActivity saves its pending capture and crop settings when the
     * activity is recreated; these fields are not saved. If the screen is recreated while the
     * camera is open, captureFile is null on return, crop throws a NullPointerException and
     * takeFail is called.
     */
    private File captureFile;

    public TakePhoto getTakePhoto() {
        return takePhoto;
    }

    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
    }

    public void takeCancel() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != RESULT_OK) {
            takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            if (requestCode == REQUEST_CAPTURE) {
                images.add(new TImage(crop(captureFile)));
            } else {
                List<Uri> uris = new ArrayList<>();
                ClipData clip = data == null ? null : data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data != null && data.getData() != null) {
                    uris.add(data.getData());
                }
                File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
                long now = System.currentTimeMillis();
                // The library picks through its own album screen, which stops the user at limit
                // images. The system picker opened here has no such cap, so images beyond limit
                // are dropped in the order the picker lists them.
                for (int i = 0; i < uris.size() && i < limit; i++) {
                    File file = new File(dir, "takephoto_" + now + "_" + i + ".jpg");
                    copy(uris.get(i), file);
                    images.add(new TImage(crop(file)));
                }
            }
        } catch (IOException | RuntimeException e) {
            takeFail(new TResult(images), e.toString());
            return;
        }
        if (images.isEmpty()) {
            takeFail(new TResult(images), "no image");
        } else {
            takeSuccess(new TResult(images));
        }
    }

    private void copy(Uri uri, File file) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
    }

    /** Centre-crops the image in file to the crop options' aspect and scales it to their size, in place. */
    private String crop(File file) throws IOException {
        if (cropOptions == null || cropOptions.getOutputX() <= 0 || cropOptions.getOutputY() <= 0) {
            return file.getPath();
        }
        int ox = cropOptions.getOutputX();
        int oy = cropOptions.getOutputY();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), opts);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        while (opts.outWidth / (opts.inSampleSize * 2) >= ox && opts.outHeight / (opts.inSampleSize * 2) >= oy) {
            opts.inSampleSize *= 2;
        }
        Bitmap src = BitmapFactory.decodeFile(file.getPath(), opts);
        if (src == null) {
            throw new IOException("not an image: " + file);
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int cw = w;
        int ch = h;
        if ((long) w * oy > (long) h * ox) {
            cw = (int) ((long) h * ox / oy);
        } else {
            ch = (int) ((long) w * oy / ox);
        }
        Bitmap cut = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
        Bitmap out = Bitmap.createScaledBitmap(cut, ox, oy, true);
        try (OutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return file.getPath();
    }

    private class Taker implements TakePhoto {
        @Override
        public void onEnableCompress(CompressConfig config, boolean showProgress) {
            compressConfig = config;
        }

        @Override
        public void onPickMultiple(int limit, int language) {
            onPickMultipleWithCrop(limit, null, language);
        }

        @Override
        public void onPickMultipleWithCrop(int limit, CropOptions options, int language) {
            TakePhotoActivity.this.limit = Math.max(limit, 1);
            cropOptions = options;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
            start(intent, REQUEST_PICK);
        }

        @Override
        public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
            cropOptions = options;
            captureFile = new File(outPutUri.getPath());
            try {
                Uri target = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(TakePhotoActivity.this, getPackageName() + ".fileprovider", captureFile)
                        : Uri.fromFile(captureFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, target)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                start(intent, REQUEST_CAPTURE);
            } catch (IllegalArgumentException e) {
                takeFail(new TResult(new ArrayList<>()), e.toString());
            }
        }

        private void start(Intent intent, int requestCode) {
            try {
                startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                takeFail(new TResult(new ArrayList<>()), e.toString());
            }
        }
    }
}
