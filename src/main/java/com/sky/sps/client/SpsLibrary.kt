/*
 * Exposes one shared facade over the SPS playout client. The companion's init builds the instance
 * from InitParams, and setClientReady then passes ClientParams to setClientParams, which wires the
 * location resolvers, network module, token-state repository, request handler, network wrapper and
 * heartbeat handler. Most public methods log a call name, turn their arguments into a request
 * payload (often with a device description from contextUtils) and hand it with the caller's
 * callback to the network wrapper, so results arrive through the callback. The lateinit
 * collaborators are assigned only in setClientParams or setTestParams, so token, network and
 * heartbeat calls made before setClientReady throw UninitializedPropertyAccessException.
 */
package com.sky.sps.client

import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import android.os.Build
import android.telephony.TelephonyManager

import androidx.annotation.WorkerThread

import com.sky.blt.BltApi
import com.sky.sps.account.AccountManager
import com.sky.sps.account.AccountManagerKeys
import com.sky.sps.account.SpsAccountManager
import com.sky.sps.api.SpsNetworkWrapper
import com.sky.sps.api.SpsRequestHandler
import com.sky.sps.api.SpsRequestOrchestrator
import com.sky.sps.api.SpsTokenAvailabilityState
import com.sky.sps.api.SpsTokenStateRepository
import com.sky.sps.api.auth.SpsParentalControlResponsePayload
import com.sky.sps.api.auth.SpsUserDetailsResponsePayload
import com.sky.sps.api.bookmarking.SpsBookmarkMetadata
import com.sky.sps.api.bookmarking.SpsCreateBookmarkRequestPayload
import com.sky.sps.api.bookmarking.SpsCreateBookmarkResponsePayload
import com.sky.sps.api.bookmarking.SpsGetAllBookmarksResponsePayload
import com.sky.sps.api.bookmarking.SpsGetSingleBookmarkResponsePayload
import com.sky.sps.api.common.AssetId
import com.sky.sps.api.common.NoPin
import com.sky.sps.api.common.OverridePin
import com.sky.sps.api.common.ProviderVariantId
import com.sky.sps.api.common.SpsCallType
import com.sky.sps.api.common.SpsCommonPlayoutParams
import com.sky.sps.api.common.SpsContentIdentification
import com.sky.sps.api.common.SpsPinMode
import com.sky.sps.api.common.UseProvidedPin
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload
import com.sky.sps.api.downloads.SpsDownloadStatus
import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLRequestPayload
import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLResponsePayload
import com.sky.sps.api.downloads.batch.SpsDLBatchItemStatus
import com.sky.sps.api.downloads.cancel.SpsCancelDLRequestPayload
import com.sky.sps.api.downloads.cancel.SpsCancelDLResponsePayload
import com.sky.sps.api.downloads.delete.SpsDeleteDLResponsePayload
import com.sky.sps.api.downloads.finalise.SpsFinaliseDLRequestPayload
import com.sky.sps.api.downloads.finalise.SpsFinaliseDLResponsePayload
import com.sky.sps.api.downloads.get.SpsGetDLResponsePayload
import com.sky.sps.api.downloads.init.SpsInitDLRequestPayload
import com.sky.sps.api.downloads.init.SpsInitDLResponsePayload
import com.sky.sps.api.heartbeat.SpsHeartbeatExistsException
import com.sky.sps.api.heartbeat.SpsHeartbeatHandler
import com.sky.sps.api.heartbeat.SpsHeartbeatParams
import com.sky.sps.api.heartbeat.SpsHeartbeatStartResponsePayload
import com.sky.sps.api.heartbeat.SpsHeartbeatStopResponsePayload
import com.sky.sps.api.heartbeat.SpsStreamPositionReader
import com.sky.sps.api.heartbeat.timer.SpsHeartbeatTimer
import com.sky.sps.api.play.event.SpsEventRequestPayload
import com.sky.sps.api.play.event.SpsEventResponsePayload
import com.sky.sps.api.play.live.SpsPlayLiveRequestPayload
import com.sky.sps.api.play.live.SpsPlayLiveResponsePayload
import com.sky.sps.api.play.payload.OvpProtectionType
import com.sky.sps.api.play.payload.SpsBasePlayEvents
import com.sky.sps.api.play.payload.SpsClientCapabilities
import com.sky.sps.api.play.payload.SpsDevice
import com.sky.sps.api.play.payload.SpsHeartbeatPayload
import com.sky.sps.api.play.payload.SpsInitHeartbeatParams
import com.sky.sps.api.play.payload.SpsPassDetails
import com.sky.sps.api.play.preview.SpsGetPreviewRequestPayload
import com.sky.sps.api.play.preview.SpsPreviewResponsePayload
import com.sky.sps.api.play.vod.SpsPlayVodRequestPayload
import com.sky.sps.api.play.vod.SpsPlayVodResponsePayload
import com.sky.sps.api.recentlywatched.SpsRecentlyWatchedResponsePayload
import com.sky.sps.api.registerdevice.SpsRegisterDeviceRequestPayload
import com.sky.sps.api.registerdevice.SpsRegisterDeviceResponsePayload
import com.sky.sps.errors.SpsError
import com.sky.sps.errors.SpsInitException
import com.sky.sps.errors.SpsLibraryError
import com.sky.sps.hmac.HmacProvider
import com.sky.sps.location.CountryCodeResolver
import com.sky.sps.location.PostalCodeResolver
import com.sky.sps.network.callback.SpsLogoutCallback
import com.sky.sps.network.callback.SpsParentalControlCallback
import com.sky.sps.network.di.SpsNetworkModule
import com.sky.sps.network.header.SpsHeaderSignatureParams
import com.sky.sps.network.models.PreauthorizedConsolidatedStreamStartRequest
import com.sky.sps.network.models.PreauthorizedConsolidatedStreamStartResponse
import com.sky.sps.storage.SpsDataManager
import com.sky.sps.utils.Base64Utils
import com.sky.sps.utils.ConnectivityManagerUtils
import com.sky.sps.utils.LocationManagerUtils
import com.sky.sps.utils.SpsContextUtils
import com.sky.sps.utils.SpsLogDelegate
import com.sky.sps.utils.SpsLogger
import com.sky.sps.utils.SpsPinUtils
import com.sky.sps.utils.TelephonyManagerUtils
import com.sky.sps.utils.UtcTimeFormatter
import com.sky.sps.vault.VaultApi

