/*
 * Defines a contract that carries one metadata value of type M through the events of a player
 * session. initialiseAddon builds the first M. Every later callback takes the current M and
 * returns the next one, so a caller should keep each returned value and pass it into the following
 * call. Every callback except initialiseAddon has a default body that returns its input unchanged,
 * so an implementation overrides only the events it reacts to. The companion extension lets an
 * adapter be viewed through a supertype of its metadata.
 */
package com.sky.core.player.sdk.addon.metadata

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.ads.SSAIConfiguration
import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.addon.common.data.track.CommonTrackMetadata
import com.sky.core.player.addon.common.error.AdInsertionException
import com.sky.core.player.addon.common.error.AddonError
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.addon.common.error.CommonPlayerWarning
import com.sky.core.player.addon.common.logging.VideoStartUpTime
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonNativeLoadData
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

import kotlin.ranges.ClosedRange

/**
 * Simple adapter/interface for providing addon metadata to a player SDK.
 */
interface AddonMetadataAdapter<M> {
    /**
     * The only abstract member, so every implementation must say how the starting metadata is
     * built. prefetchStage comes after two defaulted parameters, so a caller that omits
     * sessionOptions or userMetadata has to pass prefetchStage by name.
     */
    fun initialiseAddon(
        sessionItem: CommonSessionItem,
        sessionOptions: CommonSessionOptions? = null,
        userMetadata: UserMetadata? = null,
        prefetchStage: PrefetchStage
    ): M

    /**
     * By default the returned metadata keeps whatever prefetch stage it was given in
     * initialiseAddon, since the new stage is dropped unless this is overridden.
     */
    fun updatePrefetchStage(metadata: M, prefetchStage: PrefetchStage): M = metadata
    
    fun getExpectedTimedID3Tags(metadata: M): M = metadata

    /**
     * assetMetadata defaults to null here, so the playout response alone is enough to report the
     * start.
     */
    fun sessionDidStart(
        metadata: M,
        playoutResponseData: CommonPlayoutResponseData,
        assetMetadata: AssetMetadata? = null
    ): M = metadata

    fun shouldSessionEnd(metadata: M): M = metadata

    /**
     * Unlike sessionDidStart, assetMetadata has no default here, so callers must pass it
     * explicitly, even when it is null.
     */
    fun sessionWillStart(metadata: M, assetMetadata: AssetMetadata?): M = metadata

    /**
     * Takes the same arguments as sessionDidStart, so an implementation can route both through one
     * update if a retry should refresh metadata the same way.
     */
    fun sessionDidRetry(
        metadata: M,
        playoutResponseData: CommonPlayoutResponseData,
        assetMetadata: AssetMetadata? = null
    ): M = metadata

    /**
     * Comes before sessionFailedToRetry or sessionDidRetry, and carries the error that triggered
     * the retry.
     */
    fun sessionWillRetry(metadata: M, error: CommonPlayerError): M = metadata

    fun sessionFailedToRetry(metadata: M, error: CommonPlayerError): M = metadata

    fun updateAssetMetadata(metadata: M, assetMetadata: AssetMetadata?): M = metadata

    fun sessionWillEnd(metadata: M): M = metadata

    fun onSSAISessionReleased(metadata: M): M = metadata

    fun getSSAIAdverts(metadata: M): M = metadata

    /**
     * Both time callbacks take milliseconds. The default bodies ignore the value, so overriding
     * one does not affect the other.
     */
    fun playbackCurrentTimeChanged(metadata: M, currentTimeInMillis: Long): M = metadata
    fun playbackCurrentTimeChangedWithoutSSAI(metadata: M, currentTimeInMillis: Long): M = metadata

    /**
     * The range is closed, so both ends are included. For example, 0L..60_000L covers the first
     * minute inclusive of its last millisecond.
     */
    fun seekableRangeChanged(metadata: M, rangeInMilliseconds: ClosedRange<Long>): M = metadata

    fun durationChanged(metadata: M, durationInMilliseconds: Long): M = metadata

    /**
     * The rate is in bits per second held in an Int, so the largest value it can carry is
     * 2,147,483,647.
     */
    fun bitrateChanged(metadata: M, bitrateBps: Int): M = metadata

    fun onTimedMetaData(metadata: M, timedMetaData: CommonTimedMetaData): M = metadata

    fun nativePlayerWillLoad(
        metadata: M,
        nativeLoadData: CommonNativeLoadData,
        playoutResponseData: CommonPlayoutResponseData
    ): M = metadata

    fun nativePlayerDidLoad(
        metadata: M,
        nativeLoadData: CommonNativeLoadData,
        playoutResponseData: CommonPlayoutResponseData
    ): M = metadata

    fun nativePlayerWillPlay(metadata: M): M = metadata

    fun nativePlayerIsBuffering(metadata: M): M = metadata

    fun nativePlayerWillPause(metadata: M): M = metadata

    fun nativePlayerWillStop(metadata: M): M = metadata

    fun nativePlayerWillSeek(metadata: M, positionInMs: Long): M = metadata

    fun nativePlayerDidSeek(metadata: M, positionInMs: Long): M = metadata

    fun nativePlayerWillSetAudioTrack(metadata: M): M = metadata

    fun nativePlayerDidSetAudioTrack(metadata: M, audioTrack: CommonTrackMetadata): M = metadata

    /**
     * Unlike the audio track callback, the track here is nullable, so an implementation must
     * handle a call with no text track.
     */
    fun nativePlayerDidSetTextTrack(metadata: M, textTrack: CommonTrackMetadata?): M = metadata

