/*
 * Holds the VOD-specific part of a play response as Gson fills it, adding content id, duration,
 * rating and event data to the generic base response with its format and ad-endpoint types.
 */
package com.sky.sps.api.play.vod;

import com.google.gson.annotations.SerializedName;
import com.sky.sps.api.common.payload.SpsFormatPayload;
import com.sky.sps.api.play.payload.SpsBasePlayEvents;
import com.sky.sps.api.play.payload.SpsBasePlayResponsePayload;
import com.sky.sps.api.play.payload.SpsEndpointPayloadWithAds;

public class SpsPlayVodResponsePayload extends SpsBasePlayResponsePayload<SpsFormatPayload, SpsEndpointPayloadWithAds>{

    @SerializedName("contentId")
    private String contentId;

    /**
     * A primitive long, so an absent "durationMs" key reads as 0, not null.
     */
    @SerializedName("durationMs")
    private long durationInMilliseconds;

    @SerializedName("rating")
    private String rating;

    @SerializedName("events")
    private SpsBasePlayEvents basePlayEvents;

    public SpsBasePlayEvents getBasePlayEvents() {
        return basePlayEvents;
    }

    /**
     * The getter is named getContentID, with capital ID, although the JSON key is "contentId".
     */
    public String getContentID() {
        return contentId;
    }

    public long getDurationInMilliSeconds() {
        return durationInMilliseconds;
    }

    public String getRating() {
        return rating;
    }
}
