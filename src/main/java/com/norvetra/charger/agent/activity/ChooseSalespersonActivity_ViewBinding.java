/*
 * Binds the views of a ChooseSalespersonActivity found under a root view into the activity's
 * fields, with no click handlers. The one-argument constructor searches the window's decor view.
 * unbind nulls every field once and throws IllegalStateException if it is called again.
 */
package com.norvetra.charger.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.view.PullToRefreshListView;

public class ChooseSalespersonActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as cleared.
   */
  private ChooseSalespersonActivity target;

  public ChooseSalespersonActivity_ViewBinding(ChooseSalespersonActivity target) {
    // Needs the content view already set, otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSalespersonActivity_ViewBinding(ChooseSalespersonActivity target, View source) {
    this.target = target;

    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    // The field nodata is filled from R.id.network; the quoted text names the field in the error
    // raised if the view is missing.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
    target.networks = Utils.findRequiredViewAsType(source, R.id.networks, "field 'networks'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshListView.class);
    target.srp = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srp'", SwipeRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.SearchShop = Utils.findRequiredViewAsType(source, R.id.SearchShop, "field 'SearchShop'", EditText.class);
  }

  @Override
  public void unbind() {
    ChooseSalespersonActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiperr = null;
    target.nodata = null;
    target.refresh = null;
    target.networks = null;
    target.rvList = null;
    target.srp = null;
    target.title = null;
    target.search = null;
    target.SearchShop = null;
  }
}
