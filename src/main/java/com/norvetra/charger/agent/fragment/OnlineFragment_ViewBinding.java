/*
 * Connects OnlineFragment's annotated fields to views in the inflated layout and routes clicks on
 * the select bar and on the bind button to onViewClicked. The constructor looks up each required
 * view and fails with the quoted field description if an id is missing or has the wrong type.
 * unbind reverses everything once; a second call throws.
 */
package com.norvetra.charger.agent.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.PullToRefreshListView;

public class OnlineFragment_ViewBinding implements Unbinder {
    private OnlineFragment target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View view7f08033b;
    private View view7f0800bf;

    public OnlineFragment_ViewBinding(final OnlineFragment target, View source) {
        this.target = target;

        View view;
        target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
        // The field nodata is bound to R.id.network, while networks uses R.id.networks.
        target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
        target.networks = Utils.findRequiredViewAsType(source, R.id.networks, "field 'networks'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshListView.class);
        target.srp = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srp'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.select, "field 'select' and method 'onViewClicked'");
        target.select = Utils.castView(view, R.id.select, "field 'select'", LinearLayout.class);
        view7f08033b = view;
        // DebouncingOnClickListener drops repeated clicks in quick succession, so a double tap
        // does not toggle select-all twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.bindingAgent, "field 'bindingAgent' and method 'onViewClicked'");
        target.bindingAgent = Utils.castView(view, R.id.bindingAgent, "field 'bindingAgent'", TextView.class);
        view7f0800bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OnlineFragment target = this.target;
        // target doubles as the bound flag; nulling it first makes any later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tiperr = null;
        target.nodata = null;
        target.refresh = null;
        target.networks = null;
        target.rvList = null;
        target.srp = null;
        target.select = null;
        target.all = null;
        target.bindingAgent = null;

        // Removing the listeners stops these views from calling back into the fragment.
        view7f08033b.setOnClickListener(null);
        view7f08033b = null;
        view7f0800bf.setOnClickListener(null);
        view7f0800bf = null;
    }
}
