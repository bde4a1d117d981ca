/*
 * Fills a ShopUsedFragment's list, refresh layout, tip text and empty panel from its inflated view
 * by id, and sets them back to null on unbind. findRequiredViewAsType throws if an id is absent or
 * its view has another type, so mismatches surface at bind time.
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

public class ShopUsedFragment_ViewBinding implements Unbinder {
  private ShopUsedFragment target;

  public ShopUsedFragment_ViewBinding(ShopUsedFragment target, View source) {
    this.target = target;

    target.rentlist = Utils.findRequiredViewAsType(source, R.id.rentlist, "field 'rentlist'", ListView.class);
    target.srp = Utils.findRequiredViewAsType(source, R.id.srp, "field 'srp'", SwipeRefreshLayout.class);
    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    // The nodata field comes from the view whose id is network.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopUsedFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rentlist = null;
    target.srp = null;
    target.tiperr = null;
    target.nodata = null;
  }
}