import java.io.File

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The only implementation behind getApi; construction reads only InitParams and system services,
 * and all network wiring waits for setClientParams.
 */
@Suppress("TooManyFunctions")
class SpsLibrary(params: InitParams) : SpsLibraryApi {

    /**
     * Key-value store shared with the account manager and PIN utils; it also persists the server
     * URLs and silence timeout so that offline mode can restore them.
     */
    private val vaultApi: VaultApi
    private val bltApi: BltApi
    private val hmacProvider: HmacProvider
    /**
     * Application cache directory, captured at construction and later given to the network module
     * as its cache location.
     */
    private val cacheDir: File

    /**
     * Created empty and returned by getOptionalParams, so callers change this same object;
     * setClientParams copies its country and postal settings into the resolvers at the moment it
     * runs.
     */
    private val optionalParams: OptionalParams
    private val dataManager: SpsDataManager
    private val utcTimeFormatter: UtcTimeFormatter
    private val telephonyManager: TelephonyManager
    private val locationManager: LocationManager
    private val geocoder: Geocoder
    private val spsProvider: SpsProvider
    private val pinUtils: SpsPinUtils
    private val contextUtils: SpsContextUtils

    /**
     * Assigned by setClientParams or replaced by setTestParams; getOttToken, resetOTTToken and
     * updateOttToken read it, so one of those calls must come first.
     */
    private lateinit var tokenStateRepository: SpsTokenStateRepository

    private lateinit var heartbeatHandler: SpsHeartbeatHandler
    /**
     * Non-null only between scheduleHeartbeatProcess and stopHeartbeatProcess; its presence is
     * what rejects a second schedule.
     */
    private var heartbeatTimer: SpsHeartbeatTimer? = null

    private lateinit var requestHandler: SpsRequestHandler
    private lateinit var networkWrapper: SpsNetworkWrapper
    private var testParams: TestParams? = null
    /**
     * Starts at ottTokenIdle and is handed to the request handler in setClientParams; getOttToken
     * suspends on it while a login runs. Reassigning this field does not change the flow held by a
     * handler that has already been built.
     */
    private var ottTokenFlow: MutableStateFlow<OttTokenResult> = MutableStateFlow(ottTokenIdle)

    private val accountManager: AccountManager

    companion object {

        /**
         * Replaced on every init call that has non-null params; getApi and setClientReady both
         * read it.
         */
        private var instance: SpsLibrary? = null

        /**
         * Throws SpsInitException instead of returning null until init has stored an instance.
         */
        @JvmStatic
        fun getApi(): SpsLibraryApi = instance
            ?: throw SpsInitException("SPS Library was not initialized properly")

        /**
         * This is a blocking method. Call init() from a worker thread when using this lib.
         */
        @JvmStatic
        @WorkerThread
        fun init(params: InitParams?) {
            SpsLogger.LOGGER.log("init")
            // A null params is ignored silently: no instance is created, and any earlier instance
            // stays in place.
            params?.apply {
                instance = SpsLibrary(this)
            }
        }

        /**
         * Must follow init. It forwards to setClientParams on the current instance; the Elvis
         * branch fires only when there is no instance, because setClientParams returns Unit.
         */
        @JvmStatic
        fun setClientReady(params: ClientParams) {
            SpsLogger.LOGGER.log("setClientReady")
            instance?.setClientParams(params)
                ?: throw SpsInitException("Init must be called before")
        }
    }

    /**
     * Order matters: dataManager and optionalParams must exist before pinUtils and contextUtils,
     * which read device type and platform from the data manager and receive optionalParams.
     */
    init {
        SpsLogger.LOGGER.log("SpsLibrary initialised.")

        vaultApi = params.vaultApi
        bltApi = params.bltApi
        hmacProvider = params.hmacProvider
        // The client value is read once here for the default account manager; getClient reads it
        // again later for the network module.
        val client = hmacProvider.client
        optionalParams = OptionalParams()
        // An account manager supplied by the caller takes priority; otherwise an SpsAccountManager
        // backed by the vault is built.
        accountManager = params.accountManager ?: SpsAccountManager(
            vaultApi,
            client,
        )
        dataManager = SpsDataManager(
            params,
        )
        utcTimeFormatter = UtcTimeFormatter(bltApi)
        // System services are fetched once and reused each time setClientParams builds its
        // telephony and location helpers.
        telephonyManager = params.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        locationManager = params.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        geocoder = Geocoder(params.context)
        val resources = params.context.resources
        spsProvider = params.spsProvider
        pinUtils = SpsPinUtils(
            vaultApi,
            dataManager.getDeviceType(),
            dataManager.getDevicePlatform(),
            SpsLogDelegate(),
            Base64Utils(),
            resources,
        )
        // Build.MODEL is passed as the device model, so device payloads describe the current
        // handset.
        contextUtils = SpsContextUtils(params.spsDevicePlaybackCapabilities, optionalParams, deviceModel = Build.MODEL)
        cacheDir = params.context.cacheDir
    }

