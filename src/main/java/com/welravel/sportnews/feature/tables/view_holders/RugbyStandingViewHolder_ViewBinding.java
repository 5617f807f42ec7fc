/*
 * Assigns the eight views of a rugby table row to RugbyStandingViewHolder's fields and releases
 * them on unbind. Each lookup must succeed, so the row layout must contain every id used here with
 * a view of the named class, or construction throws. unbind nulls its own target before clearing
 * the fields, so calling it twice throws IllegalStateException.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.sportnews.utils.SkyMultiLengthTextView;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class RugbyStandingViewHolder_ViewBinding implements Unbinder {
    private RugbyStandingViewHolder target;

    public RugbyStandingViewHolder_ViewBinding(RugbyStandingViewHolder target, View source) {
        this.target = target;

        target.teamPosition = Utils.findRequiredViewAsType(source, R.id.team_position, "field 'teamPosition'", SkyTextView.class);
        target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", SkyMultiLengthTextView.class);
        target.teamPlayed = Utils.findRequiredViewAsType(source, R.id.team_played, "field 'teamPlayed'", SkyTextView.class);
        target.teamWon = Utils.findRequiredViewAsType(source, R.id.team_won, "field 'teamWon'", SkyTextView.class);
        // The id is team_draw while the field is teamDrawn; both names must stay in step with the
        // layout and the holder.
        target.teamDrawn = Utils.findRequiredViewAsType(source, R.id.team_draw, "field 'teamDrawn'", SkyTextView.class);
        target.teamLost = Utils.findRequiredViewAsType(source, R.id.team_lost, "field 'teamLost'", SkyTextView.class);
        // team_pd is the rugby id; the football binding looks up team_gd here instead.
        target.teamPd = Utils.findRequiredViewAsType(source, R.id.team_pd, "field 'teamPd'", SkyTextView.class);
        target.teamPoints = Utils.findRequiredViewAsType(source, R.id.team_points, "field 'teamPoints'", SkyTextView.class);
    }

    @Override
    public void unbind() {
        RugbyStandingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.teamPosition = null;
        target.teamName = null;
        target.teamPlayed = null;
        target.teamWon = null;
        target.teamDrawn = null;
        target.teamLost = null;
        target.teamPd = null;
        target.teamPoints = null;
    }
}
