/*
 * Connects the SDK's OVP provider contract to the platform service client reached through
 * `spsLibraryAccessor.api`. Each request method builds the service call's arguments from the
 * session item, metadata and flags. It then hands over a callback made by `spsCallback` or
 * `playoutCallback`. That callback maps the returned payload into SDK response types through the
 * private helpers at the end, and turns every failure into an `OvpException`. Each successful
 * playout also records the payload's play events in `basePlayEvents`, which `sendHeartbeat` reads
 * later. A live, VOD or event playout must therefore succeed before heartbeats can start.
 */
package com.sky.core.player.sdk.ovpService

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.JourneyContext
import com.sky.core.player.sdk.common.ovp.DeleteBatchDownloadsResponse
import com.sky.core.player.sdk.common.ovp.DownloadStatus
import com.sky.core.player.sdk.common.ovp.FetchDownloadOptions
import com.sky.core.player.sdk.common.ovp.InitiateDownloadResponse
import com.sky.core.player.sdk.common.ovp.LivePlayoutResponse
import com.sky.core.player.sdk.common.ovp.ParentalPinResponse
import com.sky.core.player.sdk.common.ovp.PreviewPlayoutResponse
import com.sky.core.player.sdk.common.ovp.SingleLiveEventPlayoutResponse
import com.sky.core.player.sdk.common.ovp.VodPlayoutResponse
import com.sky.core.player.sdk.data.DrmInitResponse
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.util.Capabilities
import com.sky.sps.api.common.AssetId
import com.sky.sps.api.common.ProviderVariantId
import com.sky.sps.api.common.SpsBaseResponsePayload
import com.sky.sps.api.common.SpsBaseTokenResponsePayload
import com.sky.sps.api.common.SpsCommonPlayoutParams
import com.sky.sps.api.common.SpsContentIdentification
import com.sky.sps.api.downloads.SpsDownloadStatus
import com.sky.sps.api.heartbeat.SpsStreamPositionReader
import com.sky.sps.api.play.event.SpsEventResponsePayload
import com.sky.sps.api.play.live.SpsPlayLiveResponsePayload
import com.sky.sps.api.play.payload.SpsBasePlayEvents
import com.sky.sps.api.play.preview.SpsPreviewResponsePayload
import com.sky.sps.api.play.vod.SpsPlayVodResponsePayload
import com.sky.sps.client.SpsBatchUpdateStatus
import com.sky.sps.client.SpsCallback
import com.sky.sps.client.SpsHeartbeatCallback
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.StreamFormatType
import com.sky.core.player.sdk.exception.OvpException
import com.sky.sps.api.common.NoPin
import com.sky.sps.api.common.OverridePin
import com.sky.sps.api.common.SpsPinMode
import com.sky.sps.api.common.UseProvidedPin
import com.sky.sps.api.common.payload.SpsFormatPayload
import com.sky.sps.api.play.payload.OvpProtectionType
import com.sky.sps.api.play.payload.SpsBasePlayResponsePayload
import com.sky.sps.api.play.payload.SpsEndpointPayloadWithAds
import com.sky.sps.api.play.payload.SpsTransport
import com.sky.sps.errors.SpsError
import com.sky.sps.utils.SkyLog
import com.sky.sps.utils.SpsLogDelegate
import com.sky.sps.errors.SpsServerError

/**
 * Copies the payload's three Freewheel fields into `OVP.FreewheelData` and leaves the first field
 * null, the same value `ovpThirdParty` builds inline.
 */
internal fun SpsBasePlayResponsePayload<out SpsFormatPayload, out SpsEndpointPayloadWithAds>.createFreeWheelData(): OVP.FreewheelData =
    OVP.FreewheelData(
        null,
        this.freewheelContentId,
        this.freewheelAdCompatibilityEncodingProfile,
        this.freewheelAdCompatibilityLegacyVodSupport
    )

/**
 * Returns the pinMode
 */
internal val OvpSessionItem.pinMode: SpsPinMode
    get() {
        // A blank PIN counts as no PIN
        val providedPin = pin?.takeUnless { it.isBlank() }
        // The branch order sets the precedence: an override wins even when a PIN is given. For
        // example, `isPinOverride` true with pin "1234" gives `OverridePin`, while pin "  "
        // without an override gives `NoPin`.
        return when {
            isPinOverride -> OverridePin
            providedPin != null -> UseProvidedPin(providedPin)
            else -> NoPin
        }
    }

/**
 * A conversion utility which translates [SpsTransport] types to [StreamFormatType] types.
 */
