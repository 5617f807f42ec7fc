package com.sky.sps.api.heartbeat;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Represents the payload for a stop heartbeat request
 */
public class SpsHeartbeatStopRequestPayload {

    /**
     * Nullable. The payload holds whatever position the caller passed, including null.
     */
    @SerializedName("streamPosition")
    @Nullable
    private final Long streamPosition;

    /**
     * Create a new instance of stop heartbeat payload
     *
     * @param streamPosition The current stream position
     */
    public SpsHeartbeatStopRequestPayload(@Nullable Long streamPosition) {
        this.streamPosition = streamPosition;
    }
}
