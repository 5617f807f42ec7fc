/*
 * Bridges Brightcove player events and ExoPlayer debug callbacks to a ConvivaAnalytics session.
 * Construction registers the reporter as the ExoPlayer display's debug listener, which sends
 * format and dropped-frame callbacks to BitrateTracker and Conviva. When Conviva is enabled,
 * processEvent routes each Brightcove event to state, seek, ad, source and error reports, keeping
 * the last event and the pause and seek flags between calls. After didSetSource, the reporter
 * registers itself as a Conviva callback, and Conviva's update calls then push playhead, buffer
 * and frame-rate values and trigger CDN IP lookups. startPlaybackSession opens the session and
 * reportStopPlayback closes it.
 */
package com.welravel.digitalcontent.brightcoveplayer.conviva

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.event.Event
import com.brightcove.player.model.Source
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.ConvivaAnalytics
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors.ErrorBuilder
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.ActivePlayersCounter
import com.welravel.digitalcontent.brightcoveplayer.core.ConvivaParams
import com.welravel.digitalcontent.brightcoveplayer.core.Logger
import com.welravel.digitalcontent.brightcoveplayer.core.PipState
import com.welravel.digitalcontent.brightcoveplayer.core.VideoStageRegistry
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.inline.factory.VideoFactorySingleton
import com.welravel.digitalcontent.brightcoveplayer.utils.ConnectionCheckInterface
import com.welravel.digitalcontent.brightcoveplayer.utils.ConnectionCheckNoOp
import com.conviva.sdk.ConvivaExperienceAnalytics
import com.conviva.sdk.ConvivaSdkConstants.ErrorSeverity
import com.conviva.sdk.ConvivaSdkConstants.ErrorSeverity.FATAL
import com.conviva.sdk.ConvivaSdkConstants.ErrorSeverity.WARNING
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsListener
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class ConvivaMetricesReporter(
    private val convivaAnalytics: ConvivaAnalytics,
    private val videoView: BrightcoveExoPlayerVideoView,
    private val videoStageRegistry: VideoStageRegistry
) : ExoPlayerInfoListener, ConvivaExperienceAnalytics.ICallback {

    companion object {
        private const val TAG = "ConvivaMetricesReporter"
    }

    /**
     * Stores the previous event seen by onPlayerEventReceived, so a didPause directly following
     * another didPause is dropped.
     */
    private var lastReceivedEvent: Event? = null
    private var bitrateTracker = BitrateTracker()
    private var convivaPlayerStateTracker = ConvivaPlayerStateListener()
    private var streamUrl: String? = null
    /**
     * True between a reported seek start and its end, so repeated seekTo events report only one
     * start until didSeekTo arrives.
     */
    private var didSeekVideo: Boolean = false
    /**
     * Set by pause and cleared by play, didPlay and didStop; it lets a didPause be reported even
     * while some video is in picture-in-picture.
     */
    private var wasPaused: Boolean = false
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The init block replaces this with the factory's checker, so the no-op default is in place
     * only during construction.
     */
    private var connectivityChecker: ConnectionCheckInterface = ConnectionCheckNoOp()

    init {
        val factory = VideoFactorySingleton.factory
        connectivityChecker = factory.getConnectivityChecker(videoView.context.applicationContext)
        (videoView.videoDisplay as ExoPlayerVideoDisplayComponent).setDebugListener(this)
        videoView.eventEmitter.emit("renditionChanged")
    }

    /**
     * Reached through ICallback once addCallBack has run in the didSetSource branch.
     */
    override fun update() {
        updatedMetrics()
    }

    /**
     * Only the CDN IP key triggers work; it re-resolves the host of the last source URL, which
     * stays null until a didSetSource event.
     */
    override fun update(key: String?) {
        if (key.isNullOrEmpty().not()) {
            if (key == BrightcoveConvivaConstants.CDN_IP) {
                updateCDNIPAddress(streamUrl)
            }
        }
    }

    override fun onDroppedFrames(eventTime: AnalyticsListener.EventTime?, droppedFrames: Int, elapsedMs: Long) {
        setDroppedFrameCount(droppedFrames)
    }

    /**
     * Dispatches by event type; types without a branch produce no report but still become
     * lastReceivedEvent.
     */
    private fun onPlayerEventReceived(event: Event?) {
        event?.type?.let { eventType ->
            when (eventType) {
                // Conviva metrics
                "videoSizeKnown" -> {
                    val height: Int = event.getIntegerProperty("height")
                    val width: Int = event.getIntegerProperty("width")
                    setVideoResolution(width, height)
                }
                "renditionChanged" -> {
                    bitrateTracker.onRenditionChanged(event, convivaAnalytics)
                }
                "didPlay" -> {
                    wasPaused = false
                    convivaAnalytics.reportAssetEncodingInfo(
                            ExtractAssetEncodingInfo().getAssetEncodingInfo(
                                    videoView.videoDisplay as ExoPlayerVideoDisplayComponent
                            )
                    )
                    convivaAnalytics.reportPlayerStatePlaying()
                }
                "didPause" -> {
                    // A didPause that follows another didPause is ignored. Otherwise it is
                    // reported when a pause was requested or no video is in picture-in-picture, so
                    // an unrequested pause while a video is in PiP goes unreported.
                    if (lastReceivedEvent?.type != event.type) {
                        if (wasPaused || !PipState.isAnyVideoInPip()) {
                            convivaAnalytics.reportPlayerStatePaused()
                        }
                    }
                }
                "didStop" -> {
                    wasPaused = false
                    // Stopped is reported only when the active players list is empty.
                    if (ActivePlayersCounter.listOfActivePlayers.isEmpty()) {
                        convivaAnalytics.reportPlayerStateStopped()
                    }
                }
                "play" -> {
                    wasPaused = false
                }
                "pause" -> {
                    wasPaused = true
                }
                "seekTo" -> {
                    if (didSeekVideo.not()) {
                        didSeekVideo = true
                        // The seek start carries the current playhead, narrowed from Long to Int.
                        convivaAnalytics.reportSeekStarted(videoView.currentPositionLong.toInt())
                    }
                }
                "didSeekTo" -> {
                    if (didSeekVideo) {
                        didSeekVideo = false
                        convivaAnalytics.reportSeekEnded()
                    }
                }
                "adStarted" -> {
                    // The ad event property must be an AdEvent with a non-null ad, or this line
                    // throws; the pod index tells Conviva which ad break started.
                    val adPodInfo: AdPodInfo = (event.properties[BrightcoveConvivaConstants.KEY_AD_EVENT] as AdEvent).ad!!.adPodInfo
                    convivaAnalytics.adStart(adPodInfo.podIndex)
                }
                "adCompleted" -> {
                    convivaAnalytics.adEnd()
                }
                "didSetSource" -> {
                    // The URL is stored for later CDN IP lookups requested through update(key).
                    // The callback is added last, after the URL, duration and IP lookup are set
                    // up.
                    streamUrl = (event.properties[BrightcoveConvivaConstants.KEY_SOURCE] as Source).url
                    val source: Source = event.properties[BrightcoveConvivaConstants.KEY_SOURCE] as Source
                    val video: Video = event.properties[BrightcoveConvivaConstants.KEY_VIDEO] as Video
                    convivaAnalytics.updateStreamUrl(source.url)
                    updateDuration(video)
                    updateCDNIPAddress(source.url)
                    convivaAnalytics.addCallBack(this)
                }
                "setSource" -> {
                    convivaAnalytics.reportPlayerStateBuffering()
                }
                "completed" -> {
                    convivaAnalytics.reportPlayerStateStopped()
                }

                "bufferingStarted" -> {
                    convivaAnalytics.reportPlayerStateBuffering()
                }
                "bufferingCompleted" -> {
                    // Buffering end reports playing only if the view is playing; a paused view
                    // leaves the state unchanged here.
                    if (videoView.isPlaying) {
                        convivaAnalytics.reportPlayerStatePlaying()
                    }
                }
                "error" -> {
                    reportErrorToConviva(event)
                }
            }
        }
        lastReceivedEvent = event
    }

    private fun reportErrorToConviva(event: Event) {
        // Ad errors are skipped. A message containing onLoadError gives WARNING; any other or
        // missing message gives FATAL, which also ends playback in reportError.
        if (event.type == "error" && event.properties["error"] !is AdError) {
            val severity: ErrorSeverity
            val message: String = event.properties[BrightcoveConvivaConstants.ERROR_MESSAGE] as? String ?: ""
            if (message.contains(BrightcoveConvivaConstants.OM_LOAD_ERROR)) {
                severity = WARNING
            } else if (message.contains(BrightcoveConvivaConstants.ON_PLAYER_ERROR)) {
                severity = FATAL
            } else {
                severity = FATAL
            }
            // Nothing is reported when the error property is null.
            val exception: Throwable? = event.properties["error"] as Throwable?
            if (exception != null) {
                reportError(
                    ErrorBuilder(videoStageRegistry, exception).build(),
                    severity
                )
            }
        }
    }

    /**
     * Binds the player state tracker to this Conviva instance and the video's parameters;
     * reportStopPlayback clears it.
     */
    fun init(videoParams: VideoParams) {
        convivaPlayerStateTracker.init(convivaAnalytics, videoParams)
    }

    private fun setDroppedFrameCount(droppedFrames: Int) {
        convivaAnalytics.reportDroppedFrameCount(droppedFrames)
    }

    override fun onAudioFormatEnabled(format: Format?, trackIndex: Int, timeUs: Long) {
        bitrateTracker.onAudioFormatEnabled(format, convivaAnalytics)
    }

    override fun onVideoFormatEnabled(format: Format?, trackIndex: Int, timeUs: Long) {
        bitrateTracker.onVideoFormatEnabled(format, convivaAnalytics)
    }

    private fun setVideoResolution(videoWidth: Int, videoHeight: Int) {
        convivaAnalytics.reportVideoResolution(videoWidth, videoHeight)
    }

    fun processEvent(
        event: Event?,
        convivaParams: ConvivaParams
    ) {
        // When Conviva is disabled, the event is dropped entirely, so lastReceivedEvent and the
        // pause and seek flags stay unchanged.
        if (convivaParams.shouldEnableConviva) {
            onPlayerEventReceived(event)
        }
    }

    fun reportError(message: String, severity: ErrorSeverity) {
        convivaAnalytics.reportError(message, severity)
        // A fatal error also ends playback on the Conviva side, while a warning leaves it running.
        if (FATAL == severity) {
            convivaAnalytics.reportPlayBackEnded()
        }
    }

    fun startPlaybackSession(context: Context, lifecycle: Lifecycle?, convivaParams: ConvivaParams) {
        convivaAnalytics.initialize(convivaParams, context, lifecycle)
        convivaAnalytics.createSession(convivaParams, context, lifecycle)
        convivaAnalytics.setPlayer(videoView)
    }

    /**
     * Reports stopped and ended, then deinitializes and clears the state tracker;
     * reportFinishedPlayback only resets the session state.
     */
    fun reportStopPlayback() {
        convivaAnalytics.reportPlayerStateStopped()
        convivaAnalytics.reportPlayBackEnded()
        convivaAnalytics.deinitialize()
        convivaPlayerStateTracker.clear()
    }

    fun reportFinishedPlayback() {
        convivaAnalytics.resetSessionState()
    }

    private fun updateCDNIPAddress(url: String?) {
        url?.let {
            // DNS resolution blocks, so each lookup runs on a new thread, because Android forbids
            // network access on the main thread; a null URL does nothing.
            Thread { lookUpCdnIp(it) }.start()
        }
    }

    private fun updateDuration(video: Video) {
        // Truncates milliseconds to whole seconds: 90,500 ms gives 90, and anything under 1000 ms
        // gives 0, which is not reported.
        val duration =
                TimeUnit.MILLISECONDS.toSeconds(video.durationLong).toInt()
        if (duration > 0) {
            convivaAnalytics.updateStreamDuration(duration)
        }
    }

    private fun lookUpCdnIp(it: String) {
        // The lookup is skipped while offline; the resolved address is reported from the lookup
        // thread, and an unresolvable host is only logged.
        if (connectivityChecker.isConnected()) {
            val cdn = Uri.parse(it)
            try {
                InetAddress.getByName(cdn?.host)?.apply {
                    hostAddress?.apply {
                        convivaAnalytics.reportCDNIP(this)
                    }
                }
            } catch (e: UnknownHostException) {
                Logger.error(TAG, "lookUpCdnIp: Exception:", e)
            }
        }

    }

    private fun updatedMetrics() {
        // The playhead is reported on the calling thread and only when positive; the buffer and
        // frame-rate reads are posted to the main looper.
        if (videoView.currentPositionLong > 0) {
            convivaAnalytics.reportPlayheadTime(videoView.currentPositionLong)
        }
        mainHandler.post { refreshMetrics() }
    }

    private fun refreshMetrics() {
        try {
            // Skipped while the view has no player. Exceptions are logged instead of reaching the
            // Handler, and the frame rate falls back to 0 when no video format is known.
            if (videoView.playback.player != null) {
                convivaAnalytics.reportBufferLength(videoView.bufferPercentage)
                convivaAnalytics.reportRenderedFrameRate((videoView.videoDisplay as ExoPlayerVideoDisplayComponent).videoFormat?.frameRate?.toInt() ?: 0)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "updatedMetrics: Exception:", e)
        }
    }
}
