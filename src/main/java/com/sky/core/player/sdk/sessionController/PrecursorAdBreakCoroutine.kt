/*
 * Runs the ad-break stage of a precursor session once the playout request has returned. The ad
 * manager fetches ad-break data, the addons rework the playout response, and the result is wrapped
 * in a success response and handed to the precursor's dispatcher. Along the way it reads state
 * held on the precursor and writes its prefetch timestamp.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.common.ovp.toBase
import com.sky.core.player.sdk.common.ovp.toCommon
import com.sky.core.player.sdk.prefetch.PrecursorSessionResponse

internal suspend fun precursorAdBreakCoroutine(
    precursor: SessionPrecursorImpl,
    playoutResponse: PlayoutResponse,
    isRetry: Boolean,
) {
    val adManager = precursor.sessionAdManager
    // The ad request uses the precursor's own prefetch flag, while the addons are told whether the
    // session is retried.
    val isPrefetchSession: Boolean = precursor.isPrefetchSession
    // Handed to the ad manager, so any fetching-ads state update goes through the same dispatcher
    // as the final success.
    val onFetchingAds = PrecursorFetchingAdsEmitter(precursor)
    // Perform adBreak request
    val pair: Pair<PlayoutResponse, AdBreakDataHolder> =
        adManager.obtainAdBreakData(playoutResponse, isPrefetchSession, onFetchingAds)
    // The first element replaces the incoming playout response for the addon step, while the
    // holder is kept unchanged for the success response.
    val finalPlayoutResponse = pair.first
    val adBreakDataHolder = pair.second
    // Notify addons that the session started and obtain the final playout response
    val commonPlayoutResponseData = precursor.addonManager.sessionDidStart(
        playoutResponseData = finalPlayoutResponse.toCommon(precursor.sessionItem.assetType),
        assetMetadata = precursor.assetMetadata,
        sessionOptions = precursor.sessionOptions.toCommonSessionOptions(),
        isRetry = isRetry
    ).await()

    // Shadows the parameter: from here on the response is the addons' version converted back with
    // the session item, not the one the ad manager returned.
    val playoutResponse = commonPlayoutResponseData.toBase(precursor.sessionItem)
    val dispatcher = precursor.precursorResponseDispatcher

    val successResponse = PrecursorSessionResponse.Success(
        precursor.appendAdditionalParams(
            playoutResponse
        ), adBreakDataHolder
    )
    // The timestamp and prefetching component are set before the success is emitted or cached, so
    // both are already in place when the dispatcher passes it on.
    if (precursor.isPrefetchSession) {
        precursor.lastPrecachedTimeMS = precursor.clock.currentTimeMillis()
        precursor.initialisePrefetchingComponent(successResponse)
    }
    dispatcher.emitOrCache(successResponse)
}
