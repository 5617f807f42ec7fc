/*
 * Builds chapter start times for on-demand playback from mid-roll ad breaks and begins chapter
 * tracking at the session's start position. The chapters come from the ad breaks passed to the
 * constructor if there are any; otherwise they come from the ad break data received later. Once
 * onSSAISessionReleased clears the stored startup breaks, later ad break data resets the chapters
 * again.
 */
package com.sky.core.player.sdk.addon.adobe.chapters

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.sdk.addon.adobe.AdobeMediaHeartbeatWrapper

internal class VodChapterTracker(
    adBreaksReceivedDuringSessionStart: List<AdBreakData>?,
    chapterList: ChapterList,
    adobeWrapper: AdobeMediaHeartbeatWrapper,
    chapterDataFactory: BaseChapterTracker.ChapterDataFactory,
) : BaseChapterTracker(chapterList, chapterDataFactory, adobeWrapper) {

    private var adBreaksReceivedDuringSessionStart = adBreaksReceivedDuringSessionStart

    init {
        adBreaksReceivedDuringSessionStart?.let {
            chapterList.reset(chapterStartTimes = getChapterStartTimesFromAdBreaks(it))
        }
    }

    private fun getChapterStartTimesFromAdBreaks(adBreaks: List<AdBreakData>): List<Long> {
        val offsetsForMidAdBreaks = adBreaks
            .filter { it.ads.isNotEmpty() && it.positionWithinStream?.type == AdPositionType.MidRoll}
            .map { it.startTime }
        // Example: mid-rolls with ads at 600000 and 1200000 give [0, 600000, 1200000]; pre-rolls
        // and breaks without ads are dropped.
        val allStartTimes = listOf(0L) + offsetsForMidAdBreaks
        return allStartTimes
    }

    override fun onAdBreakDataReceived(adBreaks: List<AdBreakData>) {
        super.onAdBreakDataReceived(adBreaks)
        // While startup breaks are held, later ad break data still reaches the base class but
        // leaves the chapter list unchanged.
        adBreaksReceivedDuringSessionStart?.let { return }
        chapterList.reset(chapterStartTimes = getChapterStartTimesFromAdBreaks(adBreaks))
    }

    override fun onSSAISessionReleased() {
        super.onSSAISessionReleased()
        adBreaksReceivedDuringSessionStart = null
    }

    override fun onSessionDidStart(playoutResponseData: CommonPlayoutResponseData, assetMetadata: AssetMetadata?, sessionOptions: CommonSessionOptions?) {
        // The session option start position wins over the bookmark, which wins over 0.
        val startTimeMs = sessionOptions?.startPositionInMilliseconds ?: playoutResponseData.bookmark?.positionMS ?: 0L
        trackChapterWhenPlayheadSafelyCrossesPos(startTimeMs)
    }
}
