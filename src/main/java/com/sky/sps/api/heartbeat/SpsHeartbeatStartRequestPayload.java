/*
 * Request body that carries only the current stream position, under the JSON key streamPosition.
 */
package com.sky.sps.api.heartbeat;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SpsHeartbeatStartRequestPayload {

    @SerializedName("streamPosition")
    @Nullable
    private final Long streamPosition;

    /**
     * A null position is allowed; with Gson's default settings the field is then left out of the
     * JSON.
     */
    public SpsHeartbeatStartRequestPayload(@Nullable Long streamPosition) {
        this.streamPosition = streamPosition;
    }
}
