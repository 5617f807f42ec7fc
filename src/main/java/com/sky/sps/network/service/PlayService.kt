/*
 * Retrofit interface for the three playout requests: live, VOD and event. Each request posts its
 * payload along with per-call flag headers. The event request is the only one without the COPPA
 * header, and the journey context is the only header allowed to be null.
 */
package com.sky.sps.network.service

import com.sky.sps.api.play.event.SpsEventRequestPayload
import com.sky.sps.api.play.event.SpsEventResponsePayload
import com.sky.sps.api.play.live.SpsPlayLiveRequestPayload
import com.sky.sps.api.play.live.SpsPlayLiveResponsePayload
import com.sky.sps.api.play.vod.SpsPlayVodRequestPayload
import com.sky.sps.api.play.vod.SpsPlayVodResponsePayload
import com.sky.sps.network.header.SpsJourneyContext
import com.sky.sps.network.interceptor.SpsHeaderInterceptor.Companion.SPS_HEADER_INTERCEPTOR_COPPA_FLAG
import com.sky.sps.network.interceptor.SpsHeaderInterceptor.Companion.SPS_HEADER_INTERCEPTOR_JOURNEY_CONTEXT
import com.sky.sps.network.interceptor.SpsHeaderInterceptor.Companion.SPS_HEADER_INTERCEPTOR_PINOVERRIDE_FLAG
import com.sky.sps.network.interceptor.SpsHeaderInterceptor.Companion.SPS_HEADER_INTERCEPTOR_PREFETCH_FLAG
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

// SPS playouts. The flag headers are turned into x-skyott headers by SpsHeaderInterceptor.
internal interface PlayService {
    @POST("video/playouts/live")
    fun getLiveToken(
        @Header(SPS_HEADER_INTERCEPTOR_PINOVERRIDE_FLAG) isPinOverride: Boolean,
        @Header(SPS_HEADER_INTERCEPTOR_COPPA_FLAG) coppaApplies: Boolean,
        @Header(SPS_HEADER_INTERCEPTOR_PREFETCH_FLAG) isPrefetch: Boolean,
        @Header(SPS_HEADER_INTERCEPTOR_JOURNEY_CONTEXT) journeyContext: SpsJourneyContext?,
        @Body payload: SpsPlayLiveRequestPayload,
    ): Call<SpsPlayLiveResponsePayload>

    /**
     * Takes the same headers as the live request, posted to the VOD path with the VOD payload.
     */
    @POST("video/playouts/vod")
    fun getVodToken(
        @Header(SPS_HEADER_INTERCEPTOR_PINOVERRIDE_FLAG) isPinOverride: Boolean,
        @Header(SPS_HEADER_INTERCEPTOR_COPPA_FLAG) coppaApplies: Boolean,
        @Header(SPS_HEADER_INTERCEPTOR_PREFETCH_FLAG) isPrefetch: Boolean,
        @Header(SPS_HEADER_INTERCEPTOR_JOURNEY_CONTEXT) journeyContext: SpsJourneyContext?,
        @Body payload: SpsPlayVodRequestPayload,
    ): Call<SpsPlayVodResponsePayload>

    /**
     * Unlike live and VOD, this request takes no coppaApplies parameter, so it never carries the
     * COPPA flag header.
     */
    @POST("video/playouts/event")
    fun getEventToken(
        @Header(SPS_HEADER_INTERCEPTOR_PINOVERRIDE_FLAG) isPinOverride: Boolean,
        @Header(SPS_HEADER_INTERCEPTOR_PREFETCH_FLAG) isPrefetch: Boolean,
        @Header(SPS_HEADER_INTERCEPTOR_JOURNEY_CONTEXT) journeyContext: SpsJourneyContext?,
        @Body payload: SpsEventRequestPayload,
    ): Call<SpsEventResponsePayload>
}
