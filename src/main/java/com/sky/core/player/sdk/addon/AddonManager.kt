package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.ads.AdBreakResponse
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.ads.AdvertisingDisabledReason
import com.sky.core.player.addon.common.ads.LiveAdRequestParameters
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.addon.common.data.track.CommonAudioTrackMetadata
import com.sky.core.player.addon.common.data.track.CommonTextTrackMetadata
import com.sky.core.player.addon.common.error.AdBreakRequestError
import com.sky.core.player.addon.common.error.AddonSessionCreationError
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.addon.common.error.CommonPlayerWarning
import com.sky.core.player.addon.common.logging.VideoStartUpTime
import com.sky.core.player.addon.common.metadata.AssetMetadata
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
import com.sky.core.player.sdk.addon.data.PlayoutSession

import kotlin.ranges.ClosedRange

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

/**
 * Extends AdListener, so ad callbacks also reach the manager. Members with an empty default body
 * are optional no-ops for implementations; the rest must be overridden.
 */
interface AddonManager : AdListener {
  /**
   * Set the session object to be used by the ad addons.
   *
   * @param sessionItem The session item configuration for the session
   * @param sessionOptions The options for the session
   */
  fun initialiseAdvertAddons(
    sessionItem: CommonSessionItem,
    sessionOptions: CommonSessionOptions,
    userMetadata: UserMetadata?,
    advertisingConfiguration: AdvertisingConfiguration,
  ) {}

  /**
   * userMetadata defaults to null and prefetchStage to NotApplicable. The result is a Deferred, so
   * callers must await it before using the PlayoutSession.
   */
  fun initialiseSession(
    sessionItem: CommonSessionItem,
    sessionOptions: CommonSessionOptions,
    userMetadata: UserMetadata? = null,
    prefetchStage: PrefetchStage = PrefetchStage.NotApplicable,
  ): Deferred<PlayoutSession>

  /**
   * Kept only for callers not yet moved to userInputWaitStarted(); new code should call that
   * instead.
   */
  @Deprecated("To be removed", ReplaceWith("userInputWaitStarted()"))
  fun onPinDecisionRequired()

  /**
   * Kept only for callers not yet moved to userInputWaitEnded(); new code should call that
   * instead.
   */
  @Deprecated("To be removed", ReplaceWith("userInputWaitEnded()"))
  fun onPinDecisionHandled()

  fun userInputWaitEnded()

  fun userInputWaitStarted()

  fun onSessionKilled()
  fun onSessionErrored()

  /**
   * The second time is nullable, so implementations must handle a missing SSAI-free position.
   */
  fun playbackCurrentTimeChanged(currentTimeInMillis: Long, currentTimeWithoutSSAIinMillis: Long?)

  fun playbackDurationChanged(durationInMilliseconds: Long)

  fun bitrateChanged(bitrateBps: Int)

  fun frameRateChanged(frameRate: Float)

  fun onDroppedFrames(droppedFrames: Int)

  fun liveEdgeDeltaUpdated(liveEdgeDelta: Long)

  fun nativePlayerIsBuffering()

  fun nativePlayerDidError(playerError: CommonPlayerError)

  fun nativePlayerDidWarning(playerWarning: CommonPlayerWarning)

  fun nativePlayerWillPlay()

  fun nativePlayerWillSetAudioTrack()

  fun nativePlayerWillPause()

  fun nativePlayerWillStop()

  /**
   * The Will and Did seek calls bracket a seek: this one comes before the position moves,
   * nativePlayerDidSeek after.
   */
  fun nativePlayerWillSeek(positionInMs: Long)

  fun nativePlayerDidSeek(positionInMs: Long)

  fun nativePlayerDidSetAudioTrack(audioTrack: CommonAudioTrackMetadata)

  fun nativePlayerDidSetTextTrack(textTrack: CommonTextTrackMetadata?)

  fun nativePlayerVolumeDidChange(volume: Float)

  fun sessionDidRetry(
    playoutResponseData: CommonPlayoutResponseData,
    assetMetadata: AssetMetadata? = null,
  ) {}

  fun onPositionDiscontinuity(reason: String? = null)

  /**
   * Called when a CDN is switched using failover
   * @param failoverUrl: The failover url
   * @param failoverCdn: The failover CDN
   * @param error: The player error
   */
  fun onCdnSwitched(failoverUrl: String, failoverCdn: String, error: CommonPlayerError)

  /**
   * Called when a failover retry is failed
   * @param error: The player error
   */
  fun sessionFailedToRetry(error: CommonPlayerError) {}

  /**
   * Called when a retry is about to be initiated.
   * @param error: The player error
   */
  fun sessionWillRetry(error: CommonPlayerError) {}

  /**
   * isRetry defaults to false; pass true when restarting after a retry. Returns a Deferred
   * response that callers must await.
   */
  fun sessionDidStart(
    playoutResponseData: CommonPlayoutResponseData,
    assetMetadata: AssetMetadata?,
    sessionOptions: CommonSessionOptions,
    isRetry: Boolean = false,
  ): Deferred<CommonPlayoutResponseData>
  /**
   * Returns the session creation errors as a list rather than throwing, so several failures can be
   * reported together.
   */
  fun sessionWillStart(assetMetadata: AssetMetadata? = null): List<AddonSessionCreationError>

