/*
 * Builds a single-ad placeholder break from a parsed SCTE-35 cue, so the cue's id, duration and
 * placement position can be handled like any other ad break.
 */
package com.sky.core.player.sdk.ads

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdOrigin
import com.sky.core.player.addon.common.ads.AdPlayerType
import com.sky.core.player.addon.common.ads.AdSource
import com.sky.core.player.addon.common.ads.AdStatus
import com.sky.core.player.addon.common.ads.AdStreamType
import com.sky.core.player.addon.common.ads.AdType
import com.sky.core.player.addon.common.scte35Parser.data.AdCue

object StubAdBreakData {
    internal fun createStubAdBreakData(adCue: AdCue): AdBreakData {
        val id = adCue.id.toString()
        // The break holds exactly one ad whose duration equals the cue duration, so the ad sum
        // matches the total exactly and the full-break check in filterNonEmpty passes whenever
        // that duration is positive.
        val ads = listOf(
            AdData(name = null, identifier = adCue.id.toString(), advertiser = null, duration = adCue.duration, status = AdStatus.Unwatched, positionWithinAdBreak = null)
        )
        // Origin is fixed to client-side Freewheel, main player and in-stream; the cue duration
        // fills both totalDuration and cueDuration, and startTime takes the placement position.
        return AdBreakData.Original(
            identifier = id,
            ads = ads,
            totalDuration = adCue.duration,
            positionWithinStream = null,
            eventSource = AdOrigin(AdType.CSAI, AdSource.Freewheel),
            playerType = AdPlayerType.Main,
            streamType = AdStreamType.InStream,
            startTime = adCue.placementPosition,
            cueDuration = adCue.duration
        )
    }
}
