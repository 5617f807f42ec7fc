/*
 * Reports player, ad and session events to a media heartbeat wrapper and keeps a chapter tracker
 * in step with them. sessionDidStart builds the analytics provider, creates the wrapper through
 * the injected factory, starts the tracked session and then creates a linear or VOD chapter
 * tracker. Most callbacks use these lateinit fields directly and throw if they run before that.
 * Play and pause changes pass through the observable adobePlayState, and playhead updates pass
 * through streamTypeAwarePlayheadTimeMs, which recomputes and reports the position. The flags
 * isBuffering, isSeeking, adBreakInProgress and sessionDidEnd keep start and finish calls paired
 * and let the session end be reported only once.
 */
package com.sky.core.player.sdk.addon.adobe

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.DateProvider
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.error.AddonError
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.playout.ExternalDisplayType
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.addon.adobe.chapters.ChapterList
import com.sky.core.player.sdk.addon.adobe.chapters.ChapterTracker
import com.sky.core.player.sdk.addon.adobe.chapters.LinearChapterTracker
import com.sky.core.player.sdk.addon.adobe.chapters.VodChapterTracker

import kotlin.properties.Delegates
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

import org.kodein.di.DIAware
import org.kodein.di.instance

/**
 * Implements both the addon callbacks and the ad callbacks, so one instance sees player state and
 * ad state together and can order the reports for both.
 */