internal fun SpsTransport.toBase(): StreamFormatType = when (this) {
    // Any transport not listed throws `IllegalArgumentException`. Inside a playout callback's
    // mapping, `spsCallback` catches it and reports `OVP_INVALID_RESPONSE` with this message.
    SpsTransport.HLS -> StreamFormatType.Hls
    SpsTransport.DASH -> StreamFormatType.Dash
    SpsTransport.HSS -> StreamFormatType.Hss
    SpsTransport.PDL -> StreamFormatType.Pdl
    else -> throw IllegalArgumentException("Cannot convert sps transport: $this")
}

/**
 * A conversion utility which translates [OvpProtectionType] types to [DrmType] types.
 */
internal fun OvpProtectionType.toDrmType(): DrmType = when (this) {
    // VGC is treated like NONE, so it carries no DRM. The when has no else branch, so it must
    // cover every protection type.
    OvpProtectionType.PLAYREADY -> DrmType.PlayReady
    OvpProtectionType.VGC -> DrmType.None
    OvpProtectionType.NONE -> DrmType.None
    OvpProtectionType.WIDEVINE -> DrmType.Widevine
}

/**
 * Creates a [OvpException] from [SpsError]
 */
internal fun SpsError?.toOvpException(): OvpException = if (this is SpsServerError) {
    OvpException(
        statusCode,
        description,
        httpErrorCode
    )
} else {
    OvpException(
        this?.statusCode
    )
}

/**
 * The [OVPIntegrationProvider] over the streaming platform's client library (written from its subclass in the video
 * adapter and the helpers above): playouts, heartbeats, bookmarks, parental PIN, DRM initialisation and download
 * transactions each hand on to the matching [com.sky.sps.client.SpsLibraryApi] call, and its answers are mapped to
 * the SDK's types.
 */
