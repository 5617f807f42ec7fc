/*
 * Connects CricketStandingViewHolder's annotated fields to views in its item layout and later
 * releases them. ButterKnife.bind finds this class by the holder's class name and calls the
 * constructor, which looks up each id under source; unbind nulls the same seven fields and may run
 * only once per binding.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.sportnews.utils.SkyMultiLengthTextView;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class CricketStandingViewHolder_ViewBinding implements Unbinder {
    private CricketStandingViewHolder target;

    public CricketStandingViewHolder_ViewBinding(CricketStandingViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view is of another class, so a layout mismatch fails at bind time.
        target.teamPosition = Utils.findRequiredViewAsType(source, R.id.team_position, "field 'teamPosition'", SkyTextView.class);
        target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", SkyMultiLengthTextView.class);
        target.teamPlayed = Utils.findRequiredViewAsType(source, R.id.team_played, "field 'teamPlayed'", SkyTextView.class);
        target.teamWon = Utils.findRequiredViewAsType(source, R.id.team_won, "field 'teamWon'", SkyTextView.class);
        target.teamDrawn = Utils.findRequiredViewAsType(source, R.id.team_draw, "field 'teamDrawn'", SkyTextView.class);
        target.teamLost = Utils.findRequiredViewAsType(source, R.id.team_lost, "field 'teamLost'", SkyTextView.class);
        target.teamPoints = Utils.findRequiredViewAsType(source, R.id.team_points, "field 'teamPoints'", SkyTextView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before the fields makes any second unbind throw instead of
        // repeating the work.
        CricketStandingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teamPosition = null;
        target.teamName = null;
        target.teamPlayed = null;
        target.teamWon = null;
        target.teamDrawn = null;
        target.teamLost = null;
        target.teamPoints = null;
    }
}
