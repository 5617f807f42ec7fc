package com.sky.sps.client

import com.sky.sps.account.AccountManager
import com.sky.sps.api.auth.SpsParentalControlResponsePayload
import com.sky.sps.api.auth.SpsUserDetailsResponsePayload
import com.sky.sps.api.bookmarking.SpsCreateBookmarkResponsePayload
import com.sky.sps.api.bookmarking.SpsGetAllBookmarksResponsePayload
import com.sky.sps.api.bookmarking.SpsGetSingleBookmarkResponsePayload
import com.sky.sps.api.common.SpsCommonPlayoutParams
import com.sky.sps.api.common.SpsContentIdentification
import com.sky.sps.api.common.SpsPinMode
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload
import com.sky.sps.api.downloads.SpsDownloadStatus
import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLResponsePayload
import com.sky.sps.api.downloads.cancel.SpsCancelDLResponsePayload
import com.sky.sps.api.downloads.delete.SpsDeleteDLResponsePayload
import com.sky.sps.api.downloads.finalise.SpsFinaliseDLResponsePayload
import com.sky.sps.api.downloads.get.SpsGetDLResponsePayload
import com.sky.sps.api.downloads.init.SpsInitDLResponsePayload
import com.sky.sps.api.heartbeat.SpsHeartbeatStartResponsePayload
import com.sky.sps.api.heartbeat.SpsHeartbeatStopResponsePayload
import com.sky.sps.api.heartbeat.SpsStreamPositionReader
import com.sky.sps.api.play.event.SpsEventResponsePayload
import com.sky.sps.api.play.live.SpsPlayLiveResponsePayload
import com.sky.sps.api.play.payload.OvpProtectionType
import com.sky.sps.api.play.payload.SpsBasePlayEvents
import com.sky.sps.api.play.payload.SpsHeartbeatPayload
import com.sky.sps.api.play.payload.SpsInitHeartbeatParams
import com.sky.sps.api.play.payload.SpsPassDetails
import com.sky.sps.api.play.preview.SpsPreviewResponsePayload
import com.sky.sps.api.play.vod.SpsPlayVodResponsePayload
import com.sky.sps.api.recentlywatched.SpsRecentlyWatchedResponsePayload
import com.sky.sps.api.registerdevice.SpsRegisterDeviceResponsePayload
import com.sky.sps.network.header.SpsHeaderSignatureParams

/**
 * Most calls answer through an SpsCallback, but getOttToken suspends and getAllBookmarksSync
 * returns its payload directly.
 */
interface SpsLibraryApi {
    /**
     * Performs registration of device
     */
    fun registerDevice(callback: SpsCallback<SpsRegisterDeviceResponsePayload>)

    fun createBookmark(
        contentId: String,
        streamPosition: Int,
        uuid: String,
        callback: SpsCallback<SpsCreateBookmarkResponsePayload>
    )

    /**
     * Unlike createBookmark, this takes an explicit Long event time and lets uuid be null.
     */
    fun createBookmarkWithTimestampOverride(
        contentId: String,
        streamPosition: Int,
        eventTimestamp: Long,
        uuid: String?,
        callback: SpsCallback<SpsCreateBookmarkResponsePayload>
    )

    fun getBookmark(contentId: String, callback: SpsCallback<SpsGetSingleBookmarkResponsePayload>)
    /**
     * Defaulted arguments come before the required callback, so a caller that omits any of them
     * must name the later arguments, callback included. The same holds for the other token and
     * preview calls.
     */
    fun getLiveToken(
        channelId: String,
        restartEventId: String? = null,
        pinMode: SpsPinMode,
        maturityRating: Int?,
        spsPassDetails: SpsPassDetails? = null,
        commonParams: SpsCommonPlayoutParams = SpsCommonPlayoutParams(),
        variantCapable: Boolean = false,
        callback: SpsCallback<SpsPlayLiveResponsePayload>
    )

    fun getEventToken(
        contentIdentification: SpsContentIdentification,
        pinMode: SpsPinMode,
        maturityRating: Int?,
        commonParams: SpsCommonPlayoutParams = SpsCommonPlayoutParams(),
        variantCapable: Boolean = false,
        callback: SpsCallback<SpsEventResponsePayload>
    )

    /**
     * Takes no variantCapable flag, unlike the live and event token calls.
     */
    fun getVodToken(
        contentIdentification: SpsContentIdentification,
        pinMode: SpsPinMode,
        maturityRating: Int?,
        spsPassDetails: SpsPassDetails? = null,
        commonParams: SpsCommonPlayoutParams = SpsCommonPlayoutParams(),
        callback: SpsCallback<SpsPlayVodResponsePayload>
    )

    fun getPreview(
        contentId: String,
        maturityRating: Int?,
        deviceParams: DeviceParams = DeviceParams(),
        callback: SpsCallback<SpsPreviewResponsePayload>
    )

    fun getDownloadInitToken(protectionType: OvpProtectionType, callback: SpsCallback<SpsBaseProtectionPayload>)
    fun getDownloadToken(assetId: String, maturityRating: Int?, callback: SpsCallback<SpsInitDLResponsePayload>)
    /**
     * Finalise, delete and cancel each take one transactionId, while doBatchUpdate takes a list of
     * them.
     */
    fun notifyDownloadFinalised(transactionId: String, callback: SpsCallback<SpsFinaliseDLResponsePayload>)
    fun notifyDownloadDeleted(transactionId: String, callback: SpsCallback<SpsDeleteDLResponsePayload>)
    fun notifyDownloadCancelled(transactionId: String, callback: SpsCallback<SpsCancelDLResponsePayload>)
    fun getDownloads(
        downloadStatus: SpsDownloadStatus,
        numberOfDaysSinceModified: Int,
        callback: SpsCallback<SpsGetDLResponsePayload>
    )

