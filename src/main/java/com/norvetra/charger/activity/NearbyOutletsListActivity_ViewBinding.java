/*
 * Connects NearbyOutletsListActivity's annotated view fields to the views found by id under a
 * given root view, and clears them again in unbind. The one-argument constructor uses the activity
 * window's decor view as that root.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.PullToRefreshListView;
import com.norvetra.charger.view.TitleView;

public class NearbyOutletsListActivity_ViewBinding implements Unbinder {
    private NearbyOutletsListActivity target;

    public NearbyOutletsListActivity_ViewBinding(NearbyOutletsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NearbyOutletsListActivity_ViewBinding(NearbyOutletsListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the stated class; the error message names the field.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
        target.SearchContent = Utils.findRequiredViewAsType(source, R.id.SearchContent, "field 'SearchContent'", EditText.class);
        target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", PullToRefreshListView.class);
        target.networkimage = Utils.findRequiredViewAsType(source, R.id.networkimage, "field 'networkimage'", ImageView.class);
        target.srp = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srp'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NearbyOutletsListActivity target = this.target;
        // A second unbind throws. Because target is cleared first, each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the activity stop holding its views.
        target.title = null;
        target.SearchContent = null;
        target.tiperr = null;
        target.nodata = null;
        target.mRecyclerView = null;
        target.networkimage = null;
        target.srp = null;
    }
}
