/*
 * Requests playback parameters from the OVP service for a session item and turns the outcome into
 * a SessionContentResponse for the caller. On success, the registered session listener is told the
 * PIN succeeded. A penalized CDN is then pushed to the back of the endpoint list. Every endpoint
 * URL and the session stream URL are rewritten through a manifest manipulator built from session
 * options. When extended DVR is on, the DVR window is widened for Linear and some SingleLiveEvent
 * streams. On failure, PIN-related OVP errors become WaitingForPin, other OVP exceptions go to
 * onOvpError, and any other exception becomes Error. Heartbeat start and stop are passed straight
 * to the OVP service.
 */
package com.sky.core.player.sdk.sessionController

import android.net.Uri
import com.sky.core.player.addon.common.StreamVariantData
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.JourneyContext
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.common.ovp.toBase
import com.sky.core.player.sdk.common.ovp.toCommon
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.PinOvpError
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.ovpService.OVPService
import com.sky.core.player.sdk.util.ManifestManipulatorUtil
import com.sky.core.player.sdk.util.ThreadScope
import com.sky.core.player.sdk.util.UrlUtil
import com.sky.core.player.sdk.util.moveToLastPosition
import org.kodein.di.DIAware
import org.kodein.di.factory
import org.kodein.di.instance

/**
 * The only mutable state is the optional session listener; configuration, options and metadata are
 * fixed here and sent with every OVP request.
 */
