/*
 * Gson maps a live play response onto the base play response and adds serviceKey, events and
 * dvrWindowSupported, each read through a getter.
 */
package com.sky.sps.api.play.live;

import com.google.gson.annotations.SerializedName;
import com.sky.sps.api.common.payload.SpsFormatPayload;
import com.sky.sps.api.play.payload.SpsBasePlayEvents;
import com.sky.sps.api.play.payload.SpsBasePlayResponsePayload;
import com.sky.sps.api.play.payload.SpsEndpointPayloadWithAds;

/**
 * The response from SPS after making a request for playTv
 */
public class SpsPlayLiveResponsePayload extends SpsBasePlayResponsePayload<SpsFormatPayload, SpsEndpointPayloadWithAds> {

    @SerializedName("serviceKey")
    private String serviceKey;

    @SerializedName("events")
    private SpsBasePlayEvents events;

    /**
     * Boxed Boolean, which is null when the reply omits the key, so check it before unboxing.
     */
    @SerializedName("dvrWindowSupported")
    private Boolean dvrWindowSupported;

    public SpsBasePlayEvents getBasePlayEvents() {
        return events;
    }

    /**
     * Returns the serviceKey value from the JSON.
     */
    public String getChannelID() {
        return serviceKey;
    }

    public Boolean getDvrWindowSupported() {
        return dvrWindowSupported;
    }

}
