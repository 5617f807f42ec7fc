package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.SessionItem

/* Bound reference to startOvpRequest's local onError in SessionContentManagerImpl, over the captured values. */
internal class OvpErrorForwarder(
    private val sessionItem: SessionItem,
    private val callback: ((PlayoutResponse) -> Unit)?,
    private val nextRetryCount: Int,
    private val manager: SessionContentManagerImpl,
) : Function1<Exception, Unit> {
    /**
     * Each call reports the same retry count, fixed at construction, with the item and nullable
     * callback.
     */
    override fun invoke(e: Exception) =
        manager.onError(sessionItem, callback, nextRetryCount, e)
}
