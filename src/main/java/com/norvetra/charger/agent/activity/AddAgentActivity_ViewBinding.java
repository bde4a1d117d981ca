/*
 * Binds an AddAgentActivity to its layout. The constructor looks up every view by id and stores it
 * in the activity's field of the same name. Eight of them (Agentlevel, BindUser, FreeRental,
 * PopUp, withdraw, Account, Save and area) also get a debounced click listener that forwards to
 * the activity's one onViewClicked. Those eight are kept in this binding so that unbind can detach
 * their listeners. The remaining views, such as the input fields and display labels, are bound
 * without listeners. unbind clears every field and listener once and throws if called again.
 */
package com.norvetra.charger.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.view.TitleView;

/**
 * Binds the add-agent form; the choice rows, area and Save route clicks to onViewClicked.
 */
public class AddAgentActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and unbind checks it to reject a second call.
   */
  private AddAgentActivity target;

  /**
   * Each of the eight Click fields holds the same view as the matching target field, kept so
   * unbind can remove its listener after the target's fields have been nulled.
   */
  private View AgentlevelClick;

  private View BindUserClick;

  private View FreeRentalClick;

  private View PopUpClick;

  private View withdrawClick;

  private View AccountClick;

  private View SaveClick;

  private View areaClick;

  /**
   * Uses the window's decor view as the root, so setContentView must run before binding.
   */
  public AddAgentActivity_ViewBinding(AddAgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id must exist with the given type; otherwise Utils throws, naming the field.
   */
  public AddAgentActivity_ViewBinding(final AddAgentActivity target, View source) {
    this.target = target;

    View view;
    // This is the agent package's TitleView, not the one in com.norvetra.charger.view; the view
    // with the title id must be of this class or the lookup throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", TextView.class);
    // Clickable views are fetched untyped and then cast, because the same View object is needed
    // for the typed field, the listener and the field kept for unbind.
    view = Utils.findRequiredView(source, R.id.Agentlevel, "field 'Agentlevel' and method 'onViewClicked'");
    target.Agentlevel = Utils.castView(view, R.id.Agentlevel, "field 'Agentlevel'", LinearLayout.class);
    AgentlevelClick = view;
    // All listeners call the same onViewClicked, and the activity tells the rows apart by v, the
    // view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    // firstname is bound as a TextView, while name, address, tel and agentMoney are EditTexts, so
    // the type in the layout must match.
    target.firstname = Utils.findRequiredViewAsType(source, R.id.firstname, "field 'firstname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.BindUser, "field 'BindUser' and method 'onViewClicked'");
    target.BindUser = Utils.castView(view, R.id.BindUser, "field 'BindUser'", LinearLayout.class);
    BindUserClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", EditText.class);
    target.agentMoney = Utils.findRequiredViewAsType(source, R.id.agentMoney, "field 'agentMoney'", EditText.class);
    // lease, permission, withdraws, AccountStatus and rating are TextViews bound without
    // listeners; in this binding, clicks are wired only on the LinearLayout rows and on Save.
    target.lease = Utils.findRequiredViewAsType(source, R.id.lease, "field 'lease'", TextView.class);
    view = Utils.findRequiredView(source, R.id.FreeRental, "field 'FreeRental' and method 'onViewClicked'");
    target.FreeRental = Utils.castView(view, R.id.FreeRental, "field 'FreeRental'", LinearLayout.class);
    FreeRentalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.permission = Utils.findRequiredViewAsType(source, R.id.permission, "field 'permission'", TextView.class);
    view = Utils.findRequiredView(source, R.id.PopUp, "field 'PopUp' and method 'onViewClicked'");
    target.PopUp = Utils.castView(view, R.id.PopUp, "field 'PopUp'", LinearLayout.class);
    PopUpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.withdraws = Utils.findRequiredViewAsType(source, R.id.withdraws, "field 'withdraws'", TextView.class);
    // withdraw is the clickable row and withdraws (line above) the label; swapping the ids would
    // fail the type check in castView, since one is a LinearLayout and the other a TextView.
    view = Utils.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'onViewClicked'");
    target.withdraw = Utils.castView(view, R.id.withdraw, "field 'withdraw'", LinearLayout.class);
    withdrawClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.AccountStatus = Utils.findRequiredViewAsType(source, R.id.AccountStatus, "field 'AccountStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Account, "field 'Account' and method 'onViewClicked'");
    target.Account = Utils.castView(view, R.id.Account, "field 'Account'", LinearLayout.class);
    AccountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Save is a TextView rather than a row, yet it is wired to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.Save, "field 'Save' and method 'onViewClicked'");
    target.Save = Utils.castView(view, R.id.Save, "field 'Save'", TextView.class);
    SaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll, sv and selecttheregion are plain references for the activity's own use, and none of them
    // gets a listener.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.selecttheregion = Utils.findRequiredViewAsType(source, R.id.selecttheregion, "field 'selecttheregion'", TextView.class);
    // area is the eighth clickable view. Any new clickable view needs its own Click field, its
    // listener here, and matching clearing in unbind.
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onViewClicked'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", LinearLayout.class);
    areaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddAgentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 22 view fields, the clickable ones included, so the activity keeps no views after
    // unbind.
    target.title = null;
    target.rating = null;
    target.Agentlevel = null;
    target.name = null;
    target.firstname = null;
    target.BindUser = null;
    target.address = null;
    target.tel = null;
    target.agentMoney = null;
    target.lease = null;
    target.FreeRental = null;
    target.permission = null;
    target.PopUp = null;
    target.withdraws = null;
    target.withdraw = null;
    target.AccountStatus = null;
    target.Account = null;
    target.Save = null;
    target.ll = null;
    target.sv = null;
    target.selecttheregion = null;
    target.area = null;

    // Removing the listeners drops the views' references to the activity.
    AgentlevelClick.setOnClickListener(null);
    // Each listener is removed before the reference to its view is dropped; otherwise the binding
    // would no longer hold the view needed to remove it.
    AgentlevelClick = null;
    BindUserClick.setOnClickListener(null);
    BindUserClick = null;
    FreeRentalClick.setOnClickListener(null);
    FreeRentalClick = null;
    PopUpClick.setOnClickListener(null);
    PopUpClick = null;
    withdrawClick.setOnClickListener(null);
    withdrawClick = null;
    AccountClick.setOnClickListener(null);
    AccountClick = null;
    SaveClick.setOnClickListener(null);
    SaveClick = null;
    areaClick.setOnClickListener(null);
    areaClick = null;
  }
}
