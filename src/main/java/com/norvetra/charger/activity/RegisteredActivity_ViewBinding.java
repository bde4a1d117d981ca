/*
 * Connects RegisteredActivity to its layout. The constructor looks up each bound view by id under
 * the root view and writes it into the activity's matching field. Views that are clicked get a
 * DebouncingOnClickListener that forwards to onViewClicked, and each is also kept in a field here
 * so that unbind can remove its listener later. unbind clears the activity's fields and those
 * listeners, and it can run only once.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.TitleView;

public class RegisteredActivity_ViewBinding implements Unbinder {
    private RegisteredActivity target;

    /**
     * Clicked views kept so unbind can remove their listeners; each of the six is set in the
     * constructor.
     */
    private View view7f080114;
    private View view7f0802e8;
    private View view7f080142;
    private View view7f08040c;
    private View view7f080403;
    private View view7f0802f6;

    public RegisteredActivity_ViewBinding(RegisteredActivity target) {
        // Uses the window's decor view as root, so the layout must already be set, as onCreate
        // does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has a different type, and
        // the message string names the field involved.
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
        view = Utils.findRequiredView(source, R.id.codes, "field 'codes' and method 'onViewClicked'");
        target.codes = Utils.castView(view, R.id.codes, "field 'codes'", LinearLayout.class);
        view7f080114 = view;
        // The debouncing listener ignores clicks that come too soon after the one before, on top
        // of the Utils.isNotFastClick check the activity makes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", EditText.class);
        target.verification = Utils.findRequiredViewAsType(source, R.id.verification, "field 'verification'", EditText.class);
        view = Utils.findRequiredView(source, R.id.vcode, "field 'vcode' and method 'onViewClicked'");
        target.vcode = Utils.castView(view, R.id.vcode, "field 'vcode'", TextView.class);
        view7f08040c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
        target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
        view7f0802f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.read, "field 'read' and method 'onViewClicked'");
        target.read = Utils.castView(view, R.id.read, "field 'read'", LinearLayout.class);
        view7f0802e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user, "field 'user' and method 'onViewClicked'");
        target.user = Utils.castView(view, R.id.user, "field 'user'", TextView.class);
        view7f080403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
        // Bound as a plain View because the activity only changes its layout width.
        target.agreement = Utils.findRequiredView(source, R.id.agreement, "field 'agreement'");
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
        view7f080142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisteredActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of acting on
        // views that were already cleared.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields so that this binding no longer holds the activity.
        this.target = null;

        target.code = null;
        target.codes = null;
        target.phoneNum = null;
        target.verification = null;
        target.vcode = null;
        target.register = null;
        target.read = null;
        target.user = null;
        target.cb = null;
        target.title = null;
        target.agreement = null;
        target.delete = null;

        // Removing each listener drops its reference to the activity held by the anonymous class,
        // and then the stored view is released.
        this.view7f080114.setOnClickListener(null);
        this.view7f080114 = null;
        this.view7f08040c.setOnClickListener(null);
        this.view7f08040c = null;
        this.view7f0802f6.setOnClickListener(null);
        this.view7f0802f6 = null;
        this.view7f0802e8.setOnClickListener(null);
        this.view7f0802e8 = null;
        this.view7f080403.setOnClickListener(null);
        this.view7f080403 = null;
        this.view7f080142.setOnClickListener(null);
        this.view7f080142 = null;
    }
}
