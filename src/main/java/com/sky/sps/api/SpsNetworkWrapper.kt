/*
 * Turns each SPS request into a Retrofit Call and hands it to the shared SpsRequestHandler. Every
 * service is taken once from the SpsNetworkModule when the wrapper is built. A public method asks
 * one of those services for a Call, wraps it with the caller's callback in SpsCallRetrofit, and
 * passes it to the handler. Most methods do this through executeCall, which goes to dispatchCall.
 * Three methods differ: login returns its wrapped call without running it, the synchronous
 * bookmark fetch uses the handler's execute, and logout goes through the handler's logout.
 */
package com.sky.sps.api

import com.sky.sps.api.auth.SpsLoginRequestPayload
import com.sky.sps.api.auth.SpsLoginResponsePayload
import com.sky.sps.api.auth.SpsLogoutResponsePayload
import com.sky.sps.api.auth.SpsParentalControlResponsePayload
import com.sky.sps.api.auth.SpsUserDetailsResponsePayload
import com.sky.sps.api.bookmarking.SpsCreateBookmarkRequestPayload
import com.sky.sps.api.bookmarking.SpsCreateBookmarkResponsePayload
import com.sky.sps.api.bookmarking.SpsGetAllBookmarksResponsePayload
import com.sky.sps.api.bookmarking.SpsGetSingleBookmarkResponsePayload
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload
import com.sky.sps.api.downloads.SpsDownloadStatus
import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLRequestPayload
import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLResponsePayload
import com.sky.sps.api.downloads.cancel.SpsCancelDLRequestPayload
import com.sky.sps.api.downloads.cancel.SpsCancelDLResponsePayload
import com.sky.sps.api.downloads.delete.SpsDeleteDLResponsePayload
import com.sky.sps.api.downloads.finalise.SpsFinaliseDLRequestPayload
import com.sky.sps.api.downloads.finalise.SpsFinaliseDLResponsePayload
import com.sky.sps.api.downloads.get.SpsGetDLResponsePayload
import com.sky.sps.api.downloads.init.SpsInitDLRequestPayload
import com.sky.sps.api.downloads.init.SpsInitDLResponsePayload
import com.sky.sps.api.heartbeat.SpsHeartbeatStartRequestPayload
import com.sky.sps.api.heartbeat.SpsHeartbeatStartResponsePayload
import com.sky.sps.api.heartbeat.SpsHeartbeatStopRequestPayload
import com.sky.sps.api.heartbeat.SpsHeartbeatStopResponsePayload
import com.sky.sps.api.play.event.SpsEventRequestPayload
import com.sky.sps.api.play.event.SpsEventResponsePayload
import com.sky.sps.api.play.live.SpsPlayLiveRequestPayload
import com.sky.sps.api.play.live.SpsPlayLiveResponsePayload
import com.sky.sps.api.play.payload.OvpProtectionType
import com.sky.sps.api.play.preview.SpsGetPreviewRequestPayload
import com.sky.sps.api.play.preview.SpsPreviewResponsePayload
import com.sky.sps.api.play.vod.SpsPlayVodRequestPayload
import com.sky.sps.api.play.vod.SpsPlayVodResponsePayload
import com.sky.sps.api.recentlywatched.SpsRecentlyWatchedResponsePayload
import com.sky.sps.api.registerdevice.SpsRegisterDeviceRequestPayload
import com.sky.sps.api.registerdevice.SpsRegisterDeviceResponsePayload
import com.sky.sps.client.SpsCallback
import com.sky.sps.network.callback.SpsLoginCallback
import com.sky.sps.network.di.SpsNetworkModule
import com.sky.sps.network.header.SpsHeaderUtils
import com.sky.sps.network.header.SpsJourneyContext
import com.sky.sps.network.models.PreauthorizedConsolidatedStreamStartRequest
import com.sky.sps.network.models.PreauthorizedConsolidatedStreamStartResponse
import com.sky.sps.network.service.AuthService
import com.sky.sps.network.service.PlayPreviewService

import retrofit2.Call

/**
 * Wrapper to expose how SPS network services are called.
 *
 * @param mSpsRequestHandler used to process the network requests created by this wrapper.
 */

