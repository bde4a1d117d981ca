/*
 * Binds the ten views of CabinetEquipmentManagementActivity's layout to its fields through
 * ButterKnife, with no click handlers; unbind clears them again.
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

public class CabinetEquipmentManagementActivity_ViewBinding implements Unbinder {
  private CabinetEquipmentManagementActivity target;

  public CabinetEquipmentManagementActivity_ViewBinding(CabinetEquipmentManagementActivity target) {
    // Lookups start from the window's decor view, so the content view must already be set, as
    // onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public CabinetEquipmentManagementActivity_ViewBinding(CabinetEquipmentManagementActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field if the id is missing
    // or the view has another type.
    target.tiperr = Utils
            .findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    // nodata is bound to R.id.network and networks to R.id.networks; the ids differ by one letter,
    // and the activity uses the first as its empty-list view and the second as its offline view.
    target.nodata = Utils
            .findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
    target.refresh = Utils
            .findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
    target.networks = Utils
            .findRequiredViewAsType(source, R.id.networks, "field 'networks'", LinearLayout.class);
    target.rvList = Utils
            .findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshListView.class);
    target.srp = Utils
            .findRequiredViewAsType(source, R.id.swipeLayout, "field 'srp'", SwipeRefreshLayout.class);
    target.title = Utils
            .findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.search = Utils
            .findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.SearchContent = Utils.findRequiredViewAsType(source, R.id.SearchContent, "field 'SearchContent'", EditText.class);
    target.scan = Utils
            .findRequiredViewAsType(source, R.id.scan, "field 'scan'", ImageView.class);
  }

  @Override
  public void unbind() {
    CabinetEquipmentManagementActivity target = this.target;
    // A second unbind throws; otherwise every field is nulled so the activity no longer holds its
    // views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tiperr = null;
    target.nodata = null;
    target.refresh = null;
    target.networks = null;
    target.rvList = null;
    target.srp = null;
    target.title = null;
    target.search = null;
    target.SearchContent = null;
    target.scan = null;
  }
}