    /**
     * Sets both device ids from drmDeviceId, then restores saved server settings in offline mode
     * or saves the new ones otherwise. In offline mode the URLs in ClientParams are ignored, and
     * retries and read timeout are left untouched.
     */
    private fun applyClientParams(params: ClientParams) {
        dataManager.apply {
            deviceId = params.drmDeviceId
            drmDeviceId = params.drmDeviceId
        }
        if (params.isOfflineMode) {
            restoreStoredParams()
        } else {
            storeClientParams(params)
        }
    }

    /**
     * Reads back the three values that storeClientParams writes. A missing timeout becomes 0;
     * missing URLs are passed on as null, so an offline start with nothing stored leaves the data
     * manager without server URLs.
     */
    private fun restoreStoredParams() {
        // Stored as text, so it is parsed with toInt; for example, "30000" becomes 30000.
        val networkSilenceTimeoutMillis = vaultApi.readValue(AccountManagerKeys.NETWORK_SILENCE_TIMEOUT)?.toInt() ?: 0
        val serverUrl = vaultApi.readValue(AccountManagerKeys.SERVER_URL)
        val trafficBalLanceUrl = vaultApi.readValue(AccountManagerKeys.TRAFFIC_BALANCEMENT_SERVER_URL)
        dataManager.apply {
            setServerUrl(serverUrl)
            this.trafficBalancementUrl = trafficBalLanceUrl
            this.networkSilenceTimeoutMillis = networkSilenceTimeoutMillis
        }
    }

    private fun getClient() = hmacProvider.client

    /**
     * Copies the refresh URL, frequency and allowed-missed count from the heartbeat section of the
     * playback events into the params that the timer schedules with.
     */
    private fun buildHeartbeatParams(playbackEvents: SpsBasePlayEvents): SpsHeartbeatParams {
        val heartBeatRefreshUrl = playbackEvents.heartBeatRefreshUrl
        val heartbeat = playbackEvents.heartbeat
        val frequency = heartbeat.frequency
        val allowedMissed = heartbeat.allowedMissed
        val heartbeatParams = SpsHeartbeatParams(heartBeatRefreshUrl, frequency, allowedMissed)

        testParams?.heartbeatTestParams

        return heartbeatParams
    }

    /**
     * Puts all five network settings into the data manager but persists only the server URL,
     * traffic URL and silence timeout, which are exactly the values restoreStoredParams reads
     * back.
     */
    private fun storeClientParams(params: ClientParams) {
        dataManager.apply {
            setServerUrl(params.serverUrl)
            trafficBalancementUrl = params.trafficBalancementUrl
            networkSilenceTimeoutMillis = params.networkSilenceTimeoutMillis
            networkRequestRetries = params.numberOfNetworkRequestRetries
            readTimeoutMillis = params.readTimeoutMillis
        }
        vaultApi.apply {
            writeValue(AccountManagerKeys.SERVER_URL, params.serverUrl)
            writeValue(AccountManagerKeys.TRAFFIC_BALANCEMENT_SERVER_URL, params.trafficBalancementUrl)
            // Written as a string because the vault stores strings; restoreStoredParams converts
            // it back with toInt.
            writeValue(AccountManagerKeys.NETWORK_SILENCE_TIMEOUT, params.networkSilenceTimeoutMillis.toString())
        }
    }

    /**
     * Shared by both public bookmark calls; they differ only in where eventTimestamp comes from.
     */
    private fun sendCreateBookmark(
        contentId: String,
        streamPosition: Int,
        eventTimestamp: Long,
        transactionId: String?,
        callback: SpsCallback<SpsCreateBookmarkResponsePayload>,
    ) {
        // Metadata is sent only when a transaction id is given; a null id leaves the metadata
        // field null.
        val metaData = transactionId?.let { SpsBookmarkMetadata(it) }
        // The timestamp goes through utcTimeFormatter, which is built on the same bltApi that
        // createBookmark reads its clock from, before it is placed in the payload.
        val unix = utcTimeFormatter.getUtcTimeInUnix(eventTimestamp)
        val spsCreateBookmarkRequestPayload =
            SpsCreateBookmarkRequestPayload(streamPosition, metaData, unix)
        networkWrapper.createBookmark(contentId, spsCreateBookmarkRequestPayload, callback)
    }

    /**
     * Yields the variant id only for ProviderVariantId, while getAssetIdOrNull yields an id only
     * for AssetId, so each payload fills at most one of the two slots.
     */
    private fun SpsContentIdentification.getProviderVariantIdOrNull(): String? {
        return if (this is ProviderVariantId) this.providerVariantId else null
    }

    /**
     * A null list counts as no restriction. Matching is an exact element match, so ["COPPA"] gives
     * true but ["coppa"] gives false.
     */
    private fun List<String>?.hasCoppaRestriction(): Boolean {
        return this?.contains("COPPA") == true
    }

    private fun SpsContentIdentification.getAssetIdOrNull() = if (this is AssetId) assetId else null

    /**
     * Only UseProvidedPin puts a pin in a payload; OverridePin sends no pin and instead reaches
     * the network wrapper as a separate boolean in the token calls.
     */
    private fun SpsPinMode.getPinOrNull(): String? = when (this) {
        is UseProvidedPin -> pin
        NoPin,
        OverridePin -> null
    }