@Suppress("TooManyFunctions")
internal class AdobeMediaAddon(
    private val configuration: AdobeMediaConfiguration,
    playerName: String,
    private val proposition : AppConfiguration.Proposition,
    injector: DIAware,
) : Addon, AdListener {

    /**
     * Resolved from the DI container through a property delegate, so the factory is looked up only
     * when sessionDidStart first reads it.
     */
    private val adobeMediaWrapperFactory by injector.di.instance<AdobeMediaHeartbeatFactory>()

    private val dateProvider: DateProvider by injector.di.instance<DateProvider>()

    /**
     * Collects the inputs for the analytics provider: initialiseAddon sets sessionOptions and
     * onUserMetadataReceived sets userMetadata, and sessionDidStart reads both, so a value that
     * arrives after session start is not used.
     */
    private var analyticsProviderBuilder = AdobeMediaAnalyticsDependencies(
        playerName = playerName,
        proposition = proposition,
        injector = injector
    )

    /**
     * True from the start of a non-empty ad break until its end; while it is set, the reported
     * playhead stays at the provider's current value.
     */
    private var adBreakInProgress: Boolean = false
    /**
     * Set only while the wrapper does not exist yet, and passed to the VodChapterTracker when
     * sessionDidStart creates it.
     */
    private var adBreaksReceivedDuringSessionStart: List<AdBreakData>? = null

    private lateinit var adobeMediaWrapper: AdobeMediaHeartbeatWrapper
    internal lateinit var analyticsProvider: AdobeMediaHeartbeatAnalyticsProvider
    lateinit var chapterTracker: ChapterTracker
    /**
     * Non-null only between a reported break start and its end, so trackAdvertBreakEnded is sent
     * at most once per break.
     */
    private var currentAdBreak: AdBreakData? = null
    private var currentAdData: AdData? = null

    internal var isBuffering: Boolean = false
    private var isSeeking: Boolean = false
    /**
     * Once set, later end callbacks do nothing, even when no wrapper existed at the time.
     */
    private var sessionDidEnd: Boolean = false

    /**
     * Sends to the wrapper only on a real change, so two nativePlayerWillPlay calls in a row give
     * one trackPlay; NONE and other states send nothing.
     */
    private var adobePlayState: AdobePlaybackState by Delegates.observable(AdobePlaybackState.NONE) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            sendStateToAdobe(newValue)
        }
    }

    /**
     * Reads analyticsProvider when it changes, so it must only be assigned after sessionDidStart;
     * assigning the starting value 0 reports nothing.
     */
    private var streamTypeAwarePlayheadTimeMs: Long by Delegates.observable(0L) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            calcAndTrackCurrentPosition(analyticsProvider, newValue)
        }
    }

    /**
     * During an ad break it keeps the provider's time; for live, linear and exclusive-channel
     * assets it uses the time of day; otherwise it cuts milliseconds to whole seconds, e.g. 12750
     * ms gives 12.0. The wrapper is told the position even when the value has not changed.
     */
    @Suppress("ComplexCondition")
    private fun calcAndTrackCurrentPosition(
        provider: AdobeMediaHeartbeatAnalyticsProvider,
        currentTimeInMillis: Long,
    ) {

        val currentTime: Double

        if (adBreakInProgress) {
            currentTime = provider.currentPlaybackTimeInSeconds
        }
        else {
            currentTime = if (isPlayheadCalculatedByDateProvider(provider.assetType)) {
                obtainPlayheadTimeByDateProvider(provider)
            }
            else {
                currentTimeInMillis.milliseconds.inWholeSeconds.toDouble()
            }
        }

        if (provider.currentPlaybackTimeInSeconds != currentTime) {
            provider.currentPlaybackTimeInSeconds = currentTime
        }
        adobeMediaWrapper.trackCurrentPosition(provider.currentPlaybackTimeInSeconds)
    }

    /**
     * Removes the whole days from the epoch milliseconds to get the seconds since the start of the
     * UTC day, e.g. 90061500 ms is 1 day plus 3661.5 s, giving 3661.5; fractions are kept, unlike
     * the VOD path.
     */
    private fun calcPlayheadTimeByDateProvider(): Double {
        val milliseconds = dateProvider.currentDate.time
        val days = milliseconds.milliseconds.inWholeDays
        val restAsSeconds = milliseconds.milliseconds.toDouble(DurationUnit.SECONDS) -
            days.days.toDouble(DurationUnit.SECONDS)

        return restAsSeconds
    }

    /**
     * Needs both analyticsProvider and adobeMediaWrapper, so it can only run in sessionDidStart
     * after both exist. A linear list gets no duration, while a VOD list gets the asset duration
     * in seconds. Only the VOD tracker receives the ad breaks stored before session start.
     */
    private fun createChapterTracker(isLinear: Boolean): ChapterTracker =
        let {
            val chapterDataFunctionAdapter = ChapterDataFunctionAdapter(analyticsProvider)
            val assetDuration = analyticsProvider.assetDurationInSeconds.seconds.let {
                when {
                    isLinear -> null
                    else -> it
                }
            }
            val chapterList = ChapterList(assetDuration)

            val chapterTracker = when {
                isLinear -> {
                    LinearChapterTracker(chapterList, adobeMediaWrapper, chapterDataFunctionAdapter)
                }

                else -> {
                    VodChapterTracker(
                        adBreaksReceivedDuringSessionStart, chapterList, adobeMediaWrapper, chapterDataFunctionAdapter,
                    )
                }
            }

            chapterTracker
        }

    /**
     * Gives null until sessionDidStart creates the wrapper, so error and session-end callbacks can
     * run earlier without throwing.
     */
    private fun getAdobeMediaWrapperOrNull(): AdobeMediaHeartbeatWrapper? =
        let {
            if (::adobeMediaWrapper.isInitialized) adobeMediaWrapper else null
        }

    /**
     * Holds the same three types as isStreamedAsLinear.
     */
    private fun isPlayheadCalculatedByDateProvider(assetType: AdobeMediaStreamType): Boolean =
        when (assetType) {
            AdobeMediaStreamType.Live -> true
            AdobeMediaStreamType.Linear -> true
            AdobeMediaStreamType.ExclusiveChannel -> true
            else -> false
        }

    /**
     * A position type given with the ad break decides the result; only when it is null does a
     * start time of 0 count as pre-roll. For example, a MidRoll type with startTime 0 gives false.
     */
    private fun isPreRoll(adBreak: AdBreakData): Boolean {
        val positionTypeFromLibrary = adBreak.positionWithinStream?.type
        val positionTypeFromAdBreakTime: () -> Boolean = { adBreak.startTime == 0L }

        return positionTypeFromLibrary?.let {
            it == AdPositionType.PreRoll
        } ?: positionTypeFromAdBreakTime()
    }

    /**
     * Linear types get their playhead from playbackCurrentTimeChanged;
     * playbackCurrentTimeChangedWithoutSSAI ignores them.
     */
    private fun isStreamedAsLinear(assetType: AdobeMediaStreamType): Boolean = setOf(
        AdobeMediaStreamType.Live,
        AdobeMediaStreamType.ExclusiveChannel,
        AdobeMediaStreamType.Linear
    ).contains(assetType)

    /**
     * VOD types get their playhead from playbackCurrentTimeChangedWithoutSSAI;
     * playbackCurrentTimeChanged ignores them.
     */
    private fun isStreamedAsVod(assetType: AdobeMediaStreamType): Boolean = setOf(
        AdobeMediaStreamType.Vod,
        AdobeMediaStreamType.FullEventReplay,
        AdobeMediaStreamType.ShortForm,
        AdobeMediaStreamType.Movie,
        AdobeMediaStreamType.FullEpisodePlayer,
        AdobeMediaStreamType.Trailer
    ).contains(assetType)

    /**
     * While paused, the time-of-day clock would keep moving, so the last reported value is kept
     * instead.
     */
    private fun obtainPlayheadTimeByDateProvider(provider: AdobeMediaHeartbeatAnalyticsProvider): Double =
        if (adobePlayState == AdobePlaybackState.PAUSED) {
            provider.currentPlaybackTimeInSeconds
        } else {
            calcPlayheadTimeByDateProvider()
        }

    /**
     * Only PLAYING and PAUSED turn into wrapper calls; the caller must make sure the wrapper
     * already exists.
     */
    internal fun sendStateToAdobe(state: AdobePlaybackState) {
        when (state) {
            AdobePlaybackState.PLAYING -> adobeMediaWrapper.trackPlay()
            AdobePlaybackState.PAUSED -> adobeMediaWrapper.trackPause()
            else -> {}
        }
    }

    /**
     * A null code is sent as an empty string; nothing is sent before the wrapper exists.
     */
    private fun trackError(errorIdentifier: String?) {
        getAdobeMediaWrapperOrNull()?.trackPlaybackError(errorIdentifier.orEmpty())
    }

    /**
     * The first end callback wins: onSessionEndAfterContentFinished followed by onSessionKilled
     * reports only trackMediaWasViewedToCompletion.
     */
    private fun trackSessionEnd(sessionEndBlock: (AdobeMediaHeartbeatWrapper) -> Unit) {
        if (!sessionDidEnd) {
            getAdobeMediaWrapperOrNull()?.let { sessionEndBlock(adobeMediaWrapper) }
            sessionDidEnd = true
        }
    }

    /**
     * Sends all four metrics together, so each metric callback also resends the last values of the
     * other three.
     */
    private fun updateBitrateData() {
        with(analyticsProvider) {
            adobeMediaWrapper.trackBitrate(
                currentBitrateInBps,
                startupTimeInSeconds,
                currentFps,
                currentDroppedFrames.toLong()
            )
        }
    }

    override fun bitrateChanged(bitrateBps: Int) {
        analyticsProvider.currentBitrateInBps = bitrateBps.toLong()
        updateBitrateData()
    }

    override fun frameRateChanged(frameRate: Float) {
        analyticsProvider.currentFps = frameRate.toDouble()
        updateBitrateData()
    }

    /**
     * Stores the options for the provider builder; the return value says whether this addon takes
     * part, and for downloads that depends on configuration.
     */
    override fun initialiseAddon(
        sessionItem: CommonSessionItem,
        sessionOptions: CommonSessionOptions?,
        userMetadata: UserMetadata?,
        prefetchStage: PrefetchStage,
    ): Boolean {
        analyticsProviderBuilder.sessionOptions = sessionOptions
        return when (sessionItem.assetType) {
            CommonPlaybackType.Download -> configuration.shouldReportDownloadPlayback
            else -> true
        }
    }

    override fun name(): String = "adobe"

    override fun nativePlayerDidError(error: CommonPlayerError): CommonPlayerError {
        trackError(error.code)
        return error
    }

    /**
     * A seek finish is reported only when a seek start was reported.
     */
    override fun nativePlayerDidSeek(positionInMs: Long) {
        chapterTracker.onNativePlayerDidSeek(positionInMs)

        if (isSeeking) {
            adobeMediaWrapper.trackDidFinishedSeeking(positionInMs)
            isSeeking = false
        }
    }

    /**
     * Buffering also ends an open seek. No seek target is given here, so the finish uses the
     * current stream-type-aware playhead. A buffering start is reported once until play or pause
     * clears it.
     */
    override fun nativePlayerIsBuffering() {
        chapterTracker.onNativePlayerIsBuffering()

        if (isSeeking) {
            adobeMediaWrapper.trackDidFinishedSeeking(streamTypeAwarePlayheadTimeMs)
            isSeeking = false
        }

        if (!isBuffering) {
            adobeMediaWrapper.trackDidStartBuffering()
            isBuffering = true
        }
    }

    /**
     * Closes any buffering before the state change, so the buffer end is reported before the
     * pause.
     */
    override fun nativePlayerWillPause() {
        chapterTracker.onNativePlayerWillPause()

        if (isBuffering) {
            adobeMediaWrapper.trackDidFinishedBuffering()
            isBuffering = false
        }
        adobePlayState = AdobePlaybackState.PAUSED
    }

    /**
     * The chapter tracker is told only after the play state has been sent.
     */
    override fun nativePlayerWillPlay() {
        if (isBuffering) {
            adobeMediaWrapper.trackDidFinishedBuffering()
            isBuffering = false
        }

        adobePlayState = AdobePlaybackState.PLAYING
        chapterTracker.onNativePlayerWillPlay()
    }

    /**
     * Seeks that overlap are reported once, with the position of the first one.
     */
    override fun nativePlayerWillSeek(positionInMs: Long) {
        chapterTracker.onNativePlayerWillSeek(positionInMs)

        if (!isSeeking) {
            adobeMediaWrapper.trackDidStartSeeking(positionInMs)
            isSeeking = true
        }
    }

    override fun onAdBreakDataReceived(adBreaks: List<AdBreakData>) {
        if (getAdobeMediaWrapperOrNull() != null) {
            chapterTracker.onAdBreakDataReceived(adBreaks)
        } else {
            // At session start the ad break data arrives before the wrapper exists, so it is
            // stored here and later handed to the VodChapterTracker.
            adBreaksReceivedDuringSessionStart = adBreaks
        }
    }

    /**
     * Empty breaks are skipped here just as they are at start, so starts and ends stay paired.
     */
    override fun onAdBreakEnded(adBreak: AdBreakData) {
        if (adBreak.ads.isEmpty()) {
            return
        }
        chapterTracker.onAdBreakEnded(adBreak)
        adBreakInProgress = false
        if (currentAdBreak != null) {
            currentAdBreak = null
            adobeMediaWrapper.trackAdvertBreakEnded(adBreak)
        }
    }

    /**
     * Moves the reported position to the break start in whole seconds before the break starts,
     * e.g. startTime 30500 ms gives 30.0.
     */
    override fun onAdBreakStarted(adBreak: AdBreakData) {
        if (adBreak.ads.isEmpty()) {
            return
        }
        chapterTracker.onAdBreakStarted(adBreak)
        adBreakInProgress = true
        currentAdBreak = adBreak

        adobeMediaWrapper.trackCurrentPosition(adBreak.startTime.milliseconds.inWholeSeconds.toDouble())
        adobeMediaWrapper.trackAdvertBreakStart(adBreak)
    }

    /**
     * An ad end is reported only if an ad start was recorded after the last end or metadata
     * update.
     */
    override fun onAdEnded(adData: AdData, adBreak: AdBreakData) {
        if (currentAdData != null) {
            currentAdData = null
            adobeMediaWrapper.trackAdvertEnded(adData, adBreak)
        }
    }

    override fun onAdError(error: CommonPlayerError, adData: AdData?, adBreak: AdBreakData) {
        trackError(error.code)
    }

    /**
     * The skip is always reported, and currentAdData stays set, so a later onAdEnded still reports
     * the end.
     */
    override fun onAdSkipped(adData: AdData, adBreak: AdBreakData) {
        adobeMediaWrapper.trackAdvertSkip(adData, adBreak)
    }

    /**
     * When the state is already PLAYING, assigning it again would send nothing, so for the first
     * ad of a pre-roll trackPlay is called directly; in other cases the observable sends play only
     * if the state changes.
     */
    override fun onAdStarted(adData: AdData, adBreak: AdBreakData) {
        currentAdData = adData
        adobeMediaWrapper.trackAdvertStart(adData, adBreak)

        // First ad of a pre-roll break while already playing: play is reported directly.
        if (isPreRoll(adBreak) && adobePlayState == AdobePlaybackState.PLAYING &&
            adData.positionWithinAdBreak?.index == 0) {
            adobeMediaWrapper.trackPlay()
        }
        else {
            adobePlayState = AdobePlaybackState.PLAYING
        }
    }

    override fun onAddonError(error: AddonError) {
        trackError(error.code)
    }

    override fun onDroppedFrames(droppedFrames: Int) {
        analyticsProvider.currentDroppedFrames = droppedFrames
        updateBitrateData()
    }

    /**
     * Clears the screen only when the ended display is the one being reported, so ending a
     * different display keeps the current value.
     */
    override fun onExternalPlaybackEnded(screen: ExternalDisplayType) {
        val type = screen.toAdobeExternalDisplayType()
        if (analyticsProvider.screen == type) {
            analyticsProvider.screen = AdobeExternalDisplayType.None
        }
    }

    override fun onExternalPlaybackStarted(screen: ExternalDisplayType) {
        analyticsProvider.screen = screen.toAdobeExternalDisplayType()
    }

    /**
     * Can arrive before session start, when no tracker exists yet.
     */
    override fun onSSAISessionReleased() {
        if (::chapterTracker.isInitialized) {
            chapterTracker.onSSAISessionReleased()
        }
    }

    override fun onSessionEndAfterContentFinished() {
        trackSessionEnd { it.trackMediaWasViewedToCompletion() }
    }

    override fun onSessionErrored() {
        trackSessionEnd { wrapper ->
            wrapper.trackSessionDidEnd()
        }
    }

    override fun onSessionKilled() {
        trackSessionEnd { wrapper ->
            wrapper.trackSessionDidEnd()
        }
    }

    override fun onUserMetadataReceived(userMetadata: UserMetadata) {
        analyticsProviderBuilder.userMetadata = userMetadata
    }

    /**
     * VOD types ignore this callback and take their time from
     * playbackCurrentTimeChangedWithoutSSAI instead.
     */
    override fun playbackCurrentTimeChanged(currentTimeInMillis: Long) {
        if (isStreamedAsVod(analyticsProvider.assetType)) {
            null
        }
        else {
            currentTimeInMillis
        }?.let {
            streamTypeAwarePlayheadTimeMs = it
        }
    }

    override fun playbackCurrentTimeChangedWithoutSSAI(currentTimeInMillis: Long) {
        if (isStreamedAsLinear(analyticsProvider.assetType)) {
            null
        }
        else {
            currentTimeInMillis
        }?.let {
            streamTypeAwarePlayheadTimeMs = it
        }
        // The chapter tracker always gets the raw time, whatever the stream type.
        chapterTracker.onPlaybackCurrentTimeChangedWithoutSSAI(currentTimeInMillis)
    }

    /**
     * On a retry the provider's data is updated, but the wrapper and tracker stay the same, so no
     * new session start is sent.
     */
    override fun sessionDidRetry(
        playoutResponseData: CommonPlayoutResponseData,
        assetMetadata: AssetMetadata?,
    ) {
        chapterTracker.onSessionDidRetry()
        analyticsProvider.updateSessionData(playoutResponseData, assetMetadata)
    }

    override fun sessionDidStart(playoutResponseData: CommonPlayoutResponseData,
                                 assetMetadata: AssetMetadata?) {
        val userMetadata = analyticsProviderBuilder.userMetadata
        val sessionOptions = analyticsProviderBuilder.sessionOptions
        // Both listed propositions build the same provider; the persona id is set after
        // construction.
        analyticsProvider = when (analyticsProviderBuilder.proposition) {
            AppConfiguration.Proposition.Nowtv, AppConfiguration.Proposition.SkySportGlobal -> {
                AdobeMediaAnalyticsProvider(
                    assetMetadata,
                    playoutResponseData,
                    userMetadata,
                    sessionOptions,
                    analyticsProviderBuilder.playerName,
                    analyticsProviderBuilder.deviceContext,
                    analyticsProviderBuilder.obfuscatedProfileId,
                    analyticsProviderBuilder.injector.di,
                ).apply {
                    obfuscatedPersonaId = analyticsProviderBuilder.obfuscatedPersonaId
                }
            }
        }
        // The last two arguments tell whether this is a download and whether playback starts past
        // zero.
        adobeMediaWrapper = adobeMediaWrapperFactory.makeAdobeMediaHeartbeat(
            analyticsProvider,
            configuration,
            playoutResponseData.playbackType == CommonPlaybackType.Download,
            analyticsProvider.playbackStartPos.isPositive()
        )

        adobeMediaWrapper.trackSessionStart()

        // Has to follow the wrapper and provider creation above, because the tracker reads both.
        chapterTracker = createChapterTracker(playoutResponseData.playbackType.isLinear())
        chapterTracker.onSessionDidStart(playoutResponseData, assetMetadata, analyticsProviderBuilder.sessionOptions)
    }

    /**
     * Does nothing before session start. Any open ad and break are ended and cleared first, then
     * the tracked session is completed and restarted. The current state is resent directly, since
     * the observable would skip an unchanged value, and open buffering is reopened.
     */
    override fun updateAssetMetadata(assetMetadata: AssetMetadata?) {
        if (!::analyticsProvider.isInitialized) {
            return
        }

        // Copies taken before the fields are cleared, so a later onAdEnded or onAdBreakEnded finds
        // null and does not report the same end again.
        val currentAdData = currentAdData
        val currentAdBreak = currentAdBreak

        this.currentAdData = null
        this.currentAdBreak = null

        currentAdBreak?.let { adBreakData ->
            currentAdData?.let { adData ->
                adobeMediaWrapper.trackAdvertEnded(adData, adBreakData)
            }
            adobeMediaWrapper.trackAdvertBreakEnded(adBreakData)
        }

        val beforeAfterSessionStartHandler = chapterTracker.onUpdateAssetMetadata(assetMetadata)
        analyticsProvider.updateSessionData(assetMetadata = assetMetadata)

        // The handler's hooks run around the session restart: one before completion and one after
        // the new start.
        beforeAfterSessionStartHandler?.beforeAdobeSessionEnd()
        adobeMediaWrapper.trackMediaWasViewedToCompletion()

        adobeMediaWrapper.trackSessionStart()
        sendStateToAdobe(adobePlayState)
        beforeAfterSessionStartHandler?.afterAdobeSessionStart()

        if (isBuffering) {
            adobeMediaWrapper.trackDidStartBuffering()
        }
    }

    companion object {
        /**
         * Initialises the wrapper implementation through its companion; it needs no addon
         * instance.
         */
        fun register() {
            AdobeMediaHeartbeatWrapperImpl.init()
        }
    }
}
