/*
 * Tracks whether a default network is available by acting as a ConnectivityManager callback while
 * an observed lifecycle is started. Calling init attaches it as a lifecycle observer. onStart then
 * registers the callback and onStop unregisters it, while onAvailable and onLost flip the flag
 * that isConnected reports.
 */
package com.welravel.digitalcontent.brightcoveplayer.utils

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Listen to network changes and provide answers
 */
class ConnectivityChecker(private val connectivityManager: ConnectivityManager): ConnectivityManager.NetworkCallback(),DefaultLifecycleObserver,ConnectionCheckInterface {

    companion object {
        /**
         * The flag lives in the companion object, so every instance reads and writes one shared
         * value. It is volatile because callbacks and readers may run on different threads.
         */
        @Volatile
        private var isConnected: Boolean = false
        private val TAG = ConnectivityChecker::class.simpleName
    }
    override fun init(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun isConnected(): Boolean {
        return isConnected
    }

    override fun onAvailable(network: Network) {
        isConnected=true
    }

    override fun onLost(network: Network) {
        isConnected=false
    }

    override fun onStart(owner: LifecycleOwner) {
        isConnected= false
        try {
            connectivityManager.registerDefaultNetworkCallback(this)
        }
        catch (exception: Exception ) {
            isConnected = false
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        isConnected=false
        try {
            connectivityManager.unregisterNetworkCallback(this)
        }
        catch (exception:IllegalArgumentException) { }
    }
}
