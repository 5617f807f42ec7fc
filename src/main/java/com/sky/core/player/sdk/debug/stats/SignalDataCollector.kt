/*
 * Collects a snapshot of the active network's link bandwidth and a signal level from 0 to 4 for
 * the debug stats. collect() asks ConnectivityManager for the active network and its capabilities,
 * multiplies the reported downstream and upstream Kbps by 1024, and picks a strength by transport.
 * Wi-Fi uses the RSSI bucketed by WifiManager, cellular uses the telephony level on API 28 and
 * above, and Ethernet uses a timed reachability probe mapped through ETHERNET_SIGNAL_MAPPING. With
 * no network or no capabilities the result is all zeros, and a SecurityException leaves the
 * strength unknown.
 */
package com.sky.core.player.sdk.debug.stats

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import java.io.IOException
import java.net.InetAddress

/**
 * Permission lint is silenced here; getSignalStrength catches the SecurityException that a missing
 * permission raises at runtime.
 */
@SuppressLint("MissingPermission")
class SignalDataCollector(
    private val connectivityManager: ConnectivityManager,
    private val wifiManager: WifiManager,
    private val telephonyManager: TelephonyManager
) : DataCollector<SignalData> {

    companion object {
        const val TAG = "signal"
        const val HOST = "clients3.google.com"
        /**
         * Milliseconds, used both as the reachability timeout and as the latency recorded for a
         * failed or unanswered probe, which lands that probe in the last bucket.
         */
        const val TIMEOUT = 500L

        /**
         * Counts the levels rather than naming one, so levels run from 0 to MAX_SIGNAL_STRENGTH -
         * 1.
         */
        const val MAX_SIGNAL_STRENGTH = 5
        const val SIGNAL_STRENGTH_NONE_OR_UNKNOWN = 0
        const val SIGNAL_STRENGTH_POOR = 1
        const val SIGNAL_STRENGTH_MODERATE = 2
        const val SIGNAL_STRENGTH_GOOD = 3
        const val SIGNAL_STRENGTH_EXCELLENT = 4

        // upper latency bounds in ms, from excellent down to poor signal strength
        internal val ETHERNET_SIGNAL_MAPPING = intArrayOf(20, 50, 100, 200, TIMEOUT.toInt())
    }

    @TargetApi(23)
    private fun activeNetwork(): Network? {
        return connectivityManager.activeNetwork
    }

    /**
     * Wi-Fi is checked before cellular and Ethernet, so a network reporting several transports is
     * rated as Wi-Fi; any other transport stays at 0.
     */
    private fun getSignalStrength(networkCapabilities: NetworkCapabilities): Int {
        var signalStrength = SIGNAL_STRENGTH_NONE_OR_UNKNOWN
        try {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                signalStrength = getSignalStrengthWiFi()
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                signalStrength = getSignalStrengthMobile()
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                signalStrength = getSignalStrengthEthernet()
            }
        } catch (exception: SecurityException) {
            // without permission the signal strength stays unknown
        }
        return signalStrength
    }

    /**
     * ethernet does not have the same idea of signal strength as wifi, mobile or bluetooth hence the need for a different approach.
     * Using a simple signal strength based on the latency to a host
     */
    private fun getSignalStrengthEthernet(): Int {

        // The clock starts before the name lookup, so DNS resolution time counts toward the
        // measured latency.
        fun latency(): Long = try {
            val then = System.currentTimeMillis()
            if (InetAddress.getByName(HOST).isReachable(TIMEOUT.toInt())) System.currentTimeMillis() - then else TIMEOUT
        } catch (e: IOException) {
            TIMEOUT
        }

        val lat = latency()
        // Returns at the first bound the latency fits under; for example, 70 ms misses 20 and 50,
        // fits 100 at index 2, and gives 5 - 2 - 1 = 2 (moderate), while 500 ms fits only index 4
        // and gives 0.
        ETHERNET_SIGNAL_MAPPING.forEachIndexed { i, latencyRange ->
            if (lat <= latencyRange) {
                return MAX_SIGNAL_STRENGTH - i - 1
            }
        }

        // Reached only when the measured time exceeds every bound, such as a reply that arrived
        // but took longer than 500 ms of wall-clock time.
        return SIGNAL_STRENGTH_NONE_OR_UNKNOWN
    }

    @TargetApi(28)
    private fun getSignalStrengthMobile(): Int {

        // TelephonyManager.getSignalStrength exists only from API 28, so older devices report
        // unknown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return telephonyManager.signalStrength?.level ?: SIGNAL_STRENGTH_NONE_OR_UNKNOWN
        }

        return SIGNAL_STRENGTH_NONE_OR_UNKNOWN
    }

    private fun getSignalStrengthWiFi(): Int {
        // Asking for 5 levels maps the RSSI onto 0 to 4, matching the constants above.
        return WifiManager.calculateSignalLevel(wifiManager.connectionInfo.rssi, MAX_SIGNAL_STRENGTH)
    }

    override fun tag(): String = TAG

    override suspend fun collect(): SignalData {
        val network = activeNetwork()
        if (network != null) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null) {
                // Example: 10000 Kbps becomes 10240000.
                val downStream = networkCapabilities.linkDownstreamBandwidthKbps.toLong() * 1024
                val upStream = networkCapabilities.linkUpstreamBandwidthKbps.toLong() * 1024
                val strength = getSignalStrength(networkCapabilities)
                return SignalData(downStream, upStream, strength)
            }
        }

        // No active network, or no capabilities for it.
        return SignalData(0, 0, 0)
    }
}
