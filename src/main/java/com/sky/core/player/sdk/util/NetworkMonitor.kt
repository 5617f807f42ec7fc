/*
 * Exposes the active network's transport type and pushes its changes to registered listeners. The
 * type is null when no transport is recognised.
 */
package com.sky.core.player.sdk.util

interface NetworkMonitor {

    val activeNetworkTransportType: Int?

    fun register(listener: NetworkMonitorListener)

    fun unregister(listener: NetworkMonitorListener)

    interface NetworkMonitorListener {

        // The default body is empty, so implementers override only the callbacks they need.
        fun onNetworkTransportTypeChanged(
            type: Int?
        ) {
            // No-OP
        }
    }
}
