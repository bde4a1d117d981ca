/*
 * Fills the three view fields of a FeedbackAdapter.ViewHolder from a row view by id and type, and
 * clears them again in unbind. Once the fields are cleared, the binding refuses a second unbind.
 */
package com.norvetra.charger.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

public class FeedbackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedbackAdapter.ViewHolder target;

  /**
   * Each lookup is required, so a missing id or a view of the wrong class fails at bind time.
   */
  public FeedbackAdapter$ViewHolder_ViewBinding(FeedbackAdapter.ViewHolder target, View source) {
    this.target = target;

    target.questions = Utils.findRequiredViewAsType(source, R.id.questions, "field 'questions'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tidings = Utils.findRequiredViewAsType(source, R.id.tidings, "field 'tidings'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackAdapter.ViewHolder target = this.target;
    // The target is nulled first, so this check makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questions = null;
    target.time = null;
    target.tidings = null;
  }
}
