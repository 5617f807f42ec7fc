package com.welravel.sportnews.feature.tables.network.models.table;

import com.google.gson.annotations.SerializedName;

/**
 * A team's name in a league table, in short and full forms.
 */
public class Name {
    @SerializedName("short")
    private String shortName;
    private String full;

    public String getShort() {
        return shortName;
    }

    public String getFull() {
        return full;
    }
}
