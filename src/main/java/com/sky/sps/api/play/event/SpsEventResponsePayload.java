/*
 * Gson maps an event play response onto the base play response, with its format and
 * endpoint-with-ads types. It adds contentId, durationMs, rating, events and dvrWindowSupported,
 * each read through a getter.
 */
package com.sky.sps.api.play.event;

import com.google.gson.annotations.SerializedName;
import com.sky.sps.api.common.payload.SpsFormatPayload;
import com.sky.sps.api.play.payload.SpsBasePlayEvents;
import com.sky.sps.api.play.payload.SpsBasePlayResponsePayload;
import com.sky.sps.api.play.payload.SpsEndpointPayloadWithAds;

/**
 * The event response payload which is used by the SDK
 */
public class SpsEventResponsePayload extends SpsBasePlayResponsePayload<SpsFormatPayload, SpsEndpointPayloadWithAds> {

    @SerializedName("contentId")
    private String contentId;

    /**
     * Primitive long, so a missing durationMs reads as 0 rather than null.
     */
    @SerializedName("durationMs")
    private long durationMs;

    @SerializedName("rating")
    private String rating;

    @SerializedName("events")
    private SpsBasePlayEvents events;

    /**
     * Boxed Boolean, which is null when the key is absent, so unboxing it directly can throw
     * NullPointerException.
     */
    @SerializedName("dvrWindowSupported")
    private Boolean dvrWindowSupported;

    public SpsBasePlayEvents getBasePlayEvents() {
        return events;
    }

    public String getContentID() {
        return contentId;
    }

    public long getDurationInMilliSeconds() {
        return durationMs;
    }

    public Boolean getDvrWindowSupported() {
        return dvrWindowSupported;
    }

    public String getRating() {
        return rating;
    }

}
