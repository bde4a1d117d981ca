/*
 * Binds AgentWithdrawalsActivity's annotated view fields to views found by id under a source view.
 * It also sends clicks on the status view to onViewClicked, and unbind undoes all of it.
 */
package com.norvetra.charger.agent.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.view.PullToRefreshListView;

public class AgentWithdrawalsActivity_ViewBinding implements Unbinder {
    private AgentWithdrawalsActivity target;

    /**
     * Keeps the status view so that unbind can remove its click listener.
     */
    private View view7f08037b;

    public AgentWithdrawalsActivity_ViewBinding(AgentWithdrawalsActivity target) {
        // The one-argument form searches the window's decor view, which holds the layout only
        // after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public AgentWithdrawalsActivity_ViewBinding(final AgentWithdrawalsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, and
        // names the field in the message.
        target.titles = Utils.findRequiredViewAsType(source, R.id.title, "field 'titles'", TitleView.class);
        target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
        target.network = Utils.findRequiredViewAsType(source, R.id.network, "field 'network'", LinearLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
        target.networks = Utils.findRequiredViewAsType(source, R.id.networks, "field 'networks'", LinearLayout.class);
        target.rentlist = Utils.findRequiredViewAsType(source, R.id.rentlist, "field 'rentlist'", PullToRefreshListView.class);
        target.srp = Utils.findRequiredViewAsType(source, R.id.srp, "field 'srp'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.status, "field 'status' and method 'onViewClicked'");
        target.status = Utils.castView(view, R.id.status, "field 'status'", TextView.class);
        view7f08037b = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so quick repeated taps do not reopen the popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AgentWithdrawalsActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titles = null;
        target.tiperr = null;
        target.network = null;
        target.refresh = null;
        target.networks = null;
        target.rentlist = null;
        target.srp = null;
        target.status = null;

        view7f08037b.setOnClickListener(null);
        view7f08037b = null;
    }
}
