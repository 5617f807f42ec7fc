/*
 * Classifies player exceptions, maps subtitle and transport formats, and implements the engine
 * item on top of a helio player. The item needs loadParams before start. start picks the media,
 * builds the player, applies mute and autoplay, and launches a ticker coroutine on the main-thread
 * scope. Helio events subscribed in init come back through the handle methods, which update
 * lastKnownPlayState and call the listeners. Assigning media, stop, clear and CDN failover all go
 * through releasePlayer, and play builds a fresh player from the stored media and response when
 * none exists.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import android.media.MediaCodec
import android.view.View
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.source.BehindLiveWindowException
import com.comcast.helio.api.PlayerBuilder
import com.comcast.helio.api.PlayerInterface
import com.comcast.helio.drm.DrmConfig
import com.comcast.helio.drm.KeySystem
import com.comcast.helio.player.error.MainContentStalledException
import com.comcast.helio.player.media.Media
import com.comcast.helio.subscription.PlayStateChangedEvent
import com.comcast.helio.subscription.PlayerErrorEvent
import com.comcast.helio.subscription.SeekEvent
import com.comcast.helio.subscription.TimelineChangedEvent
import com.comcast.helio.subscription.TracksChangedEvent
import com.comcast.helio.subscription.VolumeChangedEvent
import com.comcast.helio.track.TextTrackFormatType
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.sdk.common.HelioErrorCodeMapping
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.data.TickerArgs
import com.sky.core.player.sdk.exception.BufferingTimeoutException
import com.sky.core.player.sdk.exception.PlayerError
import com.sky.core.player.sdk.exception.TestPlaybackException
import com.sky.core.player.sdk.exception.isOrContainsException
import com.sky.core.player.sdk.logging.getLogger
import com.sky.core.player.sdk.prefetch.PrefetchedItem
import com.sky.core.player.sdk.prefetch.PrefetchedItemImpl
import com.sky.core.player.sdk.subtitles.SubtitleAppearance
import com.sky.core.player.sdk.time.SeekableTimeRange
import com.sky.core.player.sdk.ui.VideoCoreView
import com.sky.core.player.sdk.util.Capabilities
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import com.sky.core.player.sdk.common.TextTrackFormatType as SkyTextTrackFormatType

/**
 * An exception is fatal when isOrContainsException matches any of these seven types.
 */
internal fun Exception.isFatal(): Boolean =
    isOrContainsException(DrmSession.DrmSessionException::class.java) ||
    isOrContainsException(MediaCodec.CryptoException::class.java) ||
    isOrContainsException(IllegalArgumentException::class.java) ||
    isOrContainsException(IllegalStateException::class.java) ||
    isOrContainsException(MainContentStalledException::class.java) ||
    isOrContainsException(BufferingTimeoutException::class.java) ||
    isOrContainsException(TestPlaybackException::class.java)

/**
 * handlePlayerError tests this before isFatal, so an error that matches both kinds is retried
 * rather than reported.
 */
internal fun Exception.isRecoverable(): Boolean =
    isOrContainsException(BehindLiveWindowException::class.java)

/**
 * Only WEBVTT and CEA have a helio counterpart; any other value, or null, gives null.
 */
internal fun SkyTextTrackFormatType?.toHelioTextTrackFormatType(): TextTrackFormatType? {
    return when (this) {
        SkyTextTrackFormatType.WEBVTT -> TextTrackFormatType.WebVTT
        SkyTextTrackFormatType.CEA -> TextTrackFormatType.CEA
        else -> null
    }
}

/**
 * valueOf is case-sensitive and throws IllegalArgumentException for a string that names no
 * OVP.Transport constant.
 */
fun String.toOvpTransport(): OVP.Transport = OVP.Transport.valueOf(this)

/**
 * The player engine item: plays one playout response in a player built by helio's
 * [PlayerBuilder] into [videoPlayerView], and reports the player's state, position, seekable
 * range, tracks and errors to its listeners. A recoverable error retries, another CDN is tried
 * after a stream error, and a fatal error is reported.
 */
