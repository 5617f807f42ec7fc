/*
 * Declares the media analytics calls the player makes to mParticle: session and content start and
 * end, segment, ad break and ad events, and playhead updates. In MParticleWrapperImpl, any event
 * sent before sessionDidStart is dropped.
 */
package com.sky.core.player.sdk.addon.mParticle

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData

internal interface MParticleWrapper {
    fun sessionDidStart(playoutResponseData: CommonPlayoutResponseData, assetMetadata: AssetMetadata?)
    fun logMediaSessionEnd()
    fun logMediaContentEnd()
    fun logSegmentStart(assetMetadata: AssetMetadata?)
    fun logSegmentEnd()
    fun logAdSkip()
    fun logAdStart(ad: AdData, adBreak: AdBreakData)
    fun logAdEnd(errorMap: Map<String, String>?)
    fun logAdBreakStart(adBreak: AdBreakData)
    fun logAdBreakEnd()
    fun playbackCurrentTimeChanged(currentTimeInMillis: Long)
}
