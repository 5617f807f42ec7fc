/*
 * Requests live playout data from the SPS library and turns the response into the player's OVP
 * playout model. getLivePlayoutData builds device and playout parameters from the session and
 * passes the SPS API a callback made by getSpsCallback. On success, processSpsPayload validates
 * the payload, maps endpoints, protection, codecs, third-party data and heartbeat, and completes
 * with a LivePlayoutResponse. SPS errors go straight to the caller as exceptions. The SPS API is
 * fetched once and cached, and each heartbeat lookup overwrites basePlayEvents with the latest
 * payload's events.
 */
package com.sky.core.video.adapter.domain

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.JourneyContext
import com.sky.core.player.sdk.common.ovp.LivePlayoutResponse
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.ovpService.DefaultOVPIntegrationProviderImpl
import com.sky.core.player.sdk.ovpService.SPSLibraryAccessor
import com.sky.core.player.sdk.ovpService.SPSLibraryAccessorImpl
import com.sky.core.player.sdk.util.Capabilities
import com.sky.sps.api.common.SpsCommonPlayoutParams
import com.sky.sps.api.common.payload.SpsFormatPayload
import com.sky.sps.api.play.event.SpsEventResponsePayload
import com.sky.sps.api.play.live.SpsPlayLiveResponsePayload
import com.sky.sps.api.play.payload.OvpProtectionType
import com.sky.sps.api.play.payload.SpsBasePlayEvents
import com.sky.sps.api.play.payload.SpsBasePlayResponsePayload
import com.sky.sps.api.play.payload.SpsEndpointPayloadWithAds
import com.sky.sps.api.play.payload.SpsInitHeartbeatParams
import com.sky.sps.api.play.vod.SpsPlayVodResponsePayload
import com.sky.sps.client.DeviceParams
import com.sky.sps.client.SpsCallback
import com.sky.sps.client.SpsLibraryApi
import com.sky.sps.errors.SpsError

/**
 * Uses a new SPSLibraryAccessorImpl unless an accessor is supplied, and the same accessor is
 * handed to the parent class.
 */