    /**
     * One status applies to every listed transaction, so mixed statuses need separate calls.
     */
    fun doBatchUpdate(
        transactions: List<String>,
        status: SpsBatchUpdateStatus,
        callback: SpsCallback<SpsBatchUpdateDLResponsePayload>
    )

    /**
     * Heartbeat positions are Long while bookmark positions are Int, so a heartbeat position must
     * be narrowed before bookmarking it. privacyRestrictions defaults to null, not an empty list.
     */
    fun doHeartbeat(
        heartbeatUrl: String,
        streamPosition: Long,
        privacyRestrictions: List<String>? = null,
        callback: SpsCallback<SpsHeartbeatStartResponsePayload>
    )

    /**
     * Takes its inputs in one params object and answers with an SpsHeartbeatPayload rather than a
     * start response.
     */
    fun initHeartbeatAfterPrefetch(
        params: SpsInitHeartbeatParams,
        callback: SpsCallback<SpsHeartbeatPayload>
    )

    fun doHeartbeatStop(
        stopUrl: String,
        streamPosition: Long,
        privacyRestrictions: List<String>? = null,
        callback: SpsCallback<SpsHeartbeatStopResponsePayload>
    )

    /**
     * This is used to post an SPS Heartbeat on regular intervals to monitor session activity
     *
     * @param playbackEvents full payload built from startStream call
     * @param streamPositionReader provides the current stream position
     * @param privacyRestrictions Content restrictions allowed in heartbeats
     * @param callback Callback to stop playback and error code associated
     */
    fun scheduleHeartbeatProcess(
        playbackEvents: SpsBasePlayEvents,
        streamPositionReader: SpsStreamPositionReader,
        privacyRestrictions: List<String>? = null,
        callback: SpsHeartbeatCallback
    )

    /**
     * Takes no handle, so it cannot single out one of several processes started by
     * scheduleHeartbeatProcess.
     */
    fun stopHeartbeatProcess()

    /**
     * Returns true if User has set a PIN
     */
    fun isPinSetUp(): Boolean

    /**
     * Validates a PIN provided by the User
     *
     * @param pin, The pin being input from widget to be error checked by library
     * @return True if valid pin, False if invalid
     */
    fun validatePin(pin: String?): Boolean

    /**
     * Check if PIN needed for this asset based on customers stored PIN level and asset maturity rating
     *
     * @param level, Asset Maturity Rating
     * @return True if a PIN is needed - False if not needed
     */
    fun isPinRequired(level: String?): Boolean

    /**
     * Set the test parameters
     * @param params
     */
    fun setTestParams(params: TestParams)

    /**
     * Set the client parameters
     *
     * @param params
     */
    fun setClientParams(params: ClientParams)

    /**
     * Retrieve the Optional Parameters
     */
    fun getOptionalParams(): OptionalParams

    /**
     * Retrieve the access token
     */
    fun getOAuthToken(): String?

    /**
     * Set the access token
     * @param token
     */
    fun setOAuthToken(token: String?)

    /**
     * Provide if auth token is available
     * @return true if access token available
     */
    fun isAuthTokenAvailable(): Boolean

    /**
     * Provide if OTT token is available
     * @return true if token available
     */
    fun isOttTokenAvailable(): Boolean

    /**
     * Set the DRM household id
     * @param drmHouseholdId
     */
    fun setDrmHouseholdId(drmHouseholdId: String?)

    /**
     * Returns the OTT Token
     */
    suspend fun getOttToken(): OttTokenResult?
    fun updateOttToken(token: String)

    fun getUserDetails(callback: SpsCallback<SpsUserDetailsResponsePayload>)

    /**
     * Signature params may be null when building a header but are required when validating one.
     */
    fun buildSignatureHeader(headers:Map<String,String>, spsHeaderSignatureParams:SpsHeaderSignatureParams?):String

    fun validateSignatureHeader(headers:Map<String, String>,spsHeaderSignatureParams: SpsHeaderSignatureParams):Boolean

    /**
     * offset and limit may be null here but are required by getAllBookmarksSync; since is required
     * in both.
     */
    fun getAllBookmarks(offset: Int?, limit:Int?, since:Long, callback: SpsCallback<SpsGetAllBookmarksResponsePayload>)

    /**
     * Returns the payload itself instead of using a callback, so the call returns only once the
     * payload is available.
     */
    fun getAllBookmarksSync(offset: Int, limit:Int, since:Long):SpsGetAllBookmarksResponsePayload

    fun getRecentlyWatchedItems(callback: SpsCallback<SpsRecentlyWatchedResponsePayload>)

    fun getAccountManager(): AccountManager

    fun updateParentalControlInfo(spsCallback: SpsCallback<SpsParentalControlResponsePayload>)

    fun requestLogout()

    /**
     * updateOttToken takes no null, so it cannot be used to clear the OTT token.
     */
    fun resetOTTToken()
}
