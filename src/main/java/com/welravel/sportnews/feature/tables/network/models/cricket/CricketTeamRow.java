/*
 * A Gson model for one cricket table row. Gson fills the fields by reflection, reading the counts
 * under the short keys pld, w, d and l. The constructor fixes the row type, which tells this row
 * apart from the other TableRow kinds.
 */
package com.welravel.sportnews.feature.tables.network.models.cricket;

import com.google.gson.annotations.SerializedName;
import com.welravel.sportnews.feature.tables.network.models.TableRow;
import com.welravel.sportnews.feature.tables.network.models.table.Team;

/**
 * A team in a cricket table (headings carry DED or RR).
 */
public class CricketTeamRow extends TableRow {
    private int pos;
    private Team team;
    @SerializedName("pld")
    private int played;
    @SerializedName("w")
    private int won;
    @SerializedName("d")
    private int drawn;
    @SerializedName("l")
    private int lost;
    private int pts;

    /**
     * Gson uses this no-argument constructor, so a number missing from the JSON stays 0 and a
     * missing team stays null.
     */
    public CricketTeamRow() {
        super(CRICKET_ROW);
    }

    public int getPos() {
        return pos;
    }

    public Team getTeam() {
        return team;
    }

    public int getPlayed() {
        return played;
    }

    public int getWon() {
        return won;
    }

    public int getDrawn() {
        return drawn;
    }

    public int getLost() {
        return lost;
    }

    public int getPts() {
        return pts;
    }
}
