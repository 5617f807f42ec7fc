package com.sky.core.player.sdk.addon.adbreakpolicy

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.ads.AdStatus
import com.sky.core.player.addon.common.ads.AdvertisingDisabledReason
import com.sky.core.player.addon.common.ads.FriendlyObstructionView
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.addon.common.data.track.CommonTrackMetadata
import com.sky.core.player.addon.common.error.AdInsertionException
import com.sky.core.player.addon.common.error.AddonError
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.addon.common.error.CommonPlayerWarning
import com.sky.core.player.addon.common.logging.VideoStartUpTime
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonNativeLoadData
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.playout.CommonTimedMetaData
import com.sky.core.player.addon.common.playout.DeviceHealth
import com.sky.core.player.addon.common.playout.ExternalDisplayType
import com.sky.core.player.addon.common.playout.ScreenState
import com.sky.core.player.addon.common.scte35Parser.data.AdCue
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.UserMetadata

import kotlin.math.abs
import kotlin.ranges.ClosedRange
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Implementation of [AdBreakPolicyAddon] - see interface for interface-level documentation
 *
 * @property rules Rules for determining which AdBreaks can be played on SeekableRangeChange
 *
 * Configuration is provided at creation time, call [shouldSkipWatchedAdBreaks] to check whether
 * watched Ad Breaks should be skipped according to the policy outlined in [rules]
 */
