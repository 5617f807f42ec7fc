/*
 * Maps a header's "short" and "long" JSON strings onto public fields, because both keys are Java
 * keywords.
 */
package com.welravel.sportnews.feature.tables.network.models.standings;

import com.google.gson.annotations.SerializedName;

public class Header {

    @SerializedName("short")
    public String shortName;
    @SerializedName("long")
    public String longName;
}
