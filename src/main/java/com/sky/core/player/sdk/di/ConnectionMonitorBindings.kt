package com.sky.core.player.sdk.di

import android.net.ConnectivityManager
import android.net.NetworkRequest
import java.util.Timer
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * Bindings of the connection monitor module: a [Timer] and a [NetworkRequest] per request,
 * and a single [ConnectivityManager].
 */
class ConnectionMonitorBindings : Function1<DI.Builder, Unit> {
    override fun invoke(builder: DI.Builder) {
        builder.apply {
            // A provider builds a new Timer and NetworkRequest on every lookup. A singleton builds
            // one ConnectivityManager on first lookup and reuses it afterwards.
            bind<Timer>() with provider(TimerProvider.instance)
            bind<NetworkRequest>() with provider(NetworkRequestProvider.instance)
            bind<ConnectivityManager>() with singleton(creator = ConnectivityManagerSingleton)
        }
    }

    companion object {
        /**
         * Shared instance of these bindings.
         */
        @JvmField
        val instance = ConnectionMonitorBindings()
    }
}
