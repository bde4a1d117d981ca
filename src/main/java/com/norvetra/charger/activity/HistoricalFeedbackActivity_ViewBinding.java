/*
 * Binds the feedback history screen's title bar, list, hint text, no-data panel and refresh layout
 * to the activity's fields. unbind nulls them again. Each lookup is by required id and type, so a
 * missing or mistyped view fails at bind time. unbind may run only once.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.TitleView;

public class HistoricalFeedbackActivity_ViewBinding implements Unbinder {
  private HistoricalFeedbackActivity target;

  public HistoricalFeedbackActivity_ViewBinding(HistoricalFeedbackActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public HistoricalFeedbackActivity_ViewBinding(HistoricalFeedbackActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ListView.class);
    target.tiperr = Utils.findRequiredViewAsType(source, R.id.tiperr, "field 'tiperr'", TextView.class);
    // The layout id "network" fills the field nodata, and "swipeLayout" fills srp below.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.network, "field 'nodata'", LinearLayout.class);
    target.srp = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srp'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoricalFeedbackActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.history = null;
    target.tiperr = null;
    target.nodata = null;
    target.srp = null;
  }
}
