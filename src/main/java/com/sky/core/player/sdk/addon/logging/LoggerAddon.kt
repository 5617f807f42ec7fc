/*
 * Mirrors the player's addon, advert and ad-quartile callbacks into the SDK log, so that session
 * lifecycle, playback, advert, CDN and error events can be followed as plain text. Apart from
 * name(), each override first reads the shared CvsdkLog.enabled switch and only then formats a
 * message and passes it to CvsdkLog.delegate together with this instance's logger and a fixed
 * priority. The class keeps no state besides the logger, so its callbacks need no particular order
 * and no call depends on an earlier one. Methods that must return a value give a fixed answer that
 * never comes from the event: the super result, the input unchanged, true, or an empty list.
 * Frequent position and rate updates log at VERBOSE, warnings at WARN and everything else at
 * DEBUG.
 */
package com.sky.core.player.sdk.addon.logging

import android.util.Log
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.ads.AdQuartileListener
import com.sky.core.player.addon.common.ads.FriendlyObstructionView
import com.sky.core.player.addon.common.ads.Quartile
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.addon.common.error.CommonPlayerWarning
import com.sky.core.player.addon.common.logging.VideoStartUpTime
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonNativeLoadData
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.playout.CommonTimedMetaData
import com.sky.core.player.addon.common.playout.DeviceHealth
import com.sky.core.player.addon.common.scte35Parser.data.AdCue
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger

/**
 * Implements Addon together with AdListener and AdQuartileListener, so a single object receives
 * lifecycle, advert and quartile callbacks and writes all of them through the same logger.
 */
class LoggerAddon : Addon, AdListener, AdQuartileListener {

    /**
     * Created once per instance and passed with every message, so all output from this addon is
     * attributed to the same logger.
     */
    private val logger = getLogger()

