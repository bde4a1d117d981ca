/*
 * Connects the view fields of SelectSceneActivity to views in its inflated layout and later
 * disconnects them. Each field is filled by looking up a resource id under a source view and
 * casting the result to the field's declared type. A missing view or a wrong type makes the lookup
 * throw, naming the field in the message. unbind nulls the same fields and may run only once per
 * binder.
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

@SuppressWarnings("ALL")
public class SelectSceneActivity_ViewBinding implements Unbinder {
  private SelectSceneActivity target;

  public SelectSceneActivity_ViewBinding(SelectSceneActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SelectSceneActivity_ViewBinding(SelectSceneActivity target, View source) {
    this.target = target;

    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    // The nodata field takes the view whose id is network, while the networks field takes the id
    // networks.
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
    SelectSceneActivity target = this.target;
    // Clearing target before the fields turns a second unbind into an IllegalStateException
    // instead of a silent no-op.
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
