/*
 * Binds the avatar, firstName and number views of a SelectSceneAdapter row holder and clears them
 * again on unbind.
 */
package com.norvetra.charger.agent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

public class SelectSceneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectSceneAdapter.ViewHolder target;

  public SelectSceneAdapter$ViewHolder_ViewBinding(SelectSceneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view has another type.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectSceneAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.firstName = null;
    target.number = null;
  }
}
