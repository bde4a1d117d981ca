/*
 * Finds the required views of a ChooseMerchantActivity under a root view, stores them in the
 * activity's fields, and wires four LinearLayouts (powerBank, passwordLine, bluetoothCable,
 * Offlinel) to the activity's single onViewClicked(View) handler. The one-argument constructor
 * uses the window's decor view as that root, so it must run after the activity's content view is
 * set. unbind undoes both steps: it nulls every bound field on the activity and detaches the four
 * click listeners. It can run only once, because a second call finds target null and throws
 * IllegalStateException.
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

public class ChooseMerchantActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null; that null is how a repeated unbind is
   * detected.
   */
  private ChooseMerchantActivity target;

  /**
   * The clickable views are kept here as well as in the activity fields, because unbind nulls
   * those fields before it removes the listeners.
   */
  private View powerBankClickView;

  private View passwordLineClickView;

  private View bluetoothCableClickView;

  private View offlinelClickView;

  /**
   * Delegates with the decor view as root, so every lookup searches the whole window hierarchy.
   */
  public ChooseMerchantActivity_ViewBinding(ChooseMerchantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseMerchantActivity_ViewBinding(final ChooseMerchantActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception raised when the id is absent from the
    // layout or the view has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.powerBankTv = Utils.findRequiredViewAsType(source, R.id.powerBankTv, "field 'powerBankTv'", TextView.class);
    target.powerBankView = Utils.findRequiredView(source, R.id.powerBankView, "field 'powerBankView'");
    // The view is looked up once as a plain View and then cast, so the same object is both the
    // activity field and the click source kept for unbind.
    view = Utils.findRequiredView(source, R.id.powerBank, "field 'powerBank' and method 'onViewClicked'");
    target.powerBank = Utils.castView(view, R.id.powerBank, "field 'powerBank'", LinearLayout.class);
    powerBankClickView = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four layouts call the same handler with the clicked view, so the activity has to
        // tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.passwordLineTv = Utils.findRequiredViewAsType(source, R.id.passwordLineTv, "field 'passwordLineTv'", TextView.class);
    target.passwordLineView = Utils.findRequiredView(source, R.id.passwordLineView, "field 'passwordLineView'");
    view = Utils.findRequiredView(source, R.id.passwordLine, "field 'passwordLine' and method 'onViewClicked'");
    target.passwordLine = Utils.castView(view, R.id.passwordLine, "field 'passwordLine'", LinearLayout.class);
    passwordLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bluetoothCableTv = Utils.findRequiredViewAsType(source, R.id.bluetoothCableTv, "field 'bluetoothCableTv'", TextView.class);
    target.bluetoothCableView = Utils.findRequiredView(source, R.id.bluetoothCableView, "field 'bluetoothCableView'");
    view = Utils.findRequiredView(source, R.id.bluetoothCable, "field 'bluetoothCable' and method 'onViewClicked'");
    target.bluetoothCable = Utils.castView(view, R.id.bluetoothCable, "field 'bluetoothCable'", LinearLayout.class);
    bluetoothCableClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.Offline = Utils.findRequiredViewAsType(source, R.id.Offline, "field 'Offline'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoPreloadViewPager.class);
    // Offlineview is bound as a plain View with no cast, so any view type in the layout satisfies
    // it.
    target.Offlineview = Utils.findRequiredView(source, R.id.Offlineview, "field 'Offlineview'");
    target.SearchContent = Utils.findRequiredViewAsType(source, R.id.SearchContent, "field 'SearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Offlinel, "field 'Offlinel' and method 'onViewClicked'");
    target.Offlinel = Utils.castView(view, R.id.Offlinel, "field 'Offlinel'", LinearLayout.class);
    offlinelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseMerchantActivity target = this.target;
    // Fails fast on a second unbind rather than nulling the fields twice.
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

    // Clearing each listener drops the anonymous listener and, through it, its reference to the
    // finished activity.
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
