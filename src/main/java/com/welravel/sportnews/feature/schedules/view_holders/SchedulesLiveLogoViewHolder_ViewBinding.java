/*
 * Binds and releases the four views of the live-logo schedule row, on top of the divider that the
 * base binding handles.
 */
package com.welravel.sportnews.feature.schedules.view_holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class SchedulesLiveLogoViewHolder_ViewBinding extends BaseSchedulerViewHolder_ViewBinding {
    private SchedulesLiveLogoViewHolder target;

    public SchedulesLiveLogoViewHolder_ViewBinding(SchedulesLiveLogoViewHolder target,
            View source) {
        // The base binding runs first, so divider is set before the subclass views are looked up.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class.
        target.liveLogo = Utils.findRequiredViewAsType(source, R.id.live_logo, "field 'liveLogo'", ImageView.class);
        target.f1RaceRowTitle = Utils.findRequiredViewAsType(source, R.id.schedules_row_title, "field 'f1RaceRowTitle'", SkyTextView.class);
        target.skySportsLogo = Utils.findRequiredViewAsType(source, R.id.schedules_tv_logo, "field 'skySportsLogo'", ImageView.class);
        target.schedulesRowDate = Utils.findRequiredViewAsType(source, R.id.schedules_row_date, "field 'schedulesRowDate'", SkyTextView.class);
    }

    @Override
    public void unbind() {
        // Each binding class keeps its own target reference, so both levels must clear theirs.
        SchedulesLiveLogoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing first makes a repeated unbind fail here, before super.unbind can run again.
        this.target = null;

        target.liveLogo = null;
        target.f1RaceRowTitle = null;
        target.skySportsLogo = null;
        target.schedulesRowDate = null;

        // Called last, so the base binding then clears divider and its own target.
        super.unbind();
    }
}
