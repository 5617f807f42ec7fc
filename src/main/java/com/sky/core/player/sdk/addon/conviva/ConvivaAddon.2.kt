package com.sky.core.player.sdk.addon.conviva

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.addon.common.data.track.CommonAudioTrackMetadata
import com.sky.core.player.addon.common.data.track.CommonTextTrackMetadata
import com.sky.core.player.addon.common.data.track.CommonTrackMetadata
import com.sky.core.player.addon.common.error.AddonError
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.addon.common.error.CommonPlayerWarning
import com.sky.core.player.addon.common.internal.data.CommonPlayerState
import com.sky.core.player.addon.common.internal.util.toHMSMS
import com.sky.core.player.addon.common.logging.VideoStartUpTime
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.playout.CommonTimedMetaData
import com.sky.core.player.addon.common.playout.DeviceHealth
import com.sky.core.player.addon.common.playout.ExternalDisplayType
import com.sky.core.player.addon.common.scte35Parser.data.AdCue
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.addon.conviva.data.ConvivaMetadata
import com.sky.core.player.sdk.addon.conviva.data.NativeConvivaKeys
import com.sky.core.player.sdk.addon.metadata.AddonMetadataAdapter
import com.sky.core.player.sdk.addon.metadata.AddonWithMetadata
import kotlin.properties.Delegates

