/*
 * Scans QR codes from the back camera's preview and returns their text to the caller. The camera
 * is opened in onResume and released in onPause, while the surface callbacks track whether the
 * preview surface exists. Preview starts from whichever of onResume and surfaceCreated comes
 * second, because it needs both the camera and the surface. Each preview frame goes to
 * onPreviewFrame, which decodes its luminance plane with one MultiFormatReader limited in initData
 * to QR codes. The first successful decode closes the camera and finishes through finishWith,
 * which is also the exit for back and for a camera that fails to open.
 */
package com.norvetra.charger.zxing.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR scanner. Preview frames from the back camera are decoded one by one until one holds a QR
 * code; its text goes back in extra "result_string" with RESULT_OK. Leaving without a code, or a
 * camera that cannot be opened, returns "losehand", which the callers ignore.
 */
public class CaptureActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /**
     * Set only between onResume and onPause, or until a code is read; null otherwise, which
     * onPreviewFrame and surfaceCreated check before use.
     */
    private Camera camera;
    private SurfaceHolder holder;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume starts preview only when it
     * is true, since setPreviewDisplay needs a live surface.
     */
    private boolean surfaceReady;
    /**
     * One reader is reused for every frame: its hints are set once in initData, and it is reset
     * after each decode attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // initView adds the surface callback before the first onResume, so surfaceCreated can
        // start preview once the camera is open.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        TitleView title = findViewById(R.id.title);
        title.setTitles(getString(R.string.capture_title));
        title.setOnHeaderClickListener(v -> onBackPressed());
        SurfaceView preview = findViewById(R.id.preview);
        holder = preview.getHolder();
        holder.addCallback(this);
        initLang();
    }

    @Override
    protected void initData() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting formats to QR_CODE keeps each decode from trying other barcode readers;
        // TRY_HARDER spends more time per frame to find codes that are harder to read.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        // Any stored value other than exactly "zh-CN", including no value, selects English.
        if (SPUtils.getString(this, "lang", "").equals("zh-CN")) {
            Constant.Language = "zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        } else {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources are resolved through the language-adjusted context that MultiLanguageUtil
        // returns.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open() with no argument opens the first back-facing camera; it returns null when
        // there is none and throws when the camera cannot be opened, and both cases end the
        // screen.
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            finishWith(RESULT_CANCELED, "losehand");
            return;
        }
        // Only what is shown on screen is rotated; the frame bytes handed to onPreviewFrame keep
        // the sensor's orientation.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        if (surfaceReady) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the camera here frees it for other apps; onResume opens it again, so returning
        // to this screen resumes scanning.
        closeCamera();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e("CaptureActivity", "preview failed: " + e.getMessage());
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame is delivered for a camera that
            // is being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceReady = false;
    }

    /**
     * Frames come in the camera's default NV21 layout, whose first width*height bytes are the
     * luminance plane that zxing reads.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // camera is null after closeCamera, so frames already queued before the release are
        // dropped here and a result is not delivered twice.
        if (camera == null || data == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        // An NV21 buffer holds width*height luminance bytes followed by the chroma bytes; a buffer
        // shorter than the luminance plane cannot be read. For example, 640x480 needs at least
        // 307200 bytes.
        if (data.length < size.width * size.height) {
            return;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            // closeCamera runs before finishWith so that no further frames are decoded after the
            // first result.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            closeCamera();
            finishWith(RESULT_OK, result.getText());
        } catch (ReaderException e) {
            // No code in this frame; wait for the next one.
        } finally {
            // Done in finally so the next frame starts from a fresh state whether or not this one
            // held a code.
            reader.reset();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled by finishWith instead of super, so the caller gets RESULT_CANCELED
        // together with an Intent rather than no data.
        finishWith(RESULT_CANCELED, "losehand");
    }

    /**
     * setResult has to come before finish for the result to reach the caller.
     */
    private void finishWith(int resultCode, String text) {
        Intent data = new Intent();
        data.putExtra("result_string", text);
        setResult(resultCode, data);
        finish();
    }
}
