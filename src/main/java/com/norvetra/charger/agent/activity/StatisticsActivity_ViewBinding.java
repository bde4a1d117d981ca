/*
 * Looks up each view that StatisticsActivity needs in a root view, stores it in the matching
 * activity field and attaches one click handler, then reverses all of it in unbind. A lookup that
 * finds no view for an id, or finds a view of another type, throws at bind time with a message
 * naming the field, so a layout change fails at once instead of leaving a null field. queryTimes
 * is the only clickable view, and its clicks go to the activity's no-argument onViewClicked. A
 * binding can be unbound once, and it holds the activity until then.
 */
package com.norvetra.charger.agent.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.view.HistogramChart;
import com.norvetra.charger.agent.view.MicrosoftTextViewBold;
import com.norvetra.charger.agent.view.RingView;

public class StatisticsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind is detected.
     */
    private StatisticsActivity target;

    /**
     * The queryTimes view, kept apart from the activity field because unbind nulls that field but
     * still has to remove the click listener from this view.
     */
    private View view7f0802de;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set;
     * otherwise every required lookup fails.
     */
    public StatisticsActivity_ViewBinding(StatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view; lookups run in this order, and the first missing or mistyped
     * view stops the binding with an exception.
     */
    public StatisticsActivity_ViewBinding(final StatisticsActivity target, View source) {
        this.target = target;

        View view;
        target.mRvRingView = Utils.findRequiredViewAsType(source, R.id.rvRingView, "field 'mRvRingView'", RingView.class);
        target.histogram = Utils.findRequiredViewAsType(source, R.id.histogram, "field 'histogram'", HistogramChart.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.queryTime = Utils.findRequiredViewAsType(source, R.id.queryTime, "field 'queryTime'", MicrosoftTextViewBold.class);
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", LinearLayout.class);
        target.platformTurnover = Utils.findRequiredViewAsType(source, R.id.platformTurnover, "field 'platformTurnover'", TextView.class);
        target.platformProfit = Utils.findRequiredViewAsType(source, R.id.platformProfit, "field 'platformProfit'", TextView.class);
        target.industryName1 = Utils.findRequiredViewAsType(source, R.id.industryName1, "field 'industryName1'", TextView.class);
        target.industryName2 = Utils.findRequiredViewAsType(source, R.id.industryName2, "field 'industryName2'", TextView.class);
        target.industryName3 = Utils.findRequiredViewAsType(source, R.id.industryName3, "field 'industryName3'", TextView.class);
        target.industryName4 = Utils.findRequiredViewAsType(source, R.id.industryName4, "field 'industryName4'", TextView.class);
        target.industryName5 = Utils.findRequiredViewAsType(source, R.id.industryName5, "field 'industryName5'", TextView.class);
        target.industryName6 = Utils.findRequiredViewAsType(source, R.id.industryName6, "field 'industryName6'", TextView.class);
        target.proportion1 = Utils.findRequiredViewAsType(source, R.id.proportion1, "field 'proportion1'", TextView.class);
        target.proportion2 = Utils.findRequiredViewAsType(source, R.id.proportion2, "field 'proportion2'", TextView.class);
        target.proportion3 = Utils.findRequiredViewAsType(source, R.id.proportion3, "field 'proportion3'", TextView.class);
        target.proportion4 = Utils.findRequiredViewAsType(source, R.id.proportion4, "field 'proportion4'", TextView.class);
        target.proportion5 = Utils.findRequiredViewAsType(source, R.id.proportion5, "field 'proportion5'", TextView.class);
        target.proportion6 = Utils.findRequiredViewAsType(source, R.id.proportion6, "field 'proportion6'", TextView.class);
        target.amount1 = Utils.findRequiredViewAsType(source, R.id.amount1, "field 'amount1'", TextView.class);
        target.amount2 = Utils.findRequiredViewAsType(source, R.id.amount2, "field 'amount2'", TextView.class);
        target.amount3 = Utils.findRequiredViewAsType(source, R.id.amount3, "field 'amount3'", TextView.class);
        target.amount4 = Utils.findRequiredViewAsType(source, R.id.amount4, "field 'amount4'", TextView.class);
        target.amount5 = Utils.findRequiredViewAsType(source, R.id.amount5, "field 'amount5'", TextView.class);
        target.amount6 = Utils.findRequiredViewAsType(source, R.id.amount6, "field 'amount6'", TextView.class);
        target.userDepositAmount = Utils.findRequiredViewAsType(source, R.id.userDepositAmount, "field 'userDepositAmount'", MicrosoftTextViewBold.class);
        target.costDeduction = Utils.findRequiredViewAsType(source, R.id.costDeduction, "field 'costDeduction'", MicrosoftTextViewBold.class);
        target.agentTotalAmount = Utils.findRequiredViewAsType(source, R.id.agentTotalAmount, "field 'agentTotalAmount'", MicrosoftTextViewBold.class);
        target.one1 = Utils.findRequiredViewAsType(source, R.id.one1, "field 'one1'", LinearLayout.class);
        target.two1 = Utils.findRequiredViewAsType(source, R.id.two1, "field 'two1'", LinearLayout.class);
        target.three1 = Utils.findRequiredViewAsType(source, R.id.three1, "field 'three1'", LinearLayout.class);
        target.four1 = Utils.findRequiredViewAsType(source, R.id.four1, "field 'four1'", LinearLayout.class);
        target.fives1 = Utils.findRequiredViewAsType(source, R.id.fives1, "field 'fives1'", LinearLayout.class);
        target.six1 = Utils.findRequiredViewAsType(source, R.id.six1, "field 'six1'", LinearLayout.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.moneys = Utils.findRequiredViewAsType(source, R.id.moneys, "field 'moneys'", TextView.class);
        target.amounts = Utils.findRequiredViewAsType(source, R.id.amounts, "field 'amounts'", TextView.class);
        // The field is endTimes but the layout id is endTime; the description string names the
        // field, so an error message shows endTimes.
        target.endTimes = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTimes'", MicrosoftTextViewBold.class);
        // Looked up as a plain View first because the same view is needed for the typed field and
        // for the listener; the description also names the method, so a failure says why the view
        // is required.
        view = Utils.findRequiredView(source, R.id.queryTimes, "field 'queryTimes' and method 'onViewClicked'");
        target.queryTimes = Utils.castView(view, R.id.queryTimes, "field 'queryTimes'", RelativeLayout.class);
        view7f0802de = view;
        // The debouncing listener ignores a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the captured constructor parameter rather than this.target, so it
                // keeps working until unbind removes the listener.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        StatisticsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding stops referencing the activity; the rest of the
        // method works on the local copy.
        this.target = null;

        target.mRvRingView = null;
        target.histogram = null;
        target.back = null;
        target.queryTime = null;
        target.balance = null;
        target.platformTurnover = null;
        target.platformProfit = null;
        target.industryName1 = null;
        target.industryName2 = null;
        target.industryName3 = null;
        target.industryName4 = null;
        target.industryName5 = null;
        target.industryName6 = null;
        target.proportion1 = null;
        target.proportion2 = null;
        target.proportion3 = null;
        target.proportion4 = null;
        target.proportion5 = null;
        target.proportion6 = null;
        target.amount1 = null;
        target.amount2 = null;
        target.amount3 = null;
        target.amount4 = null;
        target.amount5 = null;
        target.amount6 = null;
        target.userDepositAmount = null;
        target.costDeduction = null;
        target.agentTotalAmount = null;
        target.one1 = null;
        target.two1 = null;
        target.three1 = null;
        target.four1 = null;
        target.fives1 = null;
        target.six1 = null;
        target.money = null;
        target.moneys = null;
        target.amounts = null;
        target.endTimes = null;
        target.queryTimes = null;

        // Removing the listener also drops the anonymous class's reference to the activity, which
        // would otherwise stay reachable from the view.
        view7f0802de.setOnClickListener(null);
        view7f0802de = null;
    }
}
