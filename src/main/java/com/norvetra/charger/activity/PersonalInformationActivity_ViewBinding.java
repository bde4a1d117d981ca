/*
 * Fills the activity's annotated view fields from a root view and sends clicks on the avatar and
 * confirm views to onViewClicked; unbind undoes all of this.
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

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;

  private View sdviewView;

  private View confirmView;

  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // The one-argument form uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing from the layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.sdview, "field 'sdview' and method 'onViewClicked'");
    target.sdview = Utils.castView(view, R.id.sdview, "field 'sdview'", ImageView.class);
    sdviewView = view;
    // The debouncing listener drops a second click that arrives before the first one is handled,
    // so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.sdview = null;
    target.confirm = null;
    target.userName = null;

    // The listeners are removed so the views no longer reference the activity.
    sdviewView.setOnClickListener(null);
    sdviewView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