open class DefaultOVPIntegrationProviderImpl(
    private val spsLibraryAccessor: SPSLibraryAccessor = SPSLibraryAccessorImpl(),
) : OVPIntegrationProvider {

    /**
     * A getter rather than a stored value, so each call uses whatever client the accessor returns
     * at that moment.
     */
    private val api get() = spsLibraryAccessor.api

    /** The platform library's logger, which forwards to the logger the app sets (none by default). */
    protected val skyLog: SkyLog? = SpsLogDelegate()

    /**
     * Live playouts are keyed by `contentId` as the channel and are the only ones that send the
     * time-shift flag. The response's `serviceKey` comes from the payload's `channelID`, not from
     * the session item.
     */
    override fun getLivePlayoutData(
        sessionItem: OvpSessionItem,
        sessionMetadata: SessionMetadata?,
        journeyContext: JourneyContext?,
        isPrefetch: Boolean,
        isTimeShiftEnabled: Boolean,
        callback: Completable<LivePlayoutResponse, in Exception>,
        sessionCapabilities: Capabilities,
    ) {
        api.getLiveToken(
            channelId = sessionItem.contentId,
            pinMode = sessionItem.pinMode,
            maturityRating = sessionMetadata?.userMetadata?.personaMaturityRating,
            commonParams = SpsCommonPlayoutParams(isPrefetch = isPrefetch, timeShiftEnabled = isTimeShiftEnabled),
            callback = playoutCallback(callback) { payload: SpsPlayLiveResponsePayload ->
                with(TokenPlayout(payload)) {
                    LivePlayoutResponse(
                        session, streamType, protection, asset, heartbeat, thirdParty, serviceKey = payload.channelID,
                        containsMandatoryPinEvents = containsMandatoryPinEvents,
                    )
                }
            },
        )
    }

    /**
     * The content is identified by the provider variant id when present, otherwise by the asset
     * id. The response's bookmark is always null here.
     */
    override fun getVodPlayoutData(
        sessionItem: OvpSessionItem,
        sessionMetadata: SessionMetadata?,
        journeyContext: JourneyContext?,
        isPrefetch: Boolean,
        callback: Completable<VodPlayoutResponse, in Exception>,
        sessionCapabilities: Capabilities,
    ) {
        api.getVodToken(
            contentIdentification = sessionItem.contentIdentification(),
            pinMode = sessionItem.pinMode,
            maturityRating = sessionMetadata?.userMetadata?.personaMaturityRating,
            commonParams = SpsCommonPlayoutParams(isPrefetch = isPrefetch),
            callback = playoutCallback(callback) { payload: SpsPlayVodResponsePayload ->
                with(TokenPlayout(payload)) {
                    VodPlayoutResponse(
                        session, streamType, protection, asset, heartbeat, thirdParty, bookmark = null,
                        contentId = sessionItem.contentId, containsMandatoryPinEvents = containsMandatoryPinEvents,
                    )
                }
            },
        )
    }

    /**
     * Uses the same identification and PIN rules as VOD playout, and echoes the session item's
     * `contentId` in the response.
     */
    override fun getEventPlayoutData(
        sessionItem: OvpSessionItem,
        sessionMetadata: SessionMetadata?,
        journeyContext: JourneyContext?,
        isPrefetch: Boolean,
        callback: Completable<SingleLiveEventPlayoutResponse, in Exception>,
        sessionCapabilities: Capabilities,
    ) {
        api.getEventToken(
            contentIdentification = sessionItem.contentIdentification(),
            pinMode = sessionItem.pinMode,
            maturityRating = sessionMetadata?.userMetadata?.personaMaturityRating,
            commonParams = SpsCommonPlayoutParams(isPrefetch = isPrefetch),
            callback = playoutCallback(callback) { payload: SpsEventResponsePayload ->
                with(TokenPlayout(payload)) {
                    SingleLiveEventPlayoutResponse(
                        session, streamType, protection, asset, heartbeat, thirdParty, contentId = sessionItem.contentId,
                        containsMandatoryPinEvents = containsMandatoryPinEvents,
                    )
                }
            },
        )
    }

    /**
     * Previews send no PIN mode or prefetch flag, and their response carries no protection.
     * Because `playoutCallback` stores the payload's play events and a preview payload yields
     * none, a successful preview clears `basePlayEvents`. Any later `sendHeartbeat` then fails
     * until another playout succeeds.
     */
    override fun getPreviewPlayoutData(
        sessionItem: OvpSessionItem,
        sessionMetadata: SessionMetadata?,
        callback: Completable<PreviewPlayoutResponse, in Exception>,
        sessionCapabilities: Capabilities,
    ) {
        api.getPreview(
            contentId = sessionItem.contentId,
            maturityRating = sessionMetadata?.userMetadata?.personaMaturityRating,
            callback = playoutCallback(callback) { payload: SpsPreviewResponsePayload ->
                PreviewPlayoutResponse(payload.ovpSession(), payload.assetTransport?.toBase(), payload.ovpAsset(), contentId = sessionItem.contentId)
            },
        )
    }

    override fun getParentalPin(callback: Completable<ParentalPinResponse, in Exception>) {
        api.updateParentalControlInfo(spsCallback(callback) {
            // A missing last-modified date becomes an empty string. The hashed PIN and rating pass
            // through unchanged.
            ParentalPinResponse(it.hashedPin, it.lastModifiedDate.orEmpty(), it.rating)
        })
    }

    override fun sendHeartbeat(streamPosition: () -> Int, callback: Completable<Unit, in OvpException>) {
        // With no events from a prior live, VOD or event playout, the callback gets
        // `OVP_NO_HEARTBEAT` at once and nothing is scheduled.
        val events = basePlayEvents ?: return callback.onError(OvpException("OVP_NO_HEARTBEAT", "No playout with a heartbeat"))
        // The callback stays open while the heartbeats go on: SPS stopping the stream reaches it as the error.
        api.scheduleHeartbeatProcess(
            playbackEvents = events,
            streamPositionReader = SpsStreamPositionReader { streamPosition() },
            callback = object : SpsHeartbeatCallback {
                // The stop code is passed on as given, including null.
                override fun stopStream(errorCode: String?) {
                    callback.onError(OvpException(errorCode))
                }
            },
        )
    }

    /**
     * Leaves `basePlayEvents` in place, so `sendHeartbeat` can restart heartbeats for the same
     * playout.
     */
    override fun stopHeartbeat() {
        api.stopHeartbeatProcess()
    }

    override fun setBookmark(
        sessionItem: OvpSessionItem,
        bookmarkMs: Long,
        timestampMs: Long,
        callback: Completable<Unit, in OvpException>,
    ) {
        // The position is sent in whole seconds, truncated. For example, 90999 ms becomes 90. The
        // timestamp is passed on in milliseconds unchanged, and success completes with `Unit`.
        api.createBookmarkWithTimestampOverride(
            contentId = sessionItem.contentId,
            streamPosition = (bookmarkMs / 1000).toInt(),
            eventTimestamp = timestampMs,
            uuid = null,
            callback = spsCallback(callback) { },
        )
    }

    override fun getDRMInitToken(drmType: DrmType, callback: Completable<DrmInitResponse, in Exception>) {
        // Every DRM type other than PlayReady, `None` included, requests a Widevine token.
        val protectionType = when (drmType) {
            DrmType.PlayReady -> OvpProtectionType.PLAYREADY
            else -> OvpProtectionType.WIDEVINE
        }
        api.getDownloadInitToken(protectionType, spsCallback(callback) {
            // A missing licence token or user id becomes an empty string.
            DrmInitResponse(it.protectionType, it.licenceToken.orEmpty(), it.userId.orEmpty())
        })
    }

    override fun getDownloadTransactions(
        status: DownloadStatus,
        options: FetchDownloadOptions,
        callback: Completable<List<String>, OvpException>,
    ) {
        // The status is matched to the platform enum by constant name. `valueOf` throws before any
        // request is made if no constant has that name. Only each transaction's id is returned.
        api.getDownloads(SpsDownloadStatus.valueOf(status.name), options.numberOfDaysSinceLastModified, spsCallback(callback) {
            it.map { element -> element.transactionId }
        })
    }

    override fun initiateDownload(
        contentId: String,
        maturityRating: Int?,
        callback: Completable<InitiateDownloadResponse, OvpException>,
    ) {
        api.getDownloadToken(contentId, maturityRating, spsCallback(callback) {
            InitiateDownloadResponse(it.ovpAsset(), it.contentID, it.ovpProtection(), it.rating, it.transactionId)
        })
    }

    override fun finaliseDownload(transactionId: String, callback: Completable<String, OvpException>) {
        // Success echoes the given `transactionId` rather than anything from the payload. A null
        // payload is still reported as `OVP_INVALID_RESPONSE`.
        api.notifyDownloadFinalised(transactionId, spsCallback(callback) { transactionId })
    }

    override fun cancelDownload(transactionId: String, callback: Completable<String, OvpException>) {
        // Follows the same echo pattern as `finaliseDownload`, but notifies a cancellation.
        api.notifyDownloadCancelled(transactionId, spsCallback(callback) { transactionId })
    }

    override fun confirmSingleDeleteDownload(transactionId: String, callback: Completable<String, OvpException>) {
        api.notifyDownloadDeleted(transactionId, spsCallback(callback) { transactionId })
    }

    override fun confirmBatchDeleteDownload(
        transactionId: List<String>,
        callback: Completable<DeleteBatchDownloadsResponse, OvpException>,
    ) {
        // Null maps become empty. Each failed transaction's error object becomes a Kotlin `Error`
        // whose message is that object's `toString()`.
        api.doBatchUpdate(transactionId, SpsBatchUpdateStatus.DELETED, spsCallback(callback) {
            DeleteBatchDownloadsResponse(
                it.confirmedTransactions.orEmpty(),
                it.errorTransactions.orEmpty().mapValues { (_, error) -> Error(error.toString()) },
            )
        })
    }

    /** The events of the last playout, whose heartbeat [sendHeartbeat] schedules (a subclass's own playouts set them). */
    protected open var basePlayEvents: SpsBasePlayEvents? = null

    /**
     * Rejects a payload without endpoints before anything else runs. This also guards
     * `ovpSession`, which takes the first endpoint. The rejection is an `OvpException`, so
     * `spsCallback` passes it on unchanged.
     */
    private fun <P : SpsBaseResponsePayload<*, *>, R> playoutCallback(
        callback: Completable<R, in Exception>,
        map: (P) -> R,
    ): SpsCallback<P> = spsCallback(callback) { payload ->
        if (payload.endpointsArray.isEmpty()) throw OvpException("OVP_INVALID_RESPONSE", "Payload does not contain endpoints")
        // Stored before `map` runs, so the events are kept even if mapping then fails. Each
        // accepted payload replaces the previous events.
        basePlayEvents = payload.basePlayEventsOrNull()
        map(payload)
    }

    /**
     * Every error this callback sends is an `OvpException`, which is why the unchecked cast to an
     * `Exception`-typed `Completable` matches the callers' error types.
     */
    private fun <P, R, E : Exception> spsCallback(callback: Completable<R, in E>, map: (P) -> R): SpsCallback<P> =
        object : SpsCallback<P> {
            // A null payload and any exception from `map` become errors. An `OvpException` passes
            // through as is, and any other exception is wrapped as `OVP_INVALID_RESPONSE` with its
            // message. `onComplete` runs after `runCatching`, so an exception thrown by the
            // caller's `onComplete` is not caught here.
            override fun onSuccess(payload: P?) {
                @Suppress("UNCHECKED_CAST")
                val result = runCatching { map(payload ?: throw OvpException("OVP_INVALID_RESPONSE", "Did not receive payload")) }
                result.onSuccess { callback.onComplete(it) }
                    .onFailure { (callback as Completable<R, Exception>).onError(it as? OvpException ?: OvpException("OVP_INVALID_RESPONSE", it.message)) }
            }

            override fun onError(error: SpsError?) {
                @Suppress("UNCHECKED_CAST")
                (callback as Completable<R, Exception>).onError(error.toOvpException())
            }
        }
}

