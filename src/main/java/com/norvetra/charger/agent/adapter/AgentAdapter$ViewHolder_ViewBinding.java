/*
 * Assigns the six row views of an AgentAdapter.ViewHolder from an inflated row and clears them
 * again on unbind. Each required lookup throws with the field name if its id is missing or the
 * view has the wrong type. After the first unbind the target is null, so a repeat call throws
 * IllegalStateException.
 */
package com.norvetra.charger.agent.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

public class AgentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AgentAdapter.ViewHolder target;

  public AgentAdapter$ViewHolder_ViewBinding(AgentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.shopLogos = Utils.findRequiredViewAsType(source, R.id.shopLogos, "field 'shopLogos'", FrameLayout.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  public void unbind() {
    AgentAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.avatar = null;
    target.shopLogos = null;
    target.firstName = null;
    target.number = null;
    target.edit = null;
    target.delete = null;
  }
}
