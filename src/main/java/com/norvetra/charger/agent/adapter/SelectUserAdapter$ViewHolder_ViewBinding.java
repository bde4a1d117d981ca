/*
 * Fills the three view fields of a SelectUserAdapter.ViewHolder from a row view, and clears them
 * again on unbind. The constructor does all the lookups at once, so the holder is usable as soon
 * as it is built.
 */
package com.norvetra.charger.agent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

/**
 * Binds SelectUserAdapter.ViewHolder from a select_scene_item row. Each field is a required
 * lookup, and unbinding a second time throws.
 */
public class SelectUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectUserAdapter.ViewHolder target;

  public SelectUserAdapter$ViewHolder_ViewBinding(SelectUserAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails at once with the quoted field name if the row has no view with this id or it is not an
    // ImageView.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectUserAdapter.ViewHolder target = this.target;
    // Checked before clearing, so a second unbind call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so a second unbind hits the check above.
    this.target = null;

    target.avatar = null;
    target.firstName = null;
    target.number = null;
  }
}