    /**
     * Starts from the base device for the call type and overwrites video format, HDCP, preferred
     * codec and colour spaces with the caller's DeviceParams; getPreview repeats these same steps
     * inline.
     */
    private fun buildDevice(
        spsCallType: SpsCallType,
        deviceParams: DeviceParams,
    ): SpsDevice {
        val device = contextUtils.getDevice(spsCallType)

        device.apply {
            // The enum's name, not its ordinal, goes into the payload.
            maxVideoFormat = deviceParams.maxVideoFormat.name
            hdcpEnabled = deviceParams.hdcpEnabled
            insertPreferredVideoCodecCapability(deviceParams.videoCodec)
            supportedColorSpaces = deviceParams.colorSpace
        }

        return device
    }

    /**
     * Delegates to the network wrapper's header utilities, so setClientParams must have run; a
     * null signature params is passed through unchanged.
     */
    override fun buildSignatureHeader(headers: Map<String, String>, spsHeaderSignatureParams: SpsHeaderSignatureParams?): String {
        return networkWrapper.headerUtils.buildSignatureHeader(headers, spsHeaderSignatureParams)
    }

    /**
     * Stamps the bookmark with bltApi's current universal time;
     * createBookmarkWithTimestampOverride lets the caller supply the event time instead.
     */
    override fun createBookmark(
        contentId: String,
        streamPosition: Int,
        uuid: String,
        callback: SpsCallback<SpsCreateBookmarkResponsePayload>,
    ) {
        SpsLogger.LOGGER.log("createBookmark")
        val time = bltApi.universalTimeMillis
        sendCreateBookmark(contentId, streamPosition, time, uuid, callback)
    }

    /**
     * The timestamp is used as given, and a null uuid means no bookmark metadata is sent.
     */
    override fun createBookmarkWithTimestampOverride(
        contentId: String,
        streamPosition: Int,
        eventTimestamp: Long,
        uuid: String?,
        callback: SpsCallback<SpsCreateBookmarkResponsePayload>,
    ) {
        SpsLogger.LOGGER.log("createBookmarkWithTimestampOverride")
        sendCreateBookmark(contentId, streamPosition, eventTimestamp, uuid, callback)
    }

    /**
     * Applies one status to every transaction id; for example, ["a","b"] with status S becomes the
     * items (a,S) and (b,S). An empty list is still passed to the wrapper, with no items.
     */
    override fun doBatchUpdate(
        transactions: List<String>,
        status: SpsBatchUpdateStatus,
        callback: SpsCallback<SpsBatchUpdateDLResponsePayload>,
    ) {
        val itemIdAndStatusItem = transactions.map {
            SpsDLBatchItemStatus(it, status)
        }
        val batchUpdateDLRequestPayload =
            SpsBatchUpdateDLRequestPayload(itemIdAndStatusItem)
        return networkWrapper.batchUpdateDownloads(batchUpdateDLRequestPayload, callback)
    }

    /**
     * Sends one heartbeat directly, separate from any timer started by scheduleHeartbeatProcess;
     * the privacy list is reduced to the single COPPA flag the handler takes.
     */
    override fun doHeartbeat(
        heartbeatUrl: String,
        streamPosition: Long,
        privacyRestrictions: List<String>?,
        callback: SpsCallback<SpsHeartbeatStartResponsePayload>,
    ) {
        SpsLogger.LOGGER.log("doHeartbeat")
        val hasCoppaRestriction = privacyRestrictions.hasCoppaRestriction()
        heartbeatHandler.doHeartBeat(heartbeatUrl, streamPosition, hasCoppaRestriction, callback)
    }

    /**
     * Sends the stop call directly and leaves heartbeatTimer as it is; only stopHeartbeatProcess
     * ends a scheduled timer.
     */
    override fun doHeartbeatStop(
        stopUrl: String,
        streamPosition: Long,
        privacyRestrictions: List<String>?,
        callback: SpsCallback<SpsHeartbeatStopResponsePayload>,
    ) {
        SpsLogger.LOGGER.log("doHeartbeatStop")
        val hasCoppaRestriction = privacyRestrictions.hasCoppaRestriction()
        heartbeatHandler.sendHeartbeatStop(stopUrl, streamPosition, hasCoppaRestriction, callback)
    }

    override fun getAccountManager() = accountManager

    /**
     * Here offset and limit may be null, unlike in getAllBookmarksSync, and are passed through
     * unchanged.
     */
    override fun getAllBookmarks(
        offset: Int?,
        limit: Int?,
        since: Long,
        callback: SpsCallback<SpsGetAllBookmarksResponsePayload>,
    ) {
        SpsLogger.LOGGER.log("getAllBookmarks")
        networkWrapper.getAllBookmarks(offset, limit, since, callback)
    }

    /**
     * Returns the payload directly instead of through a callback.
     */
    override fun getAllBookmarksSync(offset: Int, limit: Int, since: Long): SpsGetAllBookmarksResponsePayload {
        SpsLogger.LOGGER.log("getAllBookmarksSync")
        return networkWrapper.getAllBookmarksSync(offset, limit, since)
    }

    override fun getBookmark(
        contentId: String,
        callback: SpsCallback<SpsGetSingleBookmarkResponsePayload>,
    ) {
        SpsLogger.LOGGER.log("getBookmark")
        networkWrapper.getBookmark(contentId, callback)
    }

    override fun getDownloadInitToken(
        protectionType: OvpProtectionType,
        callback: SpsCallback<SpsBaseProtectionPayload>,
    ) {
        SpsLogger.LOGGER.log("getDownloadInitToken")
        networkWrapper.getInitDownloadToken(protectionType, callback)
    }

    /**
     * Unlike the play calls, the DOWNLOAD device comes straight from contextUtils, with no
     * DeviceParams overrides.
     */
    override fun getDownloadToken(
        assetId: String,
        maturityRating: Int?,
        callback: SpsCallback<SpsInitDLResponsePayload>,
    ) {
        SpsLogger.LOGGER.log("getDownloadToken")
        val devicePayload = contextUtils.getDevice(SpsCallType.DOWNLOAD)
        val spsInitDLRequestPayload =
            SpsInitDLRequestPayload(assetId, devicePayload, maturityRating)
        networkWrapper.initDownload(spsInitDLRequestPayload, callback)
    }

