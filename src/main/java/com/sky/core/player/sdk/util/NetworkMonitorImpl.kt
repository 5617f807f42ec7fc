/*
 * Tracks which transport (cellular, Bluetooth, Ethernet or Wi-Fi) the active network uses and
 * tells listeners when it changes. It caches one resolved value, starting at construction. A
 * single ConnectivityManager callback re-resolves that value on every system event. Listeners are
 * called only when the resolved value actually differs. The system callback is registered on the
 * first listener and dropped after the last one unregisters.
 */
package com.sky.core.player.sdk.util

import android.annotation.TargetApi
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.sky.core.player.sdk.common.ContextWrapper
import java.util.concurrent.CopyOnWriteArrayList

class NetworkMonitorImpl(
    private val contextWrapper: ContextWrapper,
    private val connectivityManager: ConnectivityManager,
) : NetworkMonitor {
    private val tag = "NetworkMonitorImpl"

    /**
     * A copy-on-write list lets system callback threads iterate while register and unregister
     * change the list, without locking.
     */
    private val networkMonitorListeners = CopyOnWriteArrayList<NetworkMonitor.NetworkMonitorListener>()
    private var networkListener: ConnectivityChangeReceiver? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Resolved during construction, so a listener registered before any system event still
     * receives a current value.
     */
    private var lastKnownActiveNetworkTransportType: Int? = resolveNetworkTransportType()

    override val activeNetworkTransportType: Int?
        get() = lastKnownActiveNetworkTransportType

    @TargetApi(Build.VERSION_CODES.M)
    private fun activeNetwork(): Network? = connectivityManager.activeNetwork

    @TargetApi(Build.VERSION_CODES.M)
    private fun activeNetworkCapabilities(): NetworkCapabilities? {
        // Returns null when there is no active network, which makes the resolved type null.
        activeNetwork()?.let { network ->
            return connectivityManager.getNetworkCapabilities(network)
        }
        return null
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun registerNetworkCallback() {
        // The null guard makes repeated registration a no-op, so at most one system callback is
        // live at a time.
        if (networkCallback == null) {
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // Each callback ignores the network it is given and re-reads the active
                    // network. An event about a non-active network therefore changes nothing
                    // unless the active type itself changed.
                    resolveAndNotifyNetworkTransportTypeChangedIfNeeded()
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    resolveAndNotifyNetworkTransportTypeChangedIfNeeded()
                }

                override fun onLost(network: Network) {
                    resolveAndNotifyNetworkTransportTypeChangedIfNeeded()
                }

                override fun onUnavailable() {
                    resolveAndNotifyNetworkTransportTypeChangedIfNeeded()
                }
            }

            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                    .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build(),
                networkCallback!!
            )
        }
    }

    @Suppress("DEPRECATION")
    private fun registerNetworkListener() {
        if (networkListener == null) {
            networkListener = ConnectivityChangeReceiver(this)
            contextWrapper.context.registerReceiver(
                networkListener,
                IntentFilter().apply {
                    addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                }
            )
        }
    }

    /**
     * Notifies only on a real change. For example, going from Wi-Fi to cellular notifies once,
     * while repeated capability updates that still resolve to cellular notify nobody.
     */
    fun resolveAndNotifyNetworkTransportTypeChangedIfNeeded() {
        resolveNetworkTransportType().let { newNetworkTransportType ->
            if (newNetworkTransportType != lastKnownActiveNetworkTransportType) {
                lastKnownActiveNetworkTransportType = newNetworkTransportType
                networkMonitorListeners.forEach { networkMonitorListener ->
                    networkMonitorListener.onNetworkTransportTypeChanged(
                        newNetworkTransportType
                    )
                }
            }
        }
    }

    private fun resolveNetworkTransportType(): Int? =
        activeNetworkCapabilities()?.run {
            // The checks run in priority order, so a network reporting both cellular and Wi-Fi
            // resolves to cellular.
            when {
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                    NetworkCapabilities.TRANSPORT_CELLULAR

                hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ->
                    NetworkCapabilities.TRANSPORT_BLUETOOTH

                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ->
                    NetworkCapabilities.TRANSPORT_ETHERNET

                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                    NetworkCapabilities.TRANSPORT_WIFI

                else -> null
            }
        }

    @TargetApi(Build.VERSION_CODES.N)
    private fun unregisterNetworkCallback() {
        try {
            // The IllegalArgumentException is swallowed, and the finally block always clears the
            // field, so the next register can create a new callback either way.
            networkCallback?.let {
                connectivityManager.unregisterNetworkCallback(it)
            }
        } catch (e: IllegalArgumentException) {
            // Callback was not registered
        } finally {
            networkCallback = null
        }
    }

    private fun unregisterNetworkListener() {
        try {
            networkListener?.let {
                contextWrapper.context.unregisterReceiver(it)
            }
        } catch (e: IllegalArgumentException) {
            // Receiver was not registered
        } finally {
            networkListener = null
        }
    }

    override fun register(listener: NetworkMonitor.NetworkMonitorListener) {
        // The list allows duplicates, so registering the same listener twice delivers each change
        // to it twice.
        networkMonitorListeners.add(listener)
        // The new listener gets the cached value at once, which may be null, before any system
        // event arrives.
        listener.onNetworkTransportTypeChanged(lastKnownActiveNetworkTransportType)
        registerNetworkCallback()
    }

    /**
     * Removing the last listener drops the system callback. The next register re-creates it.
     */
    override fun unregister(listener: NetworkMonitor.NetworkMonitorListener) {
        networkMonitorListeners.remove(listener)
        if (networkMonitorListeners.isEmpty()) {
            unregisterNetworkCallback()
        }
    }
}
