/*
 * Connects a SetPasswordActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's field of the same name. It attaches a debounced click listener to
 * cipher, register and ciphers, and all three forward to the one onViewClicked, which tells them
 * apart by the View it receives. The binding keeps the target and the three clickable views so
 * that unbind can later null the activity's fields and detach the listeners; unbind works once and
 * throws on a second call.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.TitleView;

/**
 * Binds the set-password screen; cipher, ciphers and register route clicks to onViewClicked.
 */
public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private SetPasswordActivity target;

  /**
   * Holds the same view as target.cipher, kept here only so unbind can remove its listener after
   * the target's field is nulled; the same goes for the other Click fields.
   */
  private View cipherClick;

  private View registerClick;

  private View ciphersClick;

  /**
   * Uses the window's decor view as the root, so setContentView must run before binding.
   */
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id must exist with the given type; otherwise Utils throws, naming the field.
   */
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.agepassword = Utils.findRequiredViewAsType(source, R.id.agepassword, "field 'agepassword'", EditText.class);
    // findRequiredView then castView, rather than findRequiredViewAsType, because the untyped View
    // is needed both for the typed field and for the listener and the field kept for unbind.
    view = Utils.findRequiredView(source, R.id.cipher, "field 'cipher' and method 'onViewClicked'");
    target.cipher = Utils.castView(view, R.id.cipher, "field 'cipher'", ImageView.class);
    cipherClick = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    registerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ciphers, "field 'ciphers' and method 'onViewClicked'");
    target.ciphers = Utils.castView(view, R.id.ciphers, "field 'ciphers'", ImageView.class);
    ciphersClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so unbind counts as done before the rest of the clearing runs.
    this.target = null;

    // After this the activity holds no views; any of its code that runs later sees null in these
    // fields.
    target.title = null;
    target.password = null;
    target.agepassword = null;
    target.cipher = null;
    target.tip = null;
    target.register = null;
    target.ciphers = null;

    // Removing the listeners drops the views' references to the activity.
    cipherClick.setOnClickListener(null);
    cipherClick = null;
    registerClick.setOnClickListener(null);
    registerClick = null;
    ciphersClick.setOnClickListener(null);
    ciphersClick = null;
  }
}
