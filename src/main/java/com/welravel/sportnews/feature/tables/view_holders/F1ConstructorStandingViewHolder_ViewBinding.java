/*
 * Assigns F1ConstructorStandingViewHolder's three view fields from its item layout when bound and
 * nulls them on unbind. Each lookup throws IllegalStateException naming the field if its id is
 * missing or the view has another class.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class F1ConstructorStandingViewHolder_ViewBinding implements Unbinder {
    private F1ConstructorStandingViewHolder target;

    public F1ConstructorStandingViewHolder_ViewBinding(F1ConstructorStandingViewHolder target, View source) {
        this.target = target;

        target.teamPosition = Utils.findRequiredViewAsType(source, R.id.team_position, "field 'teamPosition'", SkyTextView.class);
        target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", SkyTextView.class);
        target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", SkyTextView.class);
    }

    @Override
    public void unbind() {
        // Copying target and clearing the field first means a second unbind throws "Bindings
        // already cleared." rather than running again.
        F1ConstructorStandingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teamPosition = null;
        target.teamName = null;
        target.points = null;
    }
}
