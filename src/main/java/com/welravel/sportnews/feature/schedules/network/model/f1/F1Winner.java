/*
 * Formula 1 race winner as read by Gson, with an id, driver name, team, nationality and car
 * number; the JSON key name is mapped onto driverName. equals and hashCode cover all five fields
 * with null-safe checks, treating two nulls as matching.
 */
package com.welravel.sportnews.feature.schedules.network.model.f1;

import com.google.gson.annotations.SerializedName;

public class F1Winner {

    private String id;

    @SerializedName("name")
    private DriverName driverName;

    private Team team;

    private Nationality nationality;

    private String number;

    /**
     * Only the driver name is set here; the other fields stay null until their setters or Gson
     * fill them.
     */
    public F1Winner(DriverName driverName) {
        this.driverName = driverName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DriverName getDriverName() {
        return driverName;
    }

    public void setDriverName(DriverName driverName) {
        this.driverName = driverName;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public Nationality getNationality() {
        return nationality;
    }

    public void setNationality(Nationality nationality) {
        this.nationality = nationality;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        F1Winner f1Winner = (F1Winner) o;

        // Each check passes when both sides are null or the left value equals the right; nested
        // types rely on their own equals.
        if (getId() != null ? !getId().equals(f1Winner.getId()) : f1Winner.getId() != null)
            return false;
        if (getDriverName() != null ? !getDriverName().equals(f1Winner.getDriverName())
            : f1Winner.getDriverName() != null)
            return false;
        if (getTeam() != null ? !getTeam().equals(f1Winner.getTeam()) : f1Winner.getTeam() != null)
            return false;
        if (getNationality() != null ? !getNationality().equals(f1Winner.getNationality())
            : f1Winner.getNationality() != null)
            return false;
        return getNumber() != null ? getNumber().equals(f1Winner.getNumber())
            : f1Winner.getNumber() == null;

    }

    @Override
    public int hashCode() {
        // Example: if only number is non-null with hash h, the result is h, since the earlier
        // zeros stay zero through each 31 multiply; a non-null id with hash h alone instead gives
        // h times 31 to the fourth.
        int result = getId() != null ? getId().hashCode() : 0;
        result = 31 * result + (getDriverName() != null ? getDriverName().hashCode() : 0);
        result = 31 * result + (getTeam() != null ? getTeam().hashCode() : 0);
        result = 31 * result + (getNationality() != null ? getNationality().hashCode() : 0);
        result = 31 * result + (getNumber() != null ? getNumber().hashCode() : 0);
        return result;
    }
}
