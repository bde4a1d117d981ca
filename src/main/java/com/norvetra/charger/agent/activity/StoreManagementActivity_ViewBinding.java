/*
 * Connects StoreManagementActivity's annotated fields to views in a root view and sends clicks
 * from the three tab rows and the inco row to the activity's onViewClicked(View), then clears all
 * of it in unbind. Each required lookup throws if the id is absent or the view has another type,
 * naming the field in the message. The four clickable views are also kept in their own fields so
 * unbind can detach their listeners after the activity fields are nulled.
 */
package com.norvetra.charger.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.view.NoPreloadViewPager;

public class StoreManagementActivity_ViewBinding implements Unbinder {
    private StoreManagementActivity target;

    /**
     * One field per clickable view, in binding order powerBank, passwordLine, bluetoothCable and
     * inco; unbind releases each one after removing its listener.
     */
    private View view7f0802c0;
    private View view7f080298;
    private View view7f0800c1;
    private View view7f0801f8;

    /**
     * Searches from the window's decor view, so views are found only after the content view has
     * been set.
     */
    public StoreManagementActivity_ViewBinding(StoreManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each view with a click method is found and then cast in two steps, so the same raw view can
     * also receive the listener.
     */
    public StoreManagementActivity_ViewBinding(final StoreManagementActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
        target.SearchContent = Utils.findRequiredViewAsType(source, R.id.SearchContent, "field 'SearchContent'", EditText.class);
        target.powerBankTv = Utils.findRequiredViewAsType(source, R.id.powerBankTv, "field 'powerBankTv'", TextView.class);
        // Bound without a type check because the activity only changes this view's visibility.
        target.powerBankView = Utils.findRequiredView(source, R.id.powerBankView, "field 'powerBankView'");
        view = Utils.findRequiredView(source, R.id.powerBank, "field 'powerBank' and method 'onViewClicked'");
        target.powerBank = Utils.castView(view, R.id.powerBank, "field 'powerBank'", LinearLayout.class);
        view7f0802c0 = view;
        // All four listeners pass the clicked view, and onViewClicked chooses the action from its
        // id, so a new clickable row needs both a case there and a listener block here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.passwordLineTv = Utils.findRequiredViewAsType(source, R.id.passwordLineTv, "field 'passwordLineTv'", TextView.class);
        target.passwordLineView = Utils.findRequiredView(source, R.id.passwordLineView, "field 'passwordLineView'");
        view = Utils.findRequiredView(source, R.id.passwordLine, "field 'passwordLine' and method 'onViewClicked'");
        target.passwordLine = Utils.castView(view, R.id.passwordLine, "field 'passwordLine'", LinearLayout.class);
        view7f080298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bluetoothCableTv = Utils.findRequiredViewAsType(source, R.id.bluetoothCableTv, "field 'bluetoothCableTv'", TextView.class);
        target.bluetoothCableView = Utils.findRequiredView(source, R.id.bluetoothCableView, "field 'bluetoothCableView'");
        view = Utils.findRequiredView(source, R.id.bluetoothCable, "field 'bluetoothCable' and method 'onViewClicked'");
        target.bluetoothCable = Utils.castView(view, R.id.bluetoothCable, "field 'bluetoothCable'", LinearLayout.class);
        view7f0800c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoPreloadViewPager.class);
        target.addagent = Utils.findRequiredViewAsType(source, R.id.addagent, "field 'addagent'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.inco, "field 'inco' and method 'onViewClicked'");
        target.inco = Utils.castView(view, R.id.inco, "field 'inco'", LinearLayout.class);
        view7f0801f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StoreManagementActivity target = this.target;
        // Unbinding twice throws; target is cleared first so the binding stops referencing the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.search = null;
        target.SearchContent = null;
        target.powerBankTv = null;
        target.powerBankView = null;
        target.powerBank = null;
        target.passwordLineTv = null;
        target.passwordLineView = null;
        target.passwordLine = null;
        target.bluetoothCableTv = null;
        target.bluetoothCableView = null;
        target.bluetoothCable = null;
        target.viewpager = null;
        target.addagent = null;
        target.inco = null;

        // Listeners are removed from the views kept here, because the matching activity fields are
        // already null by this point.
        view7f0802c0.setOnClickListener(null);
        view7f0802c0 = null;
        view7f080298.setOnClickListener(null);
        view7f080298 = null;
        view7f0800c1.setOnClickListener(null);
        view7f0800c1 = null;
        view7f0801f8.setOnClickListener(null);
        view7f0801f8 = null;
    }
}