    /**
     * The status filter and day count are passed through without checks.
     */
    override fun getDownloads(
        downloadStatus: SpsDownloadStatus,
        numberOfDaysSinceModified: Int,
        callback: SpsCallback<SpsGetDLResponsePayload>,
    ) {
        SpsLogger.LOGGER.log("getDownloads")
        networkWrapper.getDownloads(downloadStatus, numberOfDaysSinceModified, callback)
    }

    /**
     * Builds the event request with the SINGLE_LIVE_EVENT device and capabilities that include
     * timeShiftEnabled and variantCapable. Unlike the live and VOD calls, no COPPA flag is sent
     * for events.
     */
    override fun getEventToken(
        contentIdentification: SpsContentIdentification,
        pinMode: SpsPinMode,
        maturityRating: Int?,
        commonParams: SpsCommonPlayoutParams,
        variantCapable: Boolean,
        callback: SpsCallback<SpsEventResponsePayload>,
    ) {
        SpsLogger.LOGGER.log("getEventToken($contentIdentification, $pinMode, variantCapable = $variantCapable)")
        val spsEventRequestPayload =
            SpsEventRequestPayload(
                contentIdentification.getAssetIdOrNull(),
                contentIdentification.getProviderVariantIdOrNull(),
                buildDevice(SpsCallType.SINGLE_LIVE_EVENT, commonParams.deviceParams),
                SpsClientCapabilities(
                    commonParams.thirdParties,
                    commonParams.timeShiftEnabled,
                    variantCapable,
                ),
                pinMode.getPinOrNull(),
                maturityRating,
            )
        // The OverridePin check is the only way the override choice reaches the network layer,
        // because getPinOrNull sends no pin for it.
        networkWrapper.getEventToken(
            pinMode is OverridePin,
            commonParams.isPrefetch,
            commonParams.journeyContext,
            spsEventRequestPayload,
            callback,
        )
    }

    /**
     * Builds the LINEAR request from the channel, an optional restart event and optional pass
     * details, then sends it with the override, COPPA, prefetch and journey-context flags.
     */
    override fun getLiveToken(
        channelId: String,
        restartEventId: String?,
        pinMode: SpsPinMode,
        maturityRating: Int?,
        spsPassDetails: SpsPassDetails?,
        commonParams: SpsCommonPlayoutParams,
        variantCapable: Boolean,
        callback: SpsCallback<SpsPlayLiveResponsePayload>,
    ) {
        // Pass details are logged only as present, never by value, while restartEventId is logged
        // in full.
        val spsPassDetailsString = if (spsPassDetails != null) ", spsPassDetails = <non null>" else ""
        val restartEventIdString = if (restartEventId != null) ", restartEventId = $restartEventId" else ""
        SpsLogger.LOGGER.log("getLiveToken(ChannelId($channelId), $pinMode$restartEventIdString$spsPassDetailsString, variantCapable = $variantCapable)")
        val spsPlayLiveRequestPayload =
            SpsPlayLiveRequestPayload(
                buildDevice(SpsCallType.LINEAR, commonParams.deviceParams),
                SpsClientCapabilities(
                    commonParams.thirdParties,
                    commonParams.timeShiftEnabled,
                    variantCapable,
                ),
                channelId,
                pinMode.getPinOrNull(),
                restartEventId,
                spsPassDetails,
                maturityRating,
            )
        // The arguments are positional: override flag, COPPA flag, prefetch, journey context,
        // payload, then callback.
        networkWrapper.getLiveToken(
            pinMode is OverridePin,
            commonParams.privacyRestrictions.hasCoppaRestriction(),
            commonParams.isPrefetch,
            commonParams.journeyContext,
            spsPlayLiveRequestPayload,
            callback,
        )
    }

    /**
     * Returns the web OAuth token from the account manager, which may be null.
     */
    override fun getOAuthToken(): String? {
        SpsLogger.LOGGER.log("getWebAuthToken")
        return accountManager.getWebOAuthToken()
    }

    /**
     * Returns the same instance every time, so a caller's changes are seen by contextUtils and by
     * any later setClientParams.
     */
    override fun getOptionalParams(): OptionalParams {
        return optionalParams
    }

    /**
     * Acts on the synced token state. Null or NO_TOKENS fail with the OAuth message; NO_OTT_TOKEN
     * starts a login and suspends for the flow's next result; OTT_TOKEN_REQUEST_PENDING only
     * waits, so a second caller does not start another login; OK returns the stored token, or a
     * failure if it is null. Only the first two cases reach the final return.
     */
    override suspend fun getOttToken(): OttTokenResult? {
        val ottTokenState = tokenStateRepository.syncAndGetState()
        val errorMessage = when (ottTokenState) {
            null,
            SpsTokenAvailabilityState.NO_TOKENS -> "oAuth token not set!"
            SpsTokenAvailabilityState.NO_OTT_TOKEN -> {
                requestHandler.login()
                return ottTokenFlow.awaitNext()
            }
            SpsTokenAvailabilityState.OTT_TOKEN_REQUEST_PENDING -> return ottTokenFlow.awaitNext()
            SpsTokenAvailabilityState.OK -> {
                return accountManager.getOttToken()?.let {
                    OttTokenSuccess(it)
                } ?: OttTokenFailure("OTT token was null!")
            }
        }
        return OttTokenFailure(errorMessage)
    }

