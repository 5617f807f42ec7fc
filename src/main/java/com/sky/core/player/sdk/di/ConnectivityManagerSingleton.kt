/*
 * Resolves the Android ConnectivityManager system service through the bound ContextWrapper's
 * context.
 */
package com.sky.core.player.sdk.di

import android.content.Context
import android.net.ConnectivityManager
import com.sky.core.player.sdk.common.ContextWrapper
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * The cast throws if the service lookup returns null or another type.
 */
@Suppress("PreferSuspendOverLambda")
val ConnectivityManagerSingleton: NoArgBindingDI<*>.() -> ConnectivityManager = {
    instance<ContextWrapper>()
        .context
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
