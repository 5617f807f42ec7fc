package com.sky.core.player.sdk.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Before network callbacks: on each connectivity broadcast the monitor re-reads the active network.
 */
class ConnectivityChangeReceiver(private val networkMonitor: NetworkMonitorImpl) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        networkMonitor.resolveAndNotifyNetworkTransportTypeChangedIfNeeded()
    }
}