    /**
     * Builds the PREVIEW device with the same overrides as buildDevice, then sends the content id,
     * device and maturity rating.
     */
    override fun getPreview(
        contentId: String,
        maturityRating: Int?,
        deviceParams: DeviceParams,
        callback: SpsCallback<SpsPreviewResponsePayload>,
    ) {
        SpsLogger.LOGGER.log("getPreview")
        val device = contextUtils.getDevice(SpsCallType.PREVIEW)
        device.apply {
            maxVideoFormat = deviceParams.maxVideoFormat.name
            hdcpEnabled = deviceParams.hdcpEnabled
            insertPreferredVideoCodecCapability(deviceParams.videoCodec)
            supportedColorSpaces = deviceParams.colorSpace
        }
        val spsGetPreviewRequestPayload =
            SpsGetPreviewRequestPayload(contentId, device, maturityRating)
        networkWrapper.getPreview(spsGetPreviewRequestPayload, callback)
    }

    override fun getRecentlyWatchedItems(callback: SpsCallback<SpsRecentlyWatchedResponsePayload>) {
        SpsLogger.LOGGER.log("getRecentlyWatched")
        // The second argument is fixed at 50 here; callers cannot set it.
        return networkWrapper.getRecentlyWatched(callback, 50)
    }

    override fun getUserDetails(callback: SpsCallback<SpsUserDetailsResponsePayload>) {
        SpsLogger.LOGGER.log("getUserDetails")
        networkWrapper.getUserDetails(callback)
    }

    /**
     * VOD capabilities always send timeShiftEnabled as false, whatever commonParams holds, and
     * pass no variantCapable value. This payload takes the provider variant id before the asset
     * id, the reverse of the event payload.
     */
    override fun getVodToken(
        contentIdentification: SpsContentIdentification,
        pinMode: SpsPinMode,
        maturityRating: Int?,
        spsPassDetails: SpsPassDetails?,
        commonParams: SpsCommonPlayoutParams,
        callback: SpsCallback<SpsPlayVodResponsePayload>,
    ) {
        val spsPassDetailsString = if (spsPassDetails != null) ", spsPassDetails = <non null>" else ""
        SpsLogger.LOGGER.log("getVodToken($contentIdentification, $pinMode$spsPassDetailsString)")
        val spsPlayVodRequestPayload =
            SpsPlayVodRequestPayload(
                contentIdentification.getProviderVariantIdOrNull(),
                contentIdentification.getAssetIdOrNull(),
                buildDevice(SpsCallType.VOD, commonParams.deviceParams),
                SpsClientCapabilities(
                    commonParams.thirdParties,
                    false,
                ),
                pinMode.getPinOrNull(),
                spsPassDetails,
                maturityRating,
            )
        // Passes the override, COPPA, prefetch and journey-context flags in the same order as
        // getLiveToken.
        networkWrapper.getVodToken(pinMode is OverridePin, commonParams.privacyRestrictions.hasCoppaRestriction(), commonParams.isPrefetch, commonParams.journeyContext, spsPlayVodRequestPayload, callback)
    }

    /**
     * Turns a prefetched playout into heartbeat settings: it maps the call type to a stream type,
     * requests a preauthorized stream start, and converts the response into SpsHeartbeatPayload.
     */
    override fun initHeartbeatAfterPrefetch(
        params: SpsInitHeartbeatParams,
        callback: SpsCallback<SpsHeartbeatPayload>,
    ) {
        SpsLogger.LOGGER.log("initHeartbeatAfterPrefetch(prePlayoutId=${params.prePlayoutId}, playbackType=${params.playbackType})")
        val prePlayoutId = params.prePlayoutId
        val metadataToken = params.metadataToken
        // Only LINEAR, VOD and SINGLE_LIVE_EVENT map to a stream type, the last one as "EVENT".
        // PREVIEW and DOWNLOAD report INVALID_PLAYBACK_TYPE through the callback and return
        // without a network call.
        val streamType = when (params.playbackType) {
            SpsCallType.LINEAR -> "LINEAR"
            SpsCallType.VOD -> "VOD"
            SpsCallType.SINGLE_LIVE_EVENT -> "EVENT"
            SpsCallType.PREVIEW,
            SpsCallType.DOWNLOAD,
            -> return callback.onError(SpsLibraryError("INVALID_PLAYBACK_TYPE"))
        }
        val serviceKey = params.serviceKey
        val contentId = params.contentId
        val preauthorizedConsolidatedStreamStartRequest = PreauthorizedConsolidatedStreamStartRequest(prePlayoutId, metadataToken, streamType, serviceKey, contentId)
        networkWrapper.preauthorizedConsolidatedStreamStart(
            preauthorizedConsolidatedStreamStartRequest,
            object : SpsCallback<PreauthorizedConsolidatedStreamStartResponse> {
                override fun onSuccess(response: PreauthorizedConsolidatedStreamStartResponse) {
                    // The heartbeat period is narrowed with toInt; for example, 30000 milliseconds
                    // stays 30000.
                    callback.onSuccess(SpsHeartbeatPayload(response.heartBeatUrl, response.heartBeatPeriodInMillis.toInt(), response.heartBeatAllowedMissed))
                }

                override fun onError(errorInfo: SpsError) {
                    // Errors from the stream start are forwarded unchanged.
                    callback.onError(errorInfo)
                }
            },
        )
    }

    override fun isAuthTokenAvailable(): Boolean {
        SpsLogger.LOGGER.log("isAuthTokenAvailable")
        return accountManager.isAuthTokenAvailable()
    }

    override fun isOttTokenAvailable(): Boolean {
        SpsLogger.LOGGER.log("isOttTokenAvailable")
        return accountManager.isOttTokenAvailable()
    }

