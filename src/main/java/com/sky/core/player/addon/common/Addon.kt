package com.sky.core.player.addon.common

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdvertisingDisabledReason
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.addon.common.data.track.CommonTrackMetadata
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
 * Every member except name() has a default body, so an addon overrides only the callbacks it
 * needs. The defaults either do nothing or return a fixed value, as noted on each.
 */
interface Addon {

    /**
     * This is the only member with no default, so every implementation must supply it.
     */
    fun name(): String

    // SESSION HANDOVER

    /**
     * Called when a new session has been successfully set up and native player is loading it
     */
    fun nativePlayerDidLoad(
        nativeLoadData: CommonNativeLoadData,
        playoutResponseData: CommonPlayoutResponseData,
    ) { /* no default implementation */
    }

    /**
     * Called when the playback session is about to start
     */
    fun sessionWillStart(assetMetadata: AssetMetadata? = null) {
        /* no default implementation */
    }

    /**
     * Called when the playback session starts
     */
    fun sessionDidStart(
        playoutResponseData: CommonPlayoutResponseData,
        assetMetadata: AssetMetadata? = null,
    ) {
        /* no default implementation */
    }

    /**
     * Called when the player is about to retry a session
     */
    fun sessionWillRetry(error: CommonPlayerError) {
        /* no default implementation */
    }

    /**
     * Called when the player retries a session and succeeds to set up a new session
     */
    fun sessionDidRetry(
        playoutResponseData: CommonPlayoutResponseData,
        assetMetadata: AssetMetadata? = null,
    ) {
        /* no default implementation */
    }

    /**
     * Called when the player retries a session and fails to set up a new session
     */
    fun sessionFailedToRetry(error: CommonPlayerError) {
        /* no default implementation */
    }

    /**
     * Called when the session is about to end in a managed way (the system initiated it). This only includes action
     * that stops the primary asset being handed back to native player. I.e. have a second video showing when a main
     * video has ended.
     */
    fun sessionWillEnd() {
        /* no default implementation */
    }

    /**
     * Called when the main content finishes in the session
     */
    fun onSessionEndAfterContentFinished() {}

    /**
     * Called when the session is ended in a user initiated / unmanaged way
     */
    fun onSessionKilled() {}

    /**
     * Called when the session has errored
     */
    fun onSessionErrored() {}

    /**
     * Called with the video startup times gathered for the session
     */
    fun onSessionVideoStartUpTimeGathered(times: List<VideoStartUpTime>) { /* no default implementation */ }

    /**
     * Gather a list of AdBreaks that the addon inserted into the asset manifest that wasn't present in the native player manifest.
     */
    fun getSSAIAdverts(): List<AdBreakData> {
        // Empty by default: an addon that does not override this reports no inserted ad breaks.
        return emptyList()
    }

    /**
     * Called when SSAI session has been released. This indicated that the SSAI side of things has been completed.
     */
    fun onSSAISessionReleased() {
    }

    // PRE PLAYER MANAGED SWITCHED LOADING
    fun nativePlayerWillLoad(
        nativeLoadData: CommonNativeLoadData,
        playoutResponseData: CommonPlayoutResponseData,
    ): Boolean {
        // Defaults to true for every load. Only an override can return false for a given
        // nativeLoadData and playoutResponseData.
        return true
    }

    // CALLBACKS

    /**
     * Called at the end of the ad break on playback start.
     */
    fun onAdBreaksForPlaybackStartReceived(adBreaks: List<AdBreakData>) { /* no default implementation */
    }

    /**
     * Called when the player will play the content
     */
    fun nativePlayerWillPlay() {
        /* no default implementation */
    }

    /**
     * Called when the player will pause the content
     */
    fun nativePlayerWillPause() {
        /* no default implementation */
    }

    /**
     * Called when the player will set audio track
     */
    fun nativePlayerWillSetAudioTrack() {
        /* no default implementation */
    }

    /**
     * Called when the player set the audio track
     */
    fun nativePlayerDidSetAudioTrack(audioTrack: CommonTrackMetadata) {
        /* no default implementation */
    }

    /**
     * Called when the player set the text track
     */
    fun nativePlayerDidSetTextTrack(textTrack: CommonTrackMetadata?) {
        /* no default implementation */
    }

    /**
     * Called when the player will begin seeking to the specified time
     */
    fun nativePlayerWillSeek(positionInMs: Long) {
        /* no default implementation */
    }

    /**
     * Called when a seek has been performed in the native player
     */
    fun nativePlayerDidSeek(positionInMs: Long) {
        /* no default implementation */
    }

    /**
     * Called when the player will stop (as a result of calling stop on the native player instance) the content
     */
    fun nativePlayerWillStop() {
        /* no default implementation */
    }

    /**
     * Called when the native player errors
     */
    fun nativePlayerDidError(error: CommonPlayerError): CommonPlayerError {
        // The default passes the error through unchanged. An override returns the
        // CommonPlayerError to carry forward, which may be the same instance or a different one.
        return error
    }

    /**
     * Called when native player warning occurred
     */
    fun nativePlayerDidWarning(warning: CommonPlayerWarning) {
        /* no default implementation */
    }

    /**
     * Called when the player enters buffering state
     */
    fun nativePlayerIsBuffering() {
        /* no default implementation */
    }

    /**
     * Called when the volume is change in native player
     */
    fun nativePlayerVolumeDidChange(volume: Float) {
        /* no default implementation */
    }

    /**
     * Called when the addon should skip the current ad break
     */
    fun skipCurrentAdBreak() {
        /* no default implementation */
    }

    /**
     * Indicates whether the session should or should not end
     */
    fun shouldSessionEnd(): Boolean {
        // Defaults to true, so an addon that does not override this never asks for the session to
        // stay open.
        return true
    }

