/*
 * Runs one playback session from the first playout request to shutdown, and acts as the listener
 * for the player engine, the buffering timer and the addon manager. start() puts the state machine
 * in its initial state, subscribes to the precursor's responses and requests playout data. A
 * successful response stores ad breaks and locks sessionInitializedMutex before the player engine
 * item is built; later player state changes and errors release it, and shutdown waits for it
 * before shutting the engine down. Engine, ad and buffering callbacks become state machine
 * transitions and are forwarded to the session listener, the addon manager and the ad listeners,
 * mostly through threadScope.runInForeground. Positions move between the stitched timeline and the
 * main-content timeline using the SSAI ad breaks in adBreaks, which several callbacks read and
 * update.
 */
package com.sky.core.player.sdk.sessionController

import android.graphics.Bitmap
import androidx.annotation.UiThread
import androidx.annotation.VisibleForTesting
import com.sky.core.player.addon.common.AddonManagerAction
import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.ads.AdSource
import com.sky.core.player.addon.common.ads.AdStatus
import com.sky.core.player.addon.common.ads.AdType
import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.ads.FriendlyObstructionView
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.data.AdvertisingViews
import com.sky.core.player.addon.common.data.CommonEventData
import com.sky.core.player.addon.common.error.AdInsertionException
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonStopReason
import com.sky.core.player.addon.common.playout.CommonTimedMetaData
import com.sky.core.player.addon.common.playout.DeviceHealth
import com.sky.core.player.addon.common.playout.ScreenState
import com.sky.core.player.sdk.addon.AddonManager
import com.sky.core.player.sdk.bookmark.BookmarkService
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.AdStateCode
import com.sky.core.player.sdk.common.AudioTrackMetaData
import com.sky.core.player.sdk.common.JourneyContext
import com.sky.core.player.sdk.common.MaxVideoFormat
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.TextTrackMetaData
import com.sky.core.player.sdk.common.areAdBreaksImminent
import com.sky.core.player.sdk.common.areAdBreaksRecent
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlaybackType.Companion.isLive
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.common.ovp.toCommon
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.data.DownloadSessionItem
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.PinRequiredInfo
import com.sky.core.player.sdk.data.PinResponseCompletable
import com.sky.core.player.sdk.data.PlayerEngineArgs
import com.sky.core.player.sdk.data.PrefetchingControllerArgs
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.exception.BufferingTimeoutException
import com.sky.core.player.sdk.exception.ErrorCodeBuilder
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.exception.PlaybackDrmError
import com.sky.core.player.sdk.exception.PlayerError
import com.sky.core.player.sdk.exception.PlayerErrorChecker
import com.sky.core.player.sdk.exception.PlayerHttpError
import com.sky.core.player.sdk.exception.PlayerWarning
import com.sky.core.player.sdk.log.VideoStartupTimeDataItem
import com.sky.core.player.sdk.log.VideoStartupTimer
import com.sky.core.player.sdk.playerEngine.playerBase.PlaybackErrorInducer
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngine
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItem
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener
import com.sky.core.player.sdk.prefetch.PrecursorSessionResponse
import com.sky.core.player.sdk.prefetch.PrefetchedItem
import com.sky.core.player.sdk.prefetch.PrefetchingControllerInternal
import com.sky.core.player.sdk.sessionController.fsm.State
import com.sky.core.player.sdk.sessionController.fsm.StateMachine
import com.sky.core.player.sdk.sessionController.fsm.StateWaitingForPIN
import com.sky.core.player.sdk.shared.StitchedUtils
import com.sky.core.player.sdk.time.Clock
import com.sky.core.player.sdk.time.SeekableTimeRange
import com.sky.core.player.sdk.trigger.PlayheadTriggerController
import com.sky.core.player.sdk.trigger.PlayheadTriggerFactory
import com.sky.core.player.sdk.ui.Display
import com.sky.core.player.sdk.ui.UiMode
import com.sky.core.player.sdk.ui.VideoCoreView
import com.sky.core.player.sdk.util.Capabilities
import com.sky.core.player.sdk.util.ThreadScope
import com.sky.core.player.sdk.util.safeUnlock
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * The constructor keeps the passed prefetchingController only until getOrCreate stores the
 * factory's result in its place. clearSession is handed to the state machine, and
 * advertEventListeners is copied, so later add and remove calls do not change the caller's list.
 */