    /**
     * A null level is passed to pinUtils as it is.
     */
    override fun isPinRequired(level: String?): Boolean {
        SpsLogger.LOGGER.log("isPinRequired")
        return pinUtils.isPinRequired(level)
    }

    override fun isPinSetUp(): Boolean {
        SpsLogger.LOGGER.log("isPinSetUp")
        return pinUtils.isPinSetUp()
    }

    /**
     * Sends an empty cancel payload; the transaction id alone identifies the download.
     */
    override fun notifyDownloadCancelled(
        transactionId: String,
        callback: SpsCallback<SpsCancelDLResponsePayload>,
    ) {
        SpsLogger.LOGGER.log("notifyDownloadCancelled")
        val spsCancelDLRequestPayload = SpsCancelDLRequestPayload()
        networkWrapper.notifyCanceledDownload(
            transactionId,
            spsCancelDLRequestPayload,
            callback,
        )
    }

    /**
     * Unlike cancel and finalise, delete builds no payload and sends only the transaction id.
     */
    override fun notifyDownloadDeleted(
        transactionId: String,
        callback: SpsCallback<SpsDeleteDLResponsePayload>,
    ) {
        SpsLogger.LOGGER.log("notifyDownloadDeleted")
        networkWrapper.notifyDeletedDownload(
            transactionId,
            callback,
        )
    }

    override fun notifyDownloadFinalised(
        transactionId: String,
        callback: SpsCallback<SpsFinaliseDLResponsePayload>,
    ) {
        SpsLogger.LOGGER.log("notifyDownloadFinalised")
        val spsFinaliseDLRequestPayload = SpsFinaliseDLRequestPayload()
        networkWrapper.notifyFinalisedDownload(
            transactionId,
            spsFinaliseDLRequestPayload,
            callback,
        )
    }

    /**
     * The register payload has no arguments, so nothing from the caller shapes it.
     */
    override fun registerDevice(callback: SpsCallback<SpsRegisterDeviceResponsePayload>) {
        SpsLogger.LOGGER.log("registerDevice")
        val spsRegisterDeviceRequestPayload = SpsRegisterDeviceRequestPayload()
        networkWrapper.registerDevice(spsRegisterDeviceRequestPayload, callback)
    }

    /**
     * Hands the request handler to SpsLogoutCallback, which receives the logout result.
     */
    override fun requestLogout() {
        SpsLogger.LOGGER.log("deleteAllTokens")
        networkWrapper.logout(SpsLogoutCallback(requestHandler))
    }

    /**
     * Marks the OTT token as missing, so the next getOttToken starts a login; while a request is
     * already pending, the state is left as it is.
     */
    override fun resetOTTToken() {
        tokenStateRepository.syncAndGetState().let {
            if (it != SpsTokenAvailabilityState.OTT_TOKEN_REQUEST_PENDING) {
                tokenStateRepository.setStateNoOttToken()
            }
        }
    }

    /**
     * Only one scheduled heartbeat may exist. The first call creates the timer and schedules the
     * start beat from playbackEvents; calling again before stopHeartbeatProcess throws
     * SpsHeartbeatExistsException. The COPPA flag is fixed for the timer's lifetime.
     */
    override fun scheduleHeartbeatProcess(
        playbackEvents: SpsBasePlayEvents,
        streamPositionReader: SpsStreamPositionReader,
        privacyRestrictions: List<String>?,
        callback: SpsHeartbeatCallback,
    ) {
        SpsLogger.LOGGER.log("scheduleHeartbeatProcess")
        val hasCoppaRestriction = privacyRestrictions.hasCoppaRestriction()
        if (heartbeatTimer == null) {
            heartbeatTimer =
                SpsHeartbeatTimer(
                    heartbeatHandler,
                    streamPositionReader,
                    hasCoppaRestriction,
                    callback,
                )
            val heartbeatParams = buildHeartbeatParams(playbackEvents)
            heartbeatTimer?.scheduleStartHeartbeat(heartbeatParams)
        } else {
            throw SpsHeartbeatExistsException(
                "Schedule HeartBeat was called again without calling stopHeartBeat"
            )
        }
    }