internal class SpsNetworkWrapper (
    private val mSpsRequestHandler: SpsRequestHandler,
    networkModule: SpsNetworkModule
) : SpsLoginCallCreator {

    /**
     * Public, unlike every other member here, so code holding the wrapper can reach the header
     * utility built by the same module as the services.
     */
    val headerUtils: SpsHeaderUtils = networkModule.getSpsHeaderSignatureUtil()
    private val authService: AuthService = networkModule.getAuthService()
    private val bookmarkingService = networkModule.getBookmarkingService()
    /**
     * Only getAllBookmarks and getAllBookmarksSync use this variant; createBookmark and
     * getBookmark use bookmarkingService above.
     */
    private val bookmarkingServiceWithCache = networkModule.getBookmarkingServiceWithCache()
    private val recentlyWatchedService = networkModule.getRecentlyWatchedService()
    private val downloadService = networkModule.getDownloadService()
    private val heartbeatService = networkModule.getHeartbeatService()
    private val concurrencyManagerService = networkModule.getConcurrencyManagerService()
    private val registerDeviceService = networkModule.getRegisterDeviceService()
    private val playService = networkModule.getSpsPlayService()
    private val playPreviewService: PlayPreviewService = networkModule.getSpsPlayPreviewService()


    /**
     * Sends the whole batch payload in one call; the result arrives through the callback.
     */
    fun batchUpdateDownloads(
        payload: SpsBatchUpdateDLRequestPayload,
        callback: SpsCallback<SpsBatchUpdateDLResponsePayload>
    ) {
        downloadService.batchUpdateDownloads(payload).executeCall(callback)
    }


    /**
     * contentId goes to the service next to the payload, so it is not taken from the request body.
     */
    fun createBookmark(
            contentId: String,
            spsCreateBookmarkRequestPayload: SpsCreateBookmarkRequestPayload,
            callback: SpsCallback<SpsCreateBookmarkResponsePayload>
    ) {
        bookmarkingService.createBookmark(contentId, spsCreateBookmarkRequestPayload).executeCall(callback)
    }

    /**
     * Implements SpsLoginCallCreator. It builds the login call with the login callback but does
     * not dispatch it, so whoever receives the returned SpsCall decides when it runs.
     */
    override fun createSpsLoginCall(
        spsLoginRequestPayload: SpsLoginRequestPayload, spsLoginCallback: SpsLoginCallback
    ): SpsCall<SpsLoginResponsePayload, *> = SpsCallRetrofit(authService.login(spsLoginRequestPayload), spsLoginCallback)

    /**
     * offset and limit may be null here, but are non-null in getAllBookmarksSync.
     */
    fun getAllBookmarks(
        offset: Int?,
        limit: Int?,
        since: Long,
        callback: SpsCallback<SpsGetAllBookmarksResponsePayload>
    ) {
        // The service takes limit before offset, so the two are swapped. For example, offset 20
        // and limit 10 are passed as (10, 20, since).
        val call = bookmarkingServiceWithCache.getAllBookmarks(limit, offset, since)
        call.executeCall(callback)
    }

    /**
     * Blocking variant of getAllBookmarks with the same limit/offset swap; it returns the payload
     * instead of using a callback.
     */
    fun getAllBookmarksSync(offset: Int, limit: Int, since: Long): SpsGetAllBookmarksResponsePayload {
        val call = bookmarkingServiceWithCache.getAllBookmarks(limit, offset, since)
        // No callback is attached (null), so the result comes only from the handler's execute,
        // whose return value is cast back to the payload type.
        return mSpsRequestHandler.execute(SpsCallRetrofit<SpsGetAllBookmarksResponsePayload>(call, null)) as SpsGetAllBookmarksResponsePayload
    }

    fun getBookmark(contentId: String, callback: SpsCallback<SpsGetSingleBookmarkResponsePayload>) {
        bookmarkingService.getBookmark(contentId).executeCall(callback)
    }

    /**
     * The status and the day count are passed to the service unchanged; no range is checked here.
     */
    fun getDownloads(downloadStatus: SpsDownloadStatus, numberOfDaysSinceModified: Int, callback: SpsCallback<SpsGetDLResponsePayload>) {
        downloadService.getDownloads(downloadStatus, numberOfDaysSinceModified).executeCall(callback)
    }

    /**
     * The flags and the nullable journey context are passed on as given, in the order the play
     * service expects.
     */
    fun getEventToken(
            isPinOverride: Boolean,
            isPrefetch: Boolean,
            journeyContext: SpsJourneyContext?,
            spsEventRequestPayload: SpsEventRequestPayload,
            callback: SpsCallback<SpsEventResponsePayload>
    ) {
        playService.getEventToken(isPinOverride, isPrefetch, journeyContext, spsEventRequestPayload).executeCall(callback)
    }

    /**
     * The result is typed as the base protection payload, not a dedicated init-download response.
     */
    fun getInitDownloadToken(protectionType: OvpProtectionType, callback: SpsCallback<SpsBaseProtectionPayload>) {
        downloadService.getInitDownloadToken(protectionType).executeCall(callback)
    }

    /**
     * Same call shape as getVodToken, with the live request payload in place of the VOD one.
     */
    fun getLiveToken(
        isPinOverride: Boolean,
        coppaApplies: Boolean,
        isPrefetch: Boolean,
        journeyContext: SpsJourneyContext?,
        liveTokenRequestPayload: SpsPlayLiveRequestPayload,
        callback: SpsCallback<SpsPlayLiveResponsePayload>
    ) {
        playService.getLiveToken(
            isPinOverride,
            coppaApplies,
            isPrefetch,
            journeyContext,
            liveTokenRequestPayload
        ).executeCall(callback)
    }

    /**
     * Takes no arguments; the request is built entirely by the auth service.
     */
    fun getParentalControl(callback: SpsCallback<SpsParentalControlResponsePayload>) {
        authService.getParentalControl().executeCall(callback)
    }

    /**
     * Uses the preview service, which is separate from playService.
     */
    fun getPreview(payload: SpsGetPreviewRequestPayload, callback: SpsCallback<SpsPreviewResponsePayload>) {
        playPreviewService.getPreview(payload).executeCall(callback)
    }

    /**
     * The callback comes before limit here, the reverse of the other methods' parameter order.
     */
    fun getRecentlyWatched(callback: SpsCallback<SpsRecentlyWatchedResponsePayload>, limit: Int) {
        recentlyWatchedService.getRecentlyWatched(limit).executeCall(callback)
    }

    fun getUserDetails(callback: SpsCallback<SpsUserDetailsResponsePayload>) {
        authService.getUserDetails().executeCall(callback)
    }

    /**
     * Argument order must match the play service's signature: pin override, COPPA, prefetch,
     * journey context, then payload.
     */
    fun getVodToken(
        isPinOverride: Boolean,
        coppaApplies: Boolean,
        isPrefetch: Boolean,
        journeyContext: SpsJourneyContext?,
        vodTokenRequestPayload: SpsPlayVodRequestPayload,
        callback: SpsCallback<SpsPlayVodResponsePayload>
    ) {
        playService.getVodToken(
            isPinOverride,
            coppaApplies,
            isPrefetch,
            journeyContext,
            vodTokenRequestPayload
        ).executeCall(callback)
    }

    /**
     * Starts the download flow; cancel, finalise and delete notifications are identified by a
     * transactionId instead.
     */
    fun initDownload(initDLRequestPayload: SpsInitDLRequestPayload, callback: SpsCallback<SpsInitDLResponsePayload>) {
        downloadService.initDownload(initDLRequestPayload).executeCall(callback)
    }

    /**
     * Wraps the logout call like the others, but hands it to the handler's logout instead of
     * dispatchCall, so the handler controls how logout runs.
     */
    fun logout(callback: SpsCallback<SpsLogoutResponsePayload>) {
        val call = SpsCallRetrofit(authService.logout(), callback)
        mSpsRequestHandler.logout(call)
    }

    /**
     * The transactionId and the cancel payload go to the service together.
     */
    fun notifyCanceledDownload(
        transactionId: String,
        spsCancelDLRequestPayload: SpsCancelDLRequestPayload,
        callback: SpsCallback<SpsCancelDLResponsePayload>
    ) {
        downloadService.notifyCanceledDownload(transactionId, spsCancelDLRequestPayload).executeCall(callback)
    }

    /**
     * Only the transactionId is sent; there is no request body.
     */
    fun notifyDeletedDownload(
            transactionId: String,
            callback: SpsCallback<SpsDeleteDLResponsePayload>
    ) {
        downloadService.notifyDeletedDownload(transactionId).executeCall(callback)
    }

    /**
     * The transactionId and the finalise payload go to the service together.
     */
    fun notifyFinalisedDownload(
            transactionId: String,
            spsFinaliseDLRequestPayload: SpsFinaliseDLRequestPayload,
            callback: SpsCallback<SpsFinaliseDLResponsePayload>
    ) {
        downloadService.notifyFinalisedDownload(transactionId, spsFinaliseDLRequestPayload).executeCall(callback)
    }

    /**
     * Uses the concurrency manager service with network-model types rather than Sps payload
     * classes.
     */
    fun preauthorizedConsolidatedStreamStart(
        request: PreauthorizedConsolidatedStreamStartRequest,
        callback: SpsCallback<PreauthorizedConsolidatedStreamStartResponse>
    ) {
        concurrencyManagerService.preauthorizedConsolidatedStreamStart(request).executeCall(callback)
    }

    /**
     * The device payload goes straight to the service; the response arrives through the callback.
     */
    fun registerDevice(payload: SpsRegisterDeviceRequestPayload, callback: SpsCallback<SpsRegisterDeviceResponsePayload>) {
        registerDeviceService.registerDevice(payload).executeCall(callback)
    }

    /**
     * The target URL is given by the caller rather than fixed here, and is passed on with the
     * COPPA flag and payload.
     */
    fun startHeartbeat(
        url: String,
        coppaApplies: Boolean,
        payload: SpsHeartbeatStartRequestPayload,
        callback: SpsCallback<SpsHeartbeatStartResponsePayload>
    ) {
        heartbeatService.startHeartbeat(url, coppaApplies, payload).executeCall(callback)
    }

    /**
     * Mirrors startHeartbeat, with a stop payload and response type.
     */
    fun stopHeartbeat(
        url: String,
        coppaApplies: Boolean,
        payload: SpsHeartbeatStopRequestPayload,
        callback: SpsCallback<SpsHeartbeatStopResponsePayload>
    ) {
        heartbeatService.stopHeartbeat(url, coppaApplies, payload).executeCall(callback)
    }

    /**
     * Shared path for every public method except createSpsLoginCall, getAllBookmarksSync and
     * logout. It pairs the Retrofit Call with its typed callback so the handler can report the
     * result.
     */
    private fun <RESULT> Call<RESULT>.executeCall(callback: SpsCallback<RESULT>) {
        val spsCall = SpsCallRetrofit(this, callback)
        mSpsRequestHandler.dispatchCall(spsCall)
    }
}