    override fun bitrateChanged(bitrateBps: Int) {
        // The enabled check comes before the string template, so no message text is built while
        // logging is off; every logging callback below follows the same pattern.
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "bitrateChanged bitrateBps:$bitrateBps")
        }
    }

    override fun durationChanged(durationInMilliseconds: Long) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "durationChanged durationInMilliseconds:$durationInMilliseconds")
        }
    }

    override fun frameRateChanged(frameRate: Float) {
        if (CvsdkLog.enabled) {
            // Logged at VERBOSE instead of DEBUG, like the ad position and playback time updates,
            // so these repeated updates can be filtered out apart from the one-off events.
            CvsdkLog.delegate.println(Log.VERBOSE, logger, null, "frameRateChanged frameRate:$frameRate")
        }
    }

    override fun getExpectedTimedID3Tags(): List<String> {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "getExpectedTimedID3Tags")
        }
        // Only the call is logged; returning the super result keeps the default list of expected
        // ID3 tags, so this addon asks for no tags of its own.
        return super.getExpectedTimedID3Tags()
    }

    override fun getSSAIAdverts(): List<AdBreakData> {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "getSSAIAdverts")
        }
        // Returns the super result, so this addon contributes no SSAI advert breaks of its own and
        // only records that the list was requested.
        return super.getSSAIAdverts()
    }

    override fun initialiseAddon(
        sessionItem: CommonSessionItem,
        sessionOptions: CommonSessionOptions?,
        userMetadata: UserMetadata?,
        prefetchStage: PrefetchStage
    ): Boolean {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "initialiseAddon")
        }
        // Returns true whatever the session item, options, user metadata or prefetch stage are;
        // none of the arguments is read.
        return true
    }

    override fun name(): String {
        // Fixed identifier that is returned without checking CvsdkLog.enabled and without logging.
        return "logging"
    }

    override fun nativePlayerDidError(error: CommonPlayerError): CommonPlayerError {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "nativePlayerDidError error:$error")
        }
        // Hands back the same error object it received, so the error goes on unchanged; logging
        // never wraps or replaces it.
        return error
    }

    override fun nativePlayerDidLoad(
        nativeLoadData: CommonNativeLoadData,
        playoutResponseData: CommonPlayoutResponseData
    ) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "nativePlayerDidLoad")
        }
    }

    override fun nativePlayerDidSeek(positionInMs: Long) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "nativePlayerDidSeek positionInMs:$positionInMs")
        }
    }

    override fun nativePlayerDidWarning(warning: CommonPlayerWarning) {
        if (CvsdkLog.enabled) {
            // The only callback logged at WARN, which lets warnings stand out from the DEBUG
            // lifecycle messages.
            CvsdkLog.delegate.println(Log.WARN, logger, null, "nativePlayerDidWarning warning:$warning")
        }
    }

    override fun nativePlayerIsBuffering() {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "nativePlayerIsBuffering")
        }
    }

    override fun nativePlayerWillLoad(
        nativeLoadData: CommonNativeLoadData,
        playoutResponseData: CommonPlayoutResponseData
    ): Boolean {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "nativePlayerWillLoad")
        }
        // Always answers true; neither the native load data nor the playout response is inspected.
        return true
    }

    override fun nativePlayerWillPause() {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "nativePlayerWillPause")
        }
    }

    override fun nativePlayerWillPlay() {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "nativePlayerWillPlay")
        }
    }

    override fun nativePlayerWillSeek(positionInMs: Long) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "nativePlayerWillSeek positionInMs:$positionInMs")
        }
    }

    override fun nativePlayerWillSetAudioTrack() {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "nativePlayerWillSetAudioTrack")
        }
    }

    override fun nativePlayerWillStop() {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "nativePlayerWillStop")
        }
    }

    override fun onAdBreakDataReceived(adBreaks: List<AdBreakData>) {
        if (CvsdkLog.enabled) {
            // Only the callback name is written; the list of breaks is neither counted nor
            // printed, so an empty list logs the same line.
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "onAdBreakDataReceived")
        }
    }

    override fun onAdBreakEnded(adBreak: AdBreakData) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "onAdBreakEnded")
        }
    }

    override fun onAdBreakStarted(adBreak: AdBreakData) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "onAdBreakStarted")
        }
    }

    override fun onAdCueProcessed(adCue: AdCue) {
        if (CvsdkLog.enabled) {
            // Prints the cue's placement position and cue value, for example "AdCue found in
            // stream: <placementPosition> => <cue>", using their string forms.
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "AdCue found in stream: ${adCue.placementPosition} => ${adCue.cue}")
        }
    }

    override fun onAdEnded(adData: AdData, adBreak: AdBreakData) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "onAdEnded")
        }
    }

    override fun onAdError(error: CommonPlayerError, adData: AdData?, adBreak: AdBreakData) {
        if (CvsdkLog.enabled) {
            // adData may be null here, but only a fixed string is logged, so a null ad needs no
            // special handling.
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "onAdError")
        }
    }

    override fun onAdPositionUpdate(adPosition: Long, adBreakPosition: Long, adData: AdData, adBreak: AdBreakData) {
        if (CvsdkLog.enabled) {
            // Both positions are printed in the order given, e.g. adPosition 5000 and
            // adBreakPosition 20000 log "onAdPositionUpdate adPosition: 5000, adBreakPosition:
            // 20000".
            CvsdkLog.delegate.println(Log.VERBOSE, logger, null, "onAdPositionUpdate adPosition: $adPosition, adBreakPosition: $adBreakPosition")
        }
    }

    override fun onAdSkipped(adData: AdData, adBreak: AdBreakData) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "onAdSkipped")
        }
    }

    override fun onAdStarted(adData: AdData, adBreak: AdBreakData) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "onAdStarted")
        }
    }

    override fun onBookmarkSet(positionInMs: Long?) {
        if (CvsdkLog.enabled) {
            // positionInMs is nullable; Kotlin's string template renders a null value as the text
            // "null", giving "Bookmark set at: null".
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "Bookmark set at: $positionInMs")
        }
    }

    override fun onCdnSwitched(failoverUrl: String, failoverCdn: String, error: CommonPlayerError) {
        if (CvsdkLog.enabled) {
            // Puts the failover URL, the failover CDN and the error that caused the switch on one
            // line, so a CDN change can be matched to its error.
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "onCdnSwitched failoverUrl:$failoverUrl failoverCdn:$failoverCdn, error:$error")
        }
    }

    override fun onDeviceHealthUpdate(deviceHealth: DeviceHealth) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "onDeviceHealthUpdate $deviceHealth")
        }
    }

    override fun onDroppedFrames(droppedFrames: Int) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "droppedFrames droppedFrames:$droppedFrames")
        }
    }

    override fun onEndOfEventMarkerReceived(markerPositionInMillis: Long) {
        if (CvsdkLog.enabled) {
            // Records the millisecond position of the end-of-event marker as received, without
            // converting it.
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "SLE-END marker found in stream: $markerPositionInMillis")
        }
    }

    override fun onLiveEdgeDeltaUpdated(liveEdgeDelta: Long) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "onLiveEdgeDeltaUpdated $liveEdgeDelta")
        }
    }

    override fun onPositionDiscontinuity(reason: String?) {
        if (CvsdkLog.enabled) {
            // reason is nullable and is printed as "null" when absent, so the line is still
            // written.
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "Discontinuity detected. Reason: $reason")
        }
    }

    override fun onQuartileReached(quartile: Quartile, adData: AdData, adBreak: AdBreakData) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "onQuartileReached $quartile")
        }
    }

    override fun onSSAISessionReleased() {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "onSSAISessionReleased")
        }
    }

    override fun onSessionEndAfterContentFinished() {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "onSessionEndAfterContentFinished")
        }
    }

    override fun onSessionErrored() {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "onSessionErrored")
        }
    }

    override fun onSessionKilled() {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "onSessionKilled")
        }
    }

    override fun onSessionVideoStartUpTimeGathered(times: List<VideoStartUpTime>) {
        // An empty list writes nothing at all, not even the "VST Stats" header.
        if (!times.isEmpty()) {
            // The entries are joined one per line from their toString output; entries A and B give
            // "VST Stats:\nA\nB". The joined text is built before the enabled check, so this is
            // the one callback that formats data even when logging is off.
            val stats = times.joinToString("\n") { it.toString() }
            if (CvsdkLog.enabled) {
                CvsdkLog.delegate.println(Log.DEBUG, logger, null, "VST Stats:\n$stats")
            }
        }
    }

    override fun onTimedMetaData(timedMetaData: CommonTimedMetaData) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "onTimedMetaData timedMetaData:$timedMetaData")
        }
    }

    override fun onUserMetadataReceived(userMetadata: UserMetadata) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "onUserMetadataReceived")
        }
    }

    override fun playbackCurrentTimeChanged(currentTimeInMillis: Long) {
        if (CvsdkLog.enabled) {
            // Logged at VERBOSE, like the SSAI-free variant below, so the two timelines can be
            // compared side by side when verbose output is on.
            CvsdkLog.delegate.println(Log.VERBOSE, logger, null, "playbackCurrentTimeChanged currentTimeInMillis:$currentTimeInMillis")
        }
    }

    override fun playbackCurrentTimeChangedWithoutSSAI(currentTimeInMillis: Long) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.VERBOSE, logger, null, "playbackCurrentTimeChangedWithoutSSAI currentTimeInMillis:$currentTimeInMillis")
        }
    }

    override fun provideAdvertisingOverlayViews(): List<FriendlyObstructionView> {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "provideAdvertisingOverlayViews")
        }
        // Supplies no overlay views; a new empty list is returned after logging the request.
        return emptyList()
    }

    override fun sessionDidStart(
        playoutResponseData: CommonPlayoutResponseData,
        assetMetadata: AssetMetadata?
    ) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "sessionDidStart")
        }
    }

    override fun sessionWillEnd() {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "sessionWillEnd")
        }
    }

    override fun sessionWillStart(assetMetadata: AssetMetadata?) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "sessionWillStart")
        }
    }

    override fun shouldSessionEnd(): Boolean {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "shouldSessionEnd")
        }
        // Answers true every time it is asked, without checking any state.
        return true
    }

    override fun skipCurrentAdBreak() {
        if (CvsdkLog.enabled) {
            // Only logs the request; this addon keeps no advert state to skip.
            CvsdkLog.delegate.println(Log.DEBUG, logger, null, "skipCurrentAdBreak")
        }
    }
}
