/*
 * Binds AddShopActivity's layout into the activity. The constructor looks up every view it needs
 * by id and stores each in the matching field of the activity. For thirteen of those views it also
 * installs a click listener that forwards to the activity's single onViewClicked, which must then
 * tell them apart by view id. This object keeps its own reference to each clickable view, because
 * unbind nulls the activity's fields before it detaches those listeners. The binding is created
 * once the layout is in place and must be unbound exactly once; a second unbind throws.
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

public class AddShopActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared first thing in unbind, so a
   * null here marks the binding as already released.
   */
  private AddShopActivity target;

  /**
   * These View fields hold the clickable views apart from the activity's fields, so that unbind
   * can still reach them to remove their listeners after the activity's fields are nulled.
   */
  private View agentLevelView;

  private View scenesView;

  private View locationView;

  private View accountView;

  private View saveView;

  private View areaView;

  private View addpicView;

  private View refundView;

  private View salespersonView;

  private View commissionView;

  private View storemanagementView;

  private View shopCommissionView;

  private View shopIconView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view. Otherwise every required lookup below fails and the constructor throws.
   */
  public AddShopActivity_ViewBinding(AddShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required. If an id is missing from source or the view has another type,
   * the library call throws with the quoted field description in its message. A layout change that
   * drops or retypes one of these views therefore breaks binding for the whole screen instead of
   * leaving a null field.
   */
  public AddShopActivity_ViewBinding(final AddShopActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view. Each one is first found untyped, then cast
    // into the activity's field and remembered in its own View field before the listener is
    // attached.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    // The description names both the field and onViewClicked because this view feeds both; the
    // text is only used in the exception message.
    view = Utils.findRequiredView(source, R.id.Agentlevel, "field 'Agentlevel' and method 'onViewClicked'");
    target.Agentlevel = Utils.castView(view, R.id.Agentlevel, "field 'Agentlevel'", LinearLayout.class);
    agentLevelView = view;
    // The debouncing listener drops a click that arrives while an earlier click on any such view
    // is still being handled. For example, two quick taps on Save run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // clickedView is the view that was tapped, so onViewClicked can tell the rows apart by its
        // id.
        target.onViewClicked(clickedView);
      }
    });
    target.scenesTv = Utils.findRequiredViewAsType(source, R.id.scenesTv, "field 'scenesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scenes, "field 'scenes' and method 'onViewClicked'");
    target.scenes = Utils.castView(view, R.id.scenes, "field 'scenes'", LinearLayout.class);
    scenesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.locationTv, "field 'locationTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onViewClicked'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", LinearLayout.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Account has no companion text view bound here; only the clickable row is stored.
    view = Utils.findRequiredView(source, R.id.Account, "field 'Account' and method 'onViewClicked'");
    target.Account = Utils.castView(view, R.id.Account, "field 'Account'", LinearLayout.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Save is itself a TextView, so the cast uses TextView rather than LinearLayout.
    view = Utils.findRequiredView(source, R.id.Save, "field 'Save' and method 'onViewClicked'");
    target.Save = Utils.castView(view, R.id.Save, "field 'Save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain inputs such as shopName and address get no listener, so unbind only has to null their
    // fields.
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", EditText.class);
    target.selecttheregion = Utils.findRequiredViewAsType(source, R.id.selecttheregion, "field 'selecttheregion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onViewClicked'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", LinearLayout.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.businessHours = Utils.findRequiredViewAsType(source, R.id.businessHours, "field 'businessHours'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addpic, "field 'addpic' and method 'onViewClicked'");
    // addpic and shopIcon are ImageViews. castView checks the found view against the class given
    // here, so changing the widget type in the layout means changing it here too.
    target.addpic = Utils.castView(view, R.id.addpic, "field 'addpic'", ImageView.class);
    addpicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.deposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'deposit'", EditText.class);
    target.freeTime = Utils.findRequiredViewAsType(source, R.id.freeTime, "field 'freeTime'", EditText.class);
    target.priceHour = Utils.findRequiredViewAsType(source, R.id.priceHour, "field 'priceHour'", EditText.class);
    target.priceDayMax = Utils.findRequiredViewAsType(source, R.id.priceDayMax, "field 'priceDayMax'", EditText.class);
    target.refundTv = Utils.findRequiredViewAsType(source, R.id.refundTv, "field 'refundTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refund, "field 'refund' and method 'onViewClicked'");
    target.refund = Utils.castView(view, R.id.refund, "field 'refund'", LinearLayout.class);
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.salespersonTv = Utils.findRequiredViewAsType(source, R.id.salespersonTv, "field 'salespersonTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.salesperson, "field 'salesperson' and method 'onViewClicked'");
    target.salesperson = Utils.castView(view, R.id.salesperson, "field 'salesperson'", LinearLayout.class);
    salespersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.commissionTv = Utils.findRequiredViewAsType(source, R.id.commissionTv, "field 'commissionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commission, "field 'commission' and method 'onViewClicked'");
    target.commission = Utils.castView(view, R.id.commission, "field 'commission'", LinearLayout.class);
    commissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.storemanagementTv = Utils.findRequiredViewAsType(source, R.id.storemanagementTv, "field 'storemanagementTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.storemanagement, "field 'storemanagement' and method 'onViewClicked'");
    target.storemanagement = Utils.castView(view, R.id.storemanagement, "field 'storemanagement'", LinearLayout.class);
    storemanagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ShopCommissionTv = Utils.findRequiredViewAsType(source, R.id.ShopCommissionTv, "field 'ShopCommissionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ShopCommission, "field 'ShopCommission' and method 'onViewClicked'");
    target.ShopCommission = Utils.castView(view, R.id.ShopCommission, "field 'ShopCommission'", LinearLayout.class);
    shopCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.freeDepositTv = Utils.findRequiredViewAsType(source, R.id.freeDepositTv, "field 'freeDepositTv'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", EditText.class);
    target.salespersonClean = Utils.findRequiredViewAsType(source, R.id.salespersonClean, "field 'salespersonClean'", TextView.class);
    target.storeClean = Utils.findRequiredViewAsType(source, R.id.storeClean, "field 'storeClean'", TextView.class);
    target.depositGbp = Utils.findRequiredViewAsType(source, R.id.depositGbp, "field 'depositGbp'", EditText.class);
    target.priceHourGbp = Utils.findRequiredViewAsType(source, R.id.priceHourGbp, "field 'priceHourGbp'", EditText.class);
    target.priceDayMaxGbp = Utils.findRequiredViewAsType(source, R.id.priceDayMaxGbp, "field 'priceDayMaxGbp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shopIcon, "field 'shopIcon' and method 'onViewClicked'");
    target.shopIcon = Utils.castView(view, R.id.shopIcon, "field 'shopIcon'", ImageView.class);
    shopIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before the field is nulled, so the lines below can still clear
    // the activity's views.
    AddShopActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views, so they can be
    // collected even if the activity object outlives its layout.
    target.title = null;
    target.Agentlevel = null;
    target.scenesTv = null;
    target.scenes = null;
    target.locationTv = null;
    target.location = null;
    target.Account = null;
    target.Save = null;
    target.shopName = null;
    target.selecttheregion = null;
    target.area = null;
    target.address = null;
    target.businessHours = null;
    target.addpic = null;
    target.deposit = null;
    target.freeTime = null;
    target.priceHour = null;
    target.priceDayMax = null;
    target.refundTv = null;
    target.refund = null;
    target.salespersonTv = null;
    target.salesperson = null;
    target.commissionTv = null;
    target.commission = null;
    target.storemanagementTv = null;
    target.storemanagement = null;
    target.ShopCommissionTv = null;
    target.ShopCommission = null;
    target.freeDepositTv = null;
    target.tel = null;
    target.salespersonClean = null;
    target.storeClean = null;
    target.depositGbp = null;
    target.priceHourGbp = null;
    target.priceDayMaxGbp = null;
    target.shopIcon = null;

    // Each listener is an anonymous class that captures the activity. Removing it from the view
    // breaks that reference, and the view reference held here is then dropped.
    agentLevelView.setOnClickListener(null);
    agentLevelView = null;
    scenesView.setOnClickListener(null);
    scenesView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    addpicView.setOnClickListener(null);
    addpicView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    salespersonView.setOnClickListener(null);
    salespersonView = null;
    commissionView.setOnClickListener(null);
    commissionView = null;
    storemanagementView.setOnClickListener(null);
    storemanagementView = null;
    shopCommissionView.setOnClickListener(null);
    shopCommissionView = null;
    shopIconView.setOnClickListener(null);
    shopIconView = null;
  }
}
