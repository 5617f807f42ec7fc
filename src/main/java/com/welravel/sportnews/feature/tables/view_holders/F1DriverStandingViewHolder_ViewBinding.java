/*
 * Assigns F1DriverStandingViewHolder's five view fields from its item layout when ButterKnife.bind
 * finds this class and calls its constructor, and nulls them again on unbind. The constructor must
 * run before the holder reads its views.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class F1DriverStandingViewHolder_ViewBinding implements Unbinder {
    private F1DriverStandingViewHolder target;

    public F1DriverStandingViewHolder_ViewBinding(F1DriverStandingViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is absent under
        // source or the view is not of the expected class.
        target.driverPosition = Utils.findRequiredViewAsType(source, R.id.driver_position, "field 'driverPosition'", SkyTextView.class);
        target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", SkyTextView.class);
        target.driverTeam = Utils.findRequiredViewAsType(source, R.id.driver_team, "field 'driverTeam'", SkyTextView.class);
        target.nationality = Utils.findRequiredViewAsType(source, R.id.nationality, "field 'nationality'", SkyTextView.class);
        target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", SkyTextView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target first makes a repeated unbind throw rather than clear twice.
        F1DriverStandingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.driverPosition = null;
        target.driverName = null;
        target.driverTeam = null;
        target.nationality = null;
        target.points = null;
    }
}
