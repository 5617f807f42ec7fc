/*
 * Retrofit interface for heartbeats. Its calls go to URLs that arrive at runtime rather than to
 * fixed paths, and each carries the COPPA flag header and a start or stop payload.
 */
package com.sky.sps.network.service

import com.sky.sps.api.heartbeat.SpsHeartbeatStartRequestPayload
import com.sky.sps.api.heartbeat.SpsHeartbeatStartResponsePayload
import com.sky.sps.api.heartbeat.SpsHeartbeatStopRequestPayload
import com.sky.sps.api.heartbeat.SpsHeartbeatStopResponsePayload
import com.sky.sps.network.interceptor.SpsHeaderInterceptor.Companion.SPS_HEADER_INTERCEPTOR_COPPA_FLAG
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

// SPS heartbeats, sent to the URLs the playout gave.
internal interface HeartbeatService {
    @POST
    fun startHeartbeat(
        @Url url: String,
        @Header(SPS_HEADER_INTERCEPTOR_COPPA_FLAG) coppaApplies: Boolean,
        @Body payload: SpsHeartbeatStartRequestPayload,
    ): Call<SpsHeartbeatStartResponsePayload>

    /**
     * Takes the same shape as start. A stop is posted to its own URL with its own payload.
     */
    @POST
    fun stopHeartbeat(
        @Url url: String,
        @Header(SPS_HEADER_INTERCEPTOR_COPPA_FLAG) coppaApplies: Boolean,
        @Body payload: SpsHeartbeatStopRequestPayload,
    ): Call<SpsHeartbeatStopResponsePayload>
}
