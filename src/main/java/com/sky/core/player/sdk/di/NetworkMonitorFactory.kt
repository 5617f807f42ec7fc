package com.sky.core.player.sdk.di

import android.net.ConnectivityManager
import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.util.NetworkMonitorImpl
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * Network-monitor factory. Builds a NetworkMonitorImpl from
 * the bound ContextWrapper and ConnectivityManager.
 */
@Suppress("PreferSuspendOverLambda")
val NetworkMonitorFactory: BindingDI<*>.(Any) -> NetworkMonitorImpl = {
    NetworkMonitorImpl(
        contextWrapper = instance<ContextWrapper>(),
        connectivityManager = instance<ConnectivityManager>(),
    )
}
