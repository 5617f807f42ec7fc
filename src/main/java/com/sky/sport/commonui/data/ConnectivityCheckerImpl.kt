/*
 * Reports whether the active network has cellular, Wi-Fi, VPN or Ethernet transport, using the
 * system ConnectivityManager.
 */
package com.sky.sport.commonui.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sports.logging.data.Log

class ConnectivityCheckerImpl(val context: Context) : ConnectivityChecker {
    override fun isInternetConnected(): Boolean {
        return try {
            // The safe cast gives null instead of throwing if the service is missing or has
            // another type, and that makes the result false.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val networkCapabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Elvis binds tighter than ||, so a null Wi-Fi result counts as false and the other
            // transports are still checked. Null capabilities give false.
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    ?: false || networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true ||
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        } catch (exception: RuntimeException) {
            // If the check itself fails, connectivity is assumed.
            Log.e(exception.toString() + ", Assume we have Internet")
            true
        }
    }

}
