/*
 * Fills FAQFragment's expandableListView field from the view with id expend_list, and fails at
 * once if it is missing or of another type. unbind clears the field, and a second unbind throws.
 */
package com.norvetra.charger.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

public class FAQFragment_ViewBinding implements Unbinder {
  private FAQFragment target;

  public FAQFragment_ViewBinding(FAQFragment target, View source) {
    this.target = target;

    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expend_list, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    FAQFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
  }
}
