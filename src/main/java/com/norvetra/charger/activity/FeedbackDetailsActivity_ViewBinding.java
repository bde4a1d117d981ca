/*
 * Binds the views of a feedback-details screen to fields on its activity and sends clicks on the
 * image picker and the submit button to one shared handler. The constructor finds each required
 * view by id under a root view, casts it and assigns it to the target. unbind later nulls those
 * fields and detaches both listeners. Construction must come before unbind, and unbind may run
 * only once.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

public class FeedbackDetailsActivity_ViewBinding implements Unbinder {
  private FeedbackDetailsActivity target;

  private View selectImageClick;
  private View submitClick;

  public FeedbackDetailsActivity_ViewBinding(FeedbackDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackDetailsActivity_ViewBinding(final FeedbackDetailsActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", RecyclerView.class);
    View view;
    // The selectImage view is kept both as a target field and in selectImageClick, so unbind can
    // still reach it to remove its listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.selectImage, "field 'selectImage' and method 'onViewClicked'");
    target.selectImage = Utils.castView(view, R.id.selectImage, "field 'selectImage'", ImageView.class);
    selectImageClick = view;
    // Both listeners call the same onViewClicked and pass the clicked view, which is how the
    // handler receives the click on each button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", RelativeLayout.class);
    target.contentlayout = Utils.findRequiredViewAsType(source, R.id.contentlayout, "field 'contentlayout'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.backs = Utils.findRequiredViewAsType(source, R.id.backs, "field 'backs'", LinearLayout.class);
    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackDetailsActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.chat = null;
    target.selectImage = null;
    target.submit = null;
    target.reply = null;
    target.contentlayout = null;
    target.content = null;
    target.back = null;
    target.backs = null;
    target.titles = null;

    // Listeners are cleared on the views themselves so the views no longer hold the anonymous
    // listeners that reference the activity.
    selectImageClick.setOnClickListener(null);
    selectImageClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
  }
}