/**
 * What a live, VOD or event playout's response takes from its payload, in the order the responses take it: the first
 * endpoint's session, the stream type, protection, asset, heartbeat, third-party data and the mandatory PIN flag.
 */
private class TokenPlayout(payload: SpsBaseTokenResponsePayload<*, *>) {
    /**
     * The first endpoint's URL and ads URL.
     */
    val session = payload.ovpSession()
    /**
     * Null when the payload names no transport. An unknown transport throws, which `spsCallback`
     * reports.
     */
    val streamType = payload.assetTransport?.toBase()
    val protection = payload.ovpProtection()
    val asset = payload.ovpAsset()
    /**
     * Present only for live, VOD and event payloads that carry a heartbeat. Its URL, frequency and
     * allowed-missed count are copied.
     */
    val heartbeat = payload.basePlayEventsOrNull()?.heartbeat?.let { OVP.Heartbeat(it.url, it.frequency, it.allowedMissed) }
    val thirdParty = payload.ovpThirdParty()
    /**
     * A missing flag counts as false.
     */
    val containsMandatoryPinEvents = payload.containsMandatoryPinEvents() ?: false
}

/**
 * The provider variant id takes precedence over the content id.
 */
private fun OvpSessionItem.contentIdentification(): SpsContentIdentification =
    providerVariantId?.let { ProviderVariantId(it) } ?: AssetId(contentId)

