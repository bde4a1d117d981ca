/*
 * Loading dialog with the dialogs style whose layout shows an image spun endlessly by an animator
 * that is started in onCreate and cancelled in onStop.
 */
package com.norvetra.charger.view;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.norvetra.charger.R;

public class LoadingDialog extends Dialog {
    private ObjectAnimator objectAnimator;
    private String mTip;

    public LoadingDialog(Context context) {
        this(context, R.style.dialogs);
    }

    private LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        ImageView progressBar = (ImageView) findViewById(R.id.loading);
        // Rotating from 0 to 359 rather than 360 avoids showing the same angle twice when the loop
        // restarts; at 2000 ms with a linear interpolator, that is one turn every two seconds.
        objectAnimator = ObjectAnimator.ofFloat(progressBar, "rotation",
                0f, 359f);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setDuration(2000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }

    @Override
    protected void onStop() {
        // Cancelling before super.onStop halts the infinite animation once the dialog is
        // dismissed.
        if (objectAnimator != null) objectAnimator.cancel();
        super.onStop();
    }


}
