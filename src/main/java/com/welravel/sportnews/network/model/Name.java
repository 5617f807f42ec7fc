package com.welravel.sportnews.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A short and a long name as sent under "short" and "long"; serializable with the article that holds it.
 */
public class Name implements Serializable {
    @SerializedName("short")
    public String shortName;
    @SerializedName("long")
    public String longName;

    public Name() {
    }

    public Name(String shortName, String longName) {
        this.shortName = shortName;
        this.longName = longName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }
}