/**
 * Any other payload type, previews included, has no play events.
 */
private fun SpsBaseResponsePayload<*, *>.basePlayEventsOrNull(): SpsBasePlayEvents? =
    when (this) {
        is SpsPlayLiveResponsePayload -> basePlayEvents
        is SpsPlayVodResponsePayload -> basePlayEvents
        is SpsEventResponsePayload -> basePlayEvents
        else -> null
    }

/**
 * The ads URL is set only when the endpoint type carries one.
 */
private fun SpsBaseResponsePayload<*, *>.ovpSession(): OVP.Session =
    endpointsArray.first().let { OVP.Session.Original(it.streamUrl, (it as? SpsEndpointPayloadWithAds)?.adsUrl) }

/**
 * A missing protection type is treated as NONE, giving `DrmType.None` with no licence data. Any
 * other type copies the asset id, licence token, user id, acquisition URL and content reference
 * from `protection`.
 */
private fun SpsBaseTokenResponsePayload<*, *>.ovpProtection(): OVP.Protection =
    when (val type = assetProtectionType ?: OvpProtectionType.NONE) {
        OvpProtectionType.NONE -> OVP.Protection(DrmType.None)
        else -> OVP.Protection(
            type.toDrmType(), protection.assetId, protection.licenceToken, protection.userId,
            protection.licenceAcquisitionUrl, protection.contentRef,
        )
    }

/**
 * Each endpoint becomes a CDN entry in payload order, with an empty name when it has no
 * identifier. Each capability is the enum constant's name, or empty when absent.
 */
private fun SpsBaseResponsePayload<*, *>.ovpAsset(): OVP.Asset = OVP.Asset(
    endpointsArray.map { OVP.Cdn(url = it.streamUrl, adsUrl = (it as? SpsEndpointPayloadWithAds)?.adsUrl, name = it.cdnIdentifier.orEmpty()) },
    OVP.Capabilities(
        transport = assetTransport?.name.orEmpty(),
        protection = assetProtectionType?.name.orEmpty(),
        container = assetContainer?.name.orEmpty(),
    ),
)

/**
 * Conviva data is present only when the payload has a Conviva user id.
 */
private fun SpsBaseTokenResponsePayload<*, *>.ovpThirdParty(): OVP.ThirdParty = OVP.ThirdParty(
    convivaUserId?.let { OVP.ConvivaData(it) },
    OVP.FreewheelData(null, freewheelContentId, freewheelAdCompatibilityEncodingProfile, freewheelAdCompatibilityLegacyVodSupport),
)
