/*
 * Fills the annotated view fields of UserManagementActivity from a view tree and sets them back to
 * null on unbind. The one-argument constructor searches the activity window's decor view. Each
 * required lookup throws, naming the quoted field, if the id is absent or the view has another
 * type. Because unbind clears the target reference first, a second unbind throws
 * IllegalStateException instead of running again.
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

public class UserManagementActivity_ViewBinding implements Unbinder {
  private UserManagementActivity target;

  public UserManagementActivity_ViewBinding(UserManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserManagementActivity_ViewBinding(UserManagementActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    // The id network goes to the field nodata and networks to networks; the two panels must not be
    // swapped when editing the layout.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
    target.networks = Utils.findRequiredViewAsType(source, R.id.networks, "field 'networks'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshListView.class);
    target.srp = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srp'", SwipeRefreshLayout.class);
    target.SearchShop=Utils.findRequiredViewAsType(source, R.id.SearchShop,"field 'SearchShop'", EditText.class);
  }

  @Override
  public void unbind() {
    UserManagementActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.search = null;
    target.tiperr = null;
    target.nodata = null;
    target.refresh = null;
    target.networks = null;
    target.rvList = null;
    target.srp = null;
    target.SearchShop=null;
  }
}
