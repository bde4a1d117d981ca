/*
 * Finds the membership screen's title bar and membership RecyclerView under a root view and stores
 * them in the activity's fields. unbind nulls both fields. A second unbind call throws, because
 * the stored target is cleared before the fields are.
 */
package com.norvetra.charger.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.TitleView;

public class NewMemberTestActivity_ViewBinding implements Unbinder {
  private NewMemberTestActivity target;

  public NewMemberTestActivity_ViewBinding(NewMemberTestActivity target) {
    // The decor view is the root, so both ids must already be present in the window.
    this(target, target.getWindow().getDecorView());
  }

  public NewMemberTestActivity_ViewBinding(NewMemberTestActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.membershipList = Utils.findRequiredViewAsType(source, R.id.membershipList, "field 'membershipList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewMemberTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.membershipList = null;
  }
}
