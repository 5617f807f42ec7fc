/*
 * Supplies the Android pieces a connection monitor needs: a new Timer and an internet-capable
 * NetworkRequest on every retrieval, and one ConnectivityManager taken from the wrapped context.
 */
package com.sky.core.player.sdk.di

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.common.di.Module
import java.util.Timer
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * Module for the ConnectionMonitor
 */
internal class ConnectionMonitorModule : Module {
    override fun module() = DI.Module("ConnectionMonitorModule") {
        // A provider builds a new Timer per request, so each consumer gets its own timer thread
        // and cancelling one leaves the others running.
        bind<Timer>() with provider {
            Timer()
        }
        bind<NetworkRequest>() with provider {
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        }
        // Needs a ContextWrapper binding, which CoreInjectorImpl supplies.
        bind<ConnectivityManager>() with singleton {
            (instance<ContextWrapper>().context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        }
    }
}
