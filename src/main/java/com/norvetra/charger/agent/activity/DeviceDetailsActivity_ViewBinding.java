/*
 * Binds the views of a DeviceDetailsActivity layout into that activity's fields and routes taps on
 * the reboot view to target.onViewClicked(). The constructor looks each view up by id under a root
 * view and fills the matching field; unbind() later clears those fields and detaches the click
 * listener. Construct once, after the layout is set, and call unbind() at most once, because a
 * second call throws.
 */
package com.norvetra.charger.agent.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.view.TitleView;

public class DeviceDetailsActivity_ViewBinding implements Unbinder {
  private DeviceDetailsActivity target;

  /**
   * Keeps the reboot view so unbind() can still remove its click listener after target.reboot has
   * been set to null.
   */
  private View view7f0802e9;

  public DeviceDetailsActivity_ViewBinding(DeviceDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDetailsActivity_ViewBinding(final DeviceDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.platformName = Utils.findRequiredViewAsType(source, R.id.platformName, "field 'platformName'", TextView.class);
    target.provinceName = Utils.findRequiredViewAsType(source, R.id.provinceName, "field 'provinceName'", TextView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'cityName'", TextView.class);
    target.salesmanName = Utils.findRequiredViewAsType(source, R.id.salesmanName, "field 'salesmanName'", TextView.class);
    target.lisence = Utils.findRequiredViewAsType(source, R.id.lisence, "field 'lisence'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.heartTime = Utils.findRequiredViewAsType(source, R.id.heartTime, "field 'heartTime'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", TextView.class);
    target.addTime = Utils.findRequiredViewAsType(source, R.id.addTime, "field 'addTime'", TextView.class);
    // Reboot is fetched as a plain View first, so the same object can fill the typed field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.reboot, "field 'reboot' and method 'onViewClicked'");
    target.reboot = Utils.castView(view, R.id.reboot, "field 'reboot'", TextView.class);
    view7f0802e9 = view;
    // The debouncing listener drops a rapid repeat tap, so a quick double tap calls
    // onViewClicked() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceDetailsActivity target = this.target;
    // Clearing this.target before the fields makes unbind() one-shot: a repeat call finds null and
    // throws instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.platformName = null;
    target.provinceName = null;
    target.cityName = null;
    target.salesmanName = null;
    target.lisence = null;
    target.mobile = null;
    target.heartTime = null;
    target.shopName = null;
    target.qrcode = null;
    target.addTime = null;
    target.reboot = null;

    // The listener is detached through the kept reference, since target.reboot was already cleared
    // above.
    view7f0802e9.setOnClickListener(null);
    view7f0802e9 = null;
  }
}