class AdBreakPolicyAddonImpl(
    val rules: AdBreakSeekRules
) : AdBreakPolicyAddon, AdListener {

    /**
     * This value is in milliseconds of content played since the last ad break ended. It is
     * compared against rules.contentPlaybackThreshold when filtering seek breaks.
     */
    var contentPlaybackTimeSinceAd = 0L
    /**
     * This starts at 0 and is never reset, even when an ad break ends. If the first update arrives
     * 2000 ms or more away from the last stored position, that gap is not counted.
     */
    private var lastRecordedPosition = 0L

    /**
     * Check whether watched Ad Breaks should be skipped according to our current rules
     *
     * @return true if watched Ad Breaks should be skipped
     */
    override fun shouldSkipWatchedAdBreaks(): Boolean = !rules.ignoreWatchedFlag

    /**
     * Unlike the overload without arguments, this one also requires a VOD playback type before
     * watched breaks are skipped.
     */
    override fun shouldSkipWatchedAdBreaks(playbackType: CommonPlaybackType): Boolean = !rules.ignoreWatchedFlag && playbackType.isVod()

    private fun hasAdBreaksInRange(
        seekStartMs: Long,
        seekEndMS: Long,
        adBreak: AdBreakData,
        seenAtLeastOneAdBreakInFull: Boolean
    ): Boolean {
        // Both ends of the seek range are inclusive. A break qualifies if at least one of its ads
        // is Unwatched, or if it has any ad at all when ignoreWatchedFlag is set. A break with an
        // empty ads list never qualifies.
        val unwatchedBreakInRange = seekStartMs <= adBreak.startTime && adBreak.startTime <= seekEndMS &&
                adBreak.ads.any { it.status == AdStatus.Unwatched || rules.ignoreWatchedFlag }

        // The threshold is configured in seconds and compared in milliseconds. For example, 30
        // becomes 30000. Breaks are suppressed only after some break in the full list has been
        // watched in full. Because the comparison is <=, reaching the threshold exactly still
        // suppresses them.
        val ignoreDueToContentPlayDuration =
            seenAtLeastOneAdBreakInFull && !rules.ignoreContentPlaybackTime &&
                    contentPlaybackTimeSinceAd <= rules.contentPlaybackThreshold.toDuration(DurationUnit.SECONDS).inWholeMilliseconds

        return unwatchedBreakInRange && !ignoreDueToContentPlayDuration
    }

    /**
     * The takeIf guard makes a break with no ads count as not watched. Without it, all() on an
     * empty list would return true.
     */
    private fun isWatchedInFull(adBreak: AdBreakData) = adBreak.ads
        .takeIf { it.isNotEmpty() }?.all { it.status == AdStatus.Watched } ?: false

    override fun bitrateChanged(bitrate: Int) = super.bitrateChanged(bitrate)
    override fun durationChanged(duration: Long) = super.durationChanged(duration)
    override fun frameRateChanged(frameRate: Float) = super.frameRateChanged(frameRate)

    /**
     * Convenience method to return [AdBreakData] for ads that should play on intial load
     *
     * @param startTimeMS Position to start playback at
     * @param adBreaks Collection of [AdBreakData] to test
     *
     * @return Empty list if no Ad Breaks should be played, otherwise all corresponding Ad Breaks
     * for playback position that should be enforced
     */
    override fun getEnforcedBreaksForPlaybackStart(startTimeMS: Long, adBreaks: List<AdBreakData>): List<AdBreakData> {
        return mutableListOf<AdBreakData>().apply {
            // Only a start of exactly 0 ms selects pre-rolls. Any other start, however small, uses
            // the mid-roll match below.
            if (startTimeMS == 0L) {
                adBreaks.forEach { adBreak ->
                    if (adBreak.positionWithinStream?.type == AdPositionType.PreRoll) {
                        add(adBreak)
                    }
                }
            } else {
                // Mid-rolls match when their start equals the playback start after both are
                // truncated to whole seconds. For example, 60000 and 60999 both become 60 and
                // match, while 59999 becomes 59 and does not match 60000.
                adBreaks.forEach { adBreak ->
                    if (adBreak.positionWithinStream?.type == AdPositionType.MidRoll &&
                        adBreak.startTime.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds ==
                        startTimeMS.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds
                    ) {
                        add(adBreak)
                    }
                }
            }
        }
    }

    /**
     * Convenience method to return filtered [AdBreakData] list for play back in the provided range
     *
     * Ad Breaks starting within the seek range that have at least one Unwatched Ad (or any Ad when
     * the watched flag is ignored) are collected. Pre-rolls are dropped unless
     * [AdBreakSeekRules.alwaysShowPreroll] is set. A single mid-roll or pre-roll is returned as is,
     * otherwise [AdBreakSeekRules.enforcementStrategy] decides which breaks are kept:
     *
     * _**ALL**_
     * All Ad Breaks found in the seek range
     *
     * _**FURTHEST**_
     * The first [AdBreakSeekRules.maxAdBreaksToPlayOnSeek] Ad Breaks found in the seek range
     *
     * _**CLOSEST**_
     * The last [AdBreakSeekRules.maxAdBreaksToPlayOnSeek] Ad Breaks found in the seek range
     *
     * @param seekStartMs Seek start position
     * @param seekEndMS Seek end position
     * @param adBreaks Ad Breaks that [AdBreakPolicyAddonImpl] should consider for playback
     *
     * @return Possibly an empty list if no Ad Breaks should be played, otherwise all corresponding
     * Ad Breaks for seek range as described above
     */
    override fun getEnforcedBreaksForSeeking(
        seekStartMs: Long,
        seekEndMS: Long,
        adBreaks: List<AdBreakData>
    ): List<AdBreakData> {
        // This is computed once over every break passed in, not only those in the seek range.
        // Watching any earlier break therefore turns on the content playback threshold for the
        // whole seek.
        val seenAtLeastOneAdBreakInFull = adBreaks.any { adBreak -> isWatchedInFull(adBreak) }

        val adBreaksInRange = buildList {
            adBreaks.forEach { adBreak ->
                if (hasAdBreaksInRange(seekStartMs, seekEndMS, adBreak, seenAtLeastOneAdBreakInFull)) add(adBreak)
            }
        }.toMutableList()

        // When prerolls are not always shown, they are removed from the mutable copy first.
        // hasPreroll is then false, so the later single-break check can only match a mid-roll.
        val hasPreroll = if (rules.alwaysShowPreroll) {
            adBreaksInRange.any { it.positionWithinStream?.type == AdPositionType.PreRoll }
        } else {
            adBreaksInRange.removeAll { it.positionWithinStream?.type == AdPositionType.PreRoll }
            false
        }

        val hasMidroll = adBreaksInRange.any { it.positionWithinStream?.type == AdPositionType.MidRoll }

        // The order of these checks matters. An empty range returns first. A backward or
        // zero-length seek returns nothing even if breaks lie between the two positions. A single
        // break that is neither mid-roll nor pre-roll falls through to the enforcement strategy.
        val selectedAdBreaks = when {
            // no ad breaks in range - let the user go on their merry way
            adBreaksInRange.isEmpty() -> emptyList<AdBreakData>()
            // backward or zero-length seek, or no ad breaks at all - let the user go on their merry way
            seekStartMs >= seekEndMS || adBreaks.isEmpty() -> emptyList<AdBreakData>()
            // For any single MidR or PreR ad break don't apply any AdBreakSeekPolicyEnforcementStrategy and just accept straight away
            adBreaksInRange.size == 1 && (hasMidroll || hasPreroll) -> adBreaksInRange
            else -> when (rules.enforcementStrategy) {
                AdBreakSeekPolicyEnforcementStrategy.ALL -> adBreaksInRange
                // This keeps the first maxAdBreaksToPlayOnSeek breaks in the order they were
                // supplied, so the result depends on adBreaks being ordered by position. A value
                // of 0 returns an empty list, and take throws IllegalArgumentException for a
                // negative count.
                AdBreakSeekPolicyEnforcementStrategy.FURTHEST -> adBreaksInRange.take(rules.maxAdBreaksToPlayOnSeek)
                // This keeps the last maxAdBreaksToPlayOnSeek breaks in input order. As with take,
                // a negative count throws IllegalArgumentException.
                AdBreakSeekPolicyEnforcementStrategy.CLOSEST -> adBreaksInRange.takeLast(rules.maxAdBreaksToPlayOnSeek)
            }
        }
        return selectedAdBreaks
    }

    override fun getExpectedTimedID3Tags(): List<String> = super.getExpectedTimedID3Tags()
    override fun getSSAIAdverts(): List<AdBreakData> = super.getSSAIAdverts()

    /**
     * The addon is only active for VOD-like playback types.
     *
     * @see [AdBreakPolicyAddon]
     */
    override fun initialiseAddon(
        sessionItem: CommonSessionItem,
        sessionOptions: CommonSessionOptions?,
        userMetadata: UserMetadata?,
        prefetchStage: PrefetchStage
    ): Boolean {
        // This when lists every playback type with no else branch. Adding a new type forces a
        // decision here instead of silently enabling or disabling the addon.
        return when (sessionItem.assetType) {
            CommonPlaybackType.Vod, CommonPlaybackType.VodStb, CommonPlaybackType.Clip, CommonPlaybackType.FullEventReplay -> true
            CommonPlaybackType.Linear, CommonPlaybackType.LiveStb, CommonPlaybackType.Preview,
            CommonPlaybackType.SingleLiveEvent, CommonPlaybackType.Download -> false
        }
    }

    override fun name(): String = "adBreakPolicy"

    override fun nativePlayerDidError(error: CommonPlayerError): CommonPlayerError = super.nativePlayerDidError(error)

    override fun nativePlayerDidLoad(
        nativeLoadData: CommonNativeLoadData,
        playoutResponseData: CommonPlayoutResponseData
    ) = super.nativePlayerDidLoad(nativeLoadData, playoutResponseData)

    override fun nativePlayerDidSeek(positionMs: Long) = super.nativePlayerDidSeek(positionMs)
    override fun nativePlayerDidSetAudioTrack(metadata: CommonTrackMetadata) = super.nativePlayerDidSetAudioTrack(metadata)
    override fun nativePlayerDidSetTextTrack(metadata: CommonTrackMetadata?) = super.nativePlayerDidSetTextTrack(metadata)
    override fun nativePlayerDidWarning(warning: CommonPlayerWarning) = super.nativePlayerDidWarning(warning)
    override fun nativePlayerIsBuffering() = super.nativePlayerIsBuffering()
    override fun nativePlayerVolumeDidChange(volume: Float) = super.nativePlayerVolumeDidChange(volume)

    override fun nativePlayerWillLoad(
        nativeLoadData: CommonNativeLoadData,
        playoutResponseData: CommonPlayoutResponseData
    ): Boolean = super.nativePlayerWillLoad(nativeLoadData, playoutResponseData)

    override fun nativePlayerWillPause() = super.nativePlayerWillPause()
    override fun nativePlayerWillPlay() = super.nativePlayerWillPlay()
    override fun nativePlayerWillSeek(positionMs: Long) = super.nativePlayerWillSeek(positionMs)
    override fun nativePlayerWillSetAudioTrack() = super.nativePlayerWillSetAudioTrack()
    override fun nativePlayerWillStop() = super.nativePlayerWillStop()
    override fun notifyAdvertisingWasDisabled(reason: AdvertisingDisabledReason) = super.notifyAdvertisingWasDisabled(reason)

    override fun onAdBreakDataReceived(adBreaks: List<AdBreakData>) = super.onAdBreakDataReceived(adBreaks)

    /**
     * Only the content time counter is reset here. lastRecordedPosition keeps its value, so the
     * first content update after the break is measured from the position seen before it.
     */
    override fun onAdBreakEnded(adBreak: AdBreakData) {
        contentPlaybackTimeSinceAd = 0L
    }

    override fun onAdBreakStarted(adBreak: AdBreakData) = super.onAdBreakStarted(adBreak)

    override fun onAdBreaksForPlaybackStartReceived(adBreaks: List<AdBreakData>) =
        super.onAdBreaksForPlaybackStartReceived(adBreaks)

    override fun onAdCueProcessed(cue: AdCue) = super.onAdCueProcessed(cue)
    override fun onAdEnded(ad: AdData, adBreak: AdBreakData) = super.onAdEnded(ad, adBreak)
    override fun onAdError(error: CommonPlayerError, ad: AdData?, adBreak: AdBreakData) = super.onAdError(error, ad, adBreak)
    override fun onAdInsertionException(exception: AdInsertionException) = super.onAdInsertionException(exception)
    override fun onAdPositionUpdate(positionMs: Long, durationMs: Long, ad: AdData, adBreak: AdBreakData) =
        super.onAdPositionUpdate(positionMs, durationMs, ad, adBreak)

    override fun onAdSkipped(ad: AdData, adBreak: AdBreakData) = super.onAdSkipped(ad, adBreak)
    override fun onAdStarted(ad: AdData, adBreak: AdBreakData) = super.onAdStarted(ad, adBreak)
    override fun onAddonError(error: AddonError) = super.onAddonError(error)
    override fun onAddonErrorResolved(error: AddonError) = super.onAddonErrorResolved(error)
    override fun onBookmarkSet(bookmark: Long?) = super.onBookmarkSet(bookmark)

    override fun onCdnSwitched(
        oldCdn: String,
        newCdn: String,
        error: CommonPlayerError
    ) = super.onCdnSwitched(oldCdn, newCdn, error)

    override fun onDeviceHealthUpdate(health: DeviceHealth) = super.onDeviceHealthUpdate(health)
    override fun onDroppedFrames(count: Int) = super.onDroppedFrames(count)
    override fun onEndOfEventMarkerReceived(markerTime: Long) = super.onEndOfEventMarkerReceived(markerTime)
    override fun onExternalPlaybackEnded(type: ExternalDisplayType) = super.onExternalPlaybackEnded(type)
    override fun onExternalPlaybackStarted(type: ExternalDisplayType) = super.onExternalPlaybackStarted(type)
    override fun onLiveEdgeDeltaUpdated(delta: Long) = super.onLiveEdgeDeltaUpdated(delta)
    override fun onNonLinearAdEnded(ad: NonLinearAdData) = super.onNonLinearAdEnded(ad)
    override fun onNonLinearAdShown(ad: NonLinearAdData) = super.onNonLinearAdShown(ad)
    override fun onNonLinearAdStarted(ad: NonLinearAdData) = super.onNonLinearAdStarted(ad)
    override fun onPipChange(isInPip: Boolean) = super.onPipChange(isInPip)
    override fun onPositionDiscontinuity(reason: String?) = super.onPositionDiscontinuity(reason)
    override fun onSSAISessionReleased() = super.onSSAISessionReleased()
    override fun onScreenStateChanged(state: ScreenState) = super.onScreenStateChanged(state)
    override fun onSessionEndAfterContentFinished() = super.onSessionEndAfterContentFinished()
    override fun onSessionErrored() = super.onSessionErrored()
    override fun onSessionKilled() = super.onSessionKilled()

    override fun onSessionVideoStartUpTimeGathered(times: List<VideoStartUpTime>) =
        super.onSessionVideoStartUpTimeGathered(times)

    override fun onStartupMilestone(milestone: StartupMilestone) = super.onStartupMilestone(milestone)
    override fun onStartupOptionsChanged(options: Map<String, Any>) = super.onStartupOptionsChanged(options)
    override fun onTimedMetaData(metaData: CommonTimedMetaData) = super.onTimedMetaData(metaData)
    override fun onUserMetadataReceived(metadata: UserMetadata) = super.onUserMetadataReceived(metadata)
    override fun playbackCurrentTimeChanged(currentTimeInMillis: Long) = super.playbackCurrentTimeChanged(currentTimeInMillis)
    override fun playbackCurrentTimeChangedWithoutSSAI(currentTimeInMillis: Long) {
        // Only small position changes count as watched content; larger jumps are treated as seeks
        if (abs(currentTimeInMillis - lastRecordedPosition) < SEEK_DETECTION_THRESHOLD) {
            // Only steps strictly under SEEK_DETECTION_THRESHOLD count toward
            // contentPlaybackTimeSinceAd. For example, 10000 to 10500 adds 500 ms, but 10000 to
            // 15000 or a step of exactly 2000 adds nothing. Backward steps count too, because the
            // absolute difference is used.
            contentPlaybackTimeSinceAd += abs(currentTimeInMillis - lastRecordedPosition)
        }
        // The position is stored even when the step was not counted. After a seek, the next delta
        // is measured from the new position, so normal playback resumes counting on the next
        // update.
        lastRecordedPosition = currentTimeInMillis
    }

    override fun provideAdvertisingOverlayViews(): List<FriendlyObstructionView> = super.provideAdvertisingOverlayViews()

    override fun seekableRangeChanged(range: ClosedRange<Long>) = super.seekableRangeChanged(range)

    override fun sessionDidRetry(
        playoutResponseData: CommonPlayoutResponseData,
        metadata: AssetMetadata?
    ) = super.sessionDidRetry(playoutResponseData, metadata)

    override fun sessionDidStart(
        playoutResponseData: CommonPlayoutResponseData,
        metadata: AssetMetadata?
    ) = super.sessionDidStart(playoutResponseData, metadata)

    override fun sessionFailedToRetry(error: CommonPlayerError) = super.sessionFailedToRetry(error)
    override fun sessionWillEnd() = super.sessionWillEnd()
    override fun sessionWillRetry(error: CommonPlayerError) = super.sessionWillRetry(error)
    override fun sessionWillStart(metadata: AssetMetadata?) = super.sessionWillStart(metadata)
    override fun shouldSessionEnd(): Boolean = super.shouldSessionEnd()
    override fun skipCurrentAdBreak() = super.skipCurrentAdBreak()
    override fun updateAssetMetadata(metadata: AssetMetadata?) = super.updateAssetMetadata(metadata)
    override fun userInputWaitEnded() = super.userInputWaitEnded()
    override fun userInputWaitStarted() = super.userInputWaitStarted()

    companion object {
        /**
         * When the user seeks to a position, the playbackTime seems to change multiple times which
         * causes contentPlaybackTimeSinceAd to increase although no watching time has occurred.
         * By implementing a threshold size of 2000, we can capture the seek as a playback change
         * which needs to be ignored.
         */
        private const val SEEK_DETECTION_THRESHOLD = 2000L
    }
}