internal class PlayerEngineItemImpl(
    private val videoPlayerView: VideoCoreView,
    private val capabilities: Capabilities,
    private val configuration: Configuration,
    private val kodein: DI,
) : AbstractPlayerEngineItem(kodein), PlaybackErrorInducer {
    internal val log = getLogger()
    // Resolved lazily from the container on first access.
    internal val mediaFactory: MediaFactory by kodein.instance()
    internal val playerBuilder: PlayerBuilder by kodein.instance()
    private val userAgent: String by kodein.instance("USER_AGENT_STRING")

    // This is null before buildPlayer and again after releasePlayer, and most controls below do
    // nothing while it is null.
    internal var player: PlayerInterface? = null
    internal var playoutResponse: PlayoutResponse? = null
    // Assigned in start; as a lateinit property, reading it earlier throws.
    override lateinit var sessionOptions: SessionOptions
    override var lastKnownPlayhead: Long? = null

    /** Setting another media releases the player; the next [play] builds one for it. */
    internal var media: Media? = null
        set(value) {
            field = value
            // Release happens even when the same media is assigned again, so each start works with
            // a freshly built player.
            releasePlayer()
        }

    internal var isAdCurrentlyPlaying = false
    // While this is non-null, handlePlayerStateChanged drops BUFFERING events.
    internal var seekingToInMillis: Long? = null
    internal var lastKnownSeekEvent: SeekEvent? = null
    // The window begins at 0 until the seekable range is updated, and seekToPlaybackStart seeks to
    // its start.
    internal var currentSeekableTimeRange = SeekableTimeRange(0L)
    // Holds the position buildPlayer resumes from: the start option at first, then whatever
    // maybeResetPositionAndAdBreaks picks.
    internal var positionResumedOnStartMs = 0L
    // Created only in start, so stopTicker checks isInitialized before cancelling it.
    internal lateinit var tickerChannel: ReceiveChannel<Unit>
    private var tickerJob: Job? = null
    private var adBreaks: List<AdBreakData> = emptyList()
    private var prefetchedItem: PrefetchedItem? = null
    private var subtitleAppearance: SubtitleAppearance? = null

    private val isLive: Boolean
        get() = with(PlaybackType) { playoutResponse?.assetType.isLive() }

    // Subscriptions are registered on the builder when the item is created, before any build call,
    // so players it builds afterwards deliver events to these handlers.
    init {
        playerBuilder
            .addEventSubscription(PlayStateChangedEvent::class.java, ::handlePlayerStateChanged)
            .addEventSubscription(PlayerErrorEvent::class.java, ::handlePlayerError)
            .addEventSubscription(SeekEvent::class.java, ::handleSeek)
            .addEventSubscription(TimelineChangedEvent::class.java, ::handleTimelineChanged)
            .addEventSubscription(TracksChangedEvent::class.java, ::handleTracksChanged)
            .addEventSubscription(VolumeChangedEvent::class.java, ::handleVolumeChanged)
    }

    override fun getPlayerView(): View? = videoPlayerView.getPlayerView()

    // Once the player is released, this falls back to the last ticked playhead and then to 0.
    override val currentPositionInMilliseconds: Long
        get() = player?.currentPositionMs ?: lastKnownPlayhead ?: 0L

    override fun loadParams(
        params: PlayoutResponse,
        adBreakData: List<AdBreakData>,
        expectedId3Tags: List<String>?,
        prefetchedItem: PrefetchedItem?
    ) {
        playoutResponse = params
        adBreaks = adBreakData
        this.prefetchedItem = prefetchedItem
    }

    override fun start(options: SessionOptions) {
        // Throws IllegalStateException when loadParams has not been called.
        val response = checkNotNull(playoutResponse) { "start before loadParams" }
        sessionOptions = options
        // A missing start position counts as 0, which buildPlayer turns into the live edge for
        // live assets.
        positionResumedOnStartMs = options.startPositionInMilliseconds ?: 0L
        changeState(PlayerState.LOADING)
        // A prefetched item takes precedence over the playout response, and its stream keys apply
        // only when it is a PrefetchedItemImpl. Assigning media releases any earlier player.
        media = prefetchedItem?.let {
            mediaFactory.fromPrefetchCache(response, it.contentUrl, (it as? PrefetchedItemImpl)?.streamKeys ?: listOf())
        } ?: mediaFactory.fromPlayoutResponse(response)
        // The player is built here even without autoPlay, so the mute below reaches it and a later
        // play reuses it.
        buildPlayer()
        if (options.startMuted) mute()
        if (options.autoPlay) play()
        // The ticker interval comes from the session options, and ticks are delivered in the
        // main-thread coroutine context.
        tickerChannel = kodein.direct.instance(arg = TickerArgs(options.tickIntervalFrequency, mainThreadCoroutineScope.coroutineContext))
        tickerJob = mainThreadCoroutineScope.launch { LiveOffsetTickerCoroutine(this@PlayerEngineItemImpl).run() }
        registerToFullScreenEvent()
    }

    private fun buildPlayer(): PlayerInterface? {
        val media = media ?: return null
        val response = playoutResponse ?: return null
        // Any DRM type other than None makes the view provider create a protected view.
        val protected = response.protection.type != DrmType.None
        val viewProvider = videoPlayerView.createHelioVideoViewProvider(protected, sessionOptions.requestPlayerAnimation, false)
        val drmConfig = when (response.protection.type) {
            DrmType.Widevine -> DrmConfig(KeySystem.Widevine, response.protection.licenceAcquisitionUrl)
            DrmType.PlayReady -> DrmConfig(KeySystem.PlayReady, response.protection.licenceAcquisitionUrl)
            DrmType.None -> null
        }
        // Live streams start at the live edge unless a position was asked for.
        val resumePosition = positionResumedOnStartMs.takeIf { it > 0 || !isLive }
        // also assigns the new player before returning, so play can start it straight away.
        return playerBuilder.build(viewProvider, media, drmConfig, resumePosition, userAgent).also { player = it }
    }

    private fun stopTicker() {
        tickerJob?.cancel()
        if (::tickerChannel.isInitialized) tickerChannel.cancel()
    }

    private fun releasePlayer() {
        player?.release()
        player = null
    }

    private fun changeState(state: PlayerState) {
        // A repeated state is not sent to listeners again.
        if (state != lastKnownPlayState) {
            lastKnownPlayState = state
            forEachListener { it.playbackStateChanged(state) }
        }
    }

    // Builds a player when none exists, as after stop, from the media and response that are still
    // stored. With no media loaded, nothing happens.
    override fun play() {
        (player ?: buildPlayer())?.play()
    }

    override fun pause() {
        player?.pause()
    }

    // Unlike play, resume never rebuilds a released player.
    override fun resume() {
        player?.play()
    }

    override fun stop() {
        stopTicker()
        releasePlayer()
        changeState(PlayerState.STOPPED)
    }

    // Performs the same teardown as stop, without a state change, and also leaves full-screen
    // events. media and playoutResponse stay set.
    override fun clear() {
        stopTicker()
        unregisterToFullScreenEvent()
        releasePlayer()
    }

    override fun disposeView() {
        clear()
        // Removing the container's child views is the step that separates disposeView from clear.
        videoPlayerView.getVideoContainer().removeAllViews()
    }

    override fun seek(mainContentPositionInMillis: Long, exact: Boolean) {
        // SEEKING is set first, and while it holds handlePlayerStateChanged reports nothing.
        // emitFakedPauseOrPlayingEventIfNeeded later replaces it.
        changeState(PlayerState.SEEKING)
        seekingToInMillis = mainContentPositionInMillis
        player?.seekTo(mainContentPositionInMillis)
    }

    override fun seekToPlaybackStart() = seek(currentSeekableTimeRange.start)

    override fun skipAdBreak(startTime: Long) {
        // Seeks past the break that starts exactly at startTime; for example, a start of 60000
        // with a duration of 30000 seeks to 90000. An unknown startTime does nothing.
        adBreaks.firstOrNull { it.startTime == startTime }?.let { seek(it.startTime + it.totalDuration, exact = true) }
    }

    override fun updateSeekQueueAndSeek(seekQueue: List<Pair<Long, Boolean>>) {
        // Only the last queued entry is sought, and an empty queue does nothing.
        seekQueue.lastOrNull()?.let { (position, exact) -> seek(position, exact) }
    }

    override fun setMaximumBitrate(maxBitrateBps: Long?, clearBuffer: Boolean) {
        // The value is capped before narrowing to Int; for example, 3_000_000_000 becomes
        // 2_147_483_647. null is passed on as null.
        player?.setMaxVideoBitrate(maxBitrateBps?.coerceAtMost(Int.MAX_VALUE.toLong())?.toInt())
    }

    override var volume: Float
        get() = player?.volume ?: 1f
        set(value) {
            player?.volume = value
        }

    override fun mute(on: Boolean) {
        // Unmuting sets the volume to 1 and does not restore an earlier volume.
        volume = if (on) 0f else 1f
    }

    override fun enableSubtitles(appearance: SubtitleAppearance?) {
        setSubtitleAppearance(appearance)
        player?.setTextTracksEnabled(true)
    }

    override fun selectSubtitle(subtitleId: Int) {
        val player = player ?: return
        // subtitleId is an index into the available text tracks, and an out-of-range id is
        // ignored.
        player.trackProvider.availableTextTracks.getOrNull(subtitleId)?.let { TrackSelectionAction.textTrackSelector(player, it) }
    }

    override fun setSubtitleAppearance(appearance: SubtitleAppearance?) {
        subtitleAppearance = appearance
    }

    override fun disableSubtitles() {
        player?.setTextTracksEnabled(false)
    }

    override fun selectAudio(audioId: Int) {
        val player = player ?: return
        player.trackProvider.availableAudioTracks.getOrNull(audioId)?.let { TrackSelectionAction.audioTrackSelector(player, it) }
    }

    override fun moveSubtitleVertically(verticalPositionOffsetInPixels: Int) {
        // The offset is negated, so a positive offset moves the container up.
        videoPlayerView.getVideoContainer().translationY = -verticalPositionOffsetInPixels.toFloat()
    }

    override fun addListener(listener: PlayerEngineItemListener) {
        eventConsumer = eventConsumer + listener
    }

    override fun removeListener(listener: PlayerEngineItemListener) {
        eventConsumer = eventConsumer - listener
    }

    override fun showDebugVideoView() {
        videoPlayerView.getDebugViewView()?.visibility = View.VISIBLE
    }

    override fun hideDebugVideoView() {
        videoPlayerView.getDebugViewView()?.visibility = View.GONE
    }

    // Runs through the same classification as an error raised by the player.
    override fun inducePlaybackError(error: Exception) = handlePlayerError(PlayerErrorEvent(error))

    /** Reports the position on each tick, with the seekable range it lies in. */
    internal suspend fun playbackTimeChanged() {
        // With no player, the method returns here, so neither the position nor the seekable range
        // is updated.
        val position = player?.currentPositionMs ?: return
        // The compare and the store happen under one lock, so two overlapping ticks cannot both
        // report the same move.
        val changed = lastKnownPlayheadMutex.withLock {
            (position != lastKnownPlayhead).also { lastKnownPlayhead = position }
        }
        // The position is reported only when it has moved, while the seekable range is refreshed
        // on every tick.
        if (changed) PositionNotifierCoroutine(this, position).run()
        SeekableRangeUpdateCoroutine(isLive, this).run()
    }

    internal suspend fun updateLiveOffset() {
        // Listeners hear nothing when the query yields null.
        LiveOffsetQueryCoroutine(this).run()?.let { offset -> forEachListener { it.liveEdgeDeltaUpdated(offset) } }
    }

    /** After a seek, the state the player is in again is reported in place of SEEKING. */
    internal fun emitFakedPauseOrPlayingEventIfNeeded(seek: SeekEvent) {
        if (lastKnownPlayState == PlayerState.SEEKING) {
            // A seek while playWhenReady is set resolves to PLAYING, and any other case resolves
            // to PAUSED.
            changeState(if (player?.playWhenReady == true) PlayerState.PLAYING else PlayerState.PAUSED)
        }
    }

    // Without an exception, a plain Exception carrying the message is reported.
    internal fun notifyError(code: String, message: String, isFatal: Boolean, exception: Throwable = Exception(message)) =
        forEachListener(PlaybackErrorOrTypeLambda(this, code, message, isFatal, exception))

    internal fun onStreamOpenFailover(failoverUrl: String, failoverCdn: String, exception: Exception) {
        // The switch is reported as a non-fatal error with the code and message mapped from the
        // exception.
        val error = PlayerError(HelioErrorCodeMapping.getMappedErrorCodeFromException(exception), HelioErrorCodeMapping.getErrorMessage(exception), isFatal = false, cause = exception)
        forEachListener { it.playerCdnSwitched(failoverUrl, failoverCdn, error) }
    }

    /** A live stream plays on from its live edge on the next CDN, anything else from where it was. */
    internal fun maybeResetPositionAndAdBreaks() {
        // For example, a live stream resumes at 0, which means the live edge. A non-live stream
        // whose last playhead was 125000 resumes at 125000, and it keeps the earlier value when no
        // playhead is known.
        positionResumedOnStartMs = if (isLive) 0L else lastKnownPlayhead ?: positionResumedOnStartMs
    }

    fun handlePlayerStateChanged(event: PlayStateChangedEvent) {
        val state = when (event.newPlaybackState) {
            // IDLE reports nothing. BUFFERING is ignored during a seek, keeps LOADING while
            // loading, and otherwise becomes REBUFFERING.
            com.comcast.helio.subscription.PlayerState.IDLE -> return
            com.comcast.helio.subscription.PlayerState.BUFFERING ->
                if (seekingToInMillis != null) return
                else if (lastKnownPlayState == PlayerState.LOADING) PlayerState.LOADING
                else PlayerState.REBUFFERING
            com.comcast.helio.subscription.PlayerState.READY ->
                if (event.playWhenReady) PlayerState.PLAYING else PlayerState.PAUSED
            com.comcast.helio.subscription.PlayerState.ENDED -> PlayerState.FINISHED
        }
        // While SEEKING holds, state changes wait for emitFakedPauseOrPlayingEventIfNeeded.
        if (lastKnownPlayState != PlayerState.SEEKING) changeState(state)
    }

    /** A recoverable error retries; a fatal one is reported; after any other the next CDN is tried. */
    internal fun handlePlayerError(event: PlayerErrorEvent) {
        val exception = event.exception
        // Handling is launched on the main-thread scope, so it runs after this call returns.
        mainThreadCoroutineScope.launch {
            when {
                exception.isRecoverable() -> retryPlayback(exception)
                exception.isFatal() -> notifyError(
                    HelioErrorCodeMapping.getMappedErrorCodeFromException(exception),
                    HelioErrorCodeMapping.getErrorMessage(exception),
                    true,
                    exception,
                )
                else -> cdnFailoverTask(this@PlayerEngineItemImpl, exception)
            }
        }
    }

    fun handleSeek(event: SeekEvent) {
        // The seek event is handled in a coroutine on the main-thread scope.
        mainThreadCoroutineScope.launch { SeekEventHandler(this@PlayerEngineItemImpl, event).run() }
    }

    fun handleTimelineChanged(event: TimelineChangedEvent) {
        mainThreadCoroutineScope.launch { SeekableRangeUpdateCoroutine(isLive, this@PlayerEngineItemImpl).run() }
    }

    fun handleTracksChanged(event: TracksChangedEvent) {
        // Track metadata is rebuilt from the current player on every tracks event, with subtitles
        // filtered by the session's preferred format.
        val audio = PlayerEngineTrackUtils.getExoAudioTrackMetaData(player, capabilities)
        val text = PlayerEngineTrackUtils.getExoTextTrackMetaData(player, sessionOptions.preferredSubtitleFormatType)
        forEachListener { it.onTracksChanged(audio, text) }
    }

    fun handleVolumeChanged(event: VolumeChangedEvent) = forEachListener { it.onPlayerVolumeChanged(event.volume) }
}