  /**
   * ClosedRange is inclusive at both ends, so both bounds are valid seek positions in
   * milliseconds.
   */
  fun playbackSeekableRangeChanged(rangeInMilliseconds: ClosedRange<Long>)

  fun getExpectedTimedID3Tags(): List<String>?

  fun onTimedMetaData(timedMetaData: CommonTimedMetaData)

  fun sessionWillEnd(): List<Unit>

  fun shouldSessionEnd(): Boolean

  fun onSessionEndAfterContentFinished()

  fun onSessionVideoStartUpTimeGathered(times: List<VideoStartUpTime>)

  fun onStartupOptionsChanged(options: Map<String, Any>)

  fun onAdCueProcessed(adCue: AdCue)
  fun onEndOfEventMarkerReceived(markerPositionInMillis: Long)
  fun onBookmarkSet(positionInMs: Long?)

  fun onPipChange(isPip: Boolean)

  fun onUpdateDeviceContext(deviceContext: DeviceContext) {}

  /**
   * @see [com.sky.core.player.addon.common.data.StartupMilestone]
   */
  fun onStartupMilestone(milestone: StartupMilestone)

  /**
   * Resets the prefetch buffers.
   */
  fun resetPrefetchBuffers() {}

  fun getSSAIAdverts(): List<AdBreakData>

  fun getEnforcedBreaksForPlaybackStart(startTimeMs: Long, adBreaks: List<AdBreakData>): List<AdBreakData>

  /**
   * Takes both seek ends, so breaks are chosen from the span being skipped, not from the target
   * position alone.
   */
  fun getEnforcedBreaksForSeeking(
    seekStartMs: Long,
    seekEndMs: Long,
    adBreaks: List<AdBreakData>,
  ): List<AdBreakData>

  fun onDeviceHealthUpdate(deviceHealth: DeviceHealth)

  fun onSSAISessionReleased() {}

  fun updatePrefetchStage(prefetchStage: PrefetchStage)

  fun updateAssetMetadata(assetMetadata: AssetMetadata?)

  fun notifyAdvertisingWasDisabled(reason: AdvertisingDisabledReason) {}

  fun onExternalPlaybackStarted(screen: ExternalDisplayType) {}

  fun onExternalPlaybackEnded(screen: ExternalDisplayType) {}

  fun onScreenStateChanged(screenState: ScreenState) {}

  fun onNonLinearAdStarted(nonLinearAdData: NonLinearAdData) {}

  fun onNonLinearAdShown(nonLinearAdData: NonLinearAdData) {}

  fun onNonLinearAdEnded(nonLinearAdData: NonLinearAdData) {}

  fun skipCurrentAdBreak()

  /**
   * Prefer the overload below, which decides by playback type; this form is kept only for existing
   * callers.
   */
  @Suppress("DEPRECATION")
  @Deprecated(
    "shouldSkipWatchedAdBreaks should be used with playbackType passed as parameter",
  )
  fun shouldSkipWatchedAdBreaks(): Boolean

  fun shouldSkipWatchedAdBreaks(playbackType: CommonPlaybackType): Boolean

  /**
   * Suspending form of the request below; the callback variant reports the same outcome through
   * onSuccess or onError.
   */
  suspend fun getInstreamCSAIAds(params: LiveAdRequestParameters): AdBreakDataHolder

  /**
   * Requests in-stream CSAI ad breaks for the given live parameters.
   */
  fun getInstreamCSAIAds(
    params: LiveAdRequestParameters,
    onSuccess: (AdBreakDataHolder) -> Unit,
    onError: (AdBreakRequestError) -> Unit,
  )

  /**
   * Only forwards to the AdListener default, so behaviour is unchanged; it just declares the
   * member on this interface.
   */
  override fun onAdBreakDataReceived(adBreaks: List<AdBreakData>) {
    super.onAdBreakDataReceived(adBreaks)
  }

  /**
   * Returns the results of fetching ad breaks with addons
   * @param userMetadata The playcontext for the asset
   * @param assetMetadata The metadata for the asset
   * @param playoutResponse The playout response for the asset
   * @param assetId The asset ID for the asset
   * @param isPrefetch True if this is a prefetch request, false otherwise
   */
  suspend fun fetchAds(
    userMetadata: UserMetadata?,
    assetMetadata: AssetMetadata?,
    playoutResponse: CommonPlayoutResponseData,
    assetId: String,
    isPrefetch: Boolean = false,
  ): Flow<AdsFetchProgress>

  /**
   * Returns the results of fetching ad breaks with addons
   * @param userMetadata The playcontext for the asset
   * @param assetMetadata The metadata for the asset
   * @param playoutResponse The playout response for the asset
   * @param assetId The asset ID for the asset
   * @param isPrefetch True if this is a prefetch request, false otherwise
   */
  fun fetchAds(
    userMetadata: UserMetadata?,
    assetMetadata: AssetMetadata?,
    playoutResponse: CommonPlayoutResponseData,
    assetId: String,
    isPrefetch: Boolean,
    onSuccess: (AdBreakResponse) -> Unit,
    onError: (AdBreakRequestError) -> Unit,
  )

  /**
   * Progress states emitted by the fetchAds Flow. Fetching carries no data; Ready holds the final
   * AdBreakResponse.
   */
  sealed class AdsFetchProgress {
    object Fetching : AdsFetchProgress()
    data class Ready(val adBreakResponse: AdBreakResponse) : AdsFetchProgress()
  }
}
