/*
 * Carries one rugby table row from JSON using exactly the football row's keys (a, d, f, l, pld,
 * gd, w, plus pos, team and pts by field name). The differences are that the "gd" value lands in
 * pointsDiff and that the constructor passes 3 to TableRow, so the two row classes differ in that
 * value.
 */
package com.welravel.sportnews.feature.tables.network.models.rugby;

import com.welravel.sportnews.feature.tables.network.models.TableRow;
import com.welravel.sportnews.feature.tables.network.models.table.Team;
import com.google.gson.annotations.SerializedName;

public class RugbyTeamRow extends TableRow {

    @SerializedName("a")
    private int against;
    @SerializedName("d")
    private int drawn;
    /**
     * Stored as forRow since for is a Java keyword; read from key "f" and exposed as getFor and
     * setFor.
     */
    @SerializedName("f")
    private int forRow;
    @SerializedName("l")
    private int lost;
    private int pos;
    @SerializedName("pld")
    private int played;
    /**
     * Same "gd" key the football row reads into goalDiff, kept here under the name pointsDiff.
     */
    @SerializedName("gd")
    private int pointsDiff;
    @SerializedName("w")
    private int won;
    private Team team;
    private int pts;

    /**
     * Gson calls this no-arg constructor when deserializing, so each rugby row carries 3 in
     * TableRow.
     */
    public RugbyTeamRow() {
        super(3);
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

    public int getPointsDiff() {
        return pointsDiff;
    }

    public void setPointsDiff(int pointsDiff) {
        this.pointsDiff = pointsDiff;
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
