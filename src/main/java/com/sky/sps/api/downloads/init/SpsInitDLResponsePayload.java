/*
 * Adds three JSON strings, contentId, transactionId and rating, to whatever the token response
 * base class parses, and exposes them through read-only getters.
 */
package com.sky.sps.api.downloads.init;

import com.google.gson.annotations.SerializedName;
import com.sky.sps.api.common.SpsBaseTokenResponsePayload;
import com.sky.sps.api.common.payload.SpsBaseFormatPayload;
import com.sky.sps.api.common.payload.SpsTokenEndpointPayload;

public class SpsInitDLResponsePayload extends SpsBaseTokenResponsePayload<SpsBaseFormatPayload, SpsTokenEndpointPayload> {
    @SerializedName("contentId")
    private String contentId;

    @SerializedName("transactionId")
    private String transactionId;

    /**
     * The rating arrives as a string and is returned unparsed, so any numeric comparison is up to
     * the caller.
     */
    @SerializedName("rating")
    private String rating;

    public String getContentID() {
        return contentId;
    }

    public String getRating() {
        return rating;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
