/*
 * Looks up the seven views of the discount outlets screen, stores them in the activity's fields,
 * and clears those fields again on unbind. The one-argument constructor searches the window's
 * decor view, while the two-argument one searches any given root. Each lookup throws an exception
 * naming the field if the id is missing or the view has another type.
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

/**
 * 优惠网点
 */
public class DiscountOutletsActivity_ViewBinding implements Unbinder {
  private DiscountOutletsActivity target;

  public DiscountOutletsActivity_ViewBinding(DiscountOutletsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscountOutletsActivity_ViewBinding(DiscountOutletsActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.SearchContent = Utils.findRequiredViewAsType(source, R.id.SearchContent, "field 'SearchContent'", EditText.class);
    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    // The nodata field is bound to the view with id network, not to an id named after the field.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", PullToRefreshListView.class);
    target.srp = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srp'", SwipeRefreshLayout.class);
    target.networkimage = Utils.findRequiredViewAsType(source, R.id.networkimage, "field 'networkimage'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiscountOutletsActivity target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.SearchContent = null;
    target.tiperr = null;
    target.nodata = null;
    target.mRecyclerView = null;
    target.srp = null;
    target.networkimage = null;
  }
}
