/*
 * Binding creator that looks up the container's Configuration each time it runs and returns the
 * drm value from its client information.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.Configuration
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object ClientDrmConfigProvider {
    val instance = fun NoArgBindingDI<*>.() = run {
        val clientInfo: Configuration = instance<Configuration>()
        clientInfo.clientInformation.drm
    }
}
