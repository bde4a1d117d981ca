/*
 * Binds the twelve annotated view fields of NearByOutletsDetailsActivity to views from its layout
 * by id, and sets them back to null on unbind. ButterKnife.bind and Unbinder.unbind drive these
 * two steps.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.TextFontView;
import com.norvetra.charger.view.TitleView;
import com.youth.banner.Banner;

public class NearByOutletsDetailsActivity_ViewBinding implements Unbinder {
    private NearByOutletsDetailsActivity target;

    /**
     * Uses the window's decor view as the root, so lookups cover the whole inflated content; it
     * must run after setContentView.
     */
    public NearByOutletsDetailsActivity_ViewBinding(NearByOutletsDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing or the view is not of the expected type; the quoted
     * field name appears in that error.
     */
    public NearByOutletsDetailsActivity_ViewBinding(NearByOutletsDetailsActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.batteryCount = Utils.findRequiredViewAsType(source, R.id.batteryCount, "field 'batteryCount'", TextView.class);
        target.returnCount = Utils.findRequiredViewAsType(source, R.id.returnCount, "field 'returnCount'", TextView.class);
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", RelativeLayout.class);
        target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
        target.businesshour = Utils.findRequiredViewAsType(source, R.id.businesshour, "field 'businesshour'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
        target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", TextView.class);
        target.businesshours = Utils.findRequiredViewAsType(source, R.id.businesshours, "field 'businesshours'", TextFontView.class);
        target.shopscans = Utils.findRequiredViewAsType(source, R.id.shopscans, "field 'shopscans'", RelativeLayout.class);
    }

    /**
     * A second unbind throws, because the first one clears target; all bound fields are then set
     * to null so the views can be released.
     */
    @Override
    public void unbind() {
        NearByOutletsDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.banner = null;
        target.batteryCount = null;
        target.returnCount = null;
        target.navigation = null;
        target.distance = null;
        target.businesshour = null;
        target.address = null;
        target.tel = null;
        target.go = null;
        target.businesshours = null;
        target.shopscans = null;
    }
}
