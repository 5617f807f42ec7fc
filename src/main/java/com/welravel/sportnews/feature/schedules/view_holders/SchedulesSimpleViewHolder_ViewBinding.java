/*
 * Binds and releases the title and subheading views of the simple schedule row, while the base
 * binding handles the divider.
 */
package com.welravel.sportnews.feature.schedules.view_holders;

import android.view.View;

import butterknife.internal.Utils;

import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class SchedulesSimpleViewHolder_ViewBinding extends BaseSchedulerViewHolder_ViewBinding {
    private SchedulesSimpleViewHolder target;

    public SchedulesSimpleViewHolder_ViewBinding(SchedulesSimpleViewHolder target, View source) {
        // The base binding looks up the divider first, then this class adds its own two fields.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not a
        // SkyTextView.
        target.schedulesRowTitle = Utils.findRequiredViewAsType(source, R.id.schedules_row_title, "field 'schedulesRowTitle'", SkyTextView.class);
        target.schedulesRowSubheading = Utils.findRequiredViewAsType(source, R.id.f1_race_row_subheading, "field 'schedulesRowSubheading'", SkyTextView.class);
    }

    @Override
    public void unbind() {
        SchedulesSimpleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so a second unbind throws here before
        // super.unbind runs twice.
        this.target = null;

        target.schedulesRowTitle = null;
        target.schedulesRowSubheading = null;

        // This runs after the subclass fields are cleared, so the base binding then releases the
        // divider.
        super.unbind();
    }
}