class SessionContentManagerImpl(
    private val configuration: Configuration,
    private val sessionOptions: SessionOptions,
    private val sessionMetadata: SessionMetadata,
    private val onOvpError : (OvpException) -> Unit,
    coreInjector: DIAware,
) : SessionContentManager {
    /**
     * Resolved lazily through Kodein delegation, so the dependency is looked up on first use, not
     * at construction.
     */
    private val threadScope: ThreadScope by coreInjector.instance()
    private val ovpService: OVPService by coreInjector.instance()
    private val urlUtil: UrlUtil by coreInjector.instance()
    /**
     * Each call builds a new ManifestManipulatorUtil around the Uri.Builder it is given;
     * processUrl passes a new builder for every URL.
     */
    private val manifestManipulatorUtilFactory: (Uri.Builder) -> ManifestManipulatorUtil by coreInjector.factory()

    /**
     * While null, pin-success events are dropped because the call on it is null-safe.
     */
    private var sessionListener: SessionEventListener? = null

    /**
     * The caller's response callback is reached only through the Completable: success goes through
     * handlePlayoutResponse with penalizedCdnName, and failure goes through handleOvpError with
     * pinAttempts passed on unchanged.
     */
    override fun startOvpRequest(
        sessionItem: SessionItem,
        pinAttempts: Int,
        journeyContext: JourneyContext?,
        isPrefetchEnabled: Boolean,
        isTimeShiftEnabled: Boolean,
        penalizedCdnName: String?,
        response: (SessionContentResponse) -> Unit,
    ) = ovpService.getPlaybackParameters(
        configuration = configuration,
        sessionItem = sessionItem,
        sessionOptions = sessionOptions,
        sessionMetadata = sessionMetadata,
        journeyContext = journeyContext,
        isPrefetch = isPrefetchEnabled,
        isTimeShiftEnabled = isTimeShiftEnabled,
        completable = Completable(
            onComplete = { playoutResponse ->
                handlePlayoutResponse(sessionItem, penalizedCdnName, response, playoutResponse)
            },
            onError = { error ->
                handleOvpError(sessionItem, response, pinAttempts, error)
            }
        ),
    )

    /**
     * Processes the successful OVP response.
     */
    private fun handlePlayoutResponse(sessionItem: SessionItem, penalizedCdnName: String?, onResult: (SessionContentResponse) -> Unit, response: PlayoutResponse) {
        // Sent on every successful response, before any post-processing, through threadScope's
        // foreground runner, so its timing relative to onResult depends on threadScope.
        dispatchOnPinSuccessEvent(sessionItem)

        // Reorder CDNs by moving the failed one (if any) to the end of the list so that it is not
        // used as the preferred URL.
        penalizedCdnName?.let { penalizeCdn(response, it) }

        // Run post processing actions on the response.
        val processedResponse = appendAdditionalParams(response).let { withParams ->
            if (sessionOptions.extendedDVRWindow) {
                // The stream variant is detected from the session URL after appendAdditionalParams
                // has rewritten it.
                applyVariantLogic(sessionItem, withParams)
            } else {
                withParams
            }
        }

        // Unless the DVR branch replaced it, this is the same response object that penalizeCdn and
        // appendAdditionalParams changed in place.
        onResult(SessionContentResponse.Success(processedResponse))
    }

    /**
     * Heartbeat successes are ignored, and on failure the exception is discarded and only the
     * parameterless onError is called.
     */
    override fun startHeartbeat(sessionItem: SessionItem, streamPosition: () -> Int, onError: () -> Unit) {
        ovpService.startHeartbeat(
            sessionItem = sessionItem,
            streamPosition = streamPosition,
            callback = Completable(
                onComplete = {},
                onError = { onError() }
            )
        )
    }

    override fun stopHeartbeat(sessionItem: SessionItem) {
        ovpService.stopHeartbeat(sessionItem = sessionItem)
    }

    /**
     * Replaces any earlier listener; passing null detaches it.
     */
    override fun setSessionEventListener(sessionListener: com.sky.core.player.sdk.sessionController.SessionEventListener?) {
        this.sessionListener = sessionListener
    }

    /**
     * Reorders the endpoints, then rebuilds the session from the new first endpoint. For example,
     * if moveToLastPosition turns [A, B, C] into [B, C, A], the session points at B.
     */
    private fun penalizeCdn(playoutResponse: PlayoutResponse, cdnName: String) {
        // Null when asset or endpoints is null, in which case the list stays as it was.
        val preferredEndpoint = playoutResponse.asset?.endpoints?.let {
            it.moveToLastPosition(CdnNameMatcher(cdnName))
        }

        if (preferredEndpoint != null) {
            playoutResponse.asset?.endpoints = preferredEndpoint
        }

        // point the session at the first remaining endpoint
        playoutResponse.asset?.endpoints?.firstOrNull().let {
            // With no endpoints the existing session is kept; otherwise it is replaced by an
            // Original built only from the first endpoint's url and adsUrl.
            if (it != null) playoutResponse.session = OVP.Session.Original(
                streamUrl = it.url,
                adsUrl = it.adsUrl
            )
        }
    }

    /**
     * Changes the given response in place and returns that same instance.
     */
    private fun appendAdditionalParams(
        playoutResponse: PlayoutResponse
    ): PlayoutResponse {
        // edges
        playoutResponse.asset?.endpoints?.takeUnless { it.isEmpty() }?.let {
            // Only url is replaced; copy keeps every other endpoint field.
            val updatedEndpoints = it.map { cdn ->
                cdn.copy(
                    url = rebuildUrl(
                        url = cdn.url,
                        assetType = playoutResponse.assetType
                    )
                )
            }
            // Skipped entirely for a null or empty list, so such responses keep their endpoints
            // untouched.
            playoutResponse.asset?.endpoints = updatedEndpoints
        }

        // session
        val session = playoutResponse.session as OVP.Session.Original

        // Requires the session to be OVP.Session.Original, since the cast above throws for any
        // other variant. Only streamUrl is rewritten, so adsUrl is kept. Endpoints were rewritten
        // from their own URLs, so a URL that penalizeCdn copied into the session is rewritten once
        // here, not twice.
        playoutResponse.session =
            session.copy(streamUrl = rebuildUrl(session.streamUrl, playoutResponse.assetType))
        return playoutResponse
    }

    private fun rebuildUrl(
        url: String,
        assetType: PlaybackType
    ): String {
        // Passes urlUtil the URL, the extra query parameters from session options, and a lambda
        // running processUrl with this asset type; addParamsToUrl decides how these combine.
        return urlUtil.addParamsToUrl(
            url,
            sessionOptions.originalManifestUrlQueryParams,
            { urlString -> processUrl(urlString, assetType) }
        )
    }

    private fun applyVariantLogic(
        sessionItem : SessionItem,
        playoutResponse: PlayoutResponse
    ): PlayoutResponse {
        // The when covers every PlaybackType, so adding a type stops this compiling until it is
        // handled.
        return when (playoutResponse.assetType) {
            PlaybackType.SingleLiveEvent -> {
                // For example, a SingleLiveEvent whose URL is classed as Harmonic gets a four-hour
                // window. IStreamPlanet gets two hours, and any other variant is returned
                // unchanged.
                when (getStreamVariantData(playoutResponse)) {
                    is StreamVariantData.Harmonic -> extendDvrWindowTo(playoutResponse, StreamVariantData.WindowDuration.FourHours, sessionItem)
                    is StreamVariantData.IStreamPlanet -> extendDvrWindowTo(playoutResponse, StreamVariantData.WindowDuration.TwoHours, sessionItem)
                    else -> playoutResponse
                }
            }
            // Linear streams always get a two-hour window, whatever their variant.
            PlaybackType.Linear -> extendDvrWindowTo(playoutResponse, StreamVariantData.WindowDuration.TwoHours, sessionItem)
            // On-demand and replay kinds are returned untouched.
            PlaybackType.Clip, PlaybackType.Download, PlaybackType.VOD, PlaybackType.Preview, PlaybackType.FullEventReplay -> playoutResponse
        }
    }

    private fun extendDvrWindowTo(
        playoutResponse: PlayoutResponse,
        manifestWindowSize: StreamVariantData.WindowDuration,
        sessionItem : SessionItem): PlayoutResponse {
        // Converts the response to its common form, sets the window there, and rebuilds a base
        // response for the session item. The result replaces the original in
        // handlePlayoutResponse.
        val data: CommonPlayoutResponseData = playoutResponse.toCommon(playoutResponse.assetType)
        // The return value is not used, so the result relies on this call changing data itself.
        data.convertToStreamVariantWindowDuration(manifestWindowSize)
        return data.toBase(sessionItem)
    }

    private fun getStreamVariantData(playoutResponse: PlayoutResponse): StreamVariantData {
        // Uses the session stream URL and the common form of the asset type.
        val variantData = StreamVariantData.fromURL(playoutResponse.session.streamUrl, playoutResponse.assetType.toCommon())
        return variantData
    }

    private fun processUrl(
        urlString: String,
        value: PlaybackType,
    ): String {
        // Back buffer and suggested presentation delay are passed only when edge adjustment is on;
        // otherwise both are null.
        val shouldAdjustEdge = sessionOptions.originalManifestAdjustEdge

        val manifestManipulator = manifestManipulatorUtilFactory.invoke(Uri.Builder())
            .setUrl(urlString)
            .setAdjustEdge(sessionOptions.originalManifestAdjustEdge)
            .setBackBufferAmount(if (shouldAdjustEdge) sessionOptions.originalManifestBackBufferDurationMs else null)
            .setSuggestedPresentationDelay(if (shouldAdjustEdge) sessionOptions.originalManifestSuggestedPresentationDelayMs else null)
            .setBitrateCap(sessionOptions.originalManifestBitrateCap)
            .setMinBitratesAudio(
                sessionOptions.originalManifestMinBitrateAudio,
                value.toCommon(),
            )
            .setMinBitratesVideo(
                sessionOptions.originalManifestMinBitrateVideo,
                value.toCommon(),
            )
            .setMaxBitratesAudio(
                sessionOptions.originalManifestMaxBitrateAudio,
                value.toCommon(),
            )
            .setMaxBitratesVideo(
                sessionOptions.originalManifestMaxBitrateVideo,
                value.toCommon(),
            )
            .addResolutionAudioConstraints(sessionOptions.originalManifestMinBitratesAudio.map {
                // Each map entry, key with value, becomes one constraint. The min maps and max
                // maps go through the same add calls, min first for both audio and video.
                ManifestResolutionAudioConstraints(
                    it.key,
                    it.value
                )
            })
            .addResolutionVideoConstraints(sessionOptions.originalManifestMinBitratesVideo.map {
                ManifestResolutionVideoConstraints(it.key, it.value)
            })
            .addResolutionAudioConstraints(sessionOptions.originalManifestMaxBitratesAudio.map {
                ManifestResolutionAudioConstraints(it.key, it.value)
            })
            .addResolutionVideoConstraints(sessionOptions.originalManifestMaxBitratesVideo.map {
                ManifestResolutionVideoConstraints(it.key, it.value)
            })
            .setAdjustPeriodStartTime(sessionOptions.originalManifestAdjustPeriodStartTime)
            .setRemoveUnsupportedAudio(sessionOptions.originalManifestRemoveUnsupportedAudio)
            .setSupportedAudioCodecs(sessionOptions.originalManifestSupportedAudioCodecs)
            .setRemoveUnsupportedVideo(sessionOptions.originalManifestRemoveUnsupportedVideo)
            .setSupportedVideoCodecs(sessionOptions.originalManifestSupportedVideoCodecs)
            .setForceHls(sessionOptions.manifestForceHls)
            .setSupportedAudioSampleRates(sessionOptions.originalManifestSupportedAudioSampleRates)
            .setSupportedVideoSampleRates(sessionOptions.originalManifestSupportedVideoSampleRates)
            .setRemoveUnsupportedNativeRendering(sessionOptions.originalManifestRemoveNativeRendering)
            .setSupportedDrmKeysystems(sessionOptions.originalManifestSupportedDrmKeysystems)
            .setForceLowLatency(sessionOptions.originalManifestForceLowlatency)
            .setLowLatencyOnPlaybackStartOnly(sessionOptions.originalManifestLowLatencyOnPlaybackStartOnly)
            .setForceLogging(sessionOptions.originalForceLogging)
            .build()

        // The string this returns becomes the URL that rebuildUrl works with.
        return manifestManipulator.processManifest()
    }

    private fun dispatchOnPinSuccessEvent(sessionItem: SessionItem){
        // sessionListener is read when the foreground block runs, not when it is queued, so a
        // listener changed in between is the one called.
        threadScope.runInForeground(
           something = { sessionListener?.onPinSuccessEvent(sessionItem) }
        )
    }


    /**
     * Reports an error from the OVP either as waiting for a PIN, through [onOvpError] or through the [onResult] callback.
     */
    private fun handleOvpError(
        sessionItem: SessionItem,
        onResult: (SessionContentResponse) -> Unit,
        pinAttempts: Int,
        error: Exception,
    ) {
        if (error is OvpException) {
            // Nullable; a status code with no matching PinOvpError falls to the else branch and
            // goes to onOvpError.
            val pinOvpError: PinOvpError? = PinOvpError.fromStatusCode(error.statusCode)

            when (pinOvpError) {
                PinOvpError.OVP_00019, PinOvpError.OVP_00020, PinOvpError.OVP_00101 -> {
                    if (sessionItem is OvpSessionItem) {
                        // pinAttempts is echoed as given; nothing is counted here.
                        onResult(SessionContentResponse.WaitingForPin(pinOvpError, pinAttempts))
                    } else {
                        // For session items that are not OvpSessionItem, PIN errors go to
                        // onOvpError, so onResult is never called for them.
                        onOvpError(error)
                    }
                }
                else -> onOvpError(error)
            }
        } else {
            // Only exceptions that are not OvpException reach onResult as Error.
            onResult(SessionContentResponse.Error(error))
        }
    }
}
