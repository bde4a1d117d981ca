/*
 * Binds the views of ChooseAgentActivity to its fields and clears them again. unbind may run only
 * once, because a second call finds target null and throws.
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

public class ChooseAgentActivity_ViewBinding implements Unbinder {
  private ChooseAgentActivity target;

  public ChooseAgentActivity_ViewBinding(ChooseAgentActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAgentActivity_ViewBinding(ChooseAgentActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the field's type; the quoted
    // field name is used in the error when the required view is absent.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.SearchContent = Utils.findRequiredViewAsType(source, R.id.SearchContent, "field 'SearchContent'", EditText.class);
    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    // nodata is bound to the view with id network.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
    target.networks = Utils.findRequiredViewAsType(source, R.id.networks, "field 'networks'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshListView.class);
    target.srp = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srp'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChooseAgentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the exception above.
    this.target = null;

    target.title = null;
    target.search = null;
    target.SearchContent = null;
    target.tiperr = null;
    target.nodata = null;
    target.refresh = null;
    target.networks = null;
    target.rvList = null;
    target.srp = null;
  }
}