    fun nativePlayerDidError(metadata: M, error: CommonPlayerError): M = metadata

    fun nativePlayerDidWarning(metadata: M, warning: CommonPlayerWarning): M = metadata

    fun frameRateChanged(metadata: M, frameRate: Float): M = metadata

    /**
     * The parameter shares the method's name, so inside an override it refers to the dropped frame
     * count and not the function.
     */
    fun onDroppedFrames(metadata: M, onDroppedFrames: Int):M = metadata

    fun nativePlayerVolumeDidChange(metadata: M, volume: Float): M = metadata

    fun onUserInputWaitStart(metadata: M): M = metadata

    fun onUserInputWaitEnd(metadata: M): M = metadata

    fun onSessionErrored(metadata: M): M = metadata

    fun onSessionEndAfterContentFinished(metadata: M): M = metadata

    fun onSessionKilled(metadata: M): M = metadata

    fun onUserMetadataReceived(metadata: M, userMetadata: UserMetadata): M =
        metadata

    fun onCdnSwitched(
        metadata: M,
        failoverUrl: String,
        failoverCdn: String,
        error: CommonPlayerError
    ): M = metadata

    fun updateAdvertisingConfiguration(
        metadata: M,
        strategy: AdvertisingStrategy,
        ssaiConfiguration: SSAIConfiguration?
    ): M = metadata

    fun onAdPositionUpdate(
        metadata: M,
        adPosition: Long,
        adBreakPosition: Long,
        adData: AdData,
        adBreak: AdBreakData
    ): M = metadata

    fun onAdStarted(metadata: M, adData: AdData, adBreak: AdBreakData): M =
        metadata

    fun onAdEnded(metadata: M, adData: AdData, adBreak: AdBreakData): M =
        metadata

    fun onAdSkipped(metadata: M, adData: AdData, adBreak: AdBreakData): M =
        metadata

    fun skipCurrentAdBreak(metadata: M): M =
        metadata

    /**
     * adData is nullable while adBreak is required, so an error can be reported against a whole
     * break with no single ad attached.
     */
    fun onAdError(
        metadata: M,
        error: CommonPlayerError,
        adData: AdData?,
        adBreak: AdBreakData
    ): M = metadata

    fun onAdBreakStarted(metadata: M, adBreak: AdBreakData): M = metadata

    fun onAdBreakEnded(metadata: M, adBreak: AdBreakData): M = metadata

    /**
     * The list may be empty. The default leaves the metadata untouched whatever its size.
     */
    fun onAdBreakDataReceived(metadata: M, adBreaks: List<AdBreakData>): M = metadata

    fun onAdBreaksForPlaybackStartReceived(metadata: M, adBreaks: List<AdBreakData>): M = metadata

    fun onAdCueProcessed(metadata: M, adCue: AdCue): M = metadata

    /**
     * reason may be null, so overrides should not assume a description is always present.
     */
    fun onPositionDiscontinuity(metadata: M, reason: String?): M = metadata

    fun onAdInsertionException(
        metadata: M,
        exception: AdInsertionException
    ): M = metadata

    fun onNonLinearAdShown(metadata: M, nonLinearAdData: NonLinearAdData): M =
        metadata

    fun onNonLinearAdStarted(metadata: M, nonLinearAdData: NonLinearAdData): M =
        metadata

    fun onNonLinearAdEnded(metadata: M, nonLinearAdData: NonLinearAdData): M =
        metadata

    fun onSessionVideoStartUpTimeGathered(
        metadata: M,
        times: List<VideoStartUpTime>
    ): M = metadata

    fun onLiveEdgeDeltaUpdated(metadata: M, liveEdgeDelta: Long): M = metadata

    fun onEndOfEventMarkerReceived(metadata: M, markerPositionInMillis: Long): M = metadata

    fun onDeviceHealthUpdate(metadata: M, deviceHealth: DeviceHealth): M = metadata

    fun onStartupMilestone(metadata: M, milestone: StartupMilestone): M = metadata

    fun onAddonError(metadata: M, error: AddonError): M = metadata

    fun onAddonErrorResolved(metadata: M, error: AddonError): M = metadata

    fun onExternalPlaybackStarted(metadata: M, screen: ExternalDisplayType): M = metadata

    fun onScreenStateChanged(
        metadata: M,
        screenState: ScreenState
    ): M = metadata

    fun onExternalPlaybackEnded(metadata: M, screen: ExternalDisplayType): M = metadata

    /**
     * Values are typed Any, so an override has to check or cast each entry before using it.
     */
    fun onStartupOptionsChanged(metadata: M, options: Map<String, Any>): M = metadata

    /**
     * positionInMs is nullable, so a bookmark event can arrive with no position.
     */
    fun onBookmarkSet(metadata: M, positionInMs: Long?): M = metadata

    /**
     * Holds only the conversion helper, which is called as an extension on an existing adapter.
     */
    companion object {
        /**
         * Returns the same adapter instance with its type parameter widened to DATA, where DATA is
         * a supertype of PRIVATE_DATA. No new object is made. Because generic arguments are erased
         * at runtime, the cast itself does not inspect the metadata type when it runs.
         */
        fun <PRIVATE_DATA : DATA, DATA> AddonMetadataAdapter<PRIVATE_DATA>.toAdapterOfDataSuperClass(): AddonMetadataAdapter<DATA> =
            this as AddonMetadataAdapter<DATA>
    }

}
