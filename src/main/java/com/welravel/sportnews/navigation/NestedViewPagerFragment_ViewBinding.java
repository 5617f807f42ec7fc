/*
 * Extends the base binding to also bind tabLayout to nested_tabs, after the superclass constructor
 * has bound the pager.
 */
package com.welravel.sportnews.navigation;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import it.sky.skysport.R;

public class NestedViewPagerFragment_ViewBinding extends BaseViewPagerFragment_ViewBinding {

    private NestedViewPagerFragment target;

    public NestedViewPagerFragment_ViewBinding(NestedViewPagerFragment target, View view) {
        super(target, view);

        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.nested_tabs, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        // Clears this class's own target and tabLayout before the base unbind clears the pager;
        // each class keeps its own target, so both checks run.
        NestedViewPagerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;

        super.unbind();
    }
}
