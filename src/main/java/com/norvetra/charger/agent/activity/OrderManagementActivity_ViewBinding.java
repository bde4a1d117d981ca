/*
 * Connects an OrderManagementActivity to its layout. The constructor finds each required view in
 * the source view, casts it to the field's type and assigns it. It also hooks the powerBank,
 * passwordLine and Offlinel rows to onViewClicked through debouncing click listeners. Those three
 * rows are kept in their own fields, so unbind can remove their listeners after nulling every
 * bound field in the activity. The one-argument constructor uses the window's decor view as the
 * source, so the content view must be set first; a missing or mistyped view makes the lookup throw
 * with the quoted field description.
 */
package com.norvetra.charger.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.view.NoPreloadViewPager;

public class OrderManagementActivity_ViewBinding implements Unbinder {
  private OrderManagementActivity target;

  /**
   * Held so that unbind can detach the click listener from the powerBank row.
   */
  private View view7f0903c8;

  private View view7f0903e2;

  private View view7f09022c;

  public OrderManagementActivity_ViewBinding(OrderManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderManagementActivity_ViewBinding(final OrderManagementActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.SearchContent = Utils.findRequiredViewAsType(source, R.id.SearchContent, "field 'SearchContent'", EditText.class);
    target.powerBankTv = Utils.findRequiredViewAsType(source, R.id.powerBankTv, "field 'powerBankTv'", TextView.class);
    target.powerBankView = Utils.findRequiredView(source, R.id.powerBankView, "field 'powerBankView'");
    view = Utils.findRequiredView(source, R.id.powerBank, "field 'powerBank' and method 'onViewClicked'");
    target.powerBank = Utils.castView(view, R.id.powerBank, "field 'powerBank'", LinearLayout.class);
    view7f0903c8 = view;
    // The debouncing listener collapses rapid repeat taps, so a quick double tap switches tabs
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked can tell the three rows apart by id.
        target.onViewClicked(p0);
      }
    });
    target.passwordLineTv = Utils.findRequiredViewAsType(source, R.id.passwordLineTv, "field 'passwordLineTv'", TextView.class);
    target.passwordLineView = Utils.findRequiredView(source, R.id.passwordLineView, "field 'passwordLineView'");
    view = Utils.findRequiredView(source, R.id.passwordLine, "field 'passwordLine' and method 'onViewClicked'");
    target.passwordLine = Utils.castView(view, R.id.passwordLine, "field 'passwordLine'", LinearLayout.class);
    view7f0903e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Offline = Utils.findRequiredViewAsType(source, R.id.Offline, "field 'Offline'", TextView.class);
    target.Offlineview = Utils.findRequiredView(source, R.id.Offlineview, "field 'Offlineview'");
    view = Utils.findRequiredView(source, R.id.Offlinel, "field 'Offlinel' and method 'onViewClicked'");
    target.Offlinel = Utils.castView(view, R.id.Offlinel, "field 'Offlinel'", LinearLayout.class);
    view7f09022c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoPreloadViewPager.class);
  }

  @Override
  public void unbind() {
    OrderManagementActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.search = null;
    target.SearchContent = null;
    target.powerBankTv = null;
    target.powerBankView = null;
    target.powerBank = null;
    target.passwordLineTv = null;
    target.passwordLineView = null;
    target.passwordLine = null;
    target.Offline = null;
    target.Offlineview = null;
    target.Offlinel = null;
    target.viewpager = null;

    // Listeners are detached from the held rows, so those views no longer hold the anonymous
    // listeners that call back into the activity.
    view7f0903c8.setOnClickListener(null);
    view7f0903c8 = null;
    view7f0903e2.setOnClickListener(null);
    view7f0903e2 = null;
    view7f09022c.setOnClickListener(null);
    view7f09022c = null;
  }
}
