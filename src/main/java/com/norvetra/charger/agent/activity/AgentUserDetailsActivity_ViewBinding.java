/*
 * Connects the user-details screen's fields to its layout views and routes taps on the Save,
 * user-type and permission views to the screen's onViewClicked. The constructor finds each view by
 * id under a root view, casts it to the field's type and stores it in the target. The three
 * tappable views are also kept here with debouncing click listeners. unbind() may run once: it
 * nulls the fields, detaches the three listeners and drops the target.
 */
package com.norvetra.charger.agent.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvetra.charger.R;
import com.norvetra.charger.agent.view.MicrosoftTextView;
import com.norvetra.charger.agent.view.MicrosoftTextViewBold;
import com.norvetra.charger.agent.view.TitleView;

public class AgentUserDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), which then marks the binding as released.
   */
  private AgentUserDetailsActivity target;

  /**
   * This field and the next two hold the clickable views only so unbind() can detach their
   * listeners after the target fields are nulled.
   */
  private View saveClickView;

  private View usertypeLayClickView;

  private View permissionLayClickView;

  /**
   * Uses the window's decor view as the root, so ids are searched for across the whole window
   * content.
   */
  public AgentUserDetailsActivity_ViewBinding(AgentUserDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of another type makes the lookup throw, so a layout mismatch fails
   * while binding.
   */
  public AgentUserDetailsActivity_ViewBinding(final AgentUserDetailsActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", MicrosoftTextViewBold.class);
    target.ID = Utils.findRequiredViewAsType(source, R.id.ID, "field 'ID'", MicrosoftTextView.class);
    target.sdview = Utils.findRequiredViewAsType(source, R.id.sdview, "field 'sdview'", SimpleDraweeView.class);
    target.userNames = Utils.findRequiredViewAsType(source, R.id.userNames, "field 'userNames'", RelativeLayout.class);
    target.UserSource = Utils.findRequiredViewAsType(source, R.id.UserSource, "field 'UserSource'", TextView.class);
    target.userlevel = Utils.findRequiredViewAsType(source, R.id.userlevel, "field 'userlevel'", TextView.class);
    target.usertype = Utils.findRequiredViewAsType(source, R.id.usertype, "field 'usertype'", TextView.class);
    target.withdrawpermission = Utils.findRequiredViewAsType(source, R.id.withdrawpermission, "field 'withdrawpermission'", TextView.class);
    target.deposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'deposit'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    View view;
    // All three listeners call the same onViewClicked, which tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.Save, "field 'Save' and method 'onViewClicked'");
    target.Save = Utils.castView(view, R.id.Save, "field 'Save'", TextView.class);
    saveClickView = view;
    // The debouncing listener ignores a quick repeat tap, so Save is not sent twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usertypeLay, "field 'usertypeLay' and method 'onViewClicked'");
    target.usertypeLay = Utils.castView(view, R.id.usertypeLay, "field 'usertypeLay'", RelativeLayout.class);
    usertypeLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permissionLay, "field 'permissionLay' and method 'onViewClicked'");
    target.permissionLay = Utils.castView(view, R.id.permissionLay, "field 'permissionLay'", RelativeLayout.class);
    permissionLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentUserDetailsActivity target = this.target;
    // A second call throws here rather than detaching listeners that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.username = null;
    target.ID = null;
    target.sdview = null;
    target.userNames = null;
    target.UserSource = null;
    target.userlevel = null;
    target.usertype = null;
    target.withdrawpermission = null;
    target.deposit = null;
    target.balance = null;
    target.Save = null;
    target.usertypeLay = null;
    target.permissionLay = null;

    // Detaching each listener drops the anonymous listeners' references to the activity.
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    usertypeLayClickView.setOnClickListener(null);
    usertypeLayClickView = null;
    permissionLayClickView.setOnClickListener(null);
    permissionLayClickView = null;
  }
}
