/*
 * Maps a JSON cell's "short" and "long" strings onto public fields, since both keys are Java
 * keywords.
 */
package com.welravel.sportnews.feature.tables.network.models.standings;

import com.google.gson.annotations.SerializedName;

public class Column {

    @SerializedName("short")
    public String shortValue;
    @SerializedName("long")
    public String longValue;
}
