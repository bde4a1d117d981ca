/*
 * Looks up the list, refresh layout, tip text and empty panel of a ShopExpiredFragment by id and
 * stores them in its fields; unbind nulls those fields again. A missing id or a view of the wrong
 * type makes findRequiredViewAsType throw while binding.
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

public class ShopExpiredFragment_ViewBinding implements Unbinder {
  private ShopExpiredFragment target;

  public ShopExpiredFragment_ViewBinding(ShopExpiredFragment target, View source) {
    this.target = target;

    target.rentlist = Utils.findRequiredViewAsType(source, R.id.rentlist, "field 'rentlist'", ListView.class);
    target.srp = Utils.findRequiredViewAsType(source, R.id.srp, "field 'srp'", SwipeRefreshLayout.class);
    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    // The nodata field is bound to the view whose id is network, not an id named nodata.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopExpiredFragment target = this.target;
    // Only one unbind is allowed per binding; the first call sets target to null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rentlist = null;
    target.srp = null;
    target.tiperr = null;
    target.nodata = null;
  }
}