    /**
     * Builds the network stack in dependency order: device ids and server settings, location
     * helpers and resolvers, network module, token repository, orchestrator, request handler,
     * network wrapper, then heartbeat handler. Calling it again replaces each of these with new
     * instances.
     */
    override fun setClientParams(params: ClientParams) {
        SpsLogger.LOGGER.log("setClientParams")

        val deviceId = accountManager.getDeviceId()
        val drmDeviceId = params.drmDeviceId
        // The account keeps the first device id it gets: a null or "" id is replaced by
        // drmDeviceId, while an existing "abc" is kept.
        if (deviceId.isNullOrEmpty()) {
            accountManager.setDeviceId(drmDeviceId)
        }

        // Runs before the handler is built, because the handler reads deviceId and drmDeviceId
        // from the data manager.
        applyClientParams(params)

        val telephonyManagerUtils = TelephonyManagerUtils(telephonyManager)
        val locationManagerUtils = LocationManagerUtils(
            mContext = dataManager.context,
            mLocationManager = locationManager,
            mGeocoder = geocoder,
        )

        val connectivityManagerUtils = ConnectivityManagerUtils(
            context = dataManager.context,
        )
        // Resolver settings are copied from optionalParams now, so callers must set them before
        // setClientReady.
        val countryCodeResolver = CountryCodeResolver(
            countryCode = optionalParams.countryCode,
            automaticCountryCodeResolution = optionalParams.isAutomaticCountryCodeResolutionEnabled,
            automaticCountryCodeResolutionCellTowerFallback = optionalParams.isAutomaticCountryCodeResolutionCellTowerFallbackEnabled,
            treatUserDeniedLocationErrorAsWarning = optionalParams.treatUserDeniedLocationErrorAsWarning,
            telephonyManagerUtils = telephonyManagerUtils,
            locationManagerUtils = locationManagerUtils,
            connectionManagerUtils = connectivityManagerUtils,
        )
        val postalCodeResolver = PostalCodeResolver(
            postalCode = optionalParams.postalCode,
            automaticPostalCodeResolution = optionalParams.isAutomaticPostalCodeResolutionEnabled,
            treatUserDeniedLocationErrorAsWarning = optionalParams.treatUserDeniedLocationErrorAsWarning,
            locationManagerUtils = locationManagerUtils,
            connectionManagerUtils = connectivityManagerUtils,
        )
        val okHttpClient = params.okHttpClient
        val spsNetworkModule = SpsNetworkModule(
            countryCodeResolver = countryCodeResolver,
            postalCodeResolver = postalCodeResolver,
            spsDataManager = dataManager,
            spsAccountManager = accountManager,
            optionalParams = optionalParams,
            blt = bltApi,
            provider = spsProvider,
            spsClient = getClient(),
            cacheDirectory = cacheDir,
            hmacProvider = hmacProvider,
            optionalOkHttpClient = okHttpClient,
        )

        // A new repository is created here, replacing any set earlier by setTestParams.
        tokenStateRepository = SpsTokenStateRepository(accountManager)

        val spsRequestOrchestrator = SpsRequestOrchestrator(spsNetworkModule.spsErrorParser, spsNetworkModule.okHttpUtils)

        // The arguments are positional. The DRM device id is sent only for VGC protection; any
        // other type sends "UNKNOWN".
        requestHandler = SpsRequestHandler(
            tokenStateRepository,
            accountManager,
            spsRequestOrchestrator,
            spsProvider.value,
            dataManager.getTerritory(),
            dataManager.getProposition().name,
            accountManager.getPersonaId(),
            dataManager.deviceId,
            if (params.protectionType == OvpProtectionType.VGC) dataManager.drmDeviceId else "UNKNOWN",
            dataManager.getDeviceInfo().type,
            dataManager.getDeviceInfo().platform,
            spsNetworkModule.spsErrorParser,
            ottTokenFlow,
        )
        networkWrapper = SpsNetworkWrapper(requestHandler, spsNetworkModule)
        // The wrapper needs the handler when it is constructed, so the handler receives the
        // wrapper as its login call creator afterwards, once both exist.
        requestHandler.setSpsLoginCallCreator(networkWrapper)

        // Built last because it needs the finished network wrapper.
        heartbeatHandler = SpsHeartbeatHandler(networkWrapper, spsNetworkModule.spsErrorParser)
    }

    override fun setDrmHouseholdId(drmHouseholdId: String?) {
        SpsLogger.LOGGER.log("setDrmHouseholdId")
        accountManager.setDrmHouseholdId(drmHouseholdId)
    }

    /**
     * Replaces only this field; heartbeatHandler and the request handler's login call creator keep
     * the wrapper they were built with.
     */
    internal fun setNetworkWrapper(wrapper: SpsNetworkWrapper) {
        this.networkWrapper = wrapper
    }

    override fun setOAuthToken(token: String?) {
        SpsLogger.LOGGER.log("saving OAuth Token")
        accountManager.saveOAuthToken(token)
    }

    /**
     * Each non-null field overrides the matching collaborator, and null fields leave the current
     * one. A later setClientParams rebuilds the repository and handler, discarding those
     * overrides, but a swapped login flow stays and is handed to the new handler.
     */
    override fun setTestParams(params: TestParams) {
        this.testParams = params

        params.tokenRepo?.let {
            this.tokenStateRepository = it
        }

        params.loginFlow?.let {
            this.ottTokenFlow = it
        }

        params.requestHandler?.let {
            this.requestHandler = it
        }
    }

    /**
     * Does nothing when no timer is scheduled; otherwise it stops the timer and clears the field,
     * so scheduleHeartbeatProcess can run again.
     */
    override fun stopHeartbeatProcess() {
        SpsLogger.LOGGER.log("stopHeartbeatProcess")
        heartbeatTimer?.apply {
            stopHeartbeat()
            heartbeatTimer = null
        }
    }

    /**
     * Stores an externally obtained OTT token as OK, but ignores it while a login request is
     * pending, so the pending result is not overwritten.
     */
    override fun updateOttToken(token: String) {
        tokenStateRepository.syncAndGetState().let {
            if (it != SpsTokenAvailabilityState.OTT_TOKEN_REQUEST_PENDING) {
                tokenStateRepository.setStateOk(token)
            }
        }
    }

    /**
     * Wraps the caller's callback in SpsParentalControlCallback together with the account manager
     * before the parental control request is made.
     */
    override fun updateParentalControlInfo(spsCallback: SpsCallback<SpsParentalControlResponsePayload>) {
        SpsLogger.LOGGER.log("updateParentalControlInfo")
        networkWrapper.getParentalControl(
            SpsParentalControlCallback(accountManager, spsCallback),
        )
    }

    /**
     * Checks the pin through pinUtils; a null pin is passed on as it is.
     */
    override fun validatePin(pin: String?): Boolean {
        SpsLogger.LOGGER.log("validatePin")
        return pinUtils.verify(pin)
    }

    /**
     * Needs setClientParams first, like buildSignatureHeader, but here the signature params must
     * be non-null.
     */
    override fun validateSignatureHeader(headers: Map<String, String>, spsHeaderSignatureParams: SpsHeaderSignatureParams): Boolean {
        return networkWrapper.headerUtils.validateSignatureHeader(headers, spsHeaderSignatureParams)
    }
}
