/*
 * Pass details made of a type string and a duration string, set through the constructor and read
 * back through getters; there are no setters.
 */
package com.sky.sps.api.play.payload;

import com.google.gson.annotations.SerializedName;

public class SpsPassDetails {

    @SerializedName("type")
    private String type;

    @SerializedName("duration")
    private String duration;

    public SpsPassDetails(String type, String duration) {
        this.type = type;
        this.duration = duration;
    }

    public String getPassDuration() {
        return duration;
    }

    public String getPassType() {
        return type;
    }
}
