/*
 * Gson maps a segmentation content entry into three raw strings, duration, name and state, which
 * are read through getters; there are no setters.
 */
package com.sky.sps.api.error;

import com.google.gson.annotations.SerializedName;

public class SpsSegmentationContent {

    @SerializedName("duration")
    private String duration;

    @SerializedName("name")
    private String name;

    @SerializedName("state")
    private String state;


    public String getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }
}
