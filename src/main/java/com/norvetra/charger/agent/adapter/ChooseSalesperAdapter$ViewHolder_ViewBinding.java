/*
 * Binds and releases the three views of a ChooseSalesperAdapter.ViewHolder. The constructor looks
 * up each id in the row and requires it to be present and of the stated class. unbind nulls the
 * fields again and throws if the bindings were already cleared.
 */
package com.norvetra.charger.agent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

public class ChooseSalesperAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseSalesperAdapter.ViewHolder target;

  public ChooseSalesperAdapter$ViewHolder_ViewBinding(ChooseSalesperAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException naming the quoted field if the layout lacks
    // the id or the view class differs.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseSalesperAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.firstName = null;
    target.number = null;
  }
}
