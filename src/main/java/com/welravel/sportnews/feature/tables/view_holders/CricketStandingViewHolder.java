/*
 * Shows one CricketTeamRow in a row_item_cricket_table list item. The constructor inflates the
 * layout and binds the annotated views; bind, called with an untyped row, casts it and hands it to
 * bindRow, which writes position, played, won, drawn, lost and points as text and gives the name
 * view the short then full team name.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.common.BaseViewHolder3;
import com.welravel.sportnews.common.TableRowViewHolderFactory;
import com.welravel.sportnews.feature.tables.TableRowRenderer;
import com.welravel.sportnews.feature.tables.network.models.cricket.CricketTeamRow;
import com.welravel.sportnews.utils.SkyMultiLengthTextView;
import com.google.auto.factory.AutoFactory;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

/**
 * AutoFactory builds a TableRowViewHolderFactory implementation whose create method takes this
 * constructor's parameters.
 */
@AutoFactory(
        implementing = TableRowViewHolderFactory.class)
public class CricketStandingViewHolder extends BaseViewHolder3 {

    /**
     * Fields are package-private so the binding class can assign them; every id must exist in the
     * inflated layout.
     */
    @BindView(R.id.team_position) SkyTextView teamPosition;
    @BindView(R.id.team_name) SkyMultiLengthTextView teamName;
    @BindView(R.id.team_played) SkyTextView teamPlayed;
    @BindView(R.id.team_won) SkyTextView teamWon;
    @BindView(R.id.team_draw) SkyTextView teamDrawn;
    @BindView(R.id.team_lost) SkyTextView teamLost;
    @BindView(R.id.team_points) SkyTextView teamPoints;

    @Override public void bind(Object object) {
        // Throws ClassCastException if given anything other than a CricketTeamRow.
        bindRow((CricketTeamRow) object);
    }

    public CricketStandingViewHolder(ViewGroup parent, TableRowRenderer renderer) {
        // The parent supplies layout params, but attachToRoot is false so the list, not this
        // constructor, adds the view.
        super(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.row_item_cricket_table, parent, false));
        // Runs after super because itemView exists only once the superclass constructor has stored
        // the inflated view.
        ButterKnife.bind(this, itemView);
    }

    public void bindRow(CricketTeamRow standingRow) {

        teamPosition.setText(String.valueOf(standingRow.getPos()));
        // Cleared first because one holder is rebound to many rows; team and its name must be
        // non-null or this throws.
        teamName.clear();
        teamName.addText(standingRow.getTeam().getName().getShort());
        teamName.addText(standingRow.getTeam().getName().getFull());
        teamPlayed.setText(String.valueOf(standingRow.getPlayed()));
        teamWon.setText(String.valueOf(standingRow.getWon()));
        teamDrawn.setText(String.valueOf(standingRow.getDrawn()));
        teamLost.setText(String.valueOf(standingRow.getLost()));
        teamPoints.setText(String.valueOf(standingRow.getPts()));
    }
}
