/*
 * Binds RetrievePasswordVerificationActivity to its layout. The constructor fills the title,
 * verification, vcode and next fields, and sends clicks on vcode and next to the activity's
 * onViewClicked, which switches on the view id. unbind may run only once; it nulls those fields
 * and removes the two listeners held here.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.TitleView;

public class RetrievePasswordVerificationActivity_ViewBinding implements Unbinder {
  private RetrievePasswordVerificationActivity target;

  private View vcodeView;

  private View nextView;

  public RetrievePasswordVerificationActivity_ViewBinding(RetrievePasswordVerificationActivity target) {
    // With no explicit root, lookups run under the window's decor view, so setContentView must
    // already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public RetrievePasswordVerificationActivity_ViewBinding(final RetrievePasswordVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.verification = Utils.findRequiredViewAsType(source, R.id.verification, "field 'verification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.vcode, "field 'vcode' and method 'onViewClicked'");
    target.vcode = Utils.castView(view, R.id.vcode, "field 'vcode'", TextView.class);
    // The raw view is kept so that unbind can clear its listener after the activity's field is
    // nulled.
    vcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RetrievePasswordVerificationActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.verification = null;
    target.vcode = null;
    target.next = null;

    vcodeView.setOnClickListener(null);
    vcodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
