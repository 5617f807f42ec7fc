package com.sky.sps.api.heartbeat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sky.sps.api.SpsNetworkWrapper;
import com.sky.sps.client.SpsCallback;
import com.sky.sps.errors.SpsErrorParser;
import com.sky.sps.utils.TextUtils;

/**
 * This class handles Heartbeat requests.
 */
public class SpsHeartbeatHandler {

    /**
     * Both dependencies are set once in the constructor and never replaced.
     */
    private final SpsNetworkWrapper networkWrapper;
    private final SpsErrorParser errorParser;

    /**
     * Constructor with dependencies initialised.
     *
     * @param networkWrapper network wrapper for making the HTTP request
     * @param errorParser spsErrorMappings for mapping error codes
     */
    public SpsHeartbeatHandler(SpsNetworkWrapper networkWrapper, SpsErrorParser errorParser) {
        this.networkWrapper = networkWrapper;
        this.errorParser = errorParser;
    }

    /**
     * Perform a heartbeat request. Reports an error to the callback if the heartbeat URL is null or empty.
     *
     * @param heartbeatUrl       The url to use in the request.
     * @param streamPosition     The current stream position
     * @param forceOverride      Whether to override any existing requests in the queue.
     * @param heartbeatCallback The callback to fire when the a response from SPS has been received.
     */
    public void doHeartBeat(@NonNull String heartbeatUrl,
                            @Nullable Long streamPosition,
                            boolean forceOverride,
                            @NonNull SpsCallback<SpsHeartbeatStartResponsePayload> heartbeatCallback) {
        // The URL is checked before any payload is built. A null or empty URL sends no network
        // request and goes straight to the error path.
        if (TextUtils.isNotNullOrEmpty(heartbeatUrl)) {
            // The stream position may be null and is passed into the payload as it is.
            SpsHeartbeatStartRequestPayload spsHeartBeatRequestPayload = new SpsHeartbeatStartRequestPayload(streamPosition);
            networkWrapper.startHeartbeat(heartbeatUrl, forceOverride, spsHeartBeatRequestPayload, heartbeatCallback);
        } else {
            // Reports the library error "NO_HEARTBEAT_URL" through the same callback, so callers
            // get exactly one outcome for each call.
            heartbeatCallback.onError(errorParser.newLibraryError("NO_HEARTBEAT_URL"));
        }
    }

    /**
     * Send the final Heartbeat request. Reports an error to the callback if the stop URL is null or empty.
     *
     * @param stopHeartbeatUrl          The url to use in the request.
     * @param streamPosition            The current stream position
     * @param forceOverride             Whether to override any existing requests in the queue
     * @param stopHeartbeatCallback     The callback to fire when the request has been completed
     */
    public void sendHeartbeatStop(@NonNull String stopHeartbeatUrl,
                                  @Nullable Long streamPosition,
                                  boolean forceOverride,
                                  @NonNull SpsCallback<SpsHeartbeatStopResponsePayload> stopHeartbeatCallback) {
        // Same guard as doHeartBeat. Without it a stop request could be sent to an empty URL.
        if (TextUtils.isNotNullOrEmpty(stopHeartbeatUrl)) {
            SpsHeartbeatStopRequestPayload stopHeartbeatPayLoad = new SpsHeartbeatStopRequestPayload(streamPosition);
            networkWrapper.stopHeartbeat(stopHeartbeatUrl, forceOverride, stopHeartbeatPayLoad, stopHeartbeatCallback);
        } else {
            // Uses a separate error code, "NO_HEARTBEAT_STOP_URL", so a failed stop can be told
            // apart from a failed start.
            stopHeartbeatCallback.onError(errorParser.newLibraryError("NO_HEARTBEAT_STOP_URL"));
        }
    }

}
