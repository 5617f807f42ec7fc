/*
 * Forwards player, ad and app events from a Brightcove player to the Conviva SDK through a single
 * process-wide object. initialize stores viewer and app values and starts the global Conviva
 * session once; createSession then builds a content-info map, obtains a ConvivaVideoAnalytics from
 * the factory, holds it weakly and reports a playback request. The report methods forward to that
 * video analytics object and do nothing when none is held or it has been collected. deinitialize
 * releases the video analytics and schedules a deferred global release, and cleanupSession clears
 * initSuccess so a later initialize can start the SDK again.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.conviva

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.factory.ConvivaAnalyticsFactoryInterface
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.factory.ConvivaAnalyticsSingleton
import com.welravel.digitalcontent.brightcoveplayer.core.ConvivaParams
import com.welravel.digitalcontent.brightcoveplayer.core.Logger
import com.conviva.sdk.ConvivaExperienceAnalytics
import com.conviva.sdk.ConvivaSdkConstants
import com.conviva.sdk.ConvivaVideoAnalytics
import java.lang.ref.WeakReference

internal object ConvivaAnalyticsImpl: ConvivaAnalytics {
    private val TAG: String = ConvivaAnalytics::class.java.simpleName
    /**
     * Held weakly and set to null by deinitialize, so every report call becomes a no-op once the
     * referent is gone.
     */
    private var videoAnalytics:  WeakReference<ConvivaVideoAnalytics>? = null

    /**
     * Read once when the object is first used; the session and global managers below are taken
     * from it at that time.
     */
    private var convivaFactory: ConvivaAnalyticsFactoryInterface =
        ConvivaAnalyticsSingleton.factory
    private var sessionReleaseManager: SessionReleaseManager =
        convivaFactory.sessionManager
    private var globalSessionManager: ConvivaGlobalSessionInterface =
        convivaFactory.globalSessionManager
    private var convivaEventReporter: ConvivaEventReporterInterface? = null
    /**
     * Gates createSession and the app-level reports; set only after the global init returns
     * without throwing, and cleared by resetSessionState.
     */
    private var initSuccess = false
    private var isAdPlaying = false

    private var appVersion: String? = null
    private var deviceId: String? = null
    private var playerName: String? = null
    private var viewerId: String? = null

    private val networkTypeChecker = NetworkTypeChecker()

    /**
     * Builds the attributes sent with reportPlaybackRequested, using playerName, appVersion and
     * deviceId stored by initialize but viewerId taken straight from the params. For a live stream
     * the contentname, season and episode keys are left out entirely rather than set to "NA".
     */
    private fun createContentInfo(data: ConvivaParams): HashMap<String, Any> {
        val contentInfo = HashMap<String, Any>()

        contentInfo["Conviva.isLive"] = data.isLive
        contentInfo["Conviva.viewerId"] = getValueOrDefaultValue(data.viewerId)
        contentInfo["Conviva.assetName"] = ConvivaUtil.prettyAssetName(data)
        contentInfo["Conviva.playerName"] = getValueOrDefaultValue(playerName)
        contentInfo["Conviva.framework"] = "BrightcoveExoPlayerVideoView"
        contentInfo["deviceCategory"] = "AND"
        // A null content type yields "NA" for both this key and contenttype.
        contentInfo["c3.cm.categoryType"] = data.contentType?.value ?: "NA"
        contentInfo["channelname"] = getValueOrDefaultValue(data.channelName)
        contentInfo["contenttype"] = data.contentType?.value ?: "NA"
        contentInfo["appversion"] = getValueOrDefaultValue(appVersion)
        contentInfo["deviceid"] = getValueOrDefaultValue(deviceId)
        contentInfo["playerframeworkversion"] = getValueOrDefaultValue(data.playerFrameworkVersion)
        // Read before networkTypeChecker.init runs later in createSession, so it reflects whatever
        // state the checker held before that call.
        contentInfo["initialconnection"] = networkTypeChecker.networkType
        if (!data.isLive) {
            contentInfo["contentname"] = getValueOrDefaultValue(data.contentName)
            contentInfo["season"] = getValueOrDefaultValue(data.seasonNumber)
            contentInfo["episode"] = getValueOrDefaultValue(data.episodeNumber)
        }
        contentInfo["source"] = data.source ?: "NA"
        contentInfo["outofhome"] = true
        return contentInfo
    }

    /**
     * Null and "" both become "NA"; a blank string such as " " is passed through unchanged.
     */
    private fun getValueOrDefaultValue(value: String?): String {
        return if (value.isNullOrEmpty()) "NA" else value
    }

    private fun initSDKAndClient(
        context: Context,
        gatewayUrl: String?,
        key: String?
    ) {
        // Keeps the global SDK initialised only once until resetSessionState clears the flag.
        if (initSuccess) {
            return
        }
        val settings: MutableMap<String, Any> = HashMap()
        // The gateway key is added only for a non-empty URL; otherwise the SDK's own default
        // applies.
        if (!gatewayUrl.isNullOrEmpty()) {
            settings[ConvivaSdkConstants.GATEWAY_URL] = gatewayUrl
        }
        // The application context is passed so this long-lived object holds no activity; a null
        // key is sent as an empty string.
        globalSessionManager.init(context.applicationContext, key.orEmpty(), settings)
        // If init throws, this line is skipped, the flag stays false and initialize logs the
        // exception.
        initSuccess = true
    }

    override fun adEnd() {
        videoAnalytics?.get()?.reportAdBreakEnded()
    }

    override fun adStart(adPosition: Int) {
        // Position 0 maps to PREROLL, -1 to POSTROLL, and any other value, such as 3 or -2, to
        // MIDROLL.
        val convivaAdPosition = when (adPosition) {
            0 -> ConvivaSdkConstants.AdPosition.PREROLL
            -1 -> ConvivaSdkConstants.AdPosition.POSTROLL
            else -> ConvivaSdkConstants.AdPosition.MIDROLL
        }
        val adInfo: MutableMap<String, Any> = HashMap()
        adInfo["c3.ad.position"] = convivaAdPosition
        videoAnalytics?.get()?.reportAdBreakStarted(ConvivaSdkConstants.AdPlayer.SEPARATE, ConvivaSdkConstants.AdType.CLIENT_SIDE, adInfo)
    }

    override fun addCallBack(convivaCallBack: ConvivaExperienceAnalytics.ICallback) {
        videoAnalytics?.get()?.setCallback(convivaCallBack)
    }

    /**
     * Run by the scheduled release set up in deinitialize; releases the global session and clears
     * flags so the next initialize re-initialises the SDK.
     */
    fun cleanupSession() {
        globalSessionManager.release()
        resetSessionState()
    }

    override fun createSession(
        convivaParams: ConvivaParams,
        context: Context,
        lifecycle: Lifecycle?
    ) {
        // If Conviva is disabled or initialize failed, no session exists and all per-video reports
        // stay no-ops.
        if (!convivaParams.shouldEnableConviva || !initSuccess) return

        // Cancels a release pending from an earlier deinitialize, so the global session is reused
        // instead of torn down.
        sessionReleaseManager.cancelScheduledRelease()

        val contentInfo = createContentInfo(convivaParams)
        // A new video analytics object per session overwrites the reference; the old one is
        // released only in deinitialize.
        this@ConvivaAnalyticsImpl.videoAnalytics =
            WeakReference<ConvivaVideoAnalytics>(ConvivaAnalyticsSingleton
                .factory
                .getConvivaVideoAnalytics(context))
        convivaEventReporter = ConvivaAnalyticsSingleton.factory.convivaEventReporter
        // Playback is requested with the full content map first; player info and an empty content
        // update follow.
        videoAnalytics?.get()?.reportPlaybackRequested(contentInfo)
        videoAnalytics?.get()
            ?.setPlayerInfo(mapOf("Conviva.frameworkVersion" to convivaParams.playerFrameworkVersion))
        videoAnalytics?.get()?.setContentInfo(mapOf())
        // Binds network tracking to the given lifecycle, if any.
        networkTypeChecker.init(lifecycle, context.applicationContext)

    }

    override fun deinitialize() {
        // Releasing and then nulling turns every later report into a no-op until the next
        // createSession.
        if (videoAnalytics?.get() != null) {
            videoAnalytics?.get()?.release()
            videoAnalytics = null
        }
        // The global release is deferred, so a createSession arriving before it fires cancels it
        // and keeps the SDK alive.
        sessionReleaseManager.scheduleRelease({
            cleanupSession()
        })
    }

    override fun initialize(
        convivaParams: ConvivaParams,
        context: Context,
        lifecycle: Lifecycle?
    ) {
        // Values are stored before the SDK init so createContentInfo can use them in later
        // sessions.
        if (!convivaParams.shouldEnableConviva) return

        playerName = convivaParams.playerName
        viewerId = convivaParams.viewerId
        appVersion = convivaParams.appVersion
        deviceId = convivaParams.deviceId

        // Init failures are caught and logged; initSuccess stays false, so createSession and app
        // reports do nothing afterwards.
        try {
            initSDKAndClient(
                context,
                convivaParams.convivaGatewayUrl,
                convivaParams.convivaApiClientKey
            )
        } catch (ex: Exception) {
            Logger.error(TAG, "initialize: Exception:", ex)
        }

    }

    override fun reportAppBackGrounded() {
        // The event reporter is assigned only in createSession, so app-level reports are no-ops
        // before the first session even when initSuccess is true.
        if (!initSuccess) return
        convivaEventReporter?.reportAppBackgrounded()
    }

    override fun reportAppEvent(
        event: String,
        properties: MutableMap<String, Any>
    ) {
        if (!initSuccess) return
        convivaEventReporter?.reportAppEvent(event, properties)
    }

    override fun reportAppForegrounded() {
        if (!initSuccess) return
        convivaEventReporter?.reportAppForegrounded()
    }

    override fun reportAssetEncodingInfo(assetEncodingInfo: String) {
        // Sends a one-key content update carrying the encoding description.
        videoAnalytics?.get()
            ?.setContentInfo(mapOf("assetEncInfo" to assetEncodingInfo))
    }

    override fun reportAverageBitrate(avergaeBitRate: Int) {
        videoAnalytics?.get()
            ?.reportPlaybackMetric("Conviva.playback_avg_bitrate", avergaeBitRate)
    }

    override fun reportBitrate(bitRate: Int) {
        videoAnalytics?.get()
            ?.reportPlaybackMetric("Conviva.playback_bitrate", bitRate)
    }

    override fun reportBufferLength(bufferLength: Int) {
        videoAnalytics?.get()
            ?.reportPlaybackMetric("Conviva.playback_buffer_length", bufferLength)
    }

    override fun reportCDNIP(vararg args: Any?) {
        // The varargs are spread through unchanged to reportPlaybackMetric.
        videoAnalytics?.get()?.reportPlaybackMetric("Conviva.playback_cdn_ip", *args)
    }

    override fun reportDroppedFrameCount(droppedFrames: Int) {
        videoAnalytics?.get()
            ?.reportPlaybackMetric("Conviva.playback_dropped_frames_count", droppedFrames)
    }

    override fun reportEncodedFrameRate(encodedFrameRate: Int) {
        videoAnalytics?.get()
            ?.reportPlaybackMetric("Conviva.playback_encoded_frame_rate", encodedFrameRate)
    }

    override fun reportError(error: String?, severity: ConvivaSdkConstants.ErrorSeverity) {
        videoAnalytics?.get()?.reportPlaybackError(error, severity)
    }

    override fun reportPlayBackEnded() {
        videoAnalytics?.get()?.reportPlaybackEnded()
    }

    override fun reportPlaybackFailed(errorMessage: String) {
        videoAnalytics?.get()?.reportPlaybackFailed(errorMessage)
    }

    override fun reportPlayerStateBuffering() {
        // All four player-state methods report under the same playback_state key, differing only
        // in the PlayerState value.
        videoAnalytics?.get()?.reportPlaybackMetric(
            "Conviva.playback_state",
            ConvivaSdkConstants.PlayerState.BUFFERING
        )
    }

    override fun reportPlayerStatePaused() {
        videoAnalytics?.get()?.reportPlaybackMetric(
            "Conviva.playback_state",
            ConvivaSdkConstants.PlayerState.PAUSED
        )
    }

    override fun reportPlayerStatePlaying() {
        videoAnalytics?.get()?.reportPlaybackMetric(
            "Conviva.playback_state",
            ConvivaSdkConstants.PlayerState.PLAYING
        )

    }

    override fun reportPlayerStateStopped() {
        videoAnalytics?.get()?.reportPlaybackMetric(
            "Conviva.playback_state",
            ConvivaSdkConstants.PlayerState.STOPPED
        )
    }

    override fun reportPlayheadTime(playheadTime: Long) {
        // Playhead time is passed as a Long, unlike the Int metrics above.
        videoAnalytics?.get()
            ?.reportPlaybackMetric("Conviva.playback_head_time", playheadTime)
    }

    override fun reportRenderedFrameRate(renderedFrameRate: Int) {
        videoAnalytics?.get()
            ?.reportPlaybackMetric("Conviva.playback_frame_rate", renderedFrameRate)
    }

    override fun reportSeekEnded() {
        // Seek end carries no value; seek start forwards its varargs as given.
        videoAnalytics?.get()?.reportPlaybackMetric("Conviva.playback_seek_ended")
    }

    override fun reportSeekStarted(vararg args: Any?) {
        videoAnalytics?.get()?.reportPlaybackMetric("Conviva.playback_seek_started", *args)
    }

    override fun reportVideoResolution(vararg args: Any?) {
        videoAnalytics?.get()?.reportPlaybackMetric("Conviva.playback_resolution", *args)
    }

    override fun resetSessionState() {
        // Clears only the flags; the video analytics reference and event reporter are left as they
        // are.
        initSuccess = false
        isAdPlaying = false
    }


    override fun setPlayer(player: Any) {
        videoAnalytics?.get()?.setPlayer(player)
    }

    override fun updateStreamDuration(streamDurationInSeconds: Int) {
        val contentInfo: MutableMap<String, Any> = HashMap()
        // Duration is sent in seconds as a one-key content update.
        contentInfo["Conviva.duration"] = streamDurationInSeconds
        videoAnalytics?.get()?.setContentInfo(contentInfo)
    }

    override fun updateStreamUrl(url: String?) {
        val contentInfo: MutableMap<String, Any> = HashMap()
        // A null url throws NullPointerException here, before anything is sent to the SDK.
        contentInfo["Conviva.streamUrl"] = url!!
        videoAnalytics?.get()?.setContentInfo(contentInfo)
    }

}
