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
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.util.Capabilities

/**
 * An interface which defines the functionality of an Ovp service, which can be used
 * to return playout data.
 */
interface OVPIntegrationProvider : VideoPlatformIntegrationProvider {

    /**
     * Function to get playout object for Live
     *
     * @param sessionItem    - Object containing the entitlement, PIN for the mediaId
     * @param sessionMetadata  - object containing the session variables
     * @param journeyContext - The [JourneyContext] of this session.
     * @param isPrefetch       - if the interaction is a prefetch interaction or actual playback
     * @param isTimeShiftEnabled - flag indicating whether time shift is enabled
     * @param callback       - Callback to the caller
     */
    fun getLivePlayoutData(
        sessionItem: OvpSessionItem,
        sessionMetadata: SessionMetadata?,
        journeyContext: JourneyContext? = null,
        isPrefetch: Boolean = false,
        isTimeShiftEnabled: Boolean = false,
        callback: Completable<LivePlayoutResponse, in Exception>,
        sessionCapabilities: Capabilities
    )

    /**
     * Function to get playout object for VOD
     *
     * @param sessionItem      - Object containing the media item to play
     * @param sessionMetadata  - object containing the session variables
     * @param journeyContext   - The [JourneyContext] of this session.
     * @param isPrefetch       - if the interaction is a prefetch interaction or actual playback
     * @param callback       - Callback to the caller
     */
    fun getVodPlayoutData(
        sessionItem: OvpSessionItem,
        sessionMetadata: SessionMetadata?,
        journeyContext: JourneyContext? = null,
        isPrefetch: Boolean = false,
        callback: Completable<VodPlayoutResponse, in Exception>,
        sessionCapabilities: Capabilities
    )

    /**
     * Function to get playout object for SLE
     *
     * @param sessionItem      - Object containing the media item to play
     * @param sessionMetadata  - object containing the session variables
     * @param journeyContext   - The [JourneyContext] of this session.
     * @param isPrefetch       - if the interaction is a prefetch interaction or actual playback
     * @param callback       - Callback to the caller
     */
    fun getEventPlayoutData(
        sessionItem: OvpSessionItem,
        sessionMetadata: SessionMetadata?,
        journeyContext: JourneyContext? = null,
        isPrefetch: Boolean = false,
        callback: Completable<SingleLiveEventPlayoutResponse, in Exception>,
        sessionCapabilities: Capabilities
    )

    /**
     * Function to get playout object for Trailers / Previews
     *
     * @param sessionItem      - Object containing the media item to play
     * @param sessionMetadata  - object containing the session variables
     * @param callback       - Callback to the caller
     */
    fun getPreviewPlayoutData(
        sessionItem: OvpSessionItem,
        sessionMetadata: SessionMetadata?,
        callback: Completable<PreviewPlayoutResponse, in Exception>,
        sessionCapabilities: Capabilities
    )

    /**
     * To fetch latest Parental PIN value.
     * @param callback       - Callback to the caller
     */
    fun getParentalPin(callback: Completable<ParentalPinResponse, in Exception>)

    /**
     * Trigger heartbeat towards the SP
     * @param streamPosition  - Callback function to fetch current stream position.
     * @param callback       - Callback to the caller
     */
    fun sendHeartbeat(
        streamPosition: () -> Int,
        callback: Completable<Unit, in OvpException>
    )

    /**
     * Stop heartbeat reporting
     */
    fun stopHeartbeat()

    /**
     * Trigger bookmarking towards the SP
     * @param sessionItem    - the session item to bookmark
     * @param bookmarkMs     - bookmark position in ms
     * @param timestampMs    - timestamp in ms
     * @param callback       - Callback to the caller
     */
    fun setBookmark(
        sessionItem: OvpSessionItem,
        bookmarkMs: Long,
        timestampMs: Long,
        callback: Completable<Unit, in OvpException>
    )

    /**
     * Performs the DRM Init Token request
     * @param drmType    - The spesific DRM type that should be called (e.g. WIDEVINE, PLAYREADY)
     * @param callback   - Callback to the caller
     */
    fun getDRMInitToken(drmType: DrmType, callback: Completable<DrmInitResponse, in Exception>)

    /**
     * Gets download transactions from the SP
     *
     * @param status - The [DownloadStatus] to filter by
     * @param options - The [FetchDownloadOptions] to filter the download transactions
     * @param callback - called when the fetch is finished
     */
    fun getDownloadTransactions(
        status: DownloadStatus,
        options: FetchDownloadOptions,
        callback: Completable<List<String>, OvpException>
    )

    /**
     * Function to initiate downloading for ovp
     *
     * @param contentId - the id of the content to download
     * @param maturityRating - the maturity rating of the content
     * @param callback - the callback to inform the result
     */
    fun initiateDownload(
        contentId: String,
        maturityRating: Int?,
        callback: Completable<InitiateDownloadResponse, OvpException>
    )
    /**
     * Finalise a download
     *
     * @param transactionId               the id of the transaction to finalise
     * @param callback                  the completable fetching the final status of the finalisation
     */
    fun finaliseDownload(transactionId: String, callback: Completable<String, OvpException>)

    /**
     * cancels a download
     *
     * @param transactionId the id of the transaction to cancel
     * @param callback      the completable fetching our final definite status for your
     *                      transaction
     */
    fun cancelDownload(
        transactionId: String,
        callback: Completable<String, OvpException>
    )

    /**
     * confirms a single delete with the provider.
     *
     * @param transactionId - id of the transaction to delete.
     * @param callback      - callback to relay the status of the cancellation. (ie. complete, cancelled)
     */
    fun confirmSingleDeleteDownload(transactionId: String, callback: Completable<String, OvpException>)

    /**
     * confirms a batch delete with the provider.
     *
     * @param transactionId - ids of the transactions to delete.
     * @param callback      - callback to relay the status of the cancellation. (ie. complete, cancelled)
     */
    fun confirmBatchDeleteDownload(
        transactionId: List<String>,
        callback: Completable<DeleteBatchDownloadsResponse, OvpException>
    )
}