    /**
     * Called when a session encounters an error
     */
    fun onAddonError(error: AddonError) {
        /* no default implementation */
    }

    /**
     * Called when a session error is resolved
     */
    fun onAddonErrorResolved(error: AddonError) {
        /* no default implementation */
    }

    /**
     * Called when the CDN is switched and the URL provided by the CDN changes.
     */
    fun onCdnSwitched(failoverUrl: String, failoverCdn: String, error: CommonPlayerError) {
        /* no default implementation */
    }

    /**
     * Called when an end of event marker is received
     */
    fun onEndOfEventMarkerReceived(markerPositionInMillis: Long) { /* no default implementation */ }

    /**
     * Called when decoder drop frames
     */
    fun onDroppedFrames(droppedFrames: Int) { /* no default implementation */ }

    /**
     * Called on screen state change
     * @screenState current screen state for the user
     *
     */
    fun onScreenStateChanged(screenState: ScreenState) { /* no default implementation */ }

    /**
     * Called when picture-in-picture mode changes
     */
    fun onPipChange(isPip: Boolean) { /* no default implementation */ }

    // PLAYER EVENTS
    /**
     * The playback position of the stream changed
     */
    fun onPositionDiscontinuity(reason: String? = null) { /* no default implementation */ }

    /**
     * Position is in milliseconds. Does nothing unless overridden.
     */
    fun playbackCurrentTimeChanged(currentTimeInMillis: Long) {
        /* no default implementation */
    }

    /**
     * A separate feed from playbackCurrentTimeChanged, also in milliseconds, so an addon can
     * override either one or both.
     */
    fun playbackCurrentTimeChangedWithoutSSAI(currentTimeInMillis: Long) {
        /* no default implementation */
    }

    /**
     * Bitrate is in bits per second as an Int, e.g. 5000000 for 5 Mbps.
     */
    fun bitrateChanged(bitrateBps: Int) {
        /* no default implementation */
    }

    /**
     * A Float, so fractional rates such as 29.97 can be passed as they are.
     */
    fun frameRateChanged(frameRate: Float) {
        /* no default implementation */
    }

    /**
     * The suppression silences the narrower-visibility inspection. The member stays part of the
     * public interface. Duration is in milliseconds.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun durationChanged(durationInMilliseconds: Long) {
        /* no default implementation */
    }

    /**
     * Both bounds are milliseconds and, being a ClosedRange, both are inclusive. For example,
     * 0..3600000 spans the first hour.
     */
    fun seekableRangeChanged(rangeInMilliseconds: ClosedRange<Long>) {
        /* no default implementation */
    }

    /**
     * The parameter is nullable, so overrides must cope with being handed no AssetMetadata.
     */
    fun updateAssetMetadata(assetMetadata: AssetMetadata?) {
        /* no default implementation */
    }

    // PLAYOUT TICK

    /**
     * Called when the playout sends the addon any timed meta data for the live session
     */
    fun onTimedMetaData(timedMetaData: CommonTimedMetaData) {
        /* no default implementation */
    }

    /**
     * Called when the user has been inactive for a portion of long playback session
     */
    fun userInputWaitStarted() {
        /* no default implementation */
    }

    /**
     * Called when the user was active and is disabled
     */
    fun userInputWaitEnded() {
        /* no default implementation */
    }

    // BOOKMARKING

    /**
     * Called when player sets a playback session bookmark position, this will be in ms and start position on next play
     */
    fun onBookmarkSet(positionInMs: Long?) { /* no default implementation */ }

    /**
     * Called when the player receives the startup configuration on the most recent playout response
     */
    fun onStartupOptionsChanged(options: Map<String, Any>) { /* no default implementation */ }

    /**
     * Triggers an update on current live edge delta
     */
    fun onLiveEdgeDeltaUpdated(liveEdgeDelta: Long) { /* no default implementation */ }

    /**
     * Provide details of the ad cue message at the point it's successfully parsed (void result on error)
     */
    fun onAdCueProcessed(adCue: AdCue) {}

    /**
     * Paired with onExternalPlaybackEnded. Both receive an ExternalDisplayType, so an override can
     * match a start to its end.
     */
    fun onExternalPlaybackStarted(screen: ExternalDisplayType) {/* no default implementation*/}

    fun onExternalPlaybackEnded(screen: ExternalDisplayType) {/* no default implementation*/}

    /**
     * Defaults to no tags. An override lists the timed ID3 tag identifiers this addon expects.
     */
    fun getExpectedTimedID3Tags(): List<String> {
        return emptyList()
    }

    fun onUserMetadataReceived(userMetadata: UserMetadata) {}

    fun onDeviceHealthUpdate(deviceHealth: DeviceHealth) {}

    fun onStartupMilestone(milestone: StartupMilestone) {}

    /**
     * Only sessionItem is required. Options and user metadata default to null, and prefetchStage
     * defaults to NotApplicable, so overrides must handle those defaults. The result is false
     * unless overridden.
     */
    fun initialiseAddon(
        sessionItem: CommonSessionItem,
        sessionOptions: CommonSessionOptions? = null,
        userMetadata: UserMetadata? = null,
        prefetchStage: PrefetchStage = PrefetchStage.NotApplicable,
    ): Boolean = false

    // NON LINEAR ADVERTS
    fun onNonLinearAdStarted(nonLinearAdData: NonLinearAdData) {}
    /**
     * Like onNonLinearAdStarted, this does nothing by default, so each of these ad events is
     * opt-in.
     */
    fun onNonLinearAdEnded(nonLinearAdData: NonLinearAdData) {}
    fun onNonLinearAdShown(nonLinearAdData: NonLinearAdData) {}

    fun notifyAdvertisingWasDisabled(reason: AdvertisingDisabledReason) {}
}
