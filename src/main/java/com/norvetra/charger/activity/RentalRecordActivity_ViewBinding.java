/*
 * Wires RentalRecordActivity's five view fields to their views by id and clears them again in
 * unbind; ButterKnife.bind(this) in the activity finds and runs this class.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.PullToRefreshListView;
import com.norvetra.charger.view.TitleView;

public class RentalRecordActivity_ViewBinding implements Unbinder {
    private RentalRecordActivity target;

    public RentalRecordActivity_ViewBinding(RentalRecordActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public RentalRecordActivity_ViewBinding(RentalRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name goes into that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
        target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
        // Field nodata is bound to the view with id network.
        target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", PullToRefreshListView.class);
        target.srp = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srp'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RentalRecordActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tiperr = null;
        target.nodata = null;
        target.mRecyclerView = null;
        target.srp = null;
    }
}
