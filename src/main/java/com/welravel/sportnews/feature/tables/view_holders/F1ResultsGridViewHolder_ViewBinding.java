/*
 * Assigns F1ResultsGridViewHolder's position, driver name and team views from its item layout when
 * bound, and nulls them on unbind. Each lookup throws IllegalStateException naming the field if
 * its id is missing or the view has another class.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class F1ResultsGridViewHolder_ViewBinding implements Unbinder {
    private F1ResultsGridViewHolder target;

    public F1ResultsGridViewHolder_ViewBinding(F1ResultsGridViewHolder target, View source) {
        this.target = target;

        target.f1ResultsPosition = Utils.findRequiredViewAsType(source, R.id.f1_results_position, "field 'f1ResultsPosition'", SkyTextView.class);
        target.f1ResultsDriverName = Utils.findRequiredViewAsType(source, R.id.f1_results_driver_name, "field 'f1ResultsDriverName'", SkyTextView.class);
        target.f1ResultsTeam = Utils.findRequiredViewAsType(source, R.id.f1_results_team, "field 'f1ResultsTeam'", SkyTextView.class);
    }

    @Override
    public void unbind() {
        // Taking target and clearing the field first makes a second unbind throw "Bindings already
        // cleared."
        F1ResultsGridViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.f1ResultsPosition = null;
        target.f1ResultsDriverName = null;
        target.f1ResultsTeam = null;
    }
}
