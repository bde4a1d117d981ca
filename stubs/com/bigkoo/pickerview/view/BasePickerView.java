// Stand-in for the Android-PickerView library (not served): the picker's bottom dialog with a
// cancel / title / confirm bar over the wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final Context context;
    protected final LinearLayout wheels;
    protected final TextView title;
    private final Dialog dialog;
    private final ViewGroup container;
    private final TextView cancel;
    private final TextView submit;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;
        View root = LayoutInflater.from(context).inflate(R.layout.picker_dialog, null);
        container = root.findViewById(R.id.picker_container);
        wheels = root.findViewById(R.id.picker_wheels);
        title = root.findViewById(R.id.picker_title);
        cancel = root.findViewById(R.id.picker_cancel);
        submit = root.findViewById(R.id.picker_submit);
        title.setText(options.titleText);
        cancel.setOnClickListener(v -> {
            if (options.cancelListener != null) {
                options.cancelListener.onClick(v);
            }
            dismiss();
        });
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        // A Dialog is built whatever options.isDialog says; the library shows the picker as a
        // dialog only when isDialog is set, and otherwise inside the activity's root view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.picker_view_slide_anim);
        }
    }

    /** Called with the confirm button when the user confirms. */
    protected abstract void onSubmit(View v);

    protected void setButtons(String cancelText, String submitText) {
        cancel.setText(cancelText);
        submit.setText(submitText);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
