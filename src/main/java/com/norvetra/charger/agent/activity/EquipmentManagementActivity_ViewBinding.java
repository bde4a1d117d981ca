/*
 * Links EquipmentManagementActivity's view fields to layout views by id and sends clicks on five
 * of them to onViewClicked. The constructor finds each required view, stores it in the matching
 * field and, for clickable ones, keeps the view and attaches a listener. unbind reverses this: it
 * clears every field and detaches every listener, and it can run only once.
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

public class EquipmentManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private EquipmentManagementActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View scanClickView;
  private View powerBankClickView;
  private View passwordLineClickView;
  private View bluetoothCableClickView;
  private View offlinelClickView;

  public EquipmentManagementActivity_ViewBinding(EquipmentManagementActivity target) {
    // With no view given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentManagementActivity_ViewBinding(final EquipmentManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view has the wrong
    // type, so the layout must contain every id used here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onViewClicked'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", ImageView.class);
    scanClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and then doClick passes the clicked
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.powerBankTv = Utils.findRequiredViewAsType(source, R.id.powerBankTv, "field 'powerBankTv'", TextView.class);
    target.powerBankView = Utils.findRequiredView(source, R.id.powerBankView, "field 'powerBankView'");
    view = Utils.findRequiredView(source, R.id.powerBank, "field 'powerBank' and method 'onViewClicked'");
    target.powerBank = Utils.castView(view, R.id.powerBank, "field 'powerBank'", LinearLayout.class);
    powerBankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordLineTv = Utils.findRequiredViewAsType(source, R.id.passwordLineTv, "field 'passwordLineTv'", TextView.class);
    target.passwordLineView = Utils.findRequiredView(source, R.id.passwordLineView, "field 'passwordLineView'");
    view = Utils.findRequiredView(source, R.id.passwordLine, "field 'passwordLine' and method 'onViewClicked'");
    target.passwordLine = Utils.castView(view, R.id.passwordLine, "field 'passwordLine'", LinearLayout.class);
    passwordLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bluetoothCableTv = Utils.findRequiredViewAsType(source, R.id.bluetoothCableTv, "field 'bluetoothCableTv'", TextView.class);
    target.bluetoothCableView = Utils.findRequiredView(source, R.id.bluetoothCableView, "field 'bluetoothCableView'");
    view = Utils.findRequiredView(source, R.id.bluetoothCable, "field 'bluetoothCable' and method 'onViewClicked'");
    target.bluetoothCable = Utils.castView(view, R.id.bluetoothCable, "field 'bluetoothCable'", LinearLayout.class);
    bluetoothCableClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Offline = Utils.findRequiredViewAsType(source, R.id.Offline, "field 'Offline'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoPreloadViewPager.class);
    target.SearchContent = Utils.findRequiredViewAsType(source, R.id.SearchContent, "field 'SearchContent'", EditText.class);
    target.Offlineview = Utils.findRequiredView(source, R.id.Offlineview, "field 'Offlineview'");
    view = Utils.findRequiredView(source, R.id.Offlinel, "field 'Offlinel' and method 'onViewClicked'");
    target.Offlinel = Utils.castView(view, R.id.Offlinel, "field 'Offlinel'", LinearLayout.class);
    offlinelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EquipmentManagementActivity target = this.target;
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references. After this, the fields are null
    // and any code using them will fail.
    target.title = null;
    target.search = null;
    target.scan = null;
    target.powerBankTv = null;
    target.powerBankView = null;
    target.powerBank = null;
    target.passwordLineTv = null;
    target.passwordLineView = null;
    target.passwordLine = null;
    target.bluetoothCableTv = null;
    target.bluetoothCableView = null;
    target.bluetoothCable = null;
    target.Offline = null;
    target.viewpager = null;
    target.SearchContent = null;
    target.Offlineview = null;
    target.Offlinel = null;

    // Listeners are removed from the stored views so they no longer call back into the activity.
    scanClickView.setOnClickListener(null);
    scanClickView = null;
    powerBankClickView.setOnClickListener(null);
    powerBankClickView = null;
    passwordLineClickView.setOnClickListener(null);
    passwordLineClickView = null;
    bluetoothCableClickView.setOnClickListener(null);
    bluetoothCableClickView = null;
    offlinelClickView.setOnClickListener(null);
    offlinelClickView = null;
  }
}
