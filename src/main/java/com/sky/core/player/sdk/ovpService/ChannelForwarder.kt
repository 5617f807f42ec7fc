/*
 * Reads an untyped channel as a flow and passes each set-bookmark invocation to the OVP service
 * implementation. Any other item type makes the collector throw OvpException, which ends the
 * collection inside forward().
 */
package com.sky.core.player.sdk.ovpService

import com.sky.core.player.sdk.exception.OvpException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow

@Suppress("UNCHECKED_CAST")
private class SetBookmarkCollector(private val impl: OVPServiceImpl) : FlowCollector<Any> {
    override suspend fun emit(value: Any) { if (value is Invocation.Control.SetBookmarkInvocation) {
        impl.setBookmark(value)
    } else {
        throw OvpException("Item recieved of type ${value::class.simpleName} was not recognised items must be of type Invocation.Control.SetBookmarkInvocation")
    }
    }
}

@Suppress("UNCHECKED_CAST")
internal class ChannelForwarder(private val channel: Channel<Any>, private val impl: OVPServiceImpl) {

    /**
     * Suspends until the channel is closed or an item fails to match.
     */
    suspend fun forward() =
        channel.receiveAsFlow().collect(SetBookmarkCollector(impl))
}
