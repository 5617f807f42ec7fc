/*
 * Reports whether the device's active network uses a Wi-Fi transport, reading the
 * ConnectivityManager obtained from the given context at construction.
 */
package com.sky.sps.utils

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class ConnectivityManagerUtils(
    context: Context
) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.M)
    private fun hasWifiTransport(): Boolean {
        // Yields false when there is no active network or its capabilities are unavailable, since
        // both nulls fall through to the elvis default.
        return connectivityManager
            .getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    }

    @SuppressLint("MissingPermission", "DEPRECATION")
    private fun isWifiConnectedLegacy(): Boolean {
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected ?: false
    }

    @SuppressLint("MissingPermission")
    fun isDeviceConnectedToWifi() = hasWifiTransport()
}
