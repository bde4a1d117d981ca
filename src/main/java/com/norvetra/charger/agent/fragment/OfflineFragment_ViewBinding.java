/*
 * Connects OfflineFragment's view fields to the inflated layout and sends clicks on the select row
 * and the bind button to onViewClicked. unbind reverses this by clearing every field and detaching
 * both listeners.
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

public class OfflineFragment_ViewBinding implements Unbinder {
    private OfflineFragment target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners after the
     * fragment's fields are cleared.
     */
    private View view7f08033b;
    private View view7f0800bf;

    public OfflineFragment_ViewBinding(final OfflineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from the layout or the view has
        // another type, so a layout change surfaces here.
        target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
        target.networks = Utils.findRequiredViewAsType(source, R.id.networks, "field 'networks'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshListView.class);
        target.srp = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srp'", SwipeRefreshLayout.class);
        // Found and cast in two steps because the raw view also receives a click listener.
        view = Utils.findRequiredView(source, R.id.select, "field 'select' and method 'onViewClicked'");
        target.select = Utils.castView(view, R.id.select, "field 'select'", LinearLayout.class);
        view7f08033b = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() { @Override
        public void doClick(View p0) { target.onViewClicked(p0); } });
        target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.bindingAgent, "field 'bindingAgent' and method 'onViewClicked'");
        target.bindingAgent = Utils.castView(view, R.id.bindingAgent, "field 'bindingAgent'", TextView.class);
        view7f0800bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override
        public void doClick(View p0) { target.onViewClicked(p0); } });
    }

    @Override
    public void unbind() {
        OfflineFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the throw above catches any later call.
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

        // Detaching the listeners drops the references they hold to the fragment.
        view7f08033b.setOnClickListener(null);
        view7f08033b = null;
        view7f0800bf.setOnClickListener(null);
        view7f0800bf = null;

    }
}
