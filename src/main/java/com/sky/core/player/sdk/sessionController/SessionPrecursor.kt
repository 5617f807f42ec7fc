package com.sky.core.player.sdk.sessionController

import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.sdk.addon.AddonManager
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.prefetch.PrecursorSessionResponse
import com.sky.core.player.sdk.prefetch.PrefetchedItem
import java.util.Queue
import kotlinx.coroutines.flow.Flow

/**
 * What precedes a session's playback (written from [SessionPrecursorImpl] and the prefetching controller): the
 * session's add-on manager, the prefetched item and the stream of precursor responses. The members that name classes
 * not in the build yet (the request's parameters, the internal content and ad managers) join it with the session
 * controller.
 */
interface SessionPrecursor {
    val sessionAdManager: SessionAdManager
    val addonManager: AddonManager
    val prefetchStates: Queue<PrecursorSessionState>
    val sessionContentManager: SessionContentManager

    fun getPrefetchedItemOrNull(sessionItem: SessionItem): PrefetchedItem?

    fun hasPrefetchedResponses(sessionItem: SessionItem): Boolean

    suspend fun subscribe(): Flow<PrecursorSessionResponse>

    /**
     * Requests the playout (or replays a prefetched one) for the item; the responses arrive on [subscribe]. A null
     * item or delegate keeps the one already set.
     */
    suspend fun requestPrecursorResponse(
        sessionItem: SessionItem? = null,
        addonManagerDelegate: AddonManagerDelegate? = null,
        ovpRequestParams: OVPRequestParams = OVPRequestParams(0, null, null),
        isPrefetchSession: Boolean = false,
        isTimeShiftEnabled: Boolean = false,
        initialiseAddOnManager: Boolean = true,
        retry: Boolean = false,
    )

    fun close()
}
