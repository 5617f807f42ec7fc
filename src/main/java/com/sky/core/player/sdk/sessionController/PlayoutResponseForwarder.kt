/*
 * Wraps SessionContentManagerImpl's onPlayoutResponse as a one-argument function. It holds the
 * session item, content id and optional callback, so only the response is supplied when it is
 * called.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.SessionItem

/* Bound reference to startOvpRequest's local onPlayoutResponse in SessionContentManagerImpl, over the captured values. */
internal class PlayoutResponseForwarder(
    private val manager: SessionContentManagerImpl,
    private val sessionItem: SessionItem,
    private val contentId: String,
    private val callback: ((PlayoutResponse) -> Unit)?,
) : Function1<PlayoutResponse, Unit> {
    override fun invoke(response: PlayoutResponse) =
        manager.onPlayoutResponse(sessionItem, contentId, callback, response)
}
