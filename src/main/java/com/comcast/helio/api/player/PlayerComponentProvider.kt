/*
 * Assembles the playback pipeline for one piece of media and exposes it as a PlayerInterface. The
 * constructor does all the work eagerly. It builds an OkHttp-backed HTTP data source, an optional
 * DRM session manager and the content media source, placed in a playlist after any live preroll ad
 * sources. It then builds the track selector and bandwidth meters, and finally a SimplePlayer that
 * receives all of them. Listeners, signal extraction, subtitles and the video view are attached
 * only after the player exists. The shared MultiEventSubscriptionManager is handed to nearly every
 * component, so all their events reach the same subscribers.
 */
package com.comcast.helio.api.player

import android.content.Context
import android.media.MediaCodecList
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import androidx.media3.common.util.Clock
import androidx.media3.common.util.Util
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveBaseTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultAdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.util.EventLogger

import com.comcast.helio.ads.livepreroll.HelioLivePrerollSetUpData
import com.comcast.helio.ads.livepreroll.LivePrerollEventHandler
import com.comcast.helio.api.HelioVideoViewProvider
import com.comcast.helio.api.PlayerInterface
import com.comcast.helio.api.player.upstream.InitialFixedRateBandwidthMeter
import com.comcast.helio.api.player.upstream.MaximumBitrateEnforcedBandwidthMeter
import com.comcast.helio.api.signals.SignalSubscriptionManager
import com.comcast.helio.drm.DefaultDrmSessionManagerProvider
import com.comcast.helio.drm.DrmConfig
import com.comcast.helio.drm.DrmHelper
import com.comcast.helio.drm.HelioMediaDrmCallback
import com.comcast.helio.drm.getUuid
import com.comcast.helio.hacks.Hacks
import com.comcast.helio.performance.MediaCodecMetricCollectorRenderersFactory
import com.comcast.helio.player.SimplePlayer
import com.comcast.helio.player.media.Media
import com.comcast.helio.player.media.MediaSourceDependencies
import com.comcast.helio.player.util.PlayerLogger
import com.comcast.helio.player.wrappers.HelioSubtitleView
import com.comcast.helio.player.wrappers.mediaSource.ImmutableMediaSourceProvider
import com.comcast.helio.player.wrappers.mediaSource.MediaSourceProvider
import com.comcast.helio.player.wrappers.mediaSource.PlaylistMediaSourceProvider
import com.comcast.helio.source.HelioMediaSourceEventListener
import com.comcast.helio.source.dash.LivePrerollDashUrlMedia
import com.comcast.helio.subscription.BaseTransferListener
import com.comcast.helio.subscription.ForegroundEventSubscriptionManager
import com.comcast.helio.subscription.HelioEventsBridge
import com.comcast.helio.subscription.MultiEventSubscriptionManager
import com.comcast.helio.subscription.NetworkTransferListener
import com.comcast.helio.subscription.SignalsExtractionStartEvent
import com.comcast.helio.track.TrackInfoContainer
import com.comcast.helio.track.TrackManager
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger

import java.net.CookieManager
import java.net.CookiePolicy
import java.util.Arrays
import java.util.UUID

import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Protocol

/**
 * Each instance builds exactly one player. Construction throws IllegalArgumentException when
 * playerSettings carries no OkHttpClient. A DrmConfig whose scheme cannot be created leaves the
 * player without DRM rather than failing construction.
 */
