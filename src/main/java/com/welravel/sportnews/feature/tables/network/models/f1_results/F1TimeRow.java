/*
 * An F1ResultRow of type F1_RESULTS_RACE_ROW that adds time, gap and laps strings.
 */
package com.welravel.sportnews.feature.tables.network.models.f1_results;

public class F1TimeRow extends F1ResultRow {
    private String time;
    private String gap;
    private String laps;

    public F1TimeRow() {
        super(F1_RESULTS_RACE_ROW);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGap() {
        return gap;
    }

    public void setGap(String gap) {
        this.gap = gap;
    }

    public String getLaps() {
        return laps;
    }

    public void setLaps(String laps) {
        this.laps = laps;
    }

    /**
     * Checks only the exact class plus time, gap and laps, without calling super.equals. Two time
     * rows with the same three values are therefore equal whatever their id, name, position, rank
     * or team.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        F1TimeRow that = (F1TimeRow) o;

        if (time != null ? !time.equals(that.time) : that.time != null)
            return false;
        if (gap != null ? !gap.equals(that.gap) : that.gap != null)
            return false;
        return laps != null ? laps.equals(that.laps) : that.laps == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal rows share a hash.
        int result = time != null ? time.hashCode() : 0;
        result = 31 * result + (gap != null ? gap.hashCode() : 0);
        result = 31 * result + (laps != null ? laps.hashCode() : 0);
        return result;
    }
}
