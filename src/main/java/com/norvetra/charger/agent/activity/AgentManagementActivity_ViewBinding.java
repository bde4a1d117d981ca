/*
 * Connects an AgentManagementActivity to its inflated layout. The constructor looks up each view
 * by id and stores it in the activity's fields. Four of these views (addagent, powerBank,
 * passwordLine, bluetoothCable) get a debouncing click listener that forwards to the activity's
 * single onViewClicked. Those four views are also kept here so that unbind, which may run at most
 * once after construction, can detach their listeners after nulling every bound field.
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

public class AgentManagementActivity_ViewBinding implements Unbinder {
  private AgentManagementActivity target;

  /**
   * These four references exist only so unbind can remove the click listeners. The activity's own
   * fields are nulled before them, so they cannot be used for that.
   */
  private View addagentClickedView;

  private View powerBankClickedView;

  private View passwordLineClickedView;

  private View bluetoothCableClickedView;

  /**
   * The search starts from the window's decor view, so the activity must already have set its
   * content view or the required lookups fail.
   */
  public AgentManagementActivity_ViewBinding(AgentManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentManagementActivity_ViewBinding(final AgentManagementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type. The quoted text is used only in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.SearchContent = Utils.findRequiredViewAsType(source, R.id.SearchContent, "field 'SearchContent'", EditText.class);
    // Lookup and cast are split because the raw view is needed twice: once cast into the field and
    // once kept for the listener. All four listeners call the same onViewClicked, so that method
    // has to branch on v.getId().
    view = Utils.findRequiredView(source, R.id.addagent, "field 'addagent' and method 'onViewClicked'");
    target.addagent = Utils.castView(view, R.id.addagent, "field 'addagent'", ImageView.class);
    addagentClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inco = Utils.findRequiredViewAsType(source, R.id.inco, "field 'inco'", LinearLayout.class);
    target.powerBankTv = Utils.findRequiredViewAsType(source, R.id.powerBankTv, "field 'powerBankTv'", TextView.class);
    // powerBankView is bound as a plain View, so no cast check is made.
    target.powerBankView = Utils.findRequiredView(source, R.id.powerBankView, "field 'powerBankView'");
    view = Utils.findRequiredView(source, R.id.powerBank, "field 'powerBank' and method 'onViewClicked'");
    target.powerBank = Utils.castView(view, R.id.powerBank, "field 'powerBank'", LinearLayout.class);
    powerBankClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.passwordLineTv = Utils.findRequiredViewAsType(source, R.id.passwordLineTv, "field 'passwordLineTv'", TextView.class);
    target.passwordLineView = Utils.findRequiredView(source, R.id.passwordLineView, "field 'passwordLineView'");
    view = Utils.findRequiredView(source, R.id.passwordLine, "field 'passwordLine' and method 'onViewClicked'");
    target.passwordLine = Utils.castView(view, R.id.passwordLine, "field 'passwordLine'", LinearLayout.class);
    passwordLineClickedView = view;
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
    bluetoothCableClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoPreloadViewPager.class);
  }

  @Override
  public void unbind() {
    AgentManagementActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of running the clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.search = null;
    target.SearchContent = null;
    target.addagent = null;
    target.inco = null;
    target.powerBankTv = null;
    target.powerBankView = null;
    target.powerBank = null;
    target.passwordLineTv = null;
    target.passwordLineView = null;
    target.passwordLine = null;
    target.bluetoothCableTv = null;
    target.bluetoothCableView = null;
    target.bluetoothCable = null;
    target.viewpager = null;

    // Each anonymous listener captures target, so without removing them, views that outlive this
    // binding would keep the activity reachable.
    addagentClickedView.setOnClickListener(null);
    addagentClickedView = null;
    powerBankClickedView.setOnClickListener(null);
    powerBankClickedView = null;
    passwordLineClickedView.setOnClickListener(null);
    passwordLineClickedView = null;
    bluetoothCableClickedView.setOnClickListener(null);
    bluetoothCableClickedView = null;
  }
}
