package com.sky.core.player.sdk.addon.adobe.chapters

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.sdk.addon.adobe.AdobeMediaHeartbeatWrapper

/**
 * Event observer with a goal to track chapter events for linear streams.
 */
internal class LinearChapterTracker(
    chapterList: ChapterList,
    adobeWrapper: AdobeMediaHeartbeatWrapper,
    chapterDataFactory: BaseChapterTracker.ChapterDataFactory
) : BaseChapterTracker(chapterList, chapterDataFactory, adobeWrapper) {
    /**
     * This is the last position reported without SSAI. It becomes the start of the new chapter
     * after a metadata update.
     */
    private var currentPlaybackPosMs: Long = 0

    init {
        // A chapter at 0 makes positions before the first ad break resolve to chapter 1. The init
        // throws if chapterList was built with an asset duration.
        chapterList.appendChapter(0) // add the default chapter
    }

    override fun onAdBreakStarted(adBreak: AdBreakData) {
        super.onAdBreakStarted(adBreak)

        // This is false for a repeated or out-of-order ad break start, so no tracking is scheduled
        // twice for the same point.
        if (chapterList.appendChapter(adBreak.startTime)) {
            // don't trigger tracking until playhead cross the insertion point
            trackChapterWhenPlayheadSafelyCrossesPos(adBreak.startTime)
        }
    }

    override fun onPlaybackCurrentTimeChangedWithoutSSAI(currentTimeInMillis: Long) {
        super.onPlaybackCurrentTimeChangedWithoutSSAI(currentTimeInMillis)
        currentPlaybackPosMs = currentTimeInMillis
    }

    override fun onSessionDidStart(
        playoutResponseData: CommonPlayoutResponseData,
        assetMetadata: AssetMetadata?,
        sessionOptions: CommonSessionOptions?
    ) {
        trackChapterAt(0)
    }

    override fun onUpdateAssetMetadata(assetMetadata: AssetMetadata?): ChapterTracker.UpdateAssetMetadataChapterHandler {
        return object : ChapterTracker.UpdateAssetMetadataChapterHandler {
            override fun afterAdobeSessionStart() { // after adobe session start
                // This discards every chapter at or after the playhead, including ones appended
                // for later ad breaks, and restarts numbering at 1.
                chapterList.beginNewChapter(currentPlaybackPosMs) // clean up chapters and create a new chapter
                trackChapterAt(currentPlaybackPosMs)
            }

            override fun beforeAdobeSessionEnd() { // before adobe session end
                // The open chapter is closed while the Adobe session is still running.
                trackCurrentChapterFinish()
            }
        }

    }
}
