package com.sky.core.player.sdk.di

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Provides a [NetworkRequest] targeting WiFi, Cellular, Ethernet and Bluetooth transports;
 * backs the `NetworkRequest` binding in [ConnectionMonitorBindings].
 */
class NetworkRequestProvider : Function1<NoArgBindingDI<Any>, NetworkRequest> {
    override fun invoke(provider: NoArgBindingDI<Any>): NetworkRequest {
        // A network matches this request if it has any one of these transports. Dropping a type
        // means networks that use only that transport no longer match.
        return NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            .build()
    }

    companion object {
        /**
         * Shared instance of this provider.
         */
        @JvmField
        val instance = NetworkRequestProvider()
    }
}
