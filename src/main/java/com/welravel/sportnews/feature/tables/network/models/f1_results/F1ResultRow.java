/*
 * One row of an F1 result listing, holding driver id, name, position, rank and team, with the row
 * type chosen by the subclass or caller. Equality covers these five fields and the exact class but
 * not the row type, so a grid row never equals a time row.
 */
package com.welravel.sportnews.feature.tables.network.models.f1_results;

import com.welravel.sportnews.feature.schedules.network.model.f1.DriverName;
import com.welravel.sportnews.feature.schedules.network.model.f1.Team;
import com.welravel.sportnews.feature.tables.network.models.TableRow;

public class F1ResultRow extends TableRow {
    private String id;
    private DriverName name;
    /**
     * Position and rank are strings, so equals compares them as text: "1" and "01" differ.
     */
    private String position;
    private String rank;
    private Team team;

    public F1ResultRow(int rowType) {
        super(rowType);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DriverName getName() {
        return name;
    }

    public void setName(DriverName name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * Compares each field null-safely; two rows of the same class with all five fields null are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match rather than instanceof keeps equals symmetric between this class
        // and its subclasses.
        if (o == null || getClass() != o.getClass()) return false;

        F1ResultRow that = (F1ResultRow) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        if (position != null ? !position.equals(that.position) : that.position != null)
            return false;
        if (rank != null ? !rank.equals(that.rank) : that.rank != null) return false;
        return team != null ? team.equals(that.team) : that.team == null;
    }

    @Override
    public int hashCode() {
        // Folds the same five fields with the multiplier 31, so equal rows hash alike; a null
        // field adds 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (rank != null ? rank.hashCode() : 0);
        result = 31 * result + (team != null ? team.hashCode() : 0);
        return result;
    }
}
