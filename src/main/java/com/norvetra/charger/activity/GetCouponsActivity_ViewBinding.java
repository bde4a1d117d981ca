/*
 * Binds the coupon screen's title bar, code field, submit button, hint text, no-data panel, list
 * and refresh layout to the activity's fields. unbind nulls them again. Lookups are by required
 * id, so a layout missing any of them fails at bind time, and unbind may run only once.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.TitleView;

public class GetCouponsActivity_ViewBinding implements Unbinder {
  private GetCouponsActivity target;

  public GetCouponsActivity_ViewBinding(GetCouponsActivity target) {
    // Searches under the window's decor view, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public GetCouponsActivity_ViewBinding(GetCouponsActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.SearchContent = Utils.findRequiredViewAsType(source, R.id.SearchContent, "field 'SearchContent'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    // The layout id "network" is bound to the field nodata, the panel shown when the coupon list
    // is empty.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
    target.rentlist = Utils.findRequiredViewAsType(source, R.id.rentlist, "field 'rentlist'", ListView.class);
    target.srp = Utils.findRequiredViewAsType(source, R.id.srp, "field 'srp'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GetCouponsActivity target = this.target;
    // The first call nulls target, so a repeated unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.SearchContent = null;
    target.submit = null;
    target.tiperr = null;
    target.nodata = null;
    target.rentlist = null;
    target.srp = null;
  }
}
