/*
 * Declares the content side of a session. An OVP request returns its result through a callback,
 * not a return value. An event listener can be set or cleared with null. A heartbeat is started
 * and stopped per session item, reading the stream position lazily and reporting failures through
 * onError.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.common.JourneyContext
import com.sky.core.player.sdk.data.SessionItem

interface SessionContentManager {
    fun startOvpRequest(
        sessionItem: SessionItem,
        pinAttempts: Int,
        journeyContext: JourneyContext? = null,
        isPrefetchEnabled: Boolean,
        isTimeShiftEnabled: Boolean,
        penalizedCdnName: String?,
        response: (SessionContentResponse) -> Unit,
    )

    fun setSessionEventListener(sessionListener: SessionEventListener?)

    fun startHeartbeat(sessionItem: SessionItem, streamPosition: () -> Int, onError: () -> Unit)

    fun stopHeartbeat(sessionItem: SessionItem)
}
