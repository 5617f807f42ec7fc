/*
 * Binds StandingViewHolder's container field to the standings_layout view, which must exist and be
 * a PercentRelativeLayout, and clears the field on unbind; a second unbind throws.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.support.percent.PercentRelativeLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.sky.skysport.R;

public class StandingViewHolder_ViewBinding implements Unbinder {
    private StandingViewHolder target;

    public StandingViewHolder_ViewBinding(StandingViewHolder target, View source) {
        this.target = target;

        // Columns are added into this container at populate time, so it is the only view the
        // binding needs.
        target.container = Utils.findRequiredViewAsType(source, R.id.standings_layout, "field 'container'", PercentRelativeLayout.class);
    }

    @Override
    public void unbind() {
        StandingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.container = null;
    }
}
