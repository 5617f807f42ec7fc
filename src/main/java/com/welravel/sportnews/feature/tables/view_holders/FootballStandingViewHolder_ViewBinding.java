/*
 * Connects a FootballStandingViewHolder to the views of its inflated row. The constructor looks up
 * each of the nine views by id and stores it in the holder's package-visible field. unbind later
 * sets those fields back to null so the holder no longer references the views, and it can succeed
 * only once per binding.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.sportnews.utils.SkyMultiLengthTextView;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class FootballStandingViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; unbind sets it to null, and that is how a second unbind is detected.
     */
    private FootballStandingViewHolder target;

    public FootballStandingViewHolder_ViewBinding(FootballStandingViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or if the view is not of
        // the given class; the quoted field name appears in that error.
        target.teamPosition = Utils.findRequiredViewAsType(source, R.id.team_position, "field 'teamPosition'", SkyTextView.class);
        target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", SkyMultiLengthTextView.class);
        target.teamPlayed = Utils.findRequiredViewAsType(source, R.id.team_played, "field 'teamPlayed'", SkyTextView.class);
        target.teamWon = Utils.findRequiredViewAsType(source, R.id.team_won, "field 'teamWon'", SkyTextView.class);
        // The drawn field is matched to the id team_draw, so renaming either side means updating
        // this line.
        target.teamDrawn = Utils.findRequiredViewAsType(source, R.id.team_draw, "field 'teamDrawn'", SkyTextView.class);
        target.teamLost = Utils.findRequiredViewAsType(source, R.id.team_lost, "field 'teamLost'", SkyTextView.class);
        target.teamGd = Utils.findRequiredViewAsType(source, R.id.team_gd, "field 'teamGd'", SkyTextView.class);
        target.teamPoints = Utils.findRequiredViewAsType(source, R.id.team_points, "field 'teamPoints'", SkyTextView.class);
        target.teamBadge = Utils.findRequiredViewAsType(source, R.id.team_badge, "field 'teamBadge'", ImageView.class);
    }

    @Override
    public void unbind() {
        FootballStandingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.teamPosition = null;
        target.teamName = null;
        target.teamPlayed = null;
        target.teamWon = null;
        target.teamDrawn = null;
        target.teamLost = null;
        target.teamGd = null;
        target.teamPoints = null;
        target.teamBadge = null;
    }
}
