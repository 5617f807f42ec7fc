package com.sky.sps.api.play.payload;

import com.google.gson.annotations.SerializedName;
import com.sky.sps.api.common.payload.SpsTokenEndpointPayload;

/**
 * A class extending {@link SpsTokenEndpointPayload} for representing the Endpoint object within SPS play responses
 */
public class SpsEndpointPayloadWithAds extends SpsTokenEndpointPayload {

    /**
     * Null when the response has no "adsUrl" field.
     */
    @SerializedName("adsUrl")
    private String adsUrl;

    public String getAdsUrl() {
        return adsUrl;
    }

}
