/*
 * Fills FAQActivity's title bar and expandable list fields, from a given root or from the window's
 * decor view, and clears them on unbind. Each lookup throws an exception naming the field if its
 * id is missing or the view has another type. A second unbind call throws because target is
 * already null.
 */
package com.norvetra.charger.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.charger.R;
import com.norvetra.charger.view.TitleView;

/**
 * 常见问题
 */
public class FAQActivity_ViewBinding implements Unbinder {
    private FAQActivity target;

    public FAQActivity_ViewBinding(FAQActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FAQActivity_ViewBinding(FAQActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expend_list, "field 'expandableListView'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        FAQActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.expandableListView = null;

    }
}
