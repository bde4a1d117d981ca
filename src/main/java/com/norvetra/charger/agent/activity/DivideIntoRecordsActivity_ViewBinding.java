/*
 * Binds sixteen views of the DivideIntoRecordsActivity layout into that activity's fields and
 * gives its four tab containers debounced click listeners. Each listener forwards the tapped view
 * to onViewClicked(View), which picks the tab from the view's id. unbind() clears every field,
 * then detaches the four listeners through the references kept here; it may run only once.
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

public class DivideIntoRecordsActivity_ViewBinding implements Unbinder {
  private DivideIntoRecordsActivity target;

  /**
   * One kept reference per clickable tab container, so unbind() can detach each listener after the
   * target's fields have been cleared.
   */
  private View view7f0802c0;

  private View view7f080298;

  private View view7f0800c1;

  private View view7f080014;

  public DivideIntoRecordsActivity_ViewBinding(DivideIntoRecordsActivity target) {
    // The decor view is the lookup root, so the activity must call setContentView before binding,
    // as DivideIntoRecordsActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public DivideIntoRecordsActivity_ViewBinding(final DivideIntoRecordsActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.powerBankTv = Utils.findRequiredViewAsType(source, R.id.powerBankTv, "field 'powerBankTv'", TextView.class);
    // Underline views are bound as plain View, since the activity only changes their visibility.
    target.powerBankView = Utils.findRequiredView(source, R.id.powerBankView, "field 'powerBankView'");
    // Clickable containers follow a four-step pattern: find untyped, cast into the field, remember
    // the view, then attach the listener.
    view = Utils.findRequiredView(source, R.id.powerBank, "field 'powerBank' and method 'onViewClicked'");
    target.powerBank = Utils.castView(view, R.id.powerBank, "field 'powerBank'", LinearLayout.class);
    view7f0802c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0, the tapped view, lets onViewClicked switch on its id; all four listeners
        // share that one method.
        target.onViewClicked(p0);
      }
    });
    target.passwordLineTv = Utils.findRequiredViewAsType(source, R.id.passwordLineTv, "field 'passwordLineTv'", TextView.class);
    target.passwordLineView = Utils.findRequiredView(source, R.id.passwordLineView, "field 'passwordLineView'");
    view = Utils.findRequiredView(source, R.id.passwordLine, "field 'passwordLine' and method 'onViewClicked'");
    target.passwordLine = Utils.castView(view, R.id.passwordLine, "field 'passwordLine'", LinearLayout.class);
    view7f080298 = view;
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
    view7f0800c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Offline = Utils.findRequiredViewAsType(source, R.id.Offline, "field 'Offline'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoPreloadViewPager.class);
    target.Offlineview = Utils.findRequiredView(source, R.id.Offlineview, "field 'Offlineview'");
    target.SearchContent = Utils.findRequiredViewAsType(source, R.id.SearchContent, "field 'SearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Offlinel, "field 'Offlinel' and method 'onViewClicked'");
    target.Offlinel = Utils.castView(view, R.id.Offlinel, "field 'Offlinel'", LinearLayout.class);
    view7f080014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DivideIntoRecordsActivity target = this.target;
    // Clearing this.target first makes a second unbind() throw instead of acting on a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.search = null;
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
    target.Offlineview = null;
    target.SearchContent = null;
    target.Offlinel = null;

    // Listeners are removed through the kept views, because the matching target fields are already
    // null.
    view7f0802c0.setOnClickListener(null);
    view7f0802c0 = null;
    view7f080298.setOnClickListener(null);
    view7f080298 = null;
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
    view7f080014.setOnClickListener(null);
    view7f080014 = null;
  }
}
