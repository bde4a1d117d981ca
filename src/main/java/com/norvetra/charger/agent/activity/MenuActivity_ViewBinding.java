/*
 * Connects a MenuActivity to its layout views. The constructor finds the required back and menu
 * views, stores them in the activity's fields and sends clicks on back to onViewClicked. unbind
 * clears those fields and the listener. The one-argument constructor searches the window's decor
 * view, so the activity's content must already be set.
 */
package com.norvetra.charger.agent.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  private View view7f0903c6;

  public MenuActivity_ViewBinding(MenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f0903c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", GridView.class);
  }

  @Override
  public void unbind() {
    MenuActivity target = this.target;
    // A second unbind throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.menu = null;

    view7f0903c6.setOnClickListener(null);
    view7f0903c6 = null;
  }
}