internal class CustomOVPIntegrationProviderImpl(
    private val spsLibraryAccessor: SPSLibraryAccessor = SPSLibraryAccessorImpl()
) : DefaultOVPIntegrationProviderImpl(spsLibraryAccessor = spsLibraryAccessor) {
    private val tag = "DefaultOVPIntegrationProviderImpl"
    private var initHeartbeatParams: SpsInitHeartbeatParams? = null
    /**
     * Null until getHeartBeat runs, then overwritten for each payload that has no pre-playout id.
     */
    override var basePlayEvents: SpsBasePlayEvents? = null

    /**
     * Cached SPS API, filled by getOrCreateApi on the first request.
     */
    private var spsApi: SpsLibraryApi? = null

    /**
     * The maturity rating is null when the metadata or its user metadata is missing. The callback
     * is typed by the session's asset type, and processSpsPayload builds a live response only for
     * Linear.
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
        getOrCreateApi().getLiveToken(
            channelId = sessionItem.contentId,
            pinMode = sessionItem.getPinMode(),
            maturityRating = sessionMetadata?.userMetadata?.personaMaturityRating,
            commonParams = SpsCommonPlayoutParams(
                isPrefetch = isPrefetch,
                journeyContext = journeyContext.toSpsJourneyContext(),
                deviceParams = getDeviceParams(
                    sessionItem = sessionItem,
                    sessionCapabilities = sessionCapabilities
                ),
                thirdParties = sessionCapabilities.thirdPartyIds,
                timeShiftEnabled = isTimeShiftEnabled,
            ),
            callback = getSpsCallback(sessionItem.assetType, callback),
        )
    }

    /**
     * Adapts the caller's Completable to an SPS callback; P is the SPS payload type the request
     * returns and T the playout response the caller expects.
     */
    private fun <T, P> getSpsCallback(
        type: PlaybackType, callback: Completable<T, in Exception>
    ): SpsCallback<P> where T : PlayoutResponse, P : SpsBasePlayResponsePayload<out SpsFormatPayload, out SpsEndpointPayloadWithAds> {
        return object : SpsCallback<P> {
            override fun onSuccess(payload: P?) {
                skyLog?.let {
                    it.d(tag, "sps response " + payload)
                }
                // Success goes through processSpsPayload, whose result is cast back to T for the
                // caller, while its errors pass through unchanged.
                processSpsPayload(
                    payload, type, Completable(
                        onComplete = { callback.onComplete(it as T) },
                        onError = { callback.onError(it) },
                    )
                )
            }

            /**
             * The error is logged when a logger exists and then handed to the caller, so none of
             * the payload mapping runs.
             */
            override fun onError(error: SpsError?) {
                skyLog?.let {
                    it.w(tag, "sps error " + error)
                }
                callback.onError(error.toOvpException())
            }
        }
    }

    /**
     * Validates the payload and maps it into OVP types; each failure reports OVP_INVALID_RESPONSE
     * through onError and returns without completing.
     */
    private fun processSpsPayload(
        payload: SpsBasePlayResponsePayload<out SpsFormatPayload, out SpsEndpointPayloadWithAds>?,
        assetType: PlaybackType,
        callback: Completable<PlayoutResponse, Exception>,
    ) {
        if (payload == null) {
            callback.onError("Did not receive payload for ${assetType.name}".let {
                OvpException("OVP_INVALID_RESPONSE", it)
            })
            return
        }

        val streamingPlayback: OVP.Session.Original
        // A null or empty endpoint list fails, because the first endpoint is needed as the primary
        // stream.
        if (payload.endpointsArray.isNullOrEmpty()) {
            callback.onError("Payload does not contain endpoints for ${assetType.name}".let {
                OvpException("OVP_INVALID_RESPONSE", it)
            })
            return
        } else {
            // playback
            val payloadEndpoint = payload.endpointsArray.first()
            // Only the first endpoint feeds the session; the full list, including the first,
            // becomes the CDN list below.
            streamingPlayback = OVP.Session.Original(
                streamUrl = payloadEndpoint.streamUrl,
                adsUrl = payloadEndpoint.adsUrl,
            )
        }

        // playback & asset
        val type = payload.assetTransport?.toBase()
        // Unprotected assets get DrmType.None with every licence field null. Any other type reads
        // the protection block, and valueOf throws IllegalArgumentException when its protection
        // type names no OvpProtectionType constant.
        val protection = when (payload.assetProtectionType) {
            OvpProtectionType.NONE -> OVP.Protection(DrmType.None, null, null, null, null)
            else -> {
                OVP.Protection(
                    type = OvpProtectionType.valueOf(payload.protection.protectionType).toDrm(),
                    assetId = payload.protection.assetId,
                    licenceToken = payload.protection.licenceToken,
                    userId = payload.protection.userId,
                    licenceAcquisitionUrl = payload.protection.licenceAcquisitionUrl,
                    contentReference = payload.protection.contentRef,
                )
            }
        }
        // Maps every endpoint, in order, to a CDN entry; a missing CDN identifier becomes an empty
        // name.
        val urls = payload.endpointsArray.map {
            OVP.Cdn(
                url = it.streamUrl, adsUrl = it.adsUrl, name = it.cdnIdentifier.orEmpty()
            )
        }
        // Missing codecs fall back to Unknown and a missing container to an empty string, but
        // toString on a null transport or protection type yields the text null.
        val capabilities = OVP.Capabilities(
            transport = payload.assetTransport.toString(),
            protection = payload.assetProtectionType.toString(),
            vCodec = payload.assetVcodec?.toCvsdkVideoCodec() ?: OVP.VideoCodec.Unknown,
            aCodec = payload.assetAcodec?.toCvsdkAudioCodec() ?: OVP.AudioCodec.Unknown,
            container = payload.assetContainer?.toString() ?: "",
            colorSpace = payload.assetPayload.format?.colorSpace.toCvsdkColorSpace(),
        )
        val asset = OVP.Asset(endpoints = urls, format = capabilities)

        // Conviva data exists only when the payload carries a Conviva user id, while FreeWheel
        // data is always built.
        val thirdParty = OVP.ThirdParty(
            conviva = payload.convivaUserId?.let { OVP.ConvivaData(it) },
            freewheel = createFreeWheelData(payload)
        )

        // Both stay null when the payload omits them.
        val nielsenTrackingType = payload.nielsenTrackingType?.toCvsdkNielsenTrackingType()
        val ovpAdInstructions = payload.adInstructions?.toCvsdkAdInstructions()
        // Only Linear builds a response, and its payload is cast to the live type to read the
        // channel id and heartbeat events.
        when (assetType) {
            PlaybackType.Linear -> {
                val livePayload = payload as SpsPlayLiveResponsePayload
                // Null for pre-playout sessions or when the payload carries no heartbeat.
                val heartBeat = getHeartBeat(livePayload)
                callback.onComplete(
                    LivePlayoutResponse(
                        streamingPlayback,
                        type,
                        protection,
                        asset,
                        heartBeat,
                        thirdParty,
                        serviceKey = livePayload.channelID,
                        containsMandatoryPinEvents = payload.containsMandatoryPinEvents() ?: false,
                        nielsenTrackingType = nielsenTrackingType,
                        adInstructions = ovpAdInstructions,
                        videoFormat = payload.videoFormat?.toOvpVideoFormat(),
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * A missing HDCP flag counts as disabled; codec, maximum format and colour spaces come from
     * the session capabilities converted to SPS form.
     */
    private fun getDeviceParams(
        sessionItem: OvpSessionItem, sessionCapabilities: Capabilities
    ) = DeviceParams(
        hdcpEnabled = sessionItem.hdcpEnabled ?: false,
        videoCodec = sessionCapabilities.videoCodec.toSpsVideoCodec(),
        maxVideoFormat = sessionCapabilities.maxVideoFormat.toSpsMaxVideoFormat(),
        colorSpace = sessionCapabilities.supportedColorSpaces.toSpsColorSpaces()
    )

    /**
     * Reads the accessor's api only once, and later calls reuse the cached instance.
     */
    private fun getOrCreateApi() = spsApi ?: spsLibraryAccessor.api.also {
        spsApi = it
    }

    /**
     * Leaves the first FreewheelData field null and copies the three FreeWheel fields straight
     * from the payload.
     */
    private fun createFreeWheelData(
        payload: SpsBasePlayResponsePayload<out SpsFormatPayload, out SpsEndpointPayloadWithAds>
    ) = OVP.FreewheelData(
        null,
        contentId = payload.freewheelContentId,
        adCompatibilityEncodingProfile = payload.freewheelAdCompatibilityEncodingProfile,
        adCompatibilityLegacyVodSupport = payload.freewheelAdCompatibilityLegacyVodSupport
    )

    /**
     * Builds the heartbeat from the payload's base play events and, as a side effect, stores those
     * events in basePlayEvents.
     */
    private fun <T : SpsBasePlayResponsePayload<out SpsFormatPayload, out SpsEndpointPayloadWithAds>> getHeartBeat(
        payload: T
    ): OVP.Heartbeat? {
        // Pre-playout sessions get no heartbeat and leave basePlayEvents unchanged.
        if (payload.session?.prePlayoutId != null) {
            return null
        }

        initHeartbeatParams = null
        // Only VOD, event and live payloads are accepted; any other subtype throws
        // IllegalStateException through error().
        basePlayEvents = when (payload) {
            is SpsPlayVodResponsePayload -> payload.basePlayEvents
            is SpsEventResponsePayload -> payload.basePlayEvents
            is SpsPlayLiveResponsePayload -> payload.basePlayEvents
            else -> error("unexpected response payload")
        }

        // Null when there are no events or they hold no heartbeat; otherwise the URL, frequency
        // and allowed-missed count are copied.
        return basePlayEvents?.heartbeat?.let {
            OVP.Heartbeat(it.url, it.frequency, it.allowedMissed)
        }
    }
}
