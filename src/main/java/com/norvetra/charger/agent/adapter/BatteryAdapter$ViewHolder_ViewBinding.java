/*
 * Binds and releases the views of a BatteryAdapter.ViewHolder. The constructor looks up each id in
 * the row view, requires it to be present and of the named class, and stores it in the holder's
 * field. unbind nulls the same fields and may run only once.
 */
package com.norvetra.charger.agent.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.view.CircleProgress;

public class BatteryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BatteryAdapter.ViewHolder target;

  public BatteryAdapter$ViewHolder_ViewBinding(BatteryAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // absent or the view is of another class.
    target.electProgressbar = Utils.findRequiredViewAsType(source, R.id.elect_progressbar, "field 'electProgressbar'", CircleProgress.class);
    target.bayone = Utils.findRequiredViewAsType(source, R.id.bayone, "field 'bayone'", TextView.class);
    target.bayonetInt = Utils.findRequiredViewAsType(source, R.id.bayonetInt, "field 'bayonetInt'", TextView.class);
    target.popup = Utils.findRequiredViewAsType(source, R.id.popup, "field 'popup'", TextView.class);
    target.rltypec = Utils.findRequiredViewAsType(source, R.id.rltypec, "field 'rltypec'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BatteryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws, rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.electProgressbar = null;
    target.bayone = null;
    target.bayonetInt = null;
    target.popup = null;
    target.rltypec = null;
  }
}
