/*
 * Connects ResultsActivity's pager and jump text to the views with ids guide_view and jump, and
 * unbind clears both fields again; ButterKnife.bind(this) in the activity uses this class.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;

public class ResultsActivity_ViewBinding implements Unbinder {
    private ResultsActivity target;

    public ResultsActivity_ViewBinding(ResultsActivity target) {
        // The decor view is the search root, covering the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ResultsActivity_ViewBinding(ResultsActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a ViewPager; the quoted name appears in
        // that error.
        target.guideView = Utils.findRequiredViewAsType(source, R.id.guide_view, "field 'guideView'", ViewPager.class);
        target.jump = Utils.findRequiredViewAsType(source, R.id.jump, "field 'jump'", TextView.class);
    }

    @Override
    public void unbind() {
        ResultsActivity target = this.target;
        // Calling unbind twice throws, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guideView = null;
        target.jump = null;
    }
}
