/*
 * Implements the RalneTix network calls. The two fetch methods send a request through NetworkApi
 * and decode the response body into the matching serializable response type. The three tracking
 * methods pass their arguments unchanged to the Freewheel tracking interactor. Errors from the
 * network layer or from decoding are not caught here, so they reach the caller.
 */
package com.sky.core.player.sdk.addon.ralneTix.network

import com.sky.core.player.addon.common.metadata.TrackingType
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import com.sky.core.player.sdk.addon.freewheel.service.FreewheelTrackingInteractor
import com.sky.core.player.sdk.addon.ralneTix.analytics.models.RalneTixTrackingResponse
import com.sky.core.player.sdk.addon.ralneTix.bootstrap.RalneTixBootstrapParameters
import com.sky.core.player.sdk.addon.ralneTix.bootstrap.RalneTixBootstrapResponse
import com.sky.core.player.sdk.addon.networkLayer.NetworkApi
import com.sky.core.player.sdk.addon.networkLayer.Request
import kotlinx.serialization.json.Json

internal class RalneTixNetworkServiceImpl(
    private val networkApi: NetworkApi,
    private val freewheelTracking: FreewheelTrackingInteractor
) : RalneTixNetworkService {

    /**
     * Unknown keys are ignored, so extra fields in the server JSON do not fail decoding. Both
     * fetch methods share this parser.
     */
    private val jsonParser = Json { ignoreUnknownKeys = true }

    override suspend fun getBootstrapResponse(
        bootstrapUrl: String,
        bootstrapParams: RalneTixBootstrapParameters
    ): RalneTixBootstrapResponse =
        with(bootstrapParams) {
            // The method, parameters and headers come from the bootstrap parameters through the
            // surrounding with() block.
            val request = Request(
                url = bootstrapUrl,
                httpMethod = requestMethod,
                parameters = requestParams,
                headers = headers
            )
            val result = networkApi.call(request)
            // kotlinx.serialization throws if the body is not valid JSON or lacks required fields
            // of the response type.
            jsonParser.decodeFromString(
                deserializer = RalneTixBootstrapResponse.serializer(),
                string = result.response
            )
        }

    override suspend fun getTrackingResponse(analyticsUrl: String): RalneTixTrackingResponse {
        // This is a plain GET with no extra parameters or headers, unlike the bootstrap call.
        val request = Request.get(analyticsUrl)
        val result = networkApi.call(request = request)
        return jsonParser.decodeFromString(
            deserializer = RalneTixTrackingResponse.serializer(),
            string = result.response
        )
    }

    override suspend fun triggerAdTrackingEvent(
        ad: VastAdData,
        trackingType: TrackingType,
        timeout: Long
    ) {
        // The timeout is forwarded as is; the interactor decides how it is applied.
        freewheelTracking.triggerAdTrackingEvent(ad, trackingType, timeout)
    }

    override suspend fun triggerNonLinearAdTrackingEvent(
        ad: VmapNonLinearAdData,
        trackingType: TrackingType,
        timeout: Long
    ) {
        freewheelTracking.triggerNonLinearAdTrackingEvent(ad, trackingType, timeout)
    }

    override suspend fun triggerAdBreakTrackingEvent(
        adBreak: VmapAdBreak,
        trackingType: TrackingType,
        timeout: Long
    ) {
        freewheelTracking.triggerAdBreakTrackingEvent(adBreak, trackingType, timeout)
    }
}
