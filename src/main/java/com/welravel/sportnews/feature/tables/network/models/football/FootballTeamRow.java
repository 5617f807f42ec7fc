/*
 * Carries one football table row as read from JSON: played, won, drawn and lost counts, for and
 * against totals, goal difference, position, points and the Team. Gson writes the fields directly,
 * using the @SerializedName key where one is given and the field name otherwise (pos, team, pts);
 * the getters and setters only read and write those fields.
 */
package com.welravel.sportnews.feature.tables.network.models.football;

import com.welravel.sportnews.feature.tables.network.models.TableRow;
import com.welravel.sportnews.feature.tables.network.models.table.Team;
import com.google.gson.annotations.SerializedName;

public class FootballTeamRow extends TableRow {

    @SerializedName("a")
    private int against;
    @SerializedName("d")
    private int drawn;
    /**
     * Named forRow because for is a Java keyword; it is filled from key "f" and exposed through
     * getFor and setFor.
     */
    @SerializedName("f")
    private int forRow;
    @SerializedName("l")
    private int lost;
    private int pos;
    @SerializedName("pld")
    private int played;
    @SerializedName("gd")
    private int goalDiff;
    @SerializedName("w")
    private int won;
    private Team team;
    private int pts;

    /**
     * Gson uses this no-arg constructor when it builds a row, so every football row passes 0 to
     * TableRow, while the otherwise matching RugbyTeamRow passes 3.
     */
    public FootballTeamRow() {
        super(0);
    }

    public int getAgainst() {
        return against;
    }

    public void setAgainst(int against) {
        this.against = against;
    }

    public int getDrawn() {
        return drawn;
    }

    public void setDrawn(int drawn) {
        this.drawn = drawn;
    }

    public int getFor() {
        return forRow;
    }

    public void setFor(int forRow) {
        this.forRow = forRow;
    }

    public int getLost() {
        return lost;
    }

    public void setLost(int lost) {
        this.lost = lost;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getPlayed() {
        return played;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public int getGoalDiff() {
        return goalDiff;
    }

    public void setGoalDiff(int goalDiff) {
        this.goalDiff = goalDiff;
    }

    public int getWon() {
        return won;
    }

    public void setWon(int won) {
        this.won = won;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public int getPts() {
        return pts;
    }

    public void setPts(int pts) {
        this.pts = pts;
    }
}
