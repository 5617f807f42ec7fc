/*
 * Request body for a live play call that extends the base play request with serviceKey and an
 * optional restartEventId and pass. Every constructor chains to the five-argument one, which sends
 * device, client, pin and rating to the base and sets serviceKey. Each overload then adds the
 * restart event id, the pass, or both.
 */
package com.sky.sps.api.play.live;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.sky.sps.api.play.payload.SpsBasePlayRequestPayload;
import com.sky.sps.api.play.payload.SpsClientCapabilities;
import com.sky.sps.api.play.payload.SpsDevice;
import com.sky.sps.api.play.payload.SpsPassDetails;

/**
 * The payload which is sent to SPS on live
 */
public class SpsPlayLiveRequestPayload extends SpsBasePlayRequestPayload {

    /**
     * Final and assigned only by the first constructor, which every other constructor reaches
     * through this(...); the epgKey argument becomes this value.
     */
    @SerializedName("serviceKey")
    private final String serviceKey;

    /**
     * Stays null unless an eventId overload is used.
     */
    @SerializedName("restartEventId")
    private String restartEventId;

    @SerializedName("pass")
    private SpsPassDetails pass;

    /**
     * @param device   The device on SPS
     * @param client   The client capabilities on SPS
     * @param epgKey   The epg key for the request
     * @param pin      The parental control pin
     * @param personaParentalControlRating The persona parental control rating
     */
    public SpsPlayLiveRequestPayload(SpsDevice device, SpsClientCapabilities client,
                               String epgKey, @Nullable String pin, @Nullable Integer personaParentalControlRating) {
        super(device, client, pin, personaParentalControlRating);
        this.serviceKey = epgKey;
    }

    /**
     * Adds a pass to the plain live request; restartEventId stays null.
     */
    public SpsPlayLiveRequestPayload(SpsDevice device, SpsClientCapabilities client,
                               String epgKey, @Nullable String pin, SpsPassDetails pass, @Nullable Integer personaParentalControlRating) {
        this(device, client, epgKey, pin, personaParentalControlRating);
        this.pass = pass;
    }

    /**
     * Adds the restart event id. The pass overload has the same shape with SpsPassDetails in fifth
     * place, so a literal null there is ambiguous and needs a cast to compile.
     */
    public SpsPlayLiveRequestPayload(SpsDevice device, SpsClientCapabilities client,
                               String epgKey, @Nullable String pin, String eventId,
                               @Nullable Integer personaParentalControlRating) {
        this(device, client, epgKey, pin, personaParentalControlRating);
        this.restartEventId = eventId;
    }

    /**
     * Sets both the restart event id and the pass. serviceKey, pin and rating still flow through
     * the first constructor before these two assignments.
     */
    public SpsPlayLiveRequestPayload(SpsDevice device, SpsClientCapabilities client,
                               String epgKey, @Nullable String pin, String eventId, SpsPassDetails pass,
                                     @Nullable Integer personaParentalControlRating) {
        this(device, client, epgKey, pin, personaParentalControlRating);
        this.restartEventId = eventId;
        this.pass = pass;
    }
}
