/*
 * Connects RetrievePasswordActivity to its layout. The constructor looks up six views by id and
 * casts them into the activity's fields. Clicks on codes, next and delete all go to the activity's
 * single onViewClicked, which tells them apart by view id. unbind undoes this once: it nulls the
 * activity's fields and removes the three listeners kept in this object.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.TitleView;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  private RetrievePasswordActivity target;

  private View codesView;

  private View nextView;

  private View deleteView;

  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    // A required lookup throws, with a message naming the field and method, when the layout lacks
    // this id, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.codes, "field 'codes' and method 'onViewClicked'");
    target.codes = Utils.castView(view, R.id.codes, "field 'codes'", LinearLayout.class);
    // The raw view is kept so that unbind can detach its listener after the activity's field has
    // been cleared.
    codesView = view;
    // The debounced listener drops a rapid repeat tap before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.code = null;
    target.codes = null;
    target.phoneNum = null;
    target.next = null;
    target.delete = null;

    // Clearing each listener drops the anonymous class, which holds the final target reference.
    codesView.setOnClickListener(null);
    codesView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
