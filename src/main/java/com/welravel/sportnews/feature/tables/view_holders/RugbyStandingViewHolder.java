/*
 * Shows one rugby league-table row the same way as the football row, but with no badge image and
 * with points difference in place of goal difference. The constructor inflates the rugby row
 * layout and binds its eight views. bind casts the item to RugbyTeamRow, and populate turns each
 * number into text with String.valueOf and gives the name view the short name, then the full name.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.common.BaseViewHolder3;
import com.welravel.sportnews.common.TableRowViewHolderFactory;
import com.welravel.sportnews.feature.tables.TableRowRenderer;
import com.welravel.sportnews.feature.tables.network.models.rugby.RugbyTeamRow;
import com.welravel.sportnews.utils.SkyMultiLengthTextView;
import com.google.auto.factory.AutoFactory;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

@AutoFactory(implementing = TableRowViewHolderFactory.class)
public class RugbyStandingViewHolder extends BaseViewHolder3 {

    @BindView(R.id.team_position)
    SkyTextView teamPosition;

    @BindView(R.id.team_name)
    SkyMultiLengthTextView teamName;

    @BindView(R.id.team_played)
    SkyTextView teamPlayed;

    @BindView(R.id.team_won)
    SkyTextView teamWon;

    @BindView(R.id.team_draw)
    SkyTextView teamDrawn;

    @BindView(R.id.team_lost)
    SkyTextView teamLost;

    @BindView(R.id.team_pd)
    SkyTextView teamPd;

    @BindView(R.id.team_points)
    SkyTextView teamPoints;

    @Override
    public void bind(Object o) {
        // Any other row type makes this cast throw ClassCastException.
        this.populate((RugbyTeamRow) o);
    }

    public RugbyStandingViewHolder(ViewGroup parent, TableRowRenderer renderer) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_rugby_table, parent, false));
        // Must run before populate, since the @BindView fields stay null until ButterKnife assigns
        // them.
        ButterKnife.bind(this, itemView);
    }

    public void populate(RugbyTeamRow standings) {

        teamPosition.setText(String.valueOf(standings.getPos()));
        // Clearing first stops names from a previous binding from piling up when the holder is
        // reused.
        teamName.clear();
        teamName.addText(standings.getTeam().getName().getShort());
        teamName.addText(standings.getTeam().getName().getFull());
        teamPlayed.setText(String.valueOf(standings.getPlayed()));
        teamWon.setText(String.valueOf(standings.getWon()));
        teamDrawn.setText(String.valueOf(standings.getDrawn()));
        teamLost.setText(String.valueOf(standings.getLost()));
        teamPd.setText(String.valueOf(standings.getPointsDiff()));
        teamPoints.setText(String.valueOf(standings.getPts()));

    }
}
