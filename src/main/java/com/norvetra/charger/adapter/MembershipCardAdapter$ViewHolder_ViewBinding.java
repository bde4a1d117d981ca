/*
 * Fills the ten view fields of a MembershipCardAdapter.ViewHolder from a row view and clears them
 * in unbind. The lookups include a ShadowLayout from an outside library along with the platform
 * image, text and layout views. A binding object can be unbound only once.
 */
package com.norvetra.charger.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.gigamole.library.ShadowLayout;

public class MembershipCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MembershipCardAdapter.ViewHolder target;

  /**
   * Every field is looked up as required and cast to its declared class, so a layout that lacks an
   * id, or uses another view class for it, fails during construction.
   */
  public MembershipCardAdapter$ViewHolder_ViewBinding(MembershipCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.memberlogo = Utils.findRequiredViewAsType(source, R.id.memberlogo, "field 'memberlogo'", ImageView.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.memberline = Utils.findRequiredViewAsType(source, R.id.memberline, "field 'memberline'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", ShadowLayout.class);
    target.see = Utils.findRequiredViewAsType(source, R.id.see, "field 'see'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MembershipCardAdapter.ViewHolder target = this.target;
    // Reading the target and then nulling it makes a repeat unbind throw instead of silently
    // clearing an already-cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberlogo = null;
    target.heading = null;
    target.content = null;
    target.badge = null;
    target.title = null;
    target.memberline = null;
    target.price = null;
    target.details = null;
    target.shadow = null;
    target.see = null;
  }
}
