/*
 * Produces playback parameters by session item kind, forwards download lifecycle calls unchanged
 * to the integration provider, and throttles bookmark writes. OVP items are sent to the provider
 * by asset type. Raw items become a response built from their own manifest URLs. Download items
 * are assembled locally, with a bookmark read from the offline database. For OVP items,
 * startHeartbeat starts the provider heartbeat and opens a conflated bookmark channel. A coroutine
 * on the injected IO scope drains that channel with a debounce, and stopHeartbeat cancels it.
 * setBookmark therefore only delivers values between those two calls.
 */
package com.sky.core.player.sdk.ovpService

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.JourneyContext
import com.sky.core.player.sdk.common.ovp.DownloadResponse
import com.sky.core.player.sdk.common.ovp.InitiateDownloadResponse
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.data.DownloadSessionItem
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.RawSessionItem
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.db.SdkDatabases
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.sessionController.SessionCapabilitiesArgs
import com.sky.core.player.sdk.time.Clock
import com.sky.core.player.sdk.util.Capabilities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Concrete implementation for [OVPService].
 *
 */
class OVPServiceImpl(
    private val ovpIntegrationProvider: OVPIntegrationProvider,
    private val kodein: DI
) : OVPService {

    /**
     * Carries one bookmark write through the channel as a single value. The timestamp is read from
     * the clock when setBookmark is called, not when the debounced write later runs.
     */
    data class SetBookmarkArgs(
        val sessionItem: OvpSessionItem,
        val bookmark: Long,
        val timestamp: Long,
        val callback: Completable<in Unit, in OvpException>
    )

    private val clock: Clock by kodein.instance()
    private val databases: SdkDatabases by kodein.instance()
    /**
     * Resolved by tag, so bookmark collection runs on whichever scope is bound under
     * "ASYNC_COROUTINE_SCOPE".
     */
    private val ioScope: CoroutineScope by kodein.instance(tag = "ASYNC_COROUTINE_SCOPE")

    /**
     * Answers without calling the provider. A null drmType reports "DrmType is required". Only
     * PlaybackType.Download yields a DownloadResponse; any other asset type reports an
     * unhandled-type error.
     */
    private fun getDownloadPlaybackParameters(
        sessionItem: DownloadSessionItem,
        completable: Completable<in PlayoutResponse, in Exception>
    ) {
        sessionItem.drmType?.apply {
            val protection = OVP.Protection(
                this,
                sessionItem.item.assetId,
                null,
                null,
                sessionItem.item.offlineMetadata()?.get("key-drm-license-url")
            )
            val original = OVP.Session.Original(sessionItem.item.url)
            // Null when the offline database has no row for this contentId, so the response then
            // carries no bookmark.
            val bookmark = databases.offlineDb.offlineInfoDao()
                .get(sessionItem.item.contentId)
                ?.let { OVP.Bookmark(it.bookmark.toLong()) }
            val asset = OVP.Asset(
                emptyList(),
                OVP.Capabilities(sessionItem.item.transport.name)
            )
            when (sessionItem.assetType) {
                PlaybackType.Download -> completable.onComplete(
                    DownloadResponse(
                        original,
                        null,
                        protection,
                        asset,
                        contentId = sessionItem.item.contentId,
                        recordId = sessionItem.recordId,
                        offlineData = sessionItem.item.offlineMetadata(),
                        bookmark = bookmark
                    )
                )
                else -> completable.onError(
                    IllegalAccessException("Unhandled asset type ${sessionItem.assetType.name}")
                )
            }
        } ?: completable.onError(IllegalAccessException("DrmType is required"))
    }

    /**
     * Picks the provider call by asset type and passes the provider a wrapper rather than the
     * caller's completable.
     */
    private fun getOvpPlaybackParameters(
        completable: Completable<in PlayoutResponse, in Exception>,
        sessionItem: OvpSessionItem,
        sessionOptions: SessionOptions,
        sessionMetadata: SessionMetadata?,
        configuration: Configuration,
        journeyContext: JourneyContext? = null,
        isPrefetch: Boolean = false,
        isTimeShiftEnabled: Boolean = false
    ) {
        // Forwards both outcomes to the caller's contravariant completable, giving the provider a
        // Completable with exact type arguments.
        val newCompletable = Completable<PlayoutResponse, Exception>(
            onComplete = { completable.onComplete(it) },
            onError = { completable.onError(it) }
        )
        // Resolved anew on every request, with this configuration, item and options as the DI
        // argument.
        val capabilities: Capabilities = kodein.direct.instance(
            tag = "SESSION_CAPABILITIES",
            arg = SessionCapabilitiesArgs(configuration, sessionItem, sessionOptions)
        )
        when (sessionItem.assetType) {
            // VOD, Clip and FullEventReplay share the VOD playout path.
            PlaybackType.VOD,
            PlaybackType.Clip,
            PlaybackType.FullEventReplay -> {
                ovpIntegrationProvider.getVodPlayoutData(
                    sessionItem,
                    sessionMetadata,
                    journeyContext,
                    isPrefetch,
                    newCompletable,
                    capabilities
                )
            }
            // Linear is the only path that receives isTimeShiftEnabled.
            PlaybackType.Linear -> {
                ovpIntegrationProvider.getLivePlayoutData(
                    sessionItem,
                    sessionMetadata,
                    journeyContext,
                    isPrefetch,
                    isTimeShiftEnabled,
                    newCompletable,
                    capabilities
                )
            }
            // The preview call receives neither journeyContext nor the prefetch flag.
            PlaybackType.Preview -> {
                ovpIntegrationProvider.getPreviewPlayoutData(
                    sessionItem,
                    sessionMetadata,
                    newCompletable,
                    capabilities
                )
            }
            PlaybackType.SingleLiveEvent -> {
                ovpIntegrationProvider.getEventPlayoutData(
                    sessionItem,
                    sessionMetadata,
                    journeyContext,
                    isPrefetch,
                    newCompletable,
                    capabilities
                )
            }
            else -> {
                // Reports the error straight to the caller's completable without contacting the
                // provider.
                completable.onError(
                    IllegalAccessException("Unhandled asset type ${sessionItem.assetType.name}")
                )
            }
        }
    }

    /**
     * Builds the response synchronously from the item's own URLs and DRM data.
     */
    private fun getRawPlaybackParameters(
        completable: Completable<in PlayoutResponse, in Exception>,
        sessionItem: RawSessionItem
    ) {
        try {
            completable.onComplete(
                PlayoutResponse.fromUrlAndType(
                    sessionItem.manifestUrls,
                    sessionItem.assetType,
                    null,
                    sessionItem.drmType,
                    sessionItem.licenseAcquisitionUrl
                )
            )
        } catch (exception: IllegalArgumentException) {
            // Only IllegalArgumentException is turned into an error callback; any other exception
            // from fromUrlAndType propagates to the caller.
            completable.onError(exception)
        }
    }

    private fun internalSetBookmark(setBookmarkArgs: SetBookmarkArgs) {
        ovpIntegrationProvider.setBookmark(
            setBookmarkArgs.sessionItem,
            setBookmarkArgs.bookmark,
            setBookmarkArgs.timestamp,
            setBookmarkArgs.callback
        )
    }

    /**
     * Cancels any earlier channel first, so repeated startHeartbeat calls do not leave two
     * collectors running. The conflated channel keeps only the newest unsent value. The debounce
     * then emits only after SET_BOOKMARK_DEBOUNCE_MS with no newer value. For example, positions
     * sent every 2 s produce no write until they stop for 10 s, and then only the last one is
     * written. Superseded bookmarks are dropped.
     */
    private fun setUpBookmarkQueue() {
        tearDownBookmarkQueue()
        val queue = Channel<SetBookmarkArgs>(Channel.CONFLATED)
        bookmarkQueue = queue
        ioScope.launch {
            queue.consumeAsFlow()
                .conflate()
                .debounce(SET_BOOKMARK_DEBOUNCE_MS)
                .collect { setBookmarkArgs ->
                    suspendCancellableCoroutine<Unit> { cancellableContinuation ->
                        internalSetBookmark(setBookmarkArgs)
                        // Resumes right after calling internalSetBookmark, so the collector does
                        // not wait for the provider's callback before taking the next value.
                        cancellableContinuation.resume(Unit, {})
                    }
                }
        }
    }

    /**
     * Cancelling closes the channel, which ends the consumeAsFlow collection. The field still
     * refers to the cancelled channel afterwards.
     */
    private fun tearDownBookmarkQueue() {
        bookmarkQueue?.cancel()
    }

    /**
     * This and the other download methods delegate directly to the provider with the caller's
     * callback.
     */
    override fun deleteSingleDownload(
        transactionId: String,
        callback: Completable<in String, in OvpException>
    ) {
        ovpIntegrationProvider.confirmSingleDeleteDownload(transactionId, callback)
    }

    override fun finaliseDownload(
        transactionId: String,
        callback: Completable<in String, in OvpException>
    ) {
        ovpIntegrationProvider.finaliseDownload(transactionId, callback)
    }

    /**
     * Dispatches on the runtime type of the item. An item that is none of the three handled types
     * gets no callback.
     */
    override fun getPlaybackParameters(
        configuration: Configuration,
        sessionItem: SessionItem,
        sessionOptions: SessionOptions,
        sessionMetadata: SessionMetadata?,
        journeyContext: JourneyContext?,
        isPrefetch: Boolean,
        isTimeShiftEnabled: Boolean,
        completable: Completable<in PlayoutResponse, in Exception>
    ) {
        if (sessionItem is OvpSessionItem) {
            getOvpPlaybackParameters(
                completable = completable,
                sessionItem = sessionItem,
                sessionOptions = sessionOptions,
                sessionMetadata = sessionMetadata,
                configuration = configuration,
                journeyContext = journeyContext,
                isPrefetch = isPrefetch,
                isTimeShiftEnabled = isTimeShiftEnabled
            )
        } else if (sessionItem is RawSessionItem) {
            getRawPlaybackParameters(completable, sessionItem)
        } else if (sessionItem is DownloadSessionItem) {
            getDownloadPlaybackParameters(sessionItem, completable)
        }
    }

    override fun initiateDownload(
        contentID: String,
        maturityRating: Int?,
        callback: Completable<in InitiateDownloadResponse, in OvpException>
    ) {
        ovpIntegrationProvider.initiateDownload(contentID, maturityRating, callback)
    }

    override fun cancelDownload(
        transactionId: String,
        callback: Completable<in String, in OvpException>
    ) {
        ovpIntegrationProvider.cancelDownload(transactionId, callback)
    }

    /**
     * The trySend result is ignored. Before the first OVP startHeartbeat the queue is null and
     * nothing is sent, and after stopHeartbeat the send fails on the cancelled channel.
     */
    override fun setBookmark(
        sessionItem: OvpSessionItem,
        streamPositionMs: Long,
        callback: Completable<in Unit, in OvpException>
    ) {
        bookmarkQueue?.trySend(
            SetBookmarkArgs(sessionItem, streamPositionMs, clock.currentTimeMillis(), callback)
        )
    }

    override fun startHeartbeat(
        sessionItem: SessionItem,
        streamPosition: () -> Int,
        callback: Completable<in Unit, in OvpException>
    ) {
        // Only OVP items start a heartbeat and a bookmark queue. Raw and download items complete
        // at once.
        if (sessionItem is OvpSessionItem) {
            ovpIntegrationProvider.sendHeartbeat(streamPosition, callback)
            setUpBookmarkQueue()
        } else if (sessionItem is RawSessionItem || sessionItem is DownloadSessionItem) {
            callback.onComplete(Unit)
        }
    }

    /**
     * Only OVP items have a heartbeat and queue to stop; other items are ignored.
     */
    override fun stopHeartbeat(sessionItem: SessionItem) {
        if (sessionItem is OvpSessionItem) {
            ovpIntegrationProvider.stopHeartbeat()
            tearDownBookmarkQueue()
        }
    }

    /**
     * Null until the first OVP startHeartbeat, then replaced by a new channel on each later call.
     */
    private var bookmarkQueue: Channel<SetBookmarkArgs>? = null
    companion object {
        /**
         * Quiet period, in milliseconds, that must pass after the newest bookmark before it is
         * written.
         */
        private const val SET_BOOKMARK_DEBOUNCE_MS: Long = 10_000
    }
}
