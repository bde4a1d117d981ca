/*
 * Connects TransactionDetailsActivity's annotated fields to views found under a source view and
 * routes clicks on its two tab areas to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as the source. Each lookup is required, so a missing id or wrong
 * view type fails during construction instead of leaving a null field. unbind reverses the work
 * once: it nulls the fields, detaches both click listeners and refuses a second call.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.NoPreloadViewPager;
import com.norvetra.charger.view.TitleView;

public class TransactionDetailsActivity_ViewBinding implements Unbinder {
    private TransactionDetailsActivity target;

    /**
     * Held only so unbind can remove the click listeners from the recharge and withdrawals views.
     */
    private View viewSource;
    private View viewSource1;

    public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoPreloadViewPager.class);
        target.Rechargerecord = Utils.findRequiredViewAsType(source, R.id.Rechargerecord, "field 'Rechargerecord'", TextView.class);
        target.RechargerecordView = Utils.findRequiredView(source, R.id.RechargerecordView, "field 'RechargerecordView'");
        target.WithdrawalsRecord = Utils.findRequiredViewAsType(source, R.id.WithdrawalsRecord, "field 'WithdrawalsRecord'", TextView.class);
        target.WithdrawalsRecordView = Utils.findRequiredView(source, R.id.WithdrawalsRecordView, "field 'WithdrawalsRecordView'");
        // One lookup serves both the recharge field and the click source; the description names
        // both so a failed lookup reports each use.
        view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
        target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", RelativeLayout.class);
        viewSource = view;
        // The debouncing listener filters rapid repeated taps before forwarding the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.withdrawals, "field 'withdrawals' and method 'onViewClicked'");
        target.withdrawals = Utils.castView(view, R.id.withdrawals, "field 'withdrawals'", RelativeLayout.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TransactionDetailsActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.viewpager = null;
        target.Rechargerecord = null;
        target.RechargerecordView = null;
        target.WithdrawalsRecord = null;
        target.WithdrawalsRecordView = null;
        target.recharge = null;
        target.withdrawals = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
    }
}
