/*
 * Assigns F1ResultsTimeViewHolder's four view fields, including the time column, from its item
 * layout when ButterKnife.bind calls this constructor, and nulls them on unbind. Each lookup
 * throws IllegalStateException naming the field if its id is missing or the view has another
 * class.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class F1ResultsTimeViewHolder_ViewBinding implements Unbinder {
    private F1ResultsTimeViewHolder target;

    public F1ResultsTimeViewHolder_ViewBinding(F1ResultsTimeViewHolder target, View source) {
        this.target = target;

        target.f1ResultsPosition = Utils.findRequiredViewAsType(source, R.id.f1_results_position, "field 'f1ResultsPosition'", SkyTextView.class);
        target.f1ResultsDriverName = Utils.findRequiredViewAsType(source, R.id.f1_results_driver_name, "field 'f1ResultsDriverName'", SkyTextView.class);
        target.f1ResultsTeam = Utils.findRequiredViewAsType(source, R.id.f1_results_team, "field 'f1ResultsTeam'", SkyTextView.class);
        target.f1ResultsTime = Utils.findRequiredViewAsType(source, R.id.f1_results_time, "field 'f1ResultsTime'", SkyTextView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before the fields means a second unbind throws "Bindings already
        // cleared." instead of running again.
        F1ResultsTimeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.f1ResultsPosition = null;
        target.f1ResultsDriverName = null;
        target.f1ResultsTeam = null;
        target.f1ResultsTime = null;
    }
}