@Suppress("LargeClass")
internal class SessionControllerImpl(
    var sessionItem: SessionItem,
    var options: SessionOptions,
    private val sessionMetadata: SessionMetadata = SessionMetadata(),
    var sessionListener: SessionEventListener? = null,
    private var prefetchingControllerFactory: PrefetchingControllerFactory,
    private var prefetchingController: PrefetchingControllerInternal? = null,
    advertEventListeners: List<AdListener> = emptyList(),
    internal val sessionInjector: DIAware,
    clearSession: () -> Unit,
) : SessionControllerInternal,
    PlayerEngineItemListener,
    BufferingTimer.Listener,
    AddonManagerDelegate {

    /**
     * Ad-state thresholds used when building error codes, and the window used to detect a seek
     * landing near an ad break.
     */
    companion object {
        /**
         * Used through getPreAdBreakThreshold and getPostAdBreakThreshold: an error within 1000 ms
         * before or after a break on VOD, or within 6000 ms on live, gets the pre- or
         * post-ad-break state code.
         */
        private const val VOD_PRE_ADBREAK_THRESHOLD_MS: Long = 1 * 1000L
        private const val VOD_POST_ADBREAK_THRESHOLD_MS: Long = 1 * 1000L
        private const val LINEAR_PRE_ADBREAK_THRESHOLD_MS: Long = 6 * 1000L
        private const val LINEAR_POST_ADBREAK_THRESHOLD_MS: Long = 6 * 1000L
        /**
         * isSeekAroundAdBreak treats a target within 10000 ms either side of any break start as
         * near that break, with both ends inclusive.
         */
        const val SEEK_AROUND_ADBREAK_EXACT_THRESHOLD_IN_MILLIS: Long = 10 * 1000L
        /**
         * The %s placeholder is filled with the name of the caller that was ignored while the
         * state machine waits for a PIN.
         */
        private const val WAITING_FOR_INPUT_MSG =
            "Waiting for user input during PIN entry is" +
                "handled internally, do not call `SessionController#%s()` when the PIN is entered as it" +
                "has no effect"
    }

    /**
     * Set true by onAdBreakStarted and false by onAdBreakEnded; read when building error codes,
     * choosing a retry position, offering non-linear ads and reporting ad position updates.
     */
    private var inAdBreak = false
    internal var overrideAutoPlay: Boolean? = null
    /**
     * Compared with seekingTo by isSeekingBackwards; notifyPlaybackCurrentTimeChanged sets both
     * back to null, so the backwards-seek check only holds until the next time update.
     */
    internal var seekStart: Long? = null
    internal var seekingTo: Long? = null
    private var selectedAudioTrack: AudioTrackMetaData? = null
    private var selectedTextTrack: TextTrackMetaData? = null
    /**
     * Ensures the first text track report reaches the addon manager even when no subtitle is
     * selected.
     */
    private var selectedTextTrackHasBeenSet = false
    var ssaiReleased = false
    /**
     * Counts started user-input waits; endWaitingForUserInput decrements it only while it is above
     * zero, so extra end calls cannot make it negative.
     */
    private var waitsForUserInput = 0

    /**
     * Resolved eagerly, because sessionCapabilities, bufferingTimer and
     * bufferingLimitInMilliseconds read it while the object is being built.
     */
    internal val configuration: Configuration = sessionInjector.direct.instance()
    val sessionCapabilities: Capabilities by sessionInjector.instance(
        tag = "SESSION_CAPABILITIES",
        arg = SessionCapabilitiesArgs(configuration, sessionItem, options),
    )
    /**
     * Holds the asset format from the latest playout response; while it is null,
     * shouldRetryOn4kSdrAssetError returns false because both comparisons fail.
     */
    private var ovpCapabilities: OVP.Capabilities? = null
    /**
     * Adding a fresh Job gives this session its own parent job, so cancelling this context in
     * stopInternal does not cancel the job of the injected scope.
     */
    val asyncCoroutineScope: CoroutineScope =
        sessionInjector.direct.instance<CoroutineScope>(tag = "ASYNC_COROUTINE_SCOPE") +
            Job()
    /**
     * Created on demand by getPlayerEngineItem and reset to null on the foreground by
     * clearPlayerEngineItem.
     */
    var internalPlayerEngineItem: PlayerEngineItem? = null

    /**
     * Built during construction, after asyncCoroutineScope, because getOrCreate passes that scope
     * to the prefetching controller; moving this line above it would hand a null scope over.
     */
    val sessionPrecursor: SessionPrecursor = getOrCreate()
    /**
     * shouldRetrySession allows a retry only when more than sessionRetryRateLimitInMilliseconds
     * have passed since this time; with the initial 0, the clock's current time is compared
     * against the limit.
     */
    var lastRetryAttempt = 0L
    /**
     * Set when engine creation starts; seek and seekRelative log an error and do nothing while it
     * is false.
     */
    internal var sessionInitialized = false
    internal var sessionTerminated = false

    /**
     * Session copy of the linear ad breaks: replaced wholesale by onAdBreakDataReceived, updated
     * entry by entry by markAdAsWatched, emptied by onSSAISessionReleased.
     */
    internal val adBreaks: MutableList<AdBreakData> = mutableListOf()
    /**
     * Iterated under its own lock by forEachAdListener.
     */
    internal val adListeners: MutableList<AdListener> = advertEventListeners.toMutableList()
    /**
     * Lazy, so the timer is built only when first used, and only when a positive buffering timeout
     * is configured (null otherwise).
     */
    internal val bufferingTimer: BufferingTimer? by lazy {
        // Example: a configured timeout of 0 or less gives takeIf null, so no timer is created and
        // bufferingTimer stays null for the whole session.
        options.getSessionBufferingTimeout(configuration).takeIf { it > 0L }?.let { timeout ->
            sessionInjector.direct.instance<Long, BufferingTimer>(arg = timeout)
        }
    }
    /**
     * Unlike bufferingTimer, this keeps the raw timeout, zero or negative values included, and
     * passes it to the player engine arguments.
     */
    private val bufferingLimitInMilliseconds = options.getSessionBufferingTimeout(configuration)
    /**
     * getThumbnailFor launches on asyncCoroutineScope plus this job; because plus replaces the Job
     * element, those coroutines are children of this SupervisorJob, so one failing does not cancel
     * the others.
     */
    private val job: CompletableJob = SupervisorJob()
    internal val bookmarkService: BookmarkService by sessionInjector.instance()
    internal val videoStartupTimer: VideoStartupTimer by sessionInjector.instance()
    /**
     * False only when the strategy override is AdvertisingStrategy.None; processNonLinearAd then
     * offers nothing.
     */
    private val isAdInsertionEnabled =
        options.advertisingStrategyOverride != AdvertisingStrategy.None
    /**
     * Replaced on each ad data holder; processNonLinearAd offers its first unwatched entry.
     */
    private val nonLinearAds = mutableListOf<NonLinearAdData>()
    internal val threadScope: ThreadScope = sessionInjector.direct.instance()
    private val checkMainThreadOrRaiseException: () -> Unit by sessionInjector.instance(
        tag = "MAIN_THREAD_CHECK",
    )
    /**
     * Locked in handlePrecursorResponse before a playout response is handled, and released by
     * playbackStateChanged, playbackDrmError, playbackHttpError and, when allowed,
     * reportErrorAndClearSession; stopInternal takes it before shutting the engine down.
     */
    internal val sessionInitializedMutex = Mutex()
    /**
     * Cleared for one error by externalDisplayDetected so that error leaves the mutex as it is;
     * reportErrorAndClearSession sets it back to true after every error.
     */
    internal var errorCanUnlockSessionMutex = true
    val playheadTriggerController: PlayheadTriggerController by sessionInjector.instance()
    /**
     * Starts as SeekableTimeRange(0) and is replaced by notifyPlaybackDurationChanged with the
     * full, ad-including range; seeks are clamped to it and live-edge checks use its end.
     */
    internal var currentSeekableTimeRange = SeekableTimeRange(0)
    val clock: Clock by sessionInjector.instance()
    /**
     * Records the current CDN and the user's audio, subtitle, volume and mute choices; applyVolume
     * and applyTracks pass them back to this controller after a retry.
     */
    internal val sessionRetryCache = SessionRetryCache()
    /**
     * The hash code keeps log lines of concurrent sessions apart.
     */
    internal val tag = "SessionController#${hashCode()}"
    private val playerErrorChecker: PlayerErrorChecker by sessionInjector.instance()
    /**
     * Taken from the precursor and given the listener once here; removeSessionEventListener later
     * clears it.
     */
    val sessionContentManager: SessionContentManager = sessionPrecursor.sessionContentManager.apply {
        setSessionEventListener(sessionListener)
    }
    /**
     * Kept apart from asyncCoroutineScope so that the engine shutdown that stopInternal launches
     * here still runs after asyncCoroutineScope has been cancelled.
     */
    private val sessionInitializedCoroutineScope: CoroutineScope =
        sessionInjector.direct.instance<CoroutineScope>(tag = "ASYNC_COROUTINE_SCOPE") +
            Job()
    /**
     * Lazy so it is built on first use, after addonManager and bufferingTimer can be resolved. The
     * listener is captured at creation, which is why removeSessionEventListener also clears
     * machine.sessionListener.
     */
    val machine: StateMachine by lazy {
        StateMachine(
            sessionListener,
            threadScope,
            bufferingTimer,
            this,
            ::setMidStreamBookmark,
            addonManager,
            videoStartupTimer,
            clearSession,
            ::setEndOfStreamBookmark,
            ::timelineCurrentPosition,
            ::bufferingAfterRetry,
            ::setAllowKeepScreenOn,
            ::initPeriodicBookmarkingIfNeeded,
        )
    }

    private val adPositionCalculator: AdPositionCalculator by sessionInjector.instance()

    private val videoView: VideoCoreView by sessionInjector.instance()

    private val display: Display by sessionInjector.instance()

    private val userAgent: String by sessionInjector.instance(tag = "USER_AGENT_STRING")

    private val mainThreadCoroutineScope: CoroutineScope by sessionInjector.instance(
        tag = "MAIN_THREAD_COROUTINE_SCOPE",
    )

    /**
     * The engine is resolved lazily with the view, capabilities, user agent and raw buffering
     * limit; destroy, shutdown and createItem all act on this one instance.
     */
    private val playerEngine: PlayerEngine by sessionInjector.instance(
        arg = PlayerEngineArgs(
            videoView,
            sessionCapabilities,
            userAgent,
            bufferingLimitInMilliseconds,
        ),
    )

    /**
     * Ignored once the SSAI session has been released. Otherwise the stored breaks are replaced,
     * the addon manager is told, live SSAI breaks go to the engine item, and the listener is
     * notified on the foreground.
     */
    override fun onAdBreakDataReceived(adBreaks: List<AdBreakData>) {
        if (ssaiReleased) {
            return
        }

        this.adBreaks.clear()
        this.adBreaks.addAll(adBreaks)
        addonManager.onAdBreakDataReceived(adBreaks)

        // Pass SSAI ad breaks on to the player engine
        if (sessionItem.assetType.isLive()) {
            // ifEmpty returns null for an empty list, so the engine item is only called when at
            // least one SSAI break exists.
            adBreaks
                .filter { it.eventSource.type == AdType.SSAI }
                .ifEmpty { null }
                ?.let { getPlayerEngineItem().onLiveSsaiAdBreakDataReceived(it) }
        }
        threadScope.runInForeground { sessionListener?.onAdBreakDataReceived(adBreaks) }
    }

    /**
     * Non-linear ads are always replaced, even by an empty list, while linear breaks are forwarded
     * only when non-empty, so an empty list keeps the earlier adBreaks.
     */
    override fun onAdBreakDataReceived(adBreakDataHolder: AdBreakDataHolder) {
        nonLinearAds.apply {
            clear()
            addAll(adBreakDataHolder.nonLinearAds)
        }
        adBreakDataHolder.adBreaks.ifEmpty { null }?.also {
            onAdBreakDataReceived(it)
        }
    }

    /**
     * Passed to the state machine as a callback; reapplies the cached volume once buffering starts
     * after a retry.
     */
    fun bufferingAfterRetry() {
        sessionRetryCache.applyVolume(threadScope, this)
    }

    /**
     * Example: position 50000, seekable start 20000 and liveSeekableStartAdjustment 5000 give
     * 50000 - 15000 = 35000. A negative start minus adjustment counts as 0, and the floor of 1
     * keeps the result away from 0, which calcSleRetryPosition uses for the live edge.
     */
    private fun calcNonLiveEdgeSleRetryPosition(positionBeforeRetry: Long): Long {
        return max(
            1L,
            positionBeforeRetry - max(
                0L,
                currentSeekableTimeRange.start - getPlayerEngineItem().liveSeekableStartAdjustment,
            ),
        )
    }

    /**
     * Example: seekable end 100000 and tolerance 10000: position 95000 is within 5000 of the edge
     * and returns 0; position 80000 falls through to calcNonLiveEdgeSleRetryPosition.
     */
    private fun calcSleRetryPosition(positionBeforeRetry: Long): Long {
        val isAtCurrentLiveEdge =
            (currentSeekableTimeRange.end - positionBeforeRetry) <= options.liveEdgeToleranceMilliseconds

        return if (isAtCurrentLiveEdge) 0 else calcNonLiveEdgeSleRetryPosition(positionBeforeRetry)
    }

    /**
     * Errors whose code contains "EDD" go to the external-display transition; every other error
     * goes to the generic error transition of the current state.
     */
    private fun changeStateToError(error: PlayerError) =
        if (error.isExternalDisplayError()) {
            getCurrentState().playerExternalDisplayPresent(error)
        } else {
            getCurrentState().playerErrored(error)
        }

    /**
     * Cleared on the foreground; the next getPlayerEngineItem call creates a fresh item from the
     * engine.
     */
    fun clearPlayerEngineItem() {
        threadScope.runInForeground {
            internalPlayerEngineItem = null
        }
    }

    /**
     * Returns 0 when the position reaches the duration, or reaches a positive credits start.
     * Example: duration 3600000, credits 3500000, position 3550000 gives 0; position 1200000 gives
     * 1200000; a null or 0 credits start is ignored.
     */
    internal fun computeEndOfStreamBookmark(
        position: Long,
        duration: Long,
        startOfCredits: Long?,
    ): Long =
        when {
            (position >= duration) ||
                (startOfCredits != null && startOfCredits > 0 && position >= startOfCredits) -> 0L // end of stream (or final credits or end of feature)
            else -> position
        }

    /**
     * Destroys the engine first, then removes every child view from the video container.
     */
    internal fun disposeView() {
        playerEngine.destroy()
        videoView.getVideoContainer().removeAllViews()
    }

    /**
     * Trigger a user facing playback error saying that external display is present.
     */
    private fun externalDisplayDetected() {
        // The external-display error must leave sessionInitializedMutex as it is, so the flag is
        // cleared here just before playbackError.
        errorCanUnlockSessionMutex = false
        playbackError(
            PlayerError(
                "EDD",
                "External display detected.",
            ),
        )
    }

    /**
     * Holds the list's lock for the whole loop, so an action that adds or removes listeners on
     * this same list would run while it is being iterated.
     */
    fun forEachAdListener(action: (adListener: AdListener) -> Unit) {
        synchronized(adListeners) {
            adListeners.forEach {
                action(it)
            }
        }
    }

    private fun AdBreakData.fromSource(source: AdSource): Boolean =
        eventSource.source == source

    /**
     * Keeps only the breaks that contain ads, in their stored order; empty breaks are left out.
     */
    internal fun getAdBreaksForLoadingPlayerEngineItem(): List<AdBreakData> {
        val adBreaks = mutableListOf<AdBreakData>()

        this.adBreaks.forEach {
            if (it.ads.isNotEmpty()) {
                adBreaks.add(it)
            }
        }

        return adBreaks
    }

    /**
     * Delegates to the precursor, so the addon manager is the one the precursor was set up with.
     */
    val addonManager: AddonManager by sessionPrecursor::addonManager

    internal val assetMetadata: AssetMetadata? by sessionMetadata::assetMetadata

    /**
     * For live streams with SSAI breaks the engine's raw position is returned; otherwise the
     * calculator converts the engine item's position using only the SSAI breaks.
     */
    internal fun getCurrentPositionInMilliseconds(): Long =
        if (isLiveSSAI()) {
            getPlayerEngineItem().currentPositionInMilliseconds
        } else {
            adPositionCalculator.convertPositionInMilliseconds(
                getPlayerEngineItem(),
                getSSAIdBreaks(adBreaks),
            )
        }

    fun getCurrentState(): State {
        return machine.currentState
    }

    /**
     * Ad state is chosen in order: inside a break, then a break starting within the pre-break
     * threshold, then one ending within the post-break threshold, otherwise main content. The vsf
     * flag is set while retrying or before the playing state was ever entered.
     */
    private fun getFormattedErrorCode(originalErrorCode: String, errorLastKnownPosition: Long? = null): String =
        ErrorCodeBuilder(
            originalErrorCode = originalErrorCode,
        )
            .withAdState(
                if (inAdBreak) {
                    AdStateCode.Advert
                } else if (adBreaks.areAdBreaksImminent(errorLastKnownPosition, getPreAdBreakThreshold())) {
                    AdStateCode.PreAdBreak
                } else if (adBreaks.areAdBreaksRecent(errorLastKnownPosition, getPostAdBreakThreshold())) {
                    AdStateCode.PostAdBreak
                } else {
                    AdStateCode.MainContent
                },
            )
            .withMachineState(getCurrentState())
            .withSessionStateCode(machine.sessionStateCode)
            .withVsf(machine.isRetrying || !machine.enteredPlayingState)
            .build()

    /**
     * The lambda is evaluated on each call, so it always reads the current position. Live returns
     * timelineCurrentPosition; other types convert milliseconds to whole seconds, e.g. 125900 ms
     * gives 125.
     */
    internal fun getHeartbeatPositionCallback(type: PlaybackType): () -> Int =
        {
            if (type.isLive()) {
                timelineCurrentPosition()
            } else {
                TimeUnit.MILLISECONDS.toSeconds(getCurrentPositionInMilliseconds()).toInt()
            }
        }

    /**
     * Matches on startTime only and returns the stored copy, which may carry watched statuses; an
     * unknown break is returned unchanged.
     */
    fun getMatchingAdBreakFromPrivateState(adBreakData: AdBreakData): AdBreakData =
        this.adBreaks.firstOrNull { it.startTime == adBreakData.startTime } ?: adBreakData

    /**
     * The controller from the factory is stored back so shutdown can release it; the factory gets
     * the current controller so it can reuse it.
     */
    private fun getOrCreate(): SessionPrecursor {
        return prefetchingControllerFactory.getOrCreate(
            PrefetchingControllerArgs(
                sessionItem,
                options,
                sessionMetadata,
                asyncCoroutineScope,
            ),
            prefetchingController,
        ).also { prefetchingController = it }.getInternalSessionPrecursor()
    }

    /**
     * Creates the item on first use and caches it; after clearPlayerEngineItem the next call
     * creates a new one.
     */
    fun getPlayerEngineItem(): PlayerEngineItem {
        val internalPlayerEngineItem = internalPlayerEngineItem ?: playerEngine.createItem()
        this.internalPlayerEngineItem = internalPlayerEngineItem
        return internalPlayerEngineItem
    }

    private fun getPostAdBreakThreshold(): Long {
        return if (sessionItem.assetType.isLive()) {
            LINEAR_POST_ADBREAK_THRESHOLD_MS
        } else {
            VOD_POST_ADBREAK_THRESHOLD_MS
        }
    }

    private fun getPreAdBreakThreshold(): Long {
        return if (sessionItem.assetType.isLive()) {
            LINEAR_PRE_ADBREAK_THRESHOLD_MS
        } else {
            VOD_PRE_ADBREAK_THRESHOLD_MS
        }
    }

    /**
     * Live streams use calcSleRetryPosition. VOD inside an ad break moves forward one second, e.g.
     * 30000 becomes 31000. Other VOD positions are kept.
     */
    private fun getRetryStartPosition(positionBeforeRetry: Long): Long {
        var retryStartPosition: Long = positionBeforeRetry

        if (sessionItem.assetType.isLive()) {
            retryStartPosition = calcSleRetryPosition(retryStartPosition)
        } else if (inAdBreak) {
            // Add a safe margin of 1sec forward
            retryStartPosition += 1000 * 1
        }

        return retryStartPosition
    }

    /**
     * An OvpException only goes to the listener's ovpError with no state change here. A
     * PlayerError goes through playbackError. Any other throwable is wrapped in a PlayerError with
     * code "OEC" and its message, or a default text when the message is null.
     */
    private fun handleErrorResponse(response: PrecursorSessionResponse.Error) {
        if (response.error is OvpException) {
            ovpErrorOccurred(response.error)
        } else if (response.error is PlayerError) {
            Bindings.debug(tag) { "got error ${response.error}" }
            playbackError(response.error)
        } else {
            Bindings.debug(tag) { "got other error ${response.error}" }
            playbackError(
                PlayerError(
                    "OEC",
                    response.error.message ?: "Unknown OVP error occurred",
                    cause = response.error,
                ),
            )
        }
    }

    /**
     * The state moves to waiting for input before the listener is asked, and the completable
     * connects the listener's answer to onPinSet, onOverridePin or onPinCancelled.
     */
    private fun handlePinRequired(response: PrecursorSessionResponse.WaitingForPin) {
        getCurrentState().waitingForUserInput()
        threadScope.runInForeground {
            sessionListener?.onPinRequired(
                sessionItem,
                PinRequiredInfo(response.error.reason, response.pinAttempts),
                PinResponseCompletable(::onPinSet, ::onOverridePin, ::onPinCancelled),
            )
        }
    }

    /**
     * Dispatches each precursor response by type; response types not listed here are ignored.
     */
    fun handlePrecursorResponse(precursorSessionResponse: PrecursorSessionResponse) {
        if (precursorSessionResponse is PrecursorSessionResponse.Success) {
            threadScope.runInForeground {
                sessionListener?.onPlayoutDataReceived(precursorSessionResponse.playoutResponse)
            }
            // Records the name of the first endpoint as the current CDN, or null when the asset or
            // its endpoints are missing.
            sessionRetryCache.currentCdn = precursorSessionResponse.playoutResponse.asset?.endpoints?.firstOrNull()?.name
            // Ad breaks are stored before the playout response is handled, so the engine item
            // built afterwards can read them.
            onAdBreakDataReceived(precursorSessionResponse.adBreakDataHolder)
            // lock is used rather than withLock because the mutex stays held until a player state
            // change or an error releases it. A second success response therefore waits here until
            // the first playback has reported a state.
            sessionInitializedCoroutineScope.launch {
                sessionInitializedMutex.lock()
                threadScope.runInForeground {
                    onPlayoutResponse(precursorSessionResponse.playoutResponse)
                }
            }
            // Set right away, before the locked coroutine runs, to the requested start position or
            // 0 when none is given.
            machine.lastKnownPlaybackPosition = options.startPositionInMilliseconds ?: 0L
        } else if (precursorSessionResponse is PrecursorSessionResponse.Error) {
            Bindings.error(tag) { "handling precursor error: ${precursorSessionResponse.error}" }
            handleErrorResponse(precursorSessionResponse)
        } else if (precursorSessionResponse is PrecursorSessionResponse.WaitingForPin) {
            handlePinRequired(precursorSessionResponse)
        } else if (precursorSessionResponse is PrecursorSessionResponse.PrecursorSessionStateUpdate) {
            updatePrecursorSessionState(precursorSessionResponse.state)
        } else if (precursorSessionResponse is PrecursorSessionResponse.SessionStateCodeUpdate) {
            machine.sessionStateCode = precursorSessionResponse.code
        }
    }

    /**
     * Does nothing when no interval is set; example: an interval of 30 seconds becomes 30000 ms
     * between mid-stream bookmarks.
     */
    fun initPeriodicBookmarkingIfNeeded() {
        options.enhancedBookmarkingInterval?.also {
            bookmarkService.initEnhancedBookmarking(
                asyncCoroutineScope,
                it.seconds.inWholeMilliseconds,
                ::setMidStreamBookmark,
            )
        }
    }

    /**
     * Fire-and-forget form of startPlayerEngineItemAsync: it marks the session initialized and
     * updates the state right away, and builds the engine on the main-thread scope.
     */
    internal fun initPlayerEngineItem(
        playoutResponse: PlayoutResponse,
        prefetchedItem: PrefetchedItem? = null,
    ) {
        sessionInitialized = true
        getCurrentState().playerInitializing()
        mainThreadCoroutineScope.launch {
            createPlayerEngine(playoutResponse, prefetchedItem)
        }
    }

    private fun PlayerError.isExternalDisplayError(): Boolean {
        return code.contains("EDD")
    }

    /**
     * Returns the range's answer unchanged and only logs a warning when the date falls outside it.
     */
    private fun isInRangeForSeek(seekableTimeRange: SeekableTimeRange, date: Date): Boolean {
        return seekableTimeRange.isInRange(date).also { isInRange ->
            if (!isInRange) {
                Bindings.warning(tag) {
                    "Unable to seek: stream started at ${seekableTimeRange.streamStartTimeMs}, " +
                        "target date $date is outside the seekable time window"
                }
            }
        }
    }

    /**
     * True only for a live asset that has at least one SSAI break stored.
     */
    private fun isLiveSSAI(): Boolean {
        if (sessionItem.assetType.isLive()) {
            if (getSSAIdBreaks(adBreaks).isNotEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * False when either marker is null. Example: seekStart 60000 and seekingTo 30000 give true,
     * which suppresses ad start notifications.
     */
    private fun isSeekingBackwards(): Boolean {
        return seekStart?.let { seekStart ->
            seekingTo?.let { seekingTo ->
                seekingTo < seekStart
            }
        } ?: false
    }

    /**
     * The watched copy is always returned. The stored break is found by startTime and its ad with
     * the same identifier is replaced; when no break matches, adBreaks is left as it was.
     */
    private fun markAdAsWatched(
        adData: AdData,
        adBreakData: AdBreakData,
    ): AdData {
        val watchedAdData = adData.copy(status = AdStatus.Watched)
        val adBreakIndex = adBreaks.indexOfFirst { it.startTime == adBreakData.startTime }.takeIf { it >= 0 }
        if (adBreakIndex != null) {
            adBreaks[adBreakIndex] = adBreaks[adBreakIndex].run {
                makeCopy(
                    ads = adBreaks[adBreakIndex].ads.map {
                        if (it.identifier == adData.identifier) {
                            watchedAdData
                        } else {
                            it
                        }
                    },
                )
            }
        }
        return watchedAdData
    }

    /**
     * Returns a copy of the session options prepared for retrying the session.
     *
     * The copy of options returned is disconnected from the state of this session.
     */
    fun mutateSessionOptionsForRetry(
        error: PlayerError,
        positionBeforeRetry: Long,
    ): SessionOptions {
        val retryStartPosition = getRetryStartPosition(positionBeforeRetry)
        // Only when the error is the 4K SDR asset case and the asset is SDR H.265 does the retry
        // drop to HD with SDR as the only colour space; otherwise both values come from the
        // current options.
        val isRetryingWithColorSpaceChange = shouldRetryOn4kSdrAssetError(error)
        val maxVideoFormat =
            if (isRetryingWithColorSpaceChange) {
                MaxVideoFormat.HD_FORMAT
            } else {
                options.maxVideoFormat
            }
        val supportedColorSpaces =
            if (isRetryingWithColorSpaceChange) {
                listOf(OVP.ColorSpace.SDR)
            } else {
                options.supportedColorSpaces
            }
        return options.copy(
            startPositionInMilliseconds = retryStartPosition,
            maxVideoFormat = maxVideoFormat,
            supportedColorSpaces = supportedColorSpaces,
        )
    }

    /**
     * Only VOD, FullEventReplay and Download bookmarks reach the addon manager; other asset types
     * are ignored.
     */
    fun notifyOnBookmarkSet(bookmark: Long?) {
        when (sessionItem.assetType) {
            PlaybackType.VOD, PlaybackType.FullEventReplay, PlaybackType.Download ->
                addonManager.onBookmarkSet(bookmark)
            else -> return
        }
    }

    /**
     * The addon manager gets both positions; the listener gets the raw position for live SSAI and
     * the main-content position otherwise. Both seek markers are cleared, and
     * lastKnownPlaybackPosition stores the main-content value.
     */
    private fun notifyPlaybackCurrentTimeChanged(
        currentTimeInMillis: Long,
        currentTimeWithoutSSAinMillis: Long,
    ) {
        addonManager.playbackCurrentTimeChanged(
            currentTimeInMillis,
            currentTimeWithoutSSAinMillis,
        )
        val positionToReport = if (isLiveSSAI()) {
            currentTimeInMillis
        } else {
            currentTimeWithoutSSAinMillis
        }

        threadScope.runInForeground {
            sessionListener?.playbackCurrentTimeChanged(
                positionToReport,
            )
        }
        seekStart = null
        seekingTo = null
        machine.lastKnownPlaybackPosition = currentTimeWithoutSSAinMillis
    }

    /**
     * The full range is stored for clamping and the addon duration, while the listener and the
     * addon seekable range get the main-content range.
     */
    private fun notifyPlaybackDurationChanged(
        seekableTimeRange: SeekableTimeRange,
        mainContentSeekableTimeRange: SeekableTimeRange,
    ) {
        currentSeekableTimeRange = seekableTimeRange
        threadScope.runInForeground {
            sessionListener?.playbackDurationChanged(mainContentSeekableTimeRange)
        }
        addonManager.playbackDurationChanged(seekableTimeRange.duration())
        addonManager.playbackSeekableRangeChanged(
            LongRange(
                mainContentSeekableTimeRange.start,
                mainContentSeekableTimeRange.end,
            ),
        )
    }

    /**
     * sessionItem must be an OvpSessionItem here. The PIN is removed and a fresh precursor request
     * is made.
     */
    fun onOverridePin() {
        sessionItem = (sessionItem as OvpSessionItem).run { copy(pin = null) }
        getCurrentState().makingPlayoutRequest()
        asyncCoroutineScope.launch {
            requestPrecursor()
        }
    }

    /**
     * Cancelling the PIN prompt stops the session as a user stop would.
     */
    fun onPinCancelled() {
        stop()
    }

    /**
     * sessionItem must be an OvpSessionItem; the PIN and override flag are stored in a copy before
     * the request is retried through precursorRetryCoroutine.
     */
    fun onPinSet(pin: String, isPinOverride: Boolean) {
        sessionItem = (sessionItem as OvpSessionItem).run { copy(pin = pin, isPinOverride = isPinOverride) }
        getCurrentState().makingPlayoutRequest()
        asyncCoroutineScope.launch {
            precursorRetryCoroutine(this@SessionControllerImpl)
        }
    }

    /**
     * Runs on the foreground once sessionInitializedMutex is held. It records the asset format
     * used by retry decisions, passes prefetch states to the startup timer only when prefetched
     * responses exist, and starts the engine item.
     */
    @UiThread
    internal fun onPlayoutResponse(playoutResponse: PlayoutResponse) {
        ovpCapabilities = playoutResponse.asset?.format
        if (sessionPrecursor.hasPrefetchedResponses(sessionItem)) {
            videoStartupTimer.setPrefetchEvents(sessionPrecursor.prefetchStates)
        }
        val prefetchedItem = sessionPrecursor.getPrefetchedItemOrNull(sessionItem)
        asyncCoroutineScope.launch {
            startPlayerEngineItemAsync(playoutResponse, prefetchedItem).await()
        }
    }

    private fun ovpErrorOccurred(error: OvpException) {
        threadScope.runInForeground { sessionListener?.ovpError(error) }
    }

    /**
     * Does nothing when ad insertion is disabled or during an ad break; otherwise only the first
     * unwatched non-linear ad is offered.
     */
    internal fun processNonLinearAd() {
        if (!isAdInsertionEnabled || inAdBreak) {
            return
        }
        nonLinearAds.firstOrNull { it.status == AdStatus.Unwatched }?.also { nonLinearAdData ->
            threadScope.runInForeground {
                sessionListener?.onNonLinearAdAvailable(nonLinearAdData)
            }
        }
    }

    /**
     * Reports the error, unlocking the session mutex first if allowed.
     */
    private fun reportErrorAndClearSession(error: PlayerError) {
        // Skipped for one error when externalDisplayDetected cleared the flag, and re-enabled just
        // below so the next error unlocks again.
        if (errorCanUnlockSessionMutex) {
            sessionInitializedMutex.safeUnlock()
        }
        val errorWithCode = error.withErrorCode()
        errorCanUnlockSessionMutex = true
        // Fatal errors drive the state machine; non-fatal ones only go to the addon manager and
        // the listener, with no state change.
        if (error.isFatal) {
            changeStateToError(errorWithCode)
        } else {
            reportNonFatalError(errorWithCode)
        }
    }

    private fun reportNonFatalError(error: PlayerError) {
        machine.addonManagerNativePlayerDidError(error)
        machine.notifyErrorToSessionListener(error)
    }

    private fun resetAdBreakData() {
        getPlayerEngineItem().resetAdBreakData()
    }

    /**
     * VPF_RETRY is reported only for a retry after playing has started; otherwise the journey
     * context from the options is used.
     */
    internal fun resolveJourneyContext(): JourneyContext? =
        if (machine.enteredPlayingState && machine.isRetrying) {
            JourneyContext.VPF_RETRY
        } else {
            options.journeyContext
        }

    /**
     * Runs on the foreground and passes the error to the state machine without withErrorCode.
     */
    private fun retrySession(error: PlayerError) {
        threadScope.runInForeground {
            changeStateToError(error)
        }
    }

    /**
     * Clamps the relative target to the full seekable range; then, unless the stream is live SSAI,
     * converts the main-content target to a stitched position before seeking.
     */
    private fun seekRelative(
        amountInMilliseconds: Long,
        exact: Boolean,
        onEnforcedAds: ((adBreaks: List<AdBreakData>) -> Unit)?,
    ) {
        threadScope.runInForeground {
            Bindings.debug(tag) { "Requesting a seek relative of $amountInMilliseconds" }
            if (!sessionInitialized) {
                Bindings.error(tag) { "Unable to seek relative because data is not loaded" }
                return@runInForeground
            }
            val currentPositionInMilliseconds = getCurrentPositionInMilliseconds()
            var targetPosition = currentPositionInMilliseconds + amountInMilliseconds
            targetPosition = max(currentSeekableTimeRange.start, targetPosition)
            targetPosition = min(currentSeekableTimeRange.end, targetPosition)
            //  Example 1 (Near Lower bound):
            //    currentPositionInMilliseconds = 500
            //    amountInMilliseconds = -1000  (Request to seek backward 1 second)
            //    currentSeekableTimeRange = [1000, 2000]
            //    targetPosition initially would be -500, which is less than currentSeekableTimeRange.start,
            //    so it's updated to the lower bound 1000.
            //
            //  Example 2 (Near Upper bound):
            //    currentPositionInMilliseconds = 1500
            //    amountInMilliseconds = 1000   (Request to seek forward 1 second)
            //    currentSeekableTimeRange = [1000, 2000]
            //    targetPosition initially would be 2500, which is greater than currentSeekableTimeRange.end,
            //    so it's updated to the upper bound 2000.
            //
            //    Example 3 (Within Bounds):
            //    currentPositionInMilliseconds = 1500
            //    amountInMilliseconds = 200    (Request to seek forward 200 ms)
            //    currentSeekableTimeRange = [1000, 2000]
            //    targetPosition initially would be 1700, which is within the range [1000, 2000],
            //    so it remains 1700.
            val ssaiBreaks = getSSAIdBreaks(adBreaks)
            // Live SSAI already works in raw positions, so only other streams need the conversion.
            val seekTarget = if (isLiveSSAI()) {
                targetPosition
            } else {
                StitchedUtils.convertMainContentToStitchedPositionInMillis(
                    ssaiBreaks,
                    targetPosition,
                )
            }
            adBreakAwareSeek(seekTarget, exact, ssaiBreaks)
        }
    }

    /**
     * lastKnownPlaybackPosition changes only when the target is outside every given break.
     * Example: break at 60000 lasting 30000: a seek to 75000 keeps the old position; a seek to
     * 90000 stores 90000, since the range excludes its end.
     */
    @VisibleForTesting
    fun adBreakAwareSeek(positionInMilliseconds: Long, exact: Boolean, adBreaks: List<AdBreakData>) {
        threadScope.runInForeground {
            getPlayerEngineItem().playerSeek(positionInMilliseconds, exact)
            if (adBreaks.none { positionInMilliseconds in it.startTime until it.startTime + it.totalDuration }) {
                machine.lastKnownPlaybackPosition = positionInMilliseconds
            }
        }
    }

    internal fun setAllowKeepScreenOn(enabled: Boolean) {
        display.allowKeepScreenOn(enabled)
    }

    /**
     * Stop screen recording if displayRecordCheck is set to true in the configuration
     */
    private fun setAllowScreenRecord() {
        // A display addons override in the options replaces the configuration's own value.
        val displayAddonsConfig = options.displayAddonsConfigurationOverride
            ?: configuration.displayAddonsConfiguration
        if (displayAddonsConfig.displayRecordCheck) {
            display.allowScreenRecord(false)
        }
    }

    /**
     * Writes only for downloads or when triggered by an error. The seekable range end serves as
     * the duration and no credits start is passed, so only a position at or past the end becomes
     * 0.
     */
    internal fun setEndOfStreamBookmark(triggeredByError: Boolean) {
        if (sessionItem is DownloadSessionItem || triggeredByError) {
            threadScope.runInForeground {
                val position = computeEndOfStreamBookmark(getCurrentPositionInMilliseconds(), currentSeekableTimeRange.end, null)
                bookmarkService.setBookmark(sessionItem, position, Completable({ notifyOnBookmarkSet(position) }, {}))
            }
        }
    }

    /**
     * Reads the position on the foreground and tells the addon manager only when the bookmark
     * service reports completion.
     */
    fun setMidStreamBookmark() {
        threadScope.runInForeground {
            val position = getCurrentPositionInMilliseconds()
            bookmarkService.setBookmark(sessionItem, position, Completable({ notifyOnBookmarkSet(position) }, {}))
        }
    }

    /**
     * The addon manager is told only about a non-null track whose id differs from the stored one;
     * a null track still replaces the stored track.
     */
    private fun setSelectedAudioTrack(track: AudioTrackMetaData?) {
        if (track != null && selectedAudioTrack?.id != track.id) {
            addonManager.nativePlayerDidSetAudioTrack(track.toCommon())
        }
        selectedAudioTrack = track
    }

    /**
     * The first report is always forwarded, even null; later ones only when the id changes. The
     * stored track is updated in both cases.
     */
    private fun setSelectedTextTrack(track: TextTrackMetaData?) {
        if (selectedTextTrackHasBeenSet && selectedTextTrack?.id != track?.id) {
            selectedTextTrackHasBeenSet = true
            addonManager.nativePlayerDidSetTextTrack(track?.toCommon())
        } else if (!selectedTextTrackHasBeenSet) {
            selectedTextTrackHasBeenSet = true
            addonManager.nativePlayerDidSetTextTrack(track?.toCommon())
        }
        selectedTextTrack = track
    }

    /**
     * All three conditions must hold: the checker accepts the error, and the latest playout format
     * is SDR with an H.265 codec.
     */
    private fun shouldRetryOn4kSdrAssetError(error: PlayerError): Boolean =
        playerErrorChecker.shouldRetryOn4kSdrAssetError(error)
            .and(ovpCapabilities?.colorSpace == OVP.ColorSpace.SDR)
            .and(ovpCapabilities?.vCodec == OVP.VideoCodec.H265)

    /**
     * Checks run in order: non-fatal or already retrying gives false; before playing, only the 4K
     * SDR case retries; after playing, an end-of-event marker, code "DAC" or no rate limit gives
     * false. Example: limit 30000, last retry at 100000 and clock 140000 allow a retry.
     */
    private fun shouldRetrySession(error: PlayerError): Boolean {
        if (!error.isFatal || machine.isRetrying) {
            return false
        }
        if (!machine.enteredPlayingState && shouldRetryOn4kSdrAssetError(error)) {
            return true
        }
        if (!machine.enteredPlayingState) {
            return false
        }
        if (machine.endOfEventReceived) {
            return false
        }
        if (error.code == "DAC") {
            return false
        }
        val backoffParams = options.sessionRetryRateLimitInMilliseconds
            ?: return false
        return clock.currentTimeMillis() - lastRetryAttempt > backoffParams
    }

    /**
     * Sets initialized and the initializing state on the main-thread scope, and the Deferred
     * completes with the item that createPlayerEngine returns.
     */
    fun startPlayerEngineItemAsync(
        playoutResponse: PlayoutResponse,
        prefetchedItem: PrefetchedItem? = null,
    ): Deferred<PlayerEngineItem> =
        mainThreadCoroutineScope.async {
            sessionInitialized = true
            getCurrentState().playerInitializing()
            createPlayerEngine(playoutResponse, prefetchedItem)
        }

    /**
     * Cancels the session's coroutines and timers and clears the playhead triggers.
     */
    private fun stopInternal() {
        // Cancelling first stops precursor collection, enhanced bookmarking and other session
        // coroutines before the engine shutdown is queued.
        asyncCoroutineScope.coroutineContext.cancel()
        sessionContentManager.stopHeartbeat(sessionItem)
        bufferingTimer?.stop()
        // withLock waits for any playout handling that holds the mutex, so the engine is not shut
        // down while it is being set up.
        sessionInitializedCoroutineScope.launch {
            sessionInitializedMutex.withLock {
                playerEngine.shutdown()
            }
        }
        // removeAll with an always-true predicate empties the trigger list.
        playheadTriggerController.playheadTriggers.removeAll { true }
    }

    /**
     * setPlayerView(false) is sent only to an engine that reports it is initialized.
     */
    internal fun stopPlayerInMainThreadIfNeeded() {
        threadScope.runInForeground {
            if (playerEngine.isInitialized()) {
                playerEngine.setPlayerView(false)
            }
        }
    }

    /**
     * Blocks the caller until the foreground read finishes; the result is truncated to whole
     * seconds, e.g. 59999 ms gives 59.
     */
    fun timelineCurrentPosition(): Int =
        threadScope.runInForegroundBlocking {
            TimeUnit.MILLISECONDS.toSeconds(getPlayerEngineItem().currentPositionInMilliseconds).toInt()
        }

    /**
     * DrmActivated changes no state and only applies the screen-record setting; unlisted states
     * are ignored.
     */
    private fun updatePrecursorSessionState(newState: PrecursorSessionState) {
        Bindings.debug(tag) { "updating precursor state: $newState" }
        when (newState) {
            PrecursorSessionState.AddonManagerInitStart -> getCurrentState().addonManagerInit()
            PrecursorSessionState.MakingPlayoutRequest -> getCurrentState().makingPlayoutRequest()
            PrecursorSessionState.ActivatingDrm -> getCurrentState().activatingDRM()
            PrecursorSessionState.DrmActivated -> setAllowScreenRecord()
            PrecursorSessionState.FetchingAds -> getCurrentState().fetchingAds()
            else -> {}
        }
    }

    override fun addAdvertEventListener(listener: AdListener) {
        adListeners.add(listener)
    }

    /**
     * Clearing the cached selection means a retried session does not restore the subtitle.
     */
    override fun disableSubtitles() {
        threadScope.runInForeground {
            Bindings.debug(tag) { "Requesting subtitle disable" }
            getPlayerEngineItem().disableSubtitles()
        }
        sessionRetryCache.selectedSubtitles = null
    }

    override fun droppedFrames(droppedFrames: Int) {
        addonManager.onDroppedFrames(droppedFrames)

        threadScope.runInForeground {
            sessionListener?.droppedFramesChanged(droppedFrames)
        }
    }

    /**
     * Ignored while the state machine is waiting for a PIN, since that wait is handled internally.
     */
    override fun endWaitingForUserInput() {
        if (getCurrentState() !is StateWaitingForPIN) {
            if (waitsForUserInput > 0) {
                addonManager.userInputWaitEnded()
                waitsForUserInput--
            }
        } else {
            Bindings.debug(tag) { WAITING_FOR_INPUT_MSG.format("endWaitingForUserInput") }
        }
    }

    @UiThread
    override fun getCurrentPosition(): Long {
        checkMainThreadOrRaiseException()
        return getCurrentPositionInMilliseconds()
    }

    @UiThread
    override fun getVolume(): Float {
        checkMainThreadOrRaiseException()
        return getPlayerEngineItem().volume
    }

    /**
     * The completion block is called inside the launched coroutine with the item's thumbnail,
     * which may be null.
     */
    override fun getThumbnailFor(position: Long, completionBlock: (thumbnail: Bitmap?) -> Unit) {
        (asyncCoroutineScope + job).launch {
            completionBlock(getPlayerEngineItem().getThumbnailFor(position))
        }
    }

    override fun getVSTLogs(): String? = videoStartupTimer.getVstOutput()

    override fun getVSTTotals(): List<VideoStartupTimeDataItem> = videoStartupTimer.getVstTotals()

    /**
     * Must be called on the main thread; the check runs before the engine item is read.
     */
    @UiThread
    override fun getVideoDimensions(): Pair<Int, Int> {
        checkMainThreadOrRaiseException()
        return getPlayerEngineItem().videoSize
    }

    override fun hideDebugVideoView() {
        threadScope.runInForeground {
            Bindings.debug(tag) { "Hiding debug video view" }
            getPlayerEngineItem().hideDebugVideoView()
        }
    }

    /**
     * Only SingleLiveEvent and Linear can be near the edge. Example: end 100000, position 92000,
     * tolerance 10000 gives true. getCurrentPosition runs the main-thread check, so this inherits
     * that requirement.
     */
    override fun isNearLiveEdge(): Boolean {
        return when (sessionItem.assetType) {
            PlaybackType.SingleLiveEvent, PlaybackType.Linear ->
                currentSeekableTimeRange.end - getCurrentPosition() <= options.liveEdgeToleranceMilliseconds
            else -> false
        }
    }

    /**
     * Example: a break at 60000 gives the window 50000 to 70000 inclusive, so a target of 55000
     * returns true and 71000 returns false; with no breaks it returns false.
     */
    @VisibleForTesting
    fun isSeekAroundAdBreak(seekTo: Long): Boolean {
        if (adBreaks.isEmpty()) {
            return false
        }
        for (it in adBreaks) {
            val thresholdStart = it.startTime - SEEK_AROUND_ADBREAK_EXACT_THRESHOLD_IN_MILLIS
            val thresholdEnd = it.startTime + SEEK_AROUND_ADBREAK_EXACT_THRESHOLD_IN_MILLIS
            val isAroundAdBreak = !(seekTo > thresholdEnd || thresholdStart > seekTo)
            if (isAroundAdBreak) {
                return true
            }
        }
        return false
    }

    /**
     * Collection runs on asyncCoroutineScope, so it ends when stopInternal cancels that scope.
     */
    internal fun listenForPrecursorResponses() {
        asyncCoroutineScope.launch { sessionPrecursor.subscribe().collect { handlePrecursorResponse(it) } }
    }

    override fun liveEdgeDeltaUpdated(delta: Long) {
        addonManager.liveEdgeDeltaUpdated(delta)
    }

    override fun moveSubtitleVertically(verticalPositionOffsetInPixels: Int) {
        threadScope.runInForeground {
            Bindings.debug(tag) { "Request to move subtitle upwards by $verticalPositionOffsetInPixels" }
            getPlayerEngineItem().moveSubtitleVertically(verticalPositionOffsetInPixels)
        }
    }

    /**
     * Also stored in the options; mutateSessionOptionsForRetry copies the options, so a retried
     * session starts with the same mute state.
     */
    override fun mute(on: Boolean) {
        threadScope.runInForeground { getPlayerEngineItem().mute(on) }
        sessionRetryCache.muteOn = on
        options.startMuted = on
    }

    override fun notifyWarning(code: String, message: String) {}

    /**
     * The listener hears about the end only when the stored break has ads; the flag is cleared
     * before the addon manager and engine are told. A skip trigger is added only when the addon
     * manager asks to skip watched breaks and the factory returns one.
     */
    override fun onAdBreakEnded(adBreak: AdBreakData) {
        val adBreakWithAds = getMatchingAdBreakFromPrivateState(adBreak).takeIf { it.ads.isNotEmpty() }
        if (adBreakWithAds != null) {
            threadScope.runInForeground {
                sessionListener?.onAdBreakEnded(adBreakWithAds)
            }
        }

        inAdBreak = false
        addonManager.onAdBreakEnded(getMatchingAdBreakFromPrivateState(adBreak))
        getPlayerEngineItem().onAdBreakEnded(getMatchingAdBreakFromPrivateState(adBreak))
        if (shouldSkipWatchedAdBreaks()) {
            PlayheadTriggerFactory.getSkipAdPlayheadTrigger(
                getPlayerEngineItem(),
                getMatchingAdBreakFromPrivateState(adBreak),
            )?.also {
                playheadTriggerController.add(it)
            }
        }
    }

    /**
     * Ad listeners, not the session listener, get the start, and only for breaks with ads; the
     * addon manager and engine item are told even for empty breaks.
     */
    override fun onAdBreakStarted(adBreak: AdBreakData) {
        // Avoid double ad break notifications when seeking backwards
        if (isSeekingBackwards()) {
            return
        }
        if (adBreak.ads.isNotEmpty()) {
            forEachAdListener {
                it.onAdBreakStarted(adBreak)
            }
        }
        inAdBreak = true
        addonManager.onAdBreakStarted(adBreak)
        getPlayerEngineItem().onAdBreakStarted(adBreak)
    }

    /**
     * The watched flag is ignored when the policy configuration is missing or ignoreWatchedFlag is
     * not false; only an explicit false marks the ad as watched in adBreaks.
     */
    override fun onAdEnded(adData: AdData, adBreak: AdBreakData) {
        val ignoreAdStatus = configuration.adBreakPolicyConfiguration?.ignoreWatchedFlag != false
        val adToUse = if (ignoreAdStatus) adData else markAdAsWatched(adData, adBreak)
        val adBreakData = getMatchingAdBreakFromPrivateState(adBreak)
        threadScope.runInForeground {
            sessionListener?.onAdEnded(adToUse, adBreakData)
        }
        addonManager.onAdEnded(adToUse, adBreakData)
    }

    override fun onAdError(error: CommonPlayerError, adData: AdData?, adBreak: AdBreakData) {
        threadScope.runInForeground {
            sessionListener?.onAdError(error, adData, adBreak)
        }
        // The listener gets the break as received, while the addon manager gets the stored copy.
        addonManager.onAdError(error, adData, getMatchingAdBreakFromPrivateState(adBreak))
    }

    /**
     * Iterates without the lock that forEachAdListener takes.
     */
    override fun onAdInsertionException(exception: AdInsertionException) {
        adListeners.forEach {
            it.onAdInsertionException(exception)
        }
    }

    /**
     * The listener gets the stored break, while the addon manager gets the break as received.
     */
    override fun onAdPositionUpdate(
        adPosition: Long,
        adBreakPosition: Long,
        adData: AdData,
        adBreak: AdBreakData,
    ) {
        threadScope.runInForeground {
            sessionListener?.onAdPositionUpdate(
                adPosition,
                adBreakPosition,
                adData,
                getMatchingAdBreakFromPrivateState(adBreak),
            )
        }
        addonManager.onAdPositionUpdate(
            adPosition,
            adBreakPosition,
            adData,
            adBreak,
        )
    }

    override fun onAdSkipped(adData: AdData, adBreak: AdBreakData) {
        threadScope.runInForeground {
            sessionListener?.onAdSkipped(adData, adBreak)
        }
        addonManager.onAdSkipped(adData, getMatchingAdBreakFromPrivateState(adBreak))
    }

    /**
     * The start is dropped while seeking backwards; otherwise the listener and addon manager both
     * get the stored break.
     */
    override fun onAdStarted(adData: AdData, adBreak: AdBreakData) {
        // Avoid double ad start events when seeking backwards
        if (isSeekingBackwards()) {
            return
        }
        val adBreakWithAds = getMatchingAdBreakFromPrivateState(adBreak)
        threadScope.runInForeground {
            sessionListener?.onAdStarted(adData, adBreakWithAds)
        }
        addonManager.onAdStarted(adData, adBreakWithAds)
    }

    override fun onBoundaryEventDetected(
        eventData: CommonEventData,
        containsMandatoryPinEvents: Boolean,
    ) {
        threadScope.runInForeground {
            sessionListener?.onEventBoundary(
                eventData.currentEventId,
                containsMandatoryPinEvents,
            )
        }
    }

    /**
     * If the engine item can induce errors, the timeout goes through the item's own error path;
     * otherwise a fatal PlayerError with code "BLC" goes to playbackError.
     */
    override fun onBufferingTimeout(timeoutMs: Long, timerId: String) {
        (getPlayerEngineItem() as? PlaybackErrorInducer)?.inducePlaybackError(
            BufferingTimeoutException("Buffering timeout reached."),
        ) ?: run {
            playbackError(
                PlayerError(
                    code = "BLC",
                    message = "Buffering timeout reached.",
                    isFatal = true,
                ),
            )
        }
    }

    override fun onBufferingTimerCancel(reason: Throwable?, bufferingDurationMs: Long, timerId: String) {
        // Do nothing...for now ;)
        reason?.message
    }

    override fun onBufferingTimerStarted(timeoutMs: Long, timerId: String) {
        // Do nothing...for now ;)
    }

    override fun onDeviceHealthEventReceived(deviceHealth: DeviceHealth) {
        addonManager.onDeviceHealthUpdate(deviceHealth)
    }

    /**
     * Setting endOfEventReceived makes shouldRetrySession refuse all later retries.
     */
    override fun onEndOfEventMarkerReceived(markerPositionInMillis: Long) {
        threadScope.runInForeground {
            sessionListener?.onEndOfEventMarker(markerPositionInMillis)
        }
        machine.endOfEventReceived = true
    }

    /**
     * Sent through playbackError, so the retry rules and error code formatting apply.
     */
    override fun onEventBoundaryError() {
        playbackError(
            PlayerError(
                "PEB",
                "Event Boundary Error",
            ),
        )
    }

    override fun onFullScreenChange(isFullScreen: Boolean) {
        val screenState = if (isFullScreen) ScreenState.FULLSCREEN else ScreenState.NORMAL
        addonManager.onScreenStateChanged(screenState)
    }

    override fun onPipChange(isPip: Boolean) {
        addonManager.onPipChange(isPip)
    }

    override fun onPlayerVolumeChanged(volume: Float) {
        addonManager.nativePlayerVolumeDidChange(volume)
    }

    override fun onPositionDiscontinuity(reason: String?) {
        addonManager.onPositionDiscontinuity(reason)
    }

    /**
     * The flag makes onAdBreakDataReceived ignore all later ad data; the stored breaks are emptied
     * and the engine item's ad data is reset.
     */
    override fun onSSAISessionReleased() {
        ssaiReleased = true
        adBreaks.clear()
        addonManager.onSSAISessionReleased()
        resetAdBreakData()
        threadScope.runInForeground {
            Bindings.debug(tag) { "Requesting ad reset" }
            getPlayerEngineItem().resetAdBreakData()
        }
    }

    override fun onTimedMetaData(commonTimedMetaData: CommonTimedMetaData) {
        threadScope.runInForeground {
            sessionListener?.onTimedMetaData(commonTimedMetaData)
        }
    }

    /**
     * Must run on the main thread. Forced subtitles are hidden from the listener but still count
     * when finding the selected track. The retry cache then receives the selected ids.
     */
    @UiThread
    override fun onTracksChanged(
        audioTracks: List<AudioTrackMetaData>,
        subtitleTracks: List<TextTrackMetaData>,
    ) {
        checkMainThreadOrRaiseException()
        sessionListener?.onTracksChanged(
            audioTracks,
            subtitleTracks.filter { !it.forced },
        )
        audioTracks.firstOrNull { it.isSelected }.let {
            setSelectedAudioTrack(it)
        }

        subtitleTracks.firstOrNull { it.isSelected }.let {
            setSelectedTextTrack(it)
        }

        sessionRetryCache.applyTracks(threadScope, selectedAudioTrack?.id, selectedTextTrack?.id, this)
    }

    override fun onUiModeChanged(uiMode: UiMode) {
        Bindings.debug(tag) { "UI Mode changed to: $uiMode" }
    }

    override fun pause() {
        threadScope.runInForeground {
            Bindings.debug(tag) { "Requesting pause" }
            getPlayerEngineItem().pause()
        }
    }

    /**
     * A Stop action is supported only for an external display; a maximum-bitrate action is applied
     * on the foreground without clearing the buffer.
     */
    override fun performAction(addonManagerAction: AddonManagerAction) {
        if (addonManagerAction is AddonManagerAction.Stop) {
            when (addonManagerAction.reason) {
                CommonStopReason.ExternalDisplayDetected -> externalDisplayDetected()
                else -> throw NotImplementedError()
            }
        } else if (addonManagerAction is AddonManagerAction.SetMaximumBitrate) {
            threadScope.runInForeground {
                setMaximumBitrate(
                    addonManagerAction.maximumBitrateBps,
                    false,
                )
            }
        } else {
            Bindings.debug(tag) { "Unhandled addon manager addon: $addonManagerAction" }
        }
    }

    /**
     * Keeps the last requested limit and buffer flag, set before the engine item is updated.
     */
    internal var cachedMaximumBitrate: MaximumBitrate? = null

    fun setMaximumBitrate(maxBitrateBps: Long?, clearBuffer: Boolean) {
        cachedMaximumBitrate = MaximumBitrate(maxBitrateBps, clearBuffer)
        getPlayerEngineItem().setMaximumBitrate(maxBitrateBps, clearBuffer)
    }

    override fun play() {
        threadScope.runInForeground {
            Bindings.debug(tag) { "Requesting play" }
            getPlayerEngineItem().play()
        }
    }

    override fun playbackBitrateChanged(bitrateBps: Int) {
        addonManager.bitrateChanged(bitrateBps)
        threadScope.runInForeground {
            sessionListener?.playbackBitrateChanged(bitrateBps)
        }
    }

    /**
     * The position is always reported; ad position updates follow only inside an ad break and when
     * the stitched conversion found an ad at this time.
     */
    override fun playbackCurrentTimeChanged(currentTimeInMillis: Long, currentTimeWithoutSSAinMillis: Long) {
        val stitchedTimeline = StitchedUtils.convertStitchedToMainContentPositionMillis(
            getSSAIdBreaks(adBreaks),
            currentTimeInMillis,
        )
        notifyPlaybackCurrentTimeChanged(
            currentTimeInMillis,
            stitchedTimeline.mainContentPlaybackTimeMS,
        )
        if (!inAdBreak) {
            return
        }
        stitchedTimeline.adStatus?.apply {
            onAdPositionUpdate(
                this.adPlaybackTimeMS,
                this.adBreakPlaybackTimeMS,
                this.ad,
                this.adBreak,
            )
        }
    }

    /**
     * Unlocks the mutex and errors the state directly with a formatted DRM code, so no retry check
     * applies.
     */
    override fun playbackDrmError(error: PlaybackDrmError) {
        sessionInitializedMutex.safeUnlock()
        getCurrentState().playerErrored(error.withErrorCode())
    }

    /**
     * Live streams use the main-content range as given. VOD rebuilds it: the start is converted
     * from stitched to main content, the length excludes stitched ads up to the seekable end, and
     * the stream start is kept.
     */
    override fun playbackDurationChanged(
        seekableTimeRange: SeekableTimeRange,
        mainContentSeekableTimeRange: SeekableTimeRange,
    ) {
        val seekableRange = when (sessionItem.assetType.isLive()) {
            false -> {
                val stitchedStart = getSSAIdBreaks(adBreaks)
                val stitchedStartTime = StitchedUtils.convertStitchedToMainContentPositionMillis(
                    stitchedStart,
                    seekableTimeRange.start,
                )
                val stitchedDuration = StitchedUtils.getDurationWithoutStitchedAds(
                    stitchedStart,
                    seekableTimeRange.end,
                )
                SeekableTimeRange(
                    stitchedStartTime.mainContentPlaybackTimeMS,
                    stitchedDuration,
                    seekableTimeRange.streamStartTimeMs,
                )
            }
            true -> mainContentSeekableTimeRange
        }
        notifyPlaybackDurationChanged(seekableTimeRange, seekableRange)
    }

    /**
     * Either hands the error to the state machine for a retry or reports it as fatal or non-fatal.
     */
    override fun playbackError(error: PlayerError) {
        if (shouldRetrySession(error)) {
            retrySession(error)
        } else {
            reportErrorAndClearSession(error)
        }
    }

    override fun playbackFrameRateChanged(framesPerSec: Float) {
        addonManager.frameRateChanged(framesPerSec)
    }

    /**
     * The HTTP status becomes the base error code, e.g. 404 becomes "404" plus ad and state parts;
     * no retry check applies.
     */
    override fun playbackHttpError(httpErrorStatus: Int) {
        sessionInitializedMutex.safeUnlock()
        val formattedError = getFormattedErrorCode(httpErrorStatus.toString())
        getCurrentState().playerErrored(PlayerHttpError(formattedError))
    }

    /**
     * The listener gets the raw seek position while lastKnownPlaybackPosition stores the
     * main-content one.
     */
    override fun playbackSeekStarted(
        seekPositionMainContentInMilliseconds: Long,
        seekPositionInMilliseconds: Long,
    ) {
        machine.lastKnownPlaybackPosition = seekPositionMainContentInMilliseconds
        threadScope.runInForeground {
            sessionListener?.playbackSeekStarted(seekPositionInMilliseconds)
        }
    }

    /**
     * Every reported state, including unhandled ones, releases the mutex taken in
     * handlePrecursorResponse, so the first state from the engine lets queued playout handling or
     * shutdown continue.
     */
    @Synchronized
    override fun playbackStateChanged(state: PlayerState) {
        val currentState = getCurrentState()
        when (state) {
            PlayerState.LOADING -> currentState.playerLoading()
            PlayerState.PLAYING -> currentState.playerPlaying()
            PlayerState.PAUSED -> currentState.playerPaused()
            PlayerState.STOPPED -> currentState.playerStopped()
            PlayerState.FINISHED -> currentState.playerFinished()
            PlayerState.REBUFFERING -> currentState.playerRebuffering()
            PlayerState.SEEKING -> currentState.playerSeeking()
            else -> {}
        }
        sessionInitializedMutex.safeUnlock()
    }

    override fun playbackWarning(warning: PlayerWarning) {
        addonManager.nativePlayerDidWarning(warning.toCommon())
    }

    /**
     * The cached CDN follows the failover so a retry uses the current one.
     */
    override fun playerCdnSwitched(failoverUrl: String, failoverCdn: String, playerError: PlayerError) {
        addonManager.onCdnSwitched(failoverUrl, failoverCdn, playerError.toCommon())
        sessionRetryCache.currentCdn = failoverCdn
    }

    /**
     * The addon manager gets the main-content position; the listener only learns that a seek
     * finished.
     */
    override fun playerDidSeek(seekPositionInMilliseconds: Long) {
        val stitchedTimeline = StitchedUtils.convertStitchedToMainContentPositionMillis(
            getSSAIdBreaks(adBreaks),
            seekPositionInMilliseconds,
        )
        threadScope.runInForeground {
            sessionListener?.playerDidSeek()
        }
        addonManager.nativePlayerDidSeek(stitchedTimeline.mainContentPlaybackTimeMS)
    }

    override fun provideAdvertisingOverlayViews(): MutableList<FriendlyObstructionView> {
        return super<AddonManagerDelegate>.provideAdvertisingOverlayViews().toMutableList()
    }

    /**
     * Starts with a default AdvertisingViews and replaces it only when a listener supplies views.
     */
    override fun provideAdvertisingViews(): AdvertisingViews {
        var advertisingViews = AdvertisingViews()
        threadScope.runInForeground {
            sessionListener?.provideAdvertisingViews()?.let { advertisingViews = it }
        }
        return advertisingViews
    }

    override fun removeAdvertEventListener(listener: AdListener) {
        adListeners.removeAll {
            it == listener
        }
    }

    /**
     * The listener is held in three places, and all of them are cleared together.
     */
    override fun removeSessionEventListener() {
        sessionListener = null
        machine.sessionListener = null
        sessionContentManager.setSessionEventListener(null)
    }

    override fun resume() {
        threadScope.runInForeground {
            Bindings.debug(tag) { "Requesting resume" }
            getPlayerEngineItem().play()
        }
    }

    /**
     * The main-content target is converted to the stitched timeline, and adBreakAwareSeek decides
     * whether lastKnownPlaybackPosition moves.
     */
    override fun seek(
        positionInMilliseconds: Long,
        exact: Boolean,
        onEnforcedAds: ((adBreaks: List<AdBreakData>) -> Unit)?,
    ) {
        threadScope.runInForeground {
            Bindings.debug(tag) { "Requesting a seek to $positionInMilliseconds" }
            if (!sessionInitialized) {
                Bindings.error(tag) { "Unable to seek because data is not loaded" }
                return@runInForeground
            }
            val timeline = getSSAIdBreaks(adBreaks)
            val convertedPosition = StitchedUtils.convertMainContentToStitchedPositionInMillis(
                timeline,
                positionInMilliseconds,
            )
            adBreakAwareSeek(convertedPosition, exact, getSSAIdBreaks(adBreaks))
        }
    }

    override fun seekBack(
        amountInMilliseconds: Long,
        exact: Boolean,
        onEnforcedAds: ((adBreaks: List<AdBreakData>) -> Unit)?,
    ) {
        seekRelative(-amountInMilliseconds, exact, onEnforcedAds)
    }

    override fun seekForward(
        amountInMilliseconds: Long,
        exact: Boolean,
        onEnforcedAds: ((adBreaks: List<AdBreakData>) -> Unit)?,
    ) {
        seekRelative(amountInMilliseconds, exact, onEnforcedAds)
    }

    /**
     * Only SingleLiveEvent is supported. Example: streamStartTimeMs 1000 and a date at 61000 ms
     * give an exact seek to 60000, when the date is in range.
     */
    override fun seekTo(date: Date) {
        when (sessionItem.assetType) {
            PlaybackType.SingleLiveEvent -> {
                currentSeekableTimeRange.let { seekRange ->
                    seekRange.streamStartTimeMs.takeIf {
                        isInRangeForSeek(seekRange, date)
                    }?.let {
                        seek(positionInMilliseconds = date.time - it, exact = true)
                    }
                }
            }
            else -> {
                Bindings.error(tag) {
                    "seekTo date ($date): not available on asset type: ${sessionItem.assetType}"
                }
            }
        }
    }

    /**
     * Uses the interface's default seekToLive.
     */
    override fun seekToLive() {
        super<SessionControllerInternal>.seekToLive()
    }

    /**
     * Seeks exactly to the raw seekable start, without stitched conversion or a
     * lastKnownPlaybackPosition update.
     */
    override fun seekToPlaybackStart() {
        threadScope.runInForeground {
            getPlayerEngineItem().playerSeek(currentSeekableTimeRange.start, true)
        }
    }

    /**
     * The addon manager is told a change is coming before the engine reports it, and the id is
     * cached for a retry.
     */
    override fun selectAudio(audioId: Int) {
        threadScope.runInForeground {
            Bindings.debug(tag) { "Requesting audio track selection $audioId" }
            getPlayerEngineItem().selectAudio(audioId)
        }
        addonManager.nativePlayerWillSetAudioTrack()
        sessionRetryCache.selectedAudio = audioId
    }

    override fun selectSubtitle(subtitleId: Int) {
        threadScope.runInForeground {
            Bindings.debug(tag) { "Requesting subtitle track selection $subtitleId" }
            getPlayerEngineItem().selectSubtitle(subtitleId)
        }
        sessionRetryCache.selectedSubtitles = subtitleId
    }

    /**
     * The cached volume is what bufferingAfterRetry restores.
     */
    override fun setVolume(volume: Float) {
        threadScope.runInForeground {
            getPlayerEngineItem().volume = volume
        }
        sessionRetryCache.selectedVolume = volume
    }

    override fun shouldSkipWatchedAdBreaks(): Boolean {
        return addonManager.shouldSkipWatchedAdBreaks(sessionItem.assetType.toCommon())
    }

    override fun showDebugVideoView() {
        threadScope.runInForeground {
            Bindings.debug(tag) { "Showing debug video view" }
            getPlayerEngineItem().showDebugVideoView()
        }
    }

    /**
     * Internal work stops before listeners are removed, then the engine item's ad-break handling
     * is disposed and the prefetching controller released.
     */
    override fun shutdown() {
        stopInternal()
        removeSessionEventListener()
        adListeners.clear()
        threadScope.runInForeground {
            getPlayerEngineItem().disposeAdBreakAware()
        }
        prefetchingController?.release()
    }

    /**
     * The initial state is set first, and the subscription to precursor responses is launched
     * before the request.
     */
    internal fun start() {
        machine.initialState()
        listenForPrecursorResponses()
        asyncCoroutineScope.launch {
            requestPrecursor()
        }
    }

    /**
     * Ignored while a PIN is pending; otherwise each start increases the counter that
     * endWaitingForUserInput decreases.
     */
    override fun startWaitingForUserInput() {
        if (getCurrentState() !is StateWaitingForPIN) {
            addonManager.userInputWaitStarted()
            waitsForUserInput++
        } else {
            Bindings.debug(tag) { WAITING_FOR_INPUT_MSG.format("startWaitingForUserInput") }
        }
    }

    /**
     * Enhanced bookmarking stops before the state machine handles the stop.
     */
    override fun stop() {
        bookmarkService.stopEnhancedBookmarking()
        getCurrentState().playerStopped()
    }

    /**
     * Called directly on the calling thread, not through runInForeground.
     */
    override fun streamHasValidThumbnails() {
        sessionListener?.onAvailableThumbnails()
    }

    override fun thumbnailCacheIsWarm() {
        threadScope.runInForeground {
            Bindings.debug(tag) { "thumbCacheIsWarm" }
            getPlayerEngineItem().thumbnailCacheIsWarm()
        }
    }

    /**
     * Runs on asyncCoroutineScope, so updates queued after stopInternal are cancelled with it.
     */
    override fun updateAssetMetadata(assetMetadata: AssetMetadata?) {
        asyncCoroutineScope.launch {
            addonManager.updateAssetMetadata(assetMetadata)
        }
    }

    // Rebuilds the error with a code that reflects the current ad and machine state
    fun PlayerError.withErrorCode(isFatal: Boolean? = null): PlayerError =
        PlayerError(
            getFormattedErrorCode(this.errorCode, this.errorLastKnownPosition),
            this.message,
            isFatal ?: this.isFatal,
            this.extendedStatus,
            this.lastKnownPosition,
            this,
        )

    /**
     * A non-numeric extendedStatus becomes -1.
     */
    private fun PlaybackDrmError.withErrorCode(): PlaybackDrmError =
        PlaybackDrmError(
            getFormattedErrorCode(this.errorCode),
            this
                .extendedStatus
                .toIntOrNull() ?: -1,
        )
}
