/*
 * Finds the four views that RechargeFragment declares with BindView and assigns them into its
 * fields. A missing id or wrong view type fails with an exception that names the field. unbind
 * clears the same fields to null.
 */
package com.norvetra.charger.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.PullToRefreshListView;

public class RechargeFragment_ViewBinding implements Unbinder {
    private RechargeFragment target;

    public RechargeFragment_ViewBinding(RechargeFragment target, View source) {
        this.target = target;

        target.rentlist = Utils.findRequiredViewAsType(source, R.id.rentlist, "field 'rentlist'", PullToRefreshListView.class);
        target.srp = Utils.findRequiredViewAsType(source, R.id.srp, "field 'srp'", SwipeRefreshLayout.class);
        target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
        // The nodata field is bound to the view whose id is network.
        target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RechargeFragment target = this.target;
        // The first unbind sets target to null, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rentlist = null;
        target.srp = null;
        target.tiperr = null;
        target.nodata = null;
    }
}