class PlayerComponentProvider constructor(
    private val videoViewProvider: HelioVideoViewProvider,
    media: Media,
    signalSubscriptionManager: SignalSubscriptionManager,
    private val eventSubscriptionManager: MultiEventSubscriptionManager,
    private val playerSettings: PlayerSettings,
    drmConfig: DrmConfig?,
    resumePositionMs: Long,
    private val helioLivePrerollSetUpData: HelioLivePrerollSetUpData? = null
) {
    private val log = getLogger()
    private val trackInfoContainer = TrackInfoContainer()
    /**
     * Taken from the main content view and reduced to the application context, which the
     * components built below receive instead of the view's own context.
     */
    private val context = videoViewProvider.provideMainContentView().context.applicationContext
    /**
     * Registered with the shared manager as soon as it is created; it only gets the player near
     * the end of init, through setPlayer.
     */
    private val contentEventSubscriptionManager = ForegroundEventSubscriptionManager().also {
        eventSubscriptionManager.addEventSubscriptionManager(it)
    }

    private val simplePlayer: SimplePlayer

    /**
     * lateinit only because it is assigned inside init; it is set before SimplePlayer is built and
     * is not reassigned afterwards.
     */
    private lateinit var mediaSourceProvider: MediaSourceProvider

    private val player: PlayerInterface

    /**
     * Set only by createMediaSourceProviderForLivePreroll, which runs during init before the
     * player is built. So whenever live preroll data was supplied, it is already non-null when the
     * player's apply block checks it.
     */
    private var livePrerollEventHandler: LivePrerollEventHandler? = null

    init {
        printSupportedMediaCodecs()

        val trackSelector = buildTrackSelector(playerSettings.maximumBitrate)

        val mainHandler = Handler(Looper.getMainLooper())

        val bandwidthMeter = InitialFixedRateBandwidthMeter(context, playerSettings)
        // The initial-rate meter is wrapped by a meter that enforces the maximum bitrate; the
        // wrapper, not the inner meter, is what SimplePlayer and the network transfer listener
        // receive.
        val adaptiveTrackSelection = MaximumBitrateEnforcedBandwidthMeter(playerSettings, bandwidthMeter)

        val networkTransferListener = NetworkTransferListener(adaptiveTrackSelection, eventSubscriptionManager)

        // The same factory is used for media segments and for DRM licence requests, and its
        // transfer listener is given the shared event manager.
        val httpDataSourceFactory =
                buildHttpDataSourceFactory(context, playerSettings, BaseTransferListener(eventSubscriptionManager))

        // Null when no DrmConfig is given, or when the framework MediaDrm cannot be created for
        // the key system's UUID.
        val drmSessionManagerProvider: DrmSessionManagerProvider? = drmConfig?.let {
            buildDrmSessionManagerProvider(httpDataSourceFactory, drmConfig.keySystem.getUuid(), drmConfig)
        }

        // Must run before SimplePlayer is constructed, because it also creates
        // livePrerollEventHandler, which the player setup below attaches.
        mediaSourceProvider = createMediaSourceProvider(
                media,
                httpDataSourceFactory,
                drmSessionManagerProvider,
                networkTransferListener,
                mainHandler
        )

        val loadControl = playerSettings.newLoadControl(eventSubscriptionManager)
        simplePlayer = SimplePlayer(
                context,
                createRendersFactory(),
                trackSelector,
                loadControl,
                drmSessionManagerProvider,
                adaptiveTrackSelection,
                eventSubscriptionManager,
                mediaSourceProvider,
                resumePositionMs,
                playerSettings = playerSettings,
                trackInfoContainer = trackInfoContainer
        ).apply {

            // TrackManager gets the same trackInfoContainer instance that is passed to
            // SimplePlayer above.
            addAnalyticsListener(TrackManager(trackInfoContainer, trackSelector))
            PlayerLogger(trackSelector).also { playerLogger ->
                addListener(playerLogger)
                addAnalyticsListener(playerLogger)
            }
            addAnalyticsListener(
                    EventLogger(trackSelector, "$EVENT_LOGGER_TAG - MainPlayer")
            )
            addAnalyticsListener(HelioEventsBridge(eventSubscriptionManager))

            livePrerollEventHandler?.let { attachToLivePrerollAdEventHandler(it) }

            // Ad stall resiliency stays on unless playerSettings disables it.
            experimentalAdStallResiliency(!playerSettings.disableAdStallResiliency)
        }

        // The factory reads simplePlayer.playbackClock, so it can only be registered after the
        // player exists; each SignalsExtractionStartEvent then invokes it.
        eventSubscriptionManager.addEventSubscription(
                SignalsExtractionStartEvent::class.java,
                SignalGeneratorFactory(
                        simplePlayer.playbackClock,
                        signalSubscriptionManager,
                        eventSubscriptionManager
                )
        )

        contentEventSubscriptionManager.setPlayer(simplePlayer)

        // The subtitle container is cleared and given a new HelioSubtitleView before the main
        // video view is attached.
        attemptSubtitleViewSetup(context, videoViewProvider.provideSubtitleViewContainer())
        simplePlayer.setVideoView(videoViewProvider.provideMainContentView())

        player = simplePlayer
    }

    /**
     * Removes every existing child from the container, so repeated setup does not stack subtitle
     * views. The new view is registered with simplePlayer, which must already be built.
     */
    private fun attemptSubtitleViewSetup(context: Context, viewContainer: ViewGroup) {
        viewContainer.removeAllViews()
        HelioSubtitleView(context, viewContainer).apply {
            simplePlayer.addSubtitleView(this)
        }
    }

    /**
     * Used for the main content and for each preroll ad. The Media object decides how to build its
     * source from the shared dependencies, and every resulting source reports to a
     * HelioMediaSourceEventListener on the main-thread handler.
     */
    private fun buildContentMediaSource(
        httpDataSourceFactory: HttpDataSource.Factory,
        drmSessionManagerProvider: DrmSessionManagerProvider?,
        networkTransferListener: NetworkTransferListener,
        mainHandler: Handler,
        media: Media
    ): MediaSource {
        return media.buildMediaSource(
                MediaSourceDependencies(
                        context,
                        httpDataSourceFactory,
                        drmSessionManagerProvider,
                        networkTransferListener,
                        eventSubscriptionManager,
                        playerSettings
                )
        ).also {
            it.addEventListener(mainHandler, HelioMediaSourceEventListener())
        }
    }

    private fun buildDrmSessionManagerProvider(
        httpDataSourceFactory: HttpDataSource.Factory,
        drmSchemeUuid: UUID,
        drmConfig: DrmConfig
    ): DrmSessionManagerProvider? {
        // The inner HttpMediaDrmCallback is constructed with URL_NOT_SET as its default URL. The
        // licence server URL and key delegate are handed to HelioMediaDrmCallback instead.
        val drmCallback =
                HelioMediaDrmCallback(
                        drmConfig.keyDelegate,
                        HttpMediaDrmCallback(URL_NOT_SET, httpDataSourceFactory),
                        drmConfig.licenseServerUrl
                )

        // An UnsupportedDrmException is logged at error priority and turned into null, so player
        // setup continues without a DRM session manager provider.
        return try {
            val mediaDrm = DrmHelper.buildFrameworkMediaDrm(drmSchemeUuid, drmConfig)
            DefaultDrmSessionManagerProvider(drmConfig, mediaDrm, drmCallback)
        } catch (e: UnsupportedDrmException) {
            // priority 6 = error
            if (CvsdkLog.enabled) {
                CvsdkLog.delegate.println(6, log, e, "Unable to create DRM session manager.")
            }
            null
        }
    }

    /**
     * Derives a client from playerSettings.okHttpClient through newBuilder, so the caller's
     * configuration carries over. The derived client is limited to HTTP/1.1 and given a new cookie
     * jar that accepts cookies only from the originating server. It throws
     * IllegalArgumentException when no client is supplied.
     */
    private fun buildHttpClient(playerSettings: PlayerSettings): OkHttpClient {
        val cookieManager = CookieManager().apply { cookiePolicy = CookiePolicy.ACCEPT_ORIGINAL_SERVER }
        val cookieJar = JavaNetCookieJar(cookieManager)
        return playerSettings.okHttpClient?.newBuilder()
                ?.protocols(listOf(Protocol.HTTP_1_1))
                ?.cookieJar(cookieJar)
                ?.build()
                ?: throw IllegalArgumentException("Please supply an OkHttp instance in ${PlayerSettings::class.simpleName}. This isenforced in order to reduce the overhead when using multiple network caches, managers and thread pools")
    }

    /**
     * The user agent is the media3 user agent for PLAYER_NAME, with the device debug info appended
     * in square brackets.
     */
    private fun buildHttpDataSourceFactory(
        context: Context,
        playerSettings: PlayerSettings,
        baseTransferListener: TransferListener
    ): HttpDataSource.Factory =
            buildHttpClient(playerSettings).let { httpClient ->
                OkHttpDataSource.Factory(httpClient)
                        .setUserAgent(
                                Util.getUserAgent(
                                        context,
                                        PLAYER_NAME
                                ) + " [${Util.DEVICE_DEBUG_INFO}]"
                        )
                        .setTransferListener(baseTransferListener)
            }

    /**
     * Reads the context and playerSettings properties, so it relies on both being initialised
     * before init runs.
     */
    private fun buildTrackSelector(maxBitrate: Int) = DefaultTrackSelector(
        context,
        createAdaptiveBaseTrackSelectionFactory()
    ).apply {
        setParameters(
            buildUponParameters().apply {
                setMaxVideoBitrate(maxBitrate)
                setTunnelingEnabled(playerSettings.isTunnelModeEnabled)
            }
        )
    }

    /**
     * The timing thresholds and the bandwidth fraction come from playerSettings; the remaining
     * arguments are fixed here, and the clock is media3's default clock.
     */
    private fun createAdaptiveBaseTrackSelectionFactory(): AdaptiveBaseTrackSelection.Factory = with(playerSettings) {
        DefaultAdaptiveTrackSelection.Factory(
                minDurationForQualityIncreaseMs,
                maxDurationForQualityDecreaseMs,
                minDurationToRetainAfterDiscardMs,
                1279,
                719,
                adaptiveTrackSelectionBandwidthFraction,
                0.75f,
                null,
                Clock.DEFAULT
        )
    }

    /**
     * Chooses the provider by whether live preroll data exists. Without it, the content source is
     * wrapped in an ImmutableMediaSourceProvider. With it, the content source becomes the last
     * item of a playlist.
     */
    private fun createMediaSourceProvider(
        media: Media,
        httpDataSourceFactory: HttpDataSource.Factory,
        drmSessionManagerProvider: DrmSessionManagerProvider?,
        networkTransferListener: NetworkTransferListener,
        mainHandler: Handler
    ): MediaSourceProvider {
        val contentSource = buildContentMediaSource(
                httpDataSourceFactory,
                drmSessionManagerProvider,
                networkTransferListener,
                mainHandler,
                media
        )
        return if (hasLivePreroll()) {
            createMediaSourceProviderForLivePreroll(
                    contentSource,
                    httpDataSourceFactory,
                    drmSessionManagerProvider,
                    networkTransferListener,
                    mainHandler
            )
        } else {
            ImmutableMediaSourceProvider(contentSource)
        }
    }

    private fun createMediaSourceProviderForLivePreroll(
        contentSource: MediaSource,
        httpDataSourceFactory: HttpDataSource.Factory,
        drmSessionManagerProvider: DrmSessionManagerProvider?,
        networkTransferListener: NetworkTransferListener,
        mainHandler: Handler
    ): MediaSourceProvider {
        // priority 3 = debug
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(3, log, null, "creating PlaylistMediaSourceProvider for live preroll.")
        }
        // Ads are added in break order and, within each break, in ad order, with the content
        // source last. For example, two breaks holding two ads and one ad give four sources, with
        // the content at index 3. If helioAdBreaks is null, the playlist holds only the content
        // source.
        val prerollMediaSourceList = mutableListOf<MediaSource>()
        helioLivePrerollSetUpData?.helioAdBreaks?.forEach { adBreak ->
            adBreak.ads.forEach { ad ->
                buildContentMediaSource(
                        httpDataSourceFactory,
                        drmSessionManagerProvider,
                        networkTransferListener,
                        mainHandler,
                        LivePrerollDashUrlMedia(ad.playbackUrl, adBreak.id, ad)
                ).also {
                    prerollMediaSourceList.add(it)
                }
            }
        }

        prerollMediaSourceList.add(contentSource)
        return PlaylistMediaSourceProvider(prerollMediaSourceList).also {
            // The handler receives the errored ad data from the setup; the player attaches it
            // during init.
            livePrerollEventHandler = LivePrerollEventHandler(eventSubscriptionManager, helioLivePrerollSetUpData?.helioErroredAdData)
        }
    }

    private fun createRendersFactory(): DefaultRenderersFactory =
            MediaCodecMetricCollectorRenderersFactory(context, eventSubscriptionManager).apply {
                // FFmpeg extension renderers are preferred only when both AC-3 and E-AC-3 are
                // supported through FFmpeg; otherwise the factory keeps its default extension
                // mode.
                if (Hacks.hasFFmpegCodecSupport("audio/ac3") && Hacks.hasFFmpegCodecSupport("audio/eac3")) {
                    setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                }
                // Decoder fallback lets media3 try another decoder when the first one fails to
                // initialise.
                setEnableDecoderFallback(true)
            }

    private fun hasLivePreroll() = helioLivePrerollSetUpData != null

    /**
     * Logs at debug priority every codec that MediaCodecList reports with ALL_CODECS, encoders
     * included, giving each codec's name, encoder flag and MIME types. The codec list is queried
     * even when logging is disabled.
     */
    private fun printSupportedMediaCodecs() {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(3, log, null, "List of supported codecs")
        }
        val mediaCodecList = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
        mediaCodecList.forEach { codec ->
            if (CvsdkLog.enabled) {
                CvsdkLog.delegate.println(
                        3,
                        log,
                        null,
                        "  * Codec ${codec.name} enc: ${codec.isEncoder} types: ${Arrays.toString(codec.supportedTypes)}}"
                )
            }
        }
    }

    /**
     * PLAYER_NAME feeds the user agent, URL_NOT_SET the default URL of HttpMediaDrmCallback, and
     * EVENT_LOGGER_TAG the tag of the main player's EventLogger.
     */
    companion object {
        private const val PLAYER_NAME = "HelioPlayer"
        private const val URL_NOT_SET = ""
        private const val EVENT_LOGGER_TAG = "EventLogger"
    }

    /**
     * Returns the SimplePlayer built in init.
     */
    val playerInterface: PlayerInterface
        get() = player
}
