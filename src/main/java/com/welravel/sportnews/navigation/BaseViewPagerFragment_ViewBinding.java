/*
 * Binds the pager field of a BaseViewPagerFragment to the base_view_pager view and clears it again
 * on unbind.
 */
package com.welravel.sportnews.navigation;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.sky.skysport.R;

public class BaseViewPagerFragment_ViewBinding implements Unbinder {

    private BaseViewPagerFragment target;

    public BaseViewPagerFragment_ViewBinding(BaseViewPagerFragment target, View view) {
        this.target = target;
        target.pager = Utils.findRequiredViewAsType(view, R.id.base_view_pager, "field 'pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is nulled on the first call; the pager field is
        // cleared after that.
        BaseViewPagerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pager = null;
    }
}
