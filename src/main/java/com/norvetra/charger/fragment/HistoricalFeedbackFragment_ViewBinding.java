/*
 * Finds the four views that HistoricalFeedbackFragment declares with BindView and assigns them
 * into its fields. A missing id or wrong view type fails with an exception that names the field.
 * unbind sets the same fields back to null.
 */
package com.norvetra.charger.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

public class HistoricalFeedbackFragment_ViewBinding implements Unbinder {
    private HistoricalFeedbackFragment target;

    public HistoricalFeedbackFragment_ViewBinding(HistoricalFeedbackFragment target, View source) {
        this.target = target;

        target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ListView.class);
        target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
        // The nodata field is bound to the view whose id is network.
        target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
        target.srp = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srp'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HistoricalFeedbackFragment target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.history = null;
        target.tiperr = null;
        target.nodata = null;
        target.srp = null;
    }
}
