/*
 * Event name in full, short and panel forms, read by Gson with the JSON key short mapped onto
 * shortVersion, since short cannot be a Java field name. equals and hashCode cover all three
 * fields null-safely.
 */
package com.welravel.sportnews.feature.schedules.network.model.f1;

import com.google.gson.annotations.SerializedName;

public class Name {

    private String full;

    @SerializedName("short")
    private String shortVersion;

    private String panel;

    /**
     * Leaves panel null until setPanel or Gson sets it.
     */
    public Name(String full, String shortVersion) {
        this.full = full;
        this.shortVersion = shortVersion;
    }

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public String getShort() {
        return shortVersion;
    }

    public void setShort(String shortVersion) {
        this.shortVersion = shortVersion;
    }

    public String getPanel() {
        return panel;
    }

    public void setPanel(String panel) {
        this.panel = panel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Name name = (Name) o;

        if (getFull() != null ? !getFull().equals(name.getFull()) : name.getFull() != null)
            return false;
        // Reads the field directly; getShort returns the same value.
        if (shortVersion != null ? !shortVersion.equals(name.shortVersion)
            : name.shortVersion != null) return false;
        return getPanel() != null ? getPanel().equals(name.getPanel()) : name.getPanel() == null;

    }

    @Override
    public int hashCode() {
        // Example: full hash 7, null short giving 0 and panel hash 2 yield (7*31+0)*31+2 = 6729.
        int result = getFull() != null ? getFull().hashCode() : 0;
        result = 31 * result + (shortVersion != null ? shortVersion.hashCode() : 0);
        result = 31 * result + (getPanel() != null ? getPanel().hashCode() : 0);
        return result;
    }
}
