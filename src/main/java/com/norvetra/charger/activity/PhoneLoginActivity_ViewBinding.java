/*
 * View binding for the phone login screen: the constructor looks up each required view under the
 * root and stores it in the screen's fields. The five clickable views get debounced listeners that
 * forward to onViewClicked. unbind clears the fields and listeners, and it may run only once.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.TitleView;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  private PhoneLoginActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the screen's
   * own fields are cleared.
   */
  private View codesClickView;
  private View registerClickView;
  private View retrieveClickView;
  private View deleteClickView;
  private View ciphersClickView;

  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // Uses the window's decor view as the root, so any view in the screen's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    // Clickable views are found as plain Views first, then cast for the field, and the same View
    // object gets the listener.
    view = Utils.findRequiredView(source, R.id.codes, "field 'codes' and method 'onViewClicked'");
    target.codes = Utils.castView(view, R.id.codes, "field 'codes'", LinearLayout.class);
    codesClickView = view;
    // DebouncingOnClickListener drops taps that come right after another one; onViewClicked also
    // applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", EditText.class);
    target.agepassword = Utils.findRequiredViewAsType(source, R.id.agepassword, "field 'agepassword'", EditText.class);
    target.verification = Utils.findRequiredViewAsType(source, R.id.verification, "field 'verification'", EditText.class);
    target.vcode = Utils.findRequiredViewAsType(source, R.id.vcode, "field 'vcode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.retrieve, "field 'retrieve' and method 'onViewClicked'");
    target.retrieve = Utils.castView(view, R.id.retrieve, "field 'retrieve'", TextView.class);
    retrieveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cipher = Utils.findRequiredViewAsType(source, R.id.cipher, "field 'cipher'", ImageView.class);
    target.agreement = Utils.findRequiredView(source, R.id.agreement, "field 'agreement'");
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ciphers, "field 'ciphers' and method 'onViewClicked'");
    target.ciphers = Utils.castView(view, R.id.ciphers, "field 'ciphers'", RelativeLayout.class);
    ciphersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // A second unbind on the same binding throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code = null;
    target.codes = null;
    target.phoneNum = null;
    target.agepassword = null;
    target.verification = null;
    target.vcode = null;
    target.register = null;
    target.title = null;
    target.retrieve = null;
    target.cipher = null;
    target.agreement = null;
    target.delete = null;
    target.ciphers = null;

    // Listeners are removed as well as the references, so the views no longer point back to the
    // screen.
    codesClickView.setOnClickListener(null);
    codesClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    retrieveClickView.setOnClickListener(null);
    retrieveClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    ciphersClickView.setOnClickListener(null);
    ciphersClickView = null;
  }
}