internal class ConvivaAddon(
    private val convivaAnalytics: ConvivaAnalyticsWrapper,
    private val audioTrackChangeInducedBufferingWorkaround: AudioTrackChangeInducedBufferingWorkaround,
    metadataAdapter: AddonMetadataAdapter<ConvivaMetadata>,
    private val shouldReportTimedMetadata: Boolean
) : AddonWithMetadata<ConvivaMetadata, AddonMetadataAdapter<ConvivaMetadata>>(metadataAdapter) {
    companion object {
        private val NON_REPORTABLE_TIMED_METADATA_SCHEME_IDS = listOf("www.nielsen.com")
        const val ERR_DIAGNOSTIC_INFO = "diagnosticInfo"
        const val ERR_IS_RECOVERABLE = "isRecoverable"
        const val ERR_IS_TRANSIENT = "isTransient"
    }

    private var currentPositionMs: Long = 0
    private var isSeeking = false
    private var isInsideAdBreak = false
    private var isPlayingAd = false
    /**
     * The callbacks fire only when the value changes. Setting true twice sends one
     * userWaitStarted, and setting false while not waiting sends nothing.
     */
    private var isWaitingForUserInput by Delegates.observable(false) { _, old, new ->
        if (new != old) {
            if (new) {
                convivaAnalytics.userWaitStarted()
            } else {
                convivaAnalytics.userWaitEnded()
            }
        }
    }

    private fun didDisableSubtitles() {
        convivaAnalytics.reportPlaybackEvent(CustomEvent.TextTrackChanged.convivaName, mapOf("disabled" to true.toString()))
    }

    private fun didSetTrack(track: CommonTrackMetadata?) {
        // A null track sends nothing. Use nativePlayerDidSetTextTrack to report disabled
        // subtitles.
        track?.let {
            val eventName = when (it) {
                is CommonTextTrackMetadata -> CustomEvent.TextTrackChanged
                is CommonAudioTrackMetadata -> CustomEvent.AudioTrackChanged
            }
            convivaAnalytics.reportPlaybackEvent(eventName.convivaName, it.serialize())
        }
    }

    private fun dispatchState(state: CommonPlayerState) {
        // Every state passes through the workaround before it is reported, so the workaround sees
        // states in the same order as Conviva.
        audioTrackChangeInducedBufferingWorkaround.onDispatchState(state)
        convivaAnalytics.reportPlayerState(state.toConvivaPlayerState())
    }

    private fun reportAdError(errorMetadata: ConvivaMetadata.PlayerErrorMetadata, isPlayingAd: Boolean) {
        convivaAnalytics.reportAdError(
            errorMetadata.errorMsg,
            if (isPlayingAd) metadata.adMetadata else emptyMap()
        )
    }

    private fun reportPlaybackErrorIfNotMuted(playerErrorMetadata: ConvivaMetadata.PlayerErrorMetadata) {
        // Muted errors send nothing at all. Otherwise the order is: error metadata, then the
        // optional diagnostics event, then the error itself.
        if (!playerErrorMetadata.isMuted) {
            convivaAnalytics.updateMetadata(playerErrorMetadata.errorMetadata)
            playerErrorMetadata.diagnostics?.let {
                convivaAnalytics.reportPlaybackEvent(CustomEvent.Diagnostics.convivaName, mapOf(
                    ERR_IS_TRANSIENT to it.isTransient,
                    ERR_IS_RECOVERABLE to it.isRecoverable,
                    ERR_DIAGNOSTIC_INFO to it.info
                ))
            }
            convivaAnalytics.reportPlaybackError(playerErrorMetadata.unifiedMsg, playerErrorMetadata.isFatal)
        }
    }

    /**
     * Only a non-empty map that differs from the previous one is pushed. Null or empty maps are
     * dropped, and the map that was last pushed stays current.
     */
    private var trackMetadata: Map<String, Any>? by Delegates.observable(null) { _, oldVal, newVal ->
        if ((newVal?.isNotEmpty() == true) && (oldVal != newVal)) {
            convivaAnalytics.updateMetadata(newVal)
        }
    }

    /**
     * Moves Loading to AutoPaused to Loaded, or straight from Loading to Loaded. Nothing here sets
     * it back to Loading.
     */
    private var loadingState: ConvivaPlayerState = ConvivaPlayerState.Loading

    override fun name(): String = "com.sky.core.player.sdk.addon.conviva"

    override fun initialiseAddon(
        sessionItem: CommonSessionItem,
        sessionOptions: CommonSessionOptions?,
        userMetadata: UserMetadata?,
        prefetchStage: PrefetchStage
    ): Boolean {
        // Always accepts the session. Setup happens in sessionWillStart.
        return true
    }

    override fun nativePlayerDidError(error: CommonPlayerError): CommonPlayerError {
        // Reports the prepared metadata, not the error passed in. If none is prepared, nothing is
        // sent. The error is always returned unchanged.
        metadata.playerErrorMetadata?.let { playerErrorMetadata ->
            // Report the ad error if the player error is fatal.
            if (isInsideAdBreak && error.isFatal) {
                reportAdError(playerErrorMetadata, isPlayingAd)
            }
            reportPlaybackErrorIfNotMuted(playerErrorMetadata)
        }
        return error
    }

    override fun nativePlayerDidSeek(positionInMs: Long) {
        isSeeking = false
        convivaAnalytics.reportSeekEnded(positionInMs)
    }

    override fun nativePlayerDidSetAudioTrack(audioTrack: CommonTrackMetadata) {
        // Track metadata is updated before the track-changed event is sent.
        trackMetadata = metadata.trackMetadata
        didSetTrack(audioTrack)
    }

    override fun nativePlayerDidSetTextTrack(textTrack: CommonTrackMetadata?) {
        trackMetadata = metadata.trackMetadata
        if (textTrack == null) {
            didDisableSubtitles()
        } else {
            didSetTrack(textTrack)
        }
    }

    override fun nativePlayerDidWarning(warning: CommonPlayerWarning) {
        if (isInsideAdBreak) {
            convivaAnalytics.reportAdPlaybackEvent(CustomEvent.Warning.convivaName, mapOf(
                "message" to warning.message,
                "cause" to (warning.cause?.message ?: "N/A")
            ))
        } else {
            convivaAnalytics.reportPlaybackEvent(CustomEvent.Warning.convivaName, mapOf(
                "message" to warning.message,
                "cause" to (warning.cause?.message ?: "N/A")
            ))
        }
    }

    override fun nativePlayerIsBuffering() {
        dispatchState(CommonPlayerState.BUFFERING)
    }

    /**
     * The first pause before any play counts as an auto-pause. Inside an ad break it is reported
     * as PLAYING then PAUSED. Outside one it starts a user wait instead, and no PAUSED state is
     * sent. Either way the state moves to AutoPaused, so every later pause dispatches PAUSED.
     */
    override fun nativePlayerWillPause() {
        if (loadingState == ConvivaPlayerState.Loading) {
            if (isInsideAdBreak) {
                dispatchState(CommonPlayerState.PLAYING)
                dispatchState(CommonPlayerState.PAUSED)
            } else {
                isWaitingForUserInput = true
            }
            loadingState = ConvivaPlayerState.AutoPaused
        } else {
            dispatchState(CommonPlayerState.PAUSED)
        }
    }

    override fun nativePlayerWillPlay() {
        // Runs once per session, on the first play. The user wait is ended only when the
        // auto-pause started one, which is outside an ad break. An auto-pause inside a break never
        // started a wait, so there is none to end.
        if (loadingState != ConvivaPlayerState.Loaded) {
            // The first play after an auto-pause outside an ad break ends the user input wait.
            if (loadingState == ConvivaPlayerState.AutoPaused && !isInsideAdBreak) {
                isWaitingForUserInput = false
            }
            loadingState = ConvivaPlayerState.Loaded
        }
        dispatchState(CommonPlayerState.PLAYING)
    }

    override fun nativePlayerWillSeek(positionInMs: Long) {
        isSeeking = true
        convivaAnalytics.reportSeekStarted(positionInMs)
    }

    override fun nativePlayerWillSetAudioTrack() {
        audioTrackChangeInducedBufferingWorkaround.onNativePlayerWillSetAudioTrack()
    }

    override fun nativePlayerWillStop() {
        dispatchState(CommonPlayerState.STOPPED)
    }

    override fun onAdBreakEnded(adBreak: AdBreakData) {
        isInsideAdBreak = false
        // Mirrors onAdBreakStarted in reverse order: adEnded comes before adBreakEnded for an
        // empty linear break.
        if (metadata.playbackType.isLinear() && adBreak.ads.isEmpty()) {
            convivaAnalytics.adEnded()
            convivaAnalytics.adBreakEnded(adBreak)
        } else if (adBreak.ads.isNotEmpty()) {
            convivaAnalytics.adBreakEnded(adBreak)
        }
    }

    override fun onAdBreakStarted(adBreak: AdBreakData) {
        isInsideAdBreak = true
        // A linear break with no ads is reported as one ad spanning the whole break:
        // adBreakStarted first, then adStarted. A non-linear break with no ads reports nothing.
        if (metadata.playbackType.isLinear() && adBreak.ads.isEmpty()) {
            convivaAnalytics.adBreakStarted(adBreak)
            convivaAnalytics.adStarted(metadata.adMetadata)
        } else if (adBreak.ads.isNotEmpty()) {
            convivaAnalytics.adBreakStarted(adBreak)
        }
    }

    override fun onAdCueProcessed(adCue: AdCue) {
        convivaAnalytics.reportPlaybackEvent(CustomEvent.AdCue.convivaName, mapOf(
            "position" to adCue.placementPosition,
            "type" to adCue.messageType.name,
            "cue" to adCue.cue,
            "id" to (adCue.id),
            "duration" to (adCue.duration),
            "number" to (adCue.adBreakNumber ?: -1),
            "valid" to adCue.isValid
        ))
    }

    override fun onAdEnded(adData: AdData, adBreak: AdBreakData) {
        convivaAnalytics.adEnded()
        isPlayingAd = false
    }

    override fun onAdError(error: CommonPlayerError, adData: AdData?, adBreak: AdBreakData) {
        metadata.playerErrorMetadata?.let {
            // Ad metadata is attached only when an ad is named, regardless of the isPlayingAd
            // field.
            reportAdError(it, isPlayingAd = (adData != null))
        }
    }

    override fun onAdSkipped(adData: AdData, adBreak: AdBreakData) {
        convivaAnalytics.adSkipped()
    }

    override fun onAdStarted(adData: AdData, adBreak: AdBreakData) {
        convivaAnalytics.adStarted(metadata.adMetadata)
        isPlayingAd = true
    }

    override fun onAddonError(error: AddonError) {
        metadata.addonErrorMetadata?.let {
            // Addon errors are always reported as non-fatal. Failover metadata is pushed only when
            // it is non-empty.
            convivaAnalytics.reportPlaybackError(it.unifiedMsg, false)
            if (it.adsFailoverMetadata.isNotEmpty()) {
                convivaAnalytics.updateMetadata(it.adsFailoverMetadata)
            }
        }
    }

    override fun onAddonErrorResolved(error: AddonError) {
        // Resolving only refreshes failover metadata. It does not report anything as cleared.
        metadata.addonErrorMetadata?.let {
            if (it.adsFailoverMetadata.isNotEmpty()) {
                convivaAnalytics.updateMetadata(it.adsFailoverMetadata)
            }
        }
    }

    override fun onBookmarkSet(positionInMs: Long?) {
        // A null position is sent as the string "null".
        convivaAnalytics.reportPlaybackEvent(CustomEvent.Bookmark.convivaName, mapOf("position" to positionInMs.toString()))
    }

    override fun onCdnSwitched(failoverUrl: String, failoverCdn: String, error: CommonPlayerError) {
        metadata.playerErrorMetadata?.let {
            reportPlaybackErrorIfNotMuted(it)
        }
    }

    override fun onDeviceHealthUpdate(deviceHealth: DeviceHealth) {
        metadata.deviceHealthMetadata?.let {
            convivaAnalytics.reportPlaybackEvent(CustomEvent.DeviceHealth.convivaName, it)
        }
    }

    override fun onDroppedFrames(droppedFrames: Int) {
        // The argument is ignored. The count comes from metadata, as with the bitrate and frame
        // rate callbacks.
        convivaAnalytics.reportDroppedFrames(metadata.droppedFrames)
    }

    override fun onEndOfEventMarkerReceived(markerPositionInMillis: Long) {
        // Gated by the same flag as onTimedMetaData.
        if (shouldReportTimedMetadata) {
            convivaAnalytics.reportPlaybackEvent(
                CustomEvent.TimedMetadata.convivaName, mapOf(
                    "schemeId" to "SLE-END", "position" to markerPositionInMillis
                )
            )
        }
    }

    override fun onExternalPlaybackEnded(screen: ExternalDisplayType) {
        // Start and end both send whatever event name and data the metadata currently holds.
        val event = metadata.externalDisplayEventMetadata
        if (event != null) {
            val (name, eventMetadata) = event
            convivaAnalytics.reportPlaybackEvent(name.convivaName, eventMetadata)
        }
    }

    override fun onExternalPlaybackStarted(screen: ExternalDisplayType) {
        val event = metadata.externalDisplayEventMetadata
        if (event != null) {
            val (name, eventMetadata) = event
            convivaAnalytics.reportPlaybackEvent(name.convivaName, eventMetadata)
        }
    }

    override fun onLiveEdgeDeltaUpdated(liveEdgeDelta: Long) {
        convivaAnalytics.reportPlaybackEvent(CustomEvent.LiveOffset.convivaName, mapOf("LiveOffset" to liveEdgeDelta))
    }

    override fun onPipChange(isPip: Boolean) {
        convivaAnalytics.reportPIPStateChanged(isPip)
    }

    override fun onPositionDiscontinuity(reason: String?) {
        // A null reason sends the event with an empty map.
        convivaAnalytics.reportPlaybackEvent(CustomEvent.Discontinuity.convivaName, buildMap { reason?.let { put("reason", it) } })
    }

    override fun onSessionEndAfterContentFinished() {
        // All three session endings release the analytics the same way.
        convivaAnalytics.release()
    }

    override fun onSessionErrored() {
        convivaAnalytics.release()
    }

    override fun onSessionKilled() {
        convivaAnalytics.release()
    }

    override fun onSessionVideoStartUpTimeGathered(times: List<VideoStartUpTime>) {
        // If two entries share a group, the later entry's duration wins.
        convivaAnalytics.reportPlaybackEvent(CustomEvent.VideoStartUpTime.convivaName, times.associate { startupTime ->
            startupTime.group to startupTime.duration.toHMSMS()
        })
    }

    override fun onStartupMilestone(milestone: StartupMilestone) {
        convivaAnalytics.reportPlaybackEvent(
            when (milestone) {
                is StartupMilestone.PlayoutRequest -> CustomEvent.PlayoutRequested
                is StartupMilestone.Ads -> CustomEvent.FetchedAds
                is StartupMilestone.Player -> CustomEvent.PlayerInitialized
                is StartupMilestone.DRM -> CustomEvent.DRM
            }.convivaName,
            mapOf("message" to milestone.message)
        )
    }

    override fun onStartupOptionsChanged(options: Map<String, Any>) {
        convivaAnalytics.reportPlaybackEvent(CustomEvent.StartUpOptions.convivaName, options)
    }

    override fun onTimedMetaData(timedMetaData: CommonTimedMetaData) {
        if (shouldReportTimedMetadata) {
            // The scheme id is read from the "text" tag. A missing or blank value sends nothing.
            val schemeIdUri = timedMetaData.getString("text") ?: return
            if (schemeIdUri.isBlank()) return
            NON_REPORTABLE_TIMED_METADATA_SCHEME_IDS.find { nonReportableTimedMetaDataSchemeId ->
                !schemeIdUri.contains(nonReportableTimedMetaDataSchemeId)
            } ?: return
            val metadata = buildMap {
                putAll(timedMetaData.tags)
            }
            convivaAnalytics.reportPlaybackEvent(CustomEvent.TimedMetadata.convivaName, metadata)
        }
    }

    override fun onUserMetadataReceived(userMetadata: UserMetadata) {
        convivaAnalytics.updateMetadata(metadata.contentMetadata)
    }

    override fun bitrateChanged(bitrateBps: Int) {
        convivaAnalytics.reportBitrateChanged(metadata.currentBitrateKbps)
    }

    override fun durationChanged(durationInMilliseconds: Long) {
        convivaAnalytics.updateMetadata(metadata.durationChangedMetadata)
    }

    override fun frameRateChanged(frameRate: Float) {
        convivaAnalytics.reportMetric(NativeConvivaKeys.PLAYBACK_METRIC_RENDERED_FRAMERATE, metadata.renderedFrameRateFps)
    }

    override fun playbackCurrentTimeChanged(currentTimeInMillis: Long) {
        // Stored before the metric is reported, so the position lambda and the workaround agree
        // with the reported play head.
        currentPositionMs = currentTimeInMillis
        audioTrackChangeInducedBufferingWorkaround.currentPositionMs = currentTimeInMillis
        convivaAnalytics.reportMetric(NativeConvivaKeys.PLAYBACK_METRIC_PLAY_HEAD_TIME, metadata.playHeadTime)
    }

    override fun sessionDidRetry(playoutResponseData: CommonPlayoutResponseData, assetMetadata: AssetMetadata?) {
        convivaAnalytics.updateMetadata(metadata.contentMetadata)
        convivaAnalytics.reportPlaybackEvent("RetrySucceeded", emptyMap())
    }

    override fun sessionDidStart(playoutResponseData: CommonPlayoutResponseData, assetMetadata: AssetMetadata?) {
        convivaAnalytics.updateMetadata(metadata.contentMetadata)
    }

    override fun sessionWillEnd() {
        convivaAnalytics.reportMainPlaybackEnded()
    }

    override fun sessionWillRetry(error: CommonPlayerError) {
        // The error that triggers a retry is reported as non-fatal
        val retryError = error.copy(isFatal = false)
        nativePlayerDidError(retryError)
        convivaAnalytics.reportPlaybackEvent("RetryStarted", mapOf("error" to retryError.code))
    }

    override fun sessionWillStart(assetMetadata: AssetMetadata?) {
        // The session is created before the video and ad analytics are initialised and before
        // player info or the playback request is sent.
        convivaAnalytics.createSession()
        // The lambda reads the metadata on each call, so the analytics always gets the latest
        // playback metrics.
        convivaAnalytics.initVideoAnalytics { metadata.playbackMetrics }
        convivaAnalytics.initAdAnalytics()
        convivaAnalytics.setPlayerInfo(metadata.playerInfo)
        convivaAnalytics.reportMainPlaybackRequest(metadata.contentMetadata)
    }

    override fun updatePrefetchStage(prefetchStage: PrefetchStage) {
        convivaAnalytics.updateMetadata(metadata.contentMetadata)
    }

    override fun userInputWaitEnded() {
        isWaitingForUserInput = false
    }

    override fun userInputWaitStarted() {
        isWaitingForUserInput = true
    }
}
