/*
 * Connects WithdrawActivity's annotated fields to views under a source view and forwards taps on
 * the "all" and "submit" views to onViewClicked through debouncing listeners. Views are looked up
 * as required, so a missing id or wrong view type fails at construction. unbind nulls the fields,
 * removes both listeners and throws if called a second time.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.TitleView;

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;

    /**
     * Kept only so unbind can detach the listeners from the all and submit views.
     */
    private View viewSource;
    private View viewSource1;

    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Searches from the window's decor view, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
        target.withdraw = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'withdraw'", EditText.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
        target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        viewSource1 = view;
        // Filters rapid repeated taps before onViewClicked dispatches to withdrawPay.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the null check above.
        this.target = null;

        target.title = null;
        target.withdraw = null;
        target.tip = null;
        target.all = null;
        target.submit = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
    }
}
