/*
 * Turns player events into Adobe chapter start, end and skip calls, deferring chapter changes
 * until the content playhead reaches a position kept clear of a margin around chapter starts.
 * Seek, ad-break and time-update callbacks set one pending trigger position. Time updates fire
 * that trigger once it is reached, while no ad break or seek is in progress. Tracking looks up the
 * chapter at a position and, when it differs from currentChapter, ends or skips the old chapter
 * before starting the new one. A skip flag set by some seeks is consumed by the next tracking
 * call, and SSAI release and retry save and restore the current chapter.
 */
package com.sky.core.player.sdk.addon.adobe.chapters

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.sdk.addon.adobe.AdobeMediaHeartbeatAnalyticsProvider
import com.sky.core.player.sdk.addon.adobe.AdobeMediaHeartbeatWrapper
import kotlin.math.abs
import kotlin.ranges.LongRange
import kotlin.time.Duration

internal abstract class BaseChapterTracker(
    val chapterList: ChapterList,
    private val chapterDataFactory: ChapterDataFactory,
    private val adobeWrapper: AdobeMediaHeartbeatWrapper,
) : ChapterTracker {

    /**
     * Set by onNativePlayerWillSeek; the next tracking call reports the chapter it leaves as
     * skipped instead of ended, then clears it.
     */
    private var shouldReportSkipOnNextTracking: Boolean = false
    /**
     * Pending one-shot trigger; while non-null, time updates only wait for it and
     * onNativePlayerDidSeek leaves it alone.
     */
    private var playheadPosWhichTriggersOneTimeChapterTracking: Long? = null
    private var currentChapter: AdobeMediaHeartbeatAnalyticsProvider.ChapterData? = null
    private var chapterPriorToRetry: AdobeMediaHeartbeatAnalyticsProvider.ChapterData? = null
    var currentContentTimeInMillis: Long = 0L
    private var isSeeking: Boolean = false
    private var isInAdBreak: Boolean = false

    override fun onAdBreakEnded(adBreak: AdBreakData) {
        isInAdBreak = false
        trackChapterWhenPlayheadSafelyCrossesPos(adBreak.startTime)
    }

    override fun onAdBreakStarted(adBreak: AdBreakData) {
        // Finishes the chapter before the flag stops time updates from tracking.
        trackCurrentChapterFinish()
        isInAdBreak = true
    }

    override fun onNativePlayerDidSeek(positionInMs: Long) {
        isSeeking = false
        if (playheadPosWhichTriggersOneTimeChapterTracking == null) {
            shouldReportSkipOnNextTracking = false
            trackChapterWhenPlayheadSafelyCrossesPos(positionInMs)
        }
    }

    override fun onNativePlayerWillSeek(positionInMs: Long) {
        isSeeking = true
        // Example: at 10000 ms a seek to 15000 is long, so skip is set without asking chapterList;
        // a seek to 11500 (1500 < 2000) sets it only if chapterList reports no new tracking.
        val isSeekLessThanMaxSeekDistance =
            abs(positionInMs - currentContentTimeInMillis) < MAX_AUTO_SEEK_SEEK_DISTANCE_MS
        val doesSeekTriggerNewChapterTracking = lazy { chapterList.doesSeekTriggerNewChapterTracking(positionInMs) }
        // The lazy check only runs for short seeks
        shouldReportSkipOnNextTracking = !isSeekLessThanMaxSeekDistance || !doesSeekTriggerNewChapterTracking.value
        trackChapterWhenPlayheadSafelyCrossesPos(positionInMs)
    }

    override fun onPlaybackCurrentTimeChangedWithoutSSAI(currentTimeInMillis: Long) {
        currentContentTimeInMillis = currentTimeInMillis
        if (!isInAdBreak && !isSeeking) {
            val playheadPosWhichTriggersChapterTracking = playheadPosWhichTriggersOneTimeChapterTracking
            when {
                playheadPosWhichTriggersChapterTracking != null -> {
                    if (currentTimeInMillis >= playheadPosWhichTriggersChapterTracking) {
                        trackChapterAt(currentTimeInMillis)
                        playheadPosWhichTriggersOneTimeChapterTracking = null
                    }
                }

                else -> {
                    // Outside a chapter-start margin this equals the time and nothing is
                    // scheduled; with a start at 60000, time 59950 schedules 60100.
                    val safePosAfterChapterBoundary = coerceToSafePosAfterChapterBoundary(currentTimeInMillis)
                    val posDidTriggerExistingTracking = currentTimeInMillis == safePosAfterChapterBoundary
                    if (!posDidTriggerExistingTracking) {
                        playheadPosWhichTriggersOneTimeChapterTracking = safePosAfterChapterBoundary
                    }
                }
            }
        }
    }

    override fun onSSAISessionReleased() {
        chapterList.reset(chapterStartTimes = emptyList())
        // Saved before currentChapter is cleared so onSessionDidRetry can restore it.
        chapterPriorToRetry = currentChapter
        currentChapter = null
    }

    override fun onSessionDidRetry() {
        currentChapter = chapterPriorToRetry
    }

    override fun onSessionEndAfterContentFinished() {
        trackCurrentChapterFinish()
    }

    fun trackChapterWhenPlayheadSafelyCrossesPos(pos: Long) {
        playheadPosWhichTriggersOneTimeChapterTracking = coerceToSafePosAfterChapterBoundary(pos)
    }

    fun trackCurrentChapterFinish() {
        trackChapterAt(pos = null, isSkip = shouldReportSkipOnNextTracking)
        shouldReportSkipOnNextTracking = false
    }

    private fun trackChapterAt(pos: Long?, isSkip: Boolean) {
        // A null pos or no chapter there gives null, which ends the current chapter without
        // starting another.
        val actualNewChapter = pos?.let(chapterList::findChapterAtPos)
        val newChapter = actualNewChapter?.toChapterData()
        // Only a change of chapter emits calls.
        if (newChapter != currentChapter) {
            currentChapter?.apply {
                if (isSkip) adobeWrapper.trackChapterSkipped(this) else adobeWrapper.trackChapterEnded(this)
            }
            newChapter?.apply(adobeWrapper::trackChapterStart)
            currentChapter = newChapter
        }
    }

    fun trackChapterAt(pos: Long) {
        trackChapterAt(pos = pos, isSkip = shouldReportSkipOnNextTracking)
        shouldReportSkipOnNextTracking = false
    }

    // Positions within the margin around the nearest chapter start are moved to the end of that margin
    private fun coerceToSafePosAfterChapterBoundary(pos: Long): Long {
        // With no chapter start the empty range leaves pos unchanged.
        val chapterStartTime = chapterList.findNearestChapterStart(pos)
        val unsafeRange = chapterStartTime?.let {
            (it - MIN_SAFE_DIST_FROM_CHAPTER_START_MS)..(it + MIN_SAFE_DIST_FROM_CHAPTER_START_MS)
        } ?: LongRange.EMPTY
        return if (pos in unsafeRange) {
            unsafeRange.last
        } else {
            pos
        }
    }

    /**
     * Converts the start time to whole milliseconds for the factory.
     */
    private fun ChapterList.ChapterPosData.toChapterData() = chapterDataFactory.createChapter(
        chapterNumber = chapterNumber,
        chapterStartTimeMs = chapterStartTime.inWholeMilliseconds,
        chapterLength = chapterLength,
    )

    internal interface ChapterDataFactory {
        fun createChapter(
            chapterNumber: Int,
            chapterStartTimeMs: Long,
            chapterLength: Duration?,
        ): AdobeMediaHeartbeatAnalyticsProvider.ChapterData
    }

    companion object {
        private const val MIN_SAFE_DIST_FROM_CHAPTER_START_MS = 100
        private const val MAX_AUTO_SEEK_SEEK_DISTANCE_MS = 2000
    }
}
