/*
 * Shows one football league-table row: the constructor inflates the row layout and ButterKnife
 * fills the annotated view fields, then bind casts the incoming item to FootballTeamRow and passes
 * it to populate. populate writes each stat as text, gives the name view both the short and the
 * full team name, and asks the image loader to fetch the team badge into the badge view, with a
 * placeholder shown meanwhile.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.common.BaseViewHolder3;
import com.welravel.sportnews.feature.tables.TableRowRenderer;
import com.welravel.sportnews.feature.tables.network.models.football.FootballTeamRow;
import com.welravel.sportnews.utils.SkyMultiLengthTextView;
import com.sdc.apps.images.Tracker;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class FootballStandingViewHolder extends BaseViewHolder3 {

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

    @BindView(R.id.team_gd)
    SkyTextView teamGd;

    @BindView(R.id.team_points)
    SkyTextView teamPoints;

    @BindView(R.id.team_badge)
    ImageView teamBadge;

    /**
     * Image loader from the caller, kept for every later populate call; it is assigned only in the
     * constructor.
     */
    private Tracker imageLoader;

    @Override
    public void bind(Object o) {
        // Throws ClassCastException if the item is not a FootballTeamRow, so the holder must only
        // receive football rows.
        this.populate((FootballTeamRow) o);
    }

    public FootballStandingViewHolder(ViewGroup parent, TableRowRenderer renderer, Tracker imageLoader) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_football_table, parent, false));
        ButterKnife.bind(this, itemView);
        this.imageLoader = imageLoader;
    }

    public void populate(FootballTeamRow standings) {

        teamPosition.setText(String.valueOf(standings.getPos()));
        // Cleared first so names from a previously bound team do not stay alongside the new ones
        // when the holder is reused.
        teamName.clear();
        teamName.addText(standings.getTeam().getName().getShort());
        teamName.addText(standings.getTeam().getName().getFull());
        teamPlayed.setText(String.valueOf(standings.getPlayed()));
        teamWon.setText(String.valueOf(standings.getWon()));
        teamDrawn.setText(String.valueOf(standings.getDrawn()));
        teamLost.setText(String.valueOf(standings.getLost()));
        teamGd.setText(String.valueOf(standings.getGoalDiff()));
        teamPoints.setText(String.valueOf(standings.getPts()));

        // The badge URL is keyed on the team id; for example, id 12 gives a path ending in
        // /240/12.png.
        imageLoader.load(String.format("http://cdn.example/football/badges/240/%s.png", standings.getTeam().getId()))
                .placeholder(R.drawable.badge_placeholder)
                .into(teamBadge);
    }
}
